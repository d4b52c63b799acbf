/*
 * Pairs the collection screen and its presenter: the presenter takes the view, and the view gets
 * each page of results.
 */
package com.pelvatix.cookbook.app.collection;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.LocalPriceBean;

import java.util.List;

public interface MyCollectionContract {

    interface IMyCollectionPresenter extends IPresenter<IMyCollectionView> {
    }

    interface IMyCollectionView extends IView {
        /**
         * more true means the list is the next page to append; false means it replaces the current
         * rows.
         */
        void showPrices(List<LocalPriceBean> list, boolean more);
    }
}
