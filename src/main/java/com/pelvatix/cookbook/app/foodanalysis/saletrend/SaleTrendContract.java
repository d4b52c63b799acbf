/*
 * Declares the view and presenter pair for the sale trend screen: the presenter takes a dish,
 * query type and date, and the view receives a list of trend points.
 */
package com.pelvatix.cookbook.app.foodanalysis.saletrend;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.FoodSaleTrendResp;

import java.util.List;

public interface SaleTrendContract {

    interface ISaleTrendView extends IView {
        void showSaleTrend(List<FoodSaleTrendResp.FoodSaleTrend> data);
    }

    interface ISaleTrendPresenter extends IPresenter<ISaleTrendView> {
        void query(FoodDetailsBean qry, int qryType, String date);
    }
}
