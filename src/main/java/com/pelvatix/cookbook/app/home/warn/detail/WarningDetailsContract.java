/*
 * Defines the callbacks the presenter drives on the view: showing a details list, and showing
 * markets with a keepMarket flag. The flag says whether the view keeps its current market or
 * adopts the first one returned. The presenter interface adds nothing beyond IPresenter.
 */
package com.pelvatix.cookbook.app.home.warn.detail;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.MarketBean;
import com.pelvatix.cookbook.bean.WarningDetailResp;

import java.util.List;

public interface WarningDetailsContract {
    interface IWarningDetailsView extends IView {
        void showWarningDetails(List<WarningDetailResp> warningDetails);
        void showMarkets(List<MarketBean> markets, boolean keepMarket);
    }

    interface IWarningDetailsPresenter extends IPresenter<IWarningDetailsView> {

    }
}
