/*
 * Fetches the detail page's data with two independent requests: getFoodTop for the summary and
 * getFoodListByLocation for the dish list. Both use one reused HomeDetailsReq, filled with the
 * current org, group and shop plus the caller's type, date and location. Each request keeps its
 * own Disposable, so a new call cancels only the earlier request of the same kind. Subscribing
 * shows that request's loading indicator and doFinally hides it, while results and errors go back
 * through the attached view.
 */
package com.pelvatix.cookbook.app.home.detail;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseResp;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.HomeDetailesResp;
import com.pelvatix.cookbook.bean.HomeDetailsReq;
import com.pelvatix.cookbook.http.APIService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomeDetailPresenter implements HomeDetailContract.IHomeDetailPresenter {
    private HomeDetailContract.IHomeDetailView view;

    /**
     * Holds the pending summary request so a new queryDetail can cancel it.
     */
    private Disposable summaryDisposable;
    private Disposable listDisposable;

    private boolean firstStart = true;
    /**
     * Both query methods mutate this one object, each setting type, date and location right before
     * handing it to the service.
     */
    private HomeDetailsReq request;

    /**
     * The view is attached before returning, so queries made right after can call back.
     */
    public static HomeDetailPresenter create(HomeDetailContract.IHomeDetailView view) {
        HomeDetailPresenter presenter = new HomeDetailPresenter();
        presenter.attachView(view);
        return presenter;
    }

    /**
     * Creates the request lazily once, then refreshes org, group and shop from UserConfig on every
     * call, so a shop change between queries is picked up.
     */
    private HomeDetailsReq buildRequest() {
        if (request == null) {
            request = new HomeDetailsReq();
            request.setOrgId(UserConfig.getOrgID());
        }
        request.setOrgId(UserConfig.getOrgID());
        request.setGroupId(UserConfig.getGroupID());
        request.setShopId(UserConfig.getShop().getShopID());
        return request;
    }

    public void queryFoodList(int type, String date, int location) {
        // Disposing first means a result for an older period cannot overwrite the list for the
        // newly picked date.
        disposeFoodRequest();
        buildRequest().setQueryType(type);
        buildRequest().setPt(date);
        buildRequest().setLocation(location);
        // doOnSubscribe stores the disposable and shows the list spinner. doFinally hides it
        // whether the stream ends by success, error or disposal.
        APIService.createService()
                .getFoodListByLocation(buildRequest())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .doOnSubscribe(this::onFoodSubscribed)
                .doFinally(view::hideListLoading)
                .subscribe(new DefaultObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        // The cast expects the full BaseResp, because only checkSuccess ran on it
                        // here and onFoodListResult unwraps the data itself.
                        onFoodListResult((BaseResp<List<FoodDetailsBean>>) o);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    private void onFoodListResult(BaseResp<List<FoodDetailsBean>> response) {
        view.showFoodList(response.getData());
    }

    private void onFoodSubscribed(Disposable d) throws Exception {
        listDisposable = d;
        view.showListLoading();
    }

    private void disposeFoodRequest() {
        if (listDisposable != null && !listDisposable.isDisposed()) {
            listDisposable.dispose();
        }
    }

    public void queryDetail(int type, String date, int location) {
        // Cancels the previous summary request for the same reason disposeFoodRequest does for the
        // list.
        disposeQuery();
        buildRequest().setQueryType(type);
        buildRequest().setPt(date);
        buildRequest().setLocation(location);
        // Unlike the list query, getData is mapped inside the stream, so onSuccess receives a
        // HomeDetailesResp directly.
        APIService.createService()
                .getFoodTop(buildRequest())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .doOnSubscribe(this::onQuerySubscribed)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver() {
                    @Override
                    protected void onSuccess(Object o) {
                        onSummaryResult((HomeDetailesResp) o);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    private void disposeQuery() {
        if(summaryDisposable != null && !summaryDisposable.isDisposed()) {
            summaryDisposable.dispose();
        }
    }

    private void onQuerySubscribed(Disposable d) throws Exception {
        summaryDisposable = d;
        view.showLoading();
    }

    protected void onSummaryResult(HomeDetailesResp data) {
        // The dish count is taken from the response and passed alongside the whole object.
        view.showHomeDetail(data.getNum(), data);
    }

    public void attachView(HomeDetailContract.IHomeDetailView view) {
        this.view = view;
    }

    @Override
    public void register(IView view) {
        // The view is cast to the page's view type, so registering any other IView throws
        // ClassCastException.
        attachView((HomeDetailContract.IHomeDetailView) view);
    }

    @Override
    public void start() {
        if (firstStart) {
            firstStart = false;
        }
    }
}
