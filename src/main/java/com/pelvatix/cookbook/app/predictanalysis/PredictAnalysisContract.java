/*
 * Declares the two roles of the forecast screen: a view that displays a FoodAnalysisResp and its
 * presenter.
 */
package com.pelvatix.cookbook.app.predictanalysis;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.FoodAnalysisResp;

public interface PredictAnalysisContract {
    public interface IPredictAnalysisView extends IView {
        void showAnalysis(FoodAnalysisResp resp);
    }

    public interface IPredictAnalysisPresenter extends IPresenter<IPredictAnalysisView> {
    }
}
