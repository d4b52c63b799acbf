/*
 * Pairs the presenter and view interfaces for the price-band screen; the view adds list loading
 * and data display to IView, whose showLoading, hideLoading and showError the presenter also
 * calls.
 */
package com.pelvatix.cookbook.app.priceanalysis;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.PriceInfoResp;
import com.pelvatix.cookbook.bean.PriceMenuInfoResp;

import java.util.List;

/**
 * 价格段分析业务
 *
 */
public interface PriceAnalysisContract {

    interface IPriceAnalysisPresenter extends
            IPresenter<IPriceAnalysisView> {



    }

    interface IPriceAnalysisView extends IView {

        void showListLoading();

        void showPriceInfo(PriceInfoResp priceInfo);

        void showFoods(List<PriceMenuInfoResp.FoodMenuDetailes> foods);

        void hideListLoading();

    }
}
