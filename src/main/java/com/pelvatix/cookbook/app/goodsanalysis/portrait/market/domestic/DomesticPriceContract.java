/*
 * Pairs the view and presenter interfaces for the domestic price screen. The presenter pushes
 * market classes, price ranks and gain ranks into the view, and calls resetViews when the report
 * date changes.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait.market.domestic;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.GainRankBean;
import com.pelvatix.cookbook.bean.MarketClassResp;
import com.pelvatix.cookbook.bean.PriceRankBean;

import java.util.List;

public interface DomesticPriceContract {
    interface IDomesticPriceView extends IView {
        void resetViews();

        void setMarketClasses(List<MarketClassResp.MarketClassBean> marketClasses);

        void showPriceRank(List<PriceRankBean> list);

        void showGainRank(List<GainRankBean> list);
    }

    interface IDomesticPricePresenter extends IPresenter<IDomesticPriceView> {
    }
}
