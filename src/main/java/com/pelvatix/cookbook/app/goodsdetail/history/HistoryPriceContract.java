/*
 * Declares the history screen's only data callback and its presenter type. isNextPage set to true
 * means append the list to the shown rows, and false means replace them.
 */
package com.pelvatix.cookbook.app.goodsdetail.history;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.LocalPriceBean;

import java.util.List;

public interface HistoryPriceContract {
    interface IHistoryPriceView extends IView {
        void showHistoryPrices(List<LocalPriceBean> list, boolean isNextPage);
    }

    interface IHistoryPricePresenter extends IPresenter<IHistoryPriceView> {
    }
}
