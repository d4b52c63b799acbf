/*
 * Pairs the goods-detail screen with its presenter. The view interface lists the callbacks a
 * presenter uses to push the price trend, latest price, collection state, related products and
 * market prices. The presenter interface only fixes IPresenter's type to this view.
 */
package com.pelvatix.cookbook.app.goodsdetail;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.LocalPriceBean;
import com.pelvatix.cookbook.bean.PriceTrendResp;
import com.pelvatix.cookbook.bean.RelativeGoodsBean;

import java.util.List;

public interface GoodsDetailsContract {
    interface IGoodsDetailsView extends IView {
        void showPriceTrend(PriceTrendResp resp);
        void showLatestPrice(List<LocalPriceBean> list);
        void setCollected(boolean isCollected);
        void showRelativeGoods(List<RelativeGoodsBean> list);
        void showMarketPrices(List<LocalPriceBean> list);
    }

    interface IGoodsDetailsPresenter extends IPresenter<GoodsDetailsContract.IGoodsDetailsView> {
    }
}
