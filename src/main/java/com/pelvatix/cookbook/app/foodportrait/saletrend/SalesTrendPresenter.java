/*
 * Drives the sales trend view: loadTrendData cancels any running calls, copies the food item's
 * fields into one shared request object, then starts a person-count call and a sales-trend call in
 * that order, each handing its result, or a null on failure, to the view. buildRequest creates
 * that shared request on first use and rewrites the group, org and shop ids from UserConfig on
 * every call. Two loading flags are set on subscribe and cleared when a call ends, so the single
 * loading indicator stays up until both calls have ended. setView or register must supply the view
 * before any load.
 */
package com.pelvatix.cookbook.app.foodportrait.saletrend;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.FoodPortraitReq;
import com.pelvatix.cookbook.bean.PersonNumInfoResp;
import com.pelvatix.cookbook.bean.SalesTrendBean;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.supplychain.util_android.CalendarUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SalesTrendPresenter implements SalesTrendContract.ISaleTendPresenter {

    private SalesTrendContract.ISaleTendView view;
    private boolean firstLoad = true;
    /**
     * Shared request reused across loads; buildRequest creates it on first use and each load
     * changes it before sending.
     */
    private FoodPortraitReq foodPortraitReq;

    /**
     * Kept so disposeRequests can cancel a call that is still running when the next load starts.
     */
    private Disposable salesTrendDisposable;
    private Disposable personNumDisposable;
    /**
     * True from subscribe until doFinally; hideLoadingIfIdle reads both flags to decide when the
     * indicator can go.
     */
    private boolean trendLoading;
    private boolean personNumLoading;

    public static SalesTrendPresenter create(SalesTrendContract.ISaleTendView view) {

        SalesTrendPresenter presenter = new SalesTrendPresenter();
        presenter.setView(view);
        return presenter;
    }

    /**
     * Sends the shared instance itself, after setting query type 1 and both dates to today,
     * whatever type and date were passed to loadTrendData.
     */
    private void requestSalesTrend() {

        buildRequest().setQueryType(1);
        buildRequest().setStartDate(CalendarUtils.getCurrentDate());
        buildRequest().setPt(CalendarUtils.getCurrentDate());

        // doFinally hides the shared loading indicator only once neither request is still running.
        APIService.createService()
                .getSalesTrend(buildRequest())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .doOnSubscribe(this::onTrendSubscribe)
                .doFinally(() -> {
                    trendLoading = false;
                    hideLoadingIfIdle();
                })
                .subscribe(new DefaultObserver<SalesTrendBean>() {
                    @Override
                    protected void onSuccess(SalesTrendBean salesTrendBean) {

                        handleTrend(salesTrendBean);
                    }

                    protected void handleTrend(SalesTrendBean salesTrendBean) {

                        firstLoad = false;
                        view.showSalesTrend(salesTrendBean);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {

                        // A null makes the view clear the line chart.
                        view.showSalesTrend((SalesTrendBean) null);
                    }
                });
    }

    /**
     * Applies the caller's query type and date to the shared request, then sends the result of
     * copy() rather than the shared instance, which requestSalesTrend rewrites afterwards.
     */
    private void loadPersonNum(int queryType, String date) {

        buildRequest().setQueryType(queryType);

        buildRequest().setStartDate(date);
        buildRequest().setPt(date);

        FoodPortraitReq req = buildRequest().copy();

        APIService.createService()
                .getPersonNumInfo(req)
                .map(Precondition::checkSuccess)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::onPersonNumSubscribe)
                .doFinally(() -> {
                    personNumLoading = false;
                    hideLoadingIfIdle();
                })
                .subscribe(new DefaultObserver<PersonNumInfoResp>() {

                    @Override
                    protected void onFailure(UseCaseException e) {

                        // A null list makes the view clear the pie chart and the five count
                        // labels.
                        view.showPersonNum((List<PersonNumInfoResp.PersonNum>) null);
                    }

                    @Override
                    protected void onSuccess(PersonNumInfoResp personNumInfoResp) {

                        handlePersonNum(personNumInfoResp);
                    }

                    protected void handlePersonNum(PersonNumInfoResp personNumInfoResp) {

                        // Only getData() reaches the view, which reads just its first element.
                        view.showPersonNum(personNumInfoResp.getData());
                    }
                });
    }

    /**
     * Runs on subscription: keeps the disposable for cancelling, marks this call as running and
     * shows the indicator.
     */
    private void onPersonNumSubscribe(Disposable disposable) throws Exception {

        this.personNumDisposable = disposable;
        personNumLoading = true;
        view.showLoading();
    }

    /**
     * Example: if the person-count call ends first, trendLoading is still true, so the indicator
     * stays until the trend call ends too.
     */
    private void hideLoadingIfIdle() {

        if (!trendLoading && !personNumLoading) {
            view.hideLoading();
        }
    }

    /**
     * Creates the request on first use with query type 1; every call, even one that only sets a
     * single field, rewrites the group, org and shop ids from UserConfig.
     */
    private FoodPortraitReq buildRequest() {

        if (foodPortraitReq == null) {
            foodPortraitReq = new FoodPortraitReq();
            foodPortraitReq.setQueryType(1);
        }

        foodPortraitReq.setGroupId(UserConfig.getGroupID());
        foodPortraitReq.setOrgId(UserConfig.getOrgID());
        foodPortraitReq.setShopId(UserConfig.getShop().getShopID());

        return foodPortraitReq;
    }

    private void onTrendSubscribe(Disposable disposable) throws Exception {

        this.salesTrendDisposable = disposable;
        trendLoading = true;
        view.showLoading();
    }

    /**
     * Cancels whichever of the two calls is still running; RxJava runs doFinally on dispose as
     * well, so the loading flags are cleared.
     */
    private void disposeRequests() {

        if (salesTrendDisposable != null && !salesTrendDisposable.isDisposed()) {
            salesTrendDisposable.dispose();
        }

        if (personNumDisposable != null && !personNumDisposable.isDisposed()) {
            personNumDisposable.dispose();
        }
    }

    @Override
    public void loadTrendData(FoodDetailsBean detailsBean, int queryType, String date) {

        // Cancelling first stops a slower result from the previous load from reaching the view
        // after the new one.
        disposeRequests();

        // Without a food item, both panels are cleared and no request is sent.
        if (detailsBean == null) {
            view.showPersonNum((List<PersonNumInfoResp.PersonNum>) null);
            view.showSalesTrend((SalesTrendBean) null);
            return;
        }

        buildRequest().setFoodUnit(detailsBean.getFoodUnit());
        buildRequest().setUnit(detailsBean.getUnit());
        buildRequest().setFoodName(detailsBean.getFoodName());
        buildRequest().setFoodCategoryName(detailsBean.getFoodCategoryName());

        // Order matters: the person-count call applies the caller's type and date before the trend
        // call resets them on the shared request.
        loadPersonNum(queryType, date);
        requestSalesTrend();
    }

    public void setView(SalesTrendContract.ISaleTendView view) {
        this.view = view;
    }

    /**
     * Casts to ISaleTendView, so any other IView type fails with a ClassCastException.
     */
    @Override
    public void register(IView view) {

        setView((SalesTrendContract.ISaleTendView) view);
    }

    /**
     * Only clears firstLoad; no request is started here.
     */
    @Override
    public void start() {

        if (firstLoad) {
            firstLoad = false;
        }
    }
}
