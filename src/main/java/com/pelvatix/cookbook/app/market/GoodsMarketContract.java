/*
 * Defines the calls between the market screen and its presenter. The presenter reports a located
 * province, a market list and a type list, and the view renders each one.
 */
package com.pelvatix.cookbook.app.market;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.MarketBean;
import com.pelvatix.cookbook.bean.TypeBean;

import java.util.List;

public interface GoodsMarketContract {

    interface IGoodsMarketView extends IView {

        void onProvinceLocated(String provinceName);

        void showMarkets(List<MarketBean> markets);

        void showTypes(List<TypeBean> types);
    }

    interface IGoodsMarketPresenter extends IPresenter<IGoodsMarketView> {

    }
}
