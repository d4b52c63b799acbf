/*
 * Runs the two network queries for the price-band screen and pushes their results to the attached
 * view. Both calls fill one shared PriceLevelReq with the user's group, org and shop plus the
 * caller's type and date, then subscribe through ApiScheduler and Precondition checks. Each kind
 * of query keeps its own Disposable, disposed before a new one starts, and drives its own loading
 * indicator: the toolbar for the summary, the list spinner for foods. attachView must run first,
 * as create does, since every callback goes to view.
 */
package com.pelvatix.cookbook.app.priceanalysis;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.PriceInfoResp;
import com.pelvatix.cookbook.bean.PriceLevelReq;
import com.pelvatix.cookbook.bean.PriceMenuInfoResp;
import com.pelvatix.cookbook.http.APIService;

import io.reactivex.disposables.Disposable;

public class PriceAnalysisPresenter implements
        PriceAnalysisContract.IPriceAnalysisPresenter {

    private boolean started = true;
    private PriceAnalysisContract.IPriceAnalysisView view;
    /**
     * Reused across calls, so a level type set by requestMenuFoods stays in the object for later
     * summary requests too.
     */
    private PriceLevelReq request;
    private Disposable priceInfoDisposable;
    private Disposable menuDisposable;


    public static PriceAnalysisPresenter create(PriceAnalysisContract.IPriceAnalysisView view) {
        PriceAnalysisPresenter presenter = new PriceAnalysisPresenter();
        presenter.attachView(view);
        return presenter;
    }

    /**
     * Creates the request lazily and refreshes the group, org and shop ids on every call, so
     * callers may call it repeatedly and chain setters on the same object.
     */
    private PriceLevelReq buildRequest() {
        if (request == null)
            request = new PriceLevelReq();

        // 设置用户参数
        request.setGroupId(UserConfig.getGroupID());
        request.setOrgId(UserConfig.getOrgID());
        request.setShopId(UserConfig.getShop().getShopID());

        return request;
    }

    /**
     * Runs on subscription: stores the handle so the next requestMenuFoods can cancel this one,
     * then shows the list spinner.
     */
    private void onMenuSubscribed(Disposable disposable) throws Exception {
        menuDisposable = disposable;
        view.showListLoading();
    }

    private void disposePriceInfo() {
        if (priceInfoDisposable != null && !priceInfoDisposable.isDisposed()) {
            priceInfoDisposable.dispose();
        }
    }

    private void onPriceInfoSubscribed(Disposable disposable) throws Exception {
        priceInfoDisposable = disposable;
        view.showLoading();
    }

    private void disposeMenu() {
        if (menuDisposable != null && !menuDisposable.isDisposed()) {
            menuDisposable.dispose();
        }
    }

    public void requestPriceInfo(int queryType, String date) {
        // Cancelling the earlier summary request keeps a late response from overwriting a newer
        // query's result.
        disposePriceInfo();

        buildRequest().setQueryType(queryType);
        buildRequest().setPt(date);

        // The response is checked for success and unwrapped to its data before reaching the
        // observer; doFinally hides the toolbar loading on success, failure or disposal.
        APIService.createService()
                .getPriceInfo(buildRequest())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .doOnSubscribe(this::onPriceInfoSubscribed)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<PriceInfoResp>() {
                    protected void onPriceInfo(PriceInfoResp info) {
                        view.showPriceInfo(info);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }

                    @Override
                    protected void onSuccess(PriceInfoResp value) {
                        onPriceInfo(value);
                    }
                });
    }


    /**
     * type is the band level, 1 to 7, chosen by the activity.
     */
    public void requestMenuFoods(int queryType, String date, int type) {
        disposeMenu();
        buildRequest().setQueryType(queryType);
        buildRequest().setPt(date);
        buildRequest().setLevelType(type);
        // Only the success check runs here; the wrapper is passed on and showFoods receives its
        // getData list, which may be null.
        APIService.createService()
                .getMenuInfo(buildRequest())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .doOnSubscribe(this::onMenuSubscribed)
                .doFinally(view::hideListLoading)
                .subscribe(new DefaultObserver<PriceMenuInfoResp>() {
                    protected void onMenuInfo(PriceMenuInfoResp info) {
                        view.showFoods(info.getData());
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }

                    @Override
                    protected void onSuccess(PriceMenuInfoResp value) {
                        onMenuInfo(value);
                    }
                });
    }

    public void attachView(PriceAnalysisContract.IPriceAnalysisView view) {
        this.view = view;
    }

    /**
     * Casts to the screen's view type, so any other IView throws ClassCastException.
     */
    @Override
    public void register(IView view) {
        attachView((PriceAnalysisContract.IPriceAnalysisView) view);
    }

    @Override
    public void start() {
        if (started) {
            started = false;
        }
    }
}
