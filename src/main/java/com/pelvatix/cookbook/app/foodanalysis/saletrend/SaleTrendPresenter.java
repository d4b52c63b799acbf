/*
 * Loads the sale trend series for one dish and hands the list to the view. query is the only
 * caller of loadSaleTrend. It cancels any pending load and clears the view when no dish is given;
 * otherwise it fills the shared request and starts the load. start does not load anything. A
 * loading indicator is shown on subscribe and hidden in doFinally. The view must be set through
 * create, setView or register before query, because both paths dereference it.
 */
package com.pelvatix.cookbook.app.foodanalysis.saletrend;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.FoodPortraitReq;
import com.pelvatix.cookbook.bean.FoodSaleTrendResp;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.supplychain.util_android.CalendarUtils;

import io.reactivex.disposables.Disposable;

import java.util.Date;

public class SaleTrendPresenter implements SaleTrendContract.ISaleTrendPresenter {

    private SaleTrendContract.ISaleTrendView view;
    private boolean        first = true;

    /**
     * Created lazily by buildRequest; loadSaleTrend sends this field as it stands, so it depends
     * on query having built it first.
     */
    private FoodPortraitReq request;
    private Disposable      disp;


    public static SaleTrendPresenter create(SaleTrendContract.ISaleTrendView v) {
        SaleTrendPresenter presenter = new SaleTrendPresenter();
        presenter.setView(v);
        return presenter;
    }

    public void setView(SaleTrendContract.ISaleTrendView view) {
        this.view = view;
    }

    @Override
    public void register(IView v) {
        setView((SaleTrendContract.ISaleTrendView) v);
    }

    @Override
    public void start() {
        // Only clears the flag; data arrives only when query is called.
        if (first) {
            first = false;
        }
    }

    private void loadSaleTrend() {
        APIService.createService().getFoodSaleTrend(request)
                  .compose(ApiScheduler.getObservableScheduler())
                  .map(Precondition::checkSuccess)
                  .doOnSubscribe(disposable -> {
                      onSubscribe(disposable);
                  })
                  .doFinally(view::hideLoading)
                  .subscribe(new DefaultObserver<FoodSaleTrendResp>() {
                      @Override
                      protected void onSuccess(FoodSaleTrendResp foodSaleTrendResp) {
                          handleResponse(foodSaleTrendResp);
                      }

                      @Override
                      protected void onFailure(UseCaseException e) {
                          // No null is pushed on failure, so the chart keeps whatever it last
                          // showed.
                          view.showError(e);
                      }

                      protected void handleResponse(FoodSaleTrendResp resp) {
                          // A null or empty list makes the view clear the chart.
                          view.showSaleTrend(resp.getData());
                      }
                  });
    }

    private void onSubscribe(Disposable disposable) throws Exception {
        this.disp = disposable;
        view.showLoading();
    }

    private FoodPortraitReq buildRequest() {
        if (request == null) request = new FoodPortraitReq();

        request.setGroupId(UserConfig.getGroupID());
        request.setOrgId(UserConfig.getOrgID());
        request.setShopId(UserConfig.getShop().getShopID());
        // The start date is overwritten with today's formatted date on every call, including each
        // chained buildRequest() call in query.
        request.setStartDate(CalendarUtils.formatDate(new Date()));
        return request;
    }

    private void disposeRequest() {
        if (disp != null && !disp.isDisposed()) disp.dispose();
    }

    /**
     * 查询菜品销售趋势
     */
    @Override
    public void query(FoodDetailsBean qry, int queryType, String date) {
        // Cancelling first keeps a slower earlier response from arriving after this query's
        // result.
        disposeRequest();
        // No dish means nothing to chart; the view clears it and no request is sent.
        if (qry == null) {
            view.showSaleTrend(null);
            return;
        }
        buildRequest().setFoodUnit(qry.getFoodUnit());
        buildRequest().setUnit(qry.getUnit());
        buildRequest().setFoodName(qry.getFoodName());
        buildRequest().setFoodCategoryName(qry.getFoodCategoryName());
        buildRequest().setQueryType(queryType);
        buildRequest().setStartDate(date);
        buildRequest().setPt(date);
        loadSaleTrend();
    }

}
