/*
 * Pairs the goods selection screen, which displays a goods list, with its presenter, which adds no
 * methods beyond the base presenter.
 */
package com.pelvatix.cookbook.app.goods;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;

import java.util.List;

public interface GoodsSelectContract {
    interface IGoodsSelectView extends IView {
        void showGoods(List<GoodsDetailsBean> data);
    }

    interface IGoodsSelectPresenter extends IPresenter<IGoodsSelectView> {

    }
}
