/*
 * Declares the two sides of the price-warning screen: the presenter takes the query parameters,
 * the selected market and area, and the warning type, and the view receives the result and the
 * title.
 */
package com.pelvatix.cookbook.app.home.warn;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.AreaBean;
import com.pelvatix.cookbook.bean.MarketBean;
import com.pelvatix.cookbook.bean.WarningResp;

public interface GoodsWarningContract {

    interface IGoodsWarningPresenter extends IPresenter<GoodsWarningContract.IGoodsWarningView> {
        void queryWarnings(int queryType, String pt);

        void setMarketAndArea(MarketBean marketInfo, AreaBean area);

        void setWarningType(int warningType);
    }

    interface IGoodsWarningView extends IView {
        void showMarketTitle(String marketName, int warningType);

        void showWarnings(WarningResp response);
    }
}
