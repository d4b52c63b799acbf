/*
 * Fetches food detail data for the current user's group, org and shop and pushes it to a view.
 * Every load goes through loadData, which refreshes the one shared request, sends it through
 * APIService and checks the response with Precondition.checkSuccess. It shows loading on subscribe
 * and hides it in doFinally, then passes the data, or null on failure, to the view. query cancels
 * the pending load, writes the dish fields, query type and date onto the same request, and loads
 * again. The view must be set through create, setView or register before any load, since every
 * callback dereferences it.
 */
package com.pelvatix.cookbook.app.foodanalysis;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseResp;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.FoodPortraitReq;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.supplychain.util_android.CalendarUtils;

import io.reactivex.disposables.Disposable;

import java.util.Date;

public class FoodAnalysisPresenter implements FoodAnalysisContract.IFoodAnalysisPresenter {

    private FoodAnalysisContract.IFoodAnalysisView view;
    private boolean          first = true;

    /**
     * One request object lives for the whole presenter, so fields written by query stay in later
     * loads, including the ones start triggers.
     */
    private FoodPortraitReq request;
    /**
     * Handle of the latest load's subscription, kept so disposeRequest can cancel it before a new
     * query.
     */
    private Disposable      disp;


    public static FoodAnalysisPresenter create(FoodAnalysisContract.IFoodAnalysisView v) {
        FoodAnalysisPresenter presenter = new FoodAnalysisPresenter();
        presenter.setView(v);
        return presenter;
    }


    /**
     * Runs from doOnSubscribe, before any response arrives; the throws clause fits the RxJava
     * Consumer signature the lambda implements.
     */
    private void onSubscribe(Disposable disposable) throws Exception {
        this.disp = disposable;
        view.showLoading();
    }

    /**
     * Reuses the single request and refreshes group, org and shop on every call. The start date
     * defaults to today when the request is first created and is otherwise kept as query() set it.
     */
    private FoodPortraitReq buildRequest() {
        if (request == null) {
            request = new FoodPortraitReq();
            request.setStartDate(CalendarUtils.formatDate(new Date()));
        }

        // Group, org and shop are read again from UserConfig on each build, so a change of shop is
        // picked up by the next load; getShop() must not return null here.
        request.setGroupId(UserConfig.getGroupID());
        request.setOrgId(UserConfig.getOrgID());
        request.setShopId(UserConfig.getShop().getShopID());
        request.setIsNew("1");
        return request;
    }

    /**
     * Disposes only a live subscription; doFinally also runs on dispose, so the loading indicator
     * is still hidden.
     */
    private void disposeRequest() {
        if (disp != null && !disp.isDisposed()) disp.dispose();
    }

    public void loadData() {
        APIService.createService().getFoodInfo(buildRequest())
                  .compose(ApiScheduler.getObservableScheduler())
                  .map(Precondition::checkSuccess)
                  .doOnSubscribe(disposable -> {
                      onSubscribe(disposable);
                  })
                  .doFinally(view::hideLoading)
                  .subscribe(new DefaultObserver<BaseResp<FoodDetailsBean>>() {
                      @Override
                      protected void onSuccess(BaseResp<FoodDetailsBean> foodDetailsBeanBaseResp) {
                          handleResponse(foodDetailsBeanBaseResp);
                      }

                      @Override
                      protected void onFailure(UseCaseException e) {
                          view.showError(e);
                          // Passing null after the error tells the view there are no details,
                          // rather than leaving the previous result on screen.
                          view.showFoodDetails(null);
                      }


                      protected void handleResponse(BaseResp<FoodDetailsBean> resp) {
                          view.showFoodDetails(resp.getData());
                      }
                  });
    }

    /**
     * 按菜品和日期重新查询
     */
    public void query(FoodDetailsBean qry, int queryType, String date) {
        // buildRequest() is called again on each line; it keeps the start date set here, so the
        // chosen date is the one sent by loadData().
        disposeRequest();
        // With a null dish the dish fields from the previous query stay on the request; only date,
        // query type and pt change. For example, after a query for one dish, query(null, t, d)
        // reloads that same dish for date d.
        if (qry != null) {
            buildRequest().setFoodUnit(qry.getFoodUnit());
            buildRequest().setUnit(qry.getUnit());
            buildRequest().setFoodName(qry.getFoodName());
            buildRequest().setFoodCategoryName(qry.getFoodCategoryName());
        }
        // startDate and pt both receive the same date string.
        buildRequest().setStartDate(date);
        buildRequest().setQueryType(queryType);
        buildRequest().setPt(date);
        loadData();
    }

    @Override
    public void register(IView v) {
        setView((FoodAnalysisContract.IFoodAnalysisView) v);
    }

    public void setView(FoodAnalysisContract.IFoodAnalysisView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // The flag is cleared on the first call, but each call to start loads, the first one
        // included.
        if (first) {
            first = false;
        }
        loadData();
    }
}
