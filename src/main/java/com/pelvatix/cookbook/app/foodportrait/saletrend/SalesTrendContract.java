/*
 * Declares the presenter and view pair for the sales trend: the presenter takes a food item, a
 * query type and a date, and answers through two view callbacks, one for the trend series and one
 * for the person-count list.
 */
package com.pelvatix.cookbook.app.foodportrait.saletrend;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.PersonNumInfoResp;
import com.pelvatix.cookbook.bean.SalesTrendBean;

import java.util.List;

public interface SalesTrendContract {

    interface ISaleTendPresenter extends IPresenter<ISaleTendView> {

        void loadTrendData(FoodDetailsBean detailsBean, int queryType, String date);
    }

    interface ISaleTendView extends IView {

        void showSalesTrend(SalesTrendBean salesTrendBean);

        void showPersonNum(List<PersonNumInfoResp.PersonNum> personNumList);
    }

}
