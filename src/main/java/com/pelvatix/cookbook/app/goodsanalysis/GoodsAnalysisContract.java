/*
 * Defines how the presenter and the screen talk: the presenter attaches to a view that can show
 * list loading, level counts and the item list, on top of the base view methods.
 */
package com.pelvatix.cookbook.app.goodsanalysis;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.BomStatResp;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;

import java.util.List;

public interface GoodsAnalysisContract {
    interface IGoodsAnalysisPresenter extends IPresenter<IGoodsAnalysisView>{
    }

    interface IGoodsAnalysisView extends IView{
        void showListLoading();
        void hideListLoading();
        void showStat(BomStatResp.Data data);
        void showGoods(List<GoodsDetailsBean> data);
    }
}
