/*
 * Loads the grid and advice data for one query type and date, and feeds the result to a view. Each
 * loadNineData call cancels any load still in flight, writes its arguments into one reused
 * request, calls the service and unwraps the response. On success the grid list is reordered and
 * both lists go to the view; on failure the view shows the error. getQueryType and getPt read from
 * that same request, so after a load they return its arguments. A view must be set through create,
 * setView or register before loading.
 */
package com.pelvatix.cookbook.app.home.ninedata;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.BaseDateReq;
import com.pelvatix.cookbook.bean.HomeNineResp;
import com.pelvatix.cookbook.http.APIService;

import io.reactivex.disposables.Disposable;

import java.util.Collections;

public class NineDataPresenter implements NineDataContract.INineDataPresenter {

    private NineDataContract.INineDataView view;
    private BaseDateReq request;
    /**
     * Subscription of the load in flight, kept so the next load can cancel it and an older reply
     * cannot overwrite a newer one.
     */
    private Disposable disposable;

    private boolean firstRun;

    public NineDataPresenter() {
        firstRun = true;
    }

    public static NineDataPresenter create(NineDataContract.INineDataView view) {
        NineDataPresenter presenter = new NineDataPresenter();
        presenter.setView(view);
        return presenter;
    }

    /**
     * Runs when the chain is subscribed: it stores the subscription for disposeRequest and shows
     * the loading state, which doFinally hides again.
     */
    private void onSubscribe(Disposable disposable) throws Exception {
        this.disposable = disposable;
        view.showLoading();
    }

    /**
     * Creates the request once, then refreshes the org, shop and group IDs from UserConfig on
     * every call. The repeated calls in loadNineData and in the getters therefore all work on one
     * object.
     */
    private BaseDateReq buildRequest() {
        if (request == null) {

            request = new BaseDateReq();
        }

        request.setOrgId(UserConfig.getOrgID());
        request.setShopId(UserConfig.getShop().getShopID());
        request.setGroupId(UserConfig.getGroupID());
        return request;
    }

    /**
     * Disposing fires the old chain's doFinally, so loading is hidden before the new subscription
     * shows it again.
     */
    private void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public int getQueryType() {
        return buildRequest().getQueryType();
    }

    @Override
    public void loadNineData(int queryType, String pt) {
        disposeRequest();

        buildRequest().setQueryType(queryType);
        buildRequest().setPt(pt);

        // view::hideLoading captures the view when this line runs, so a null view throws a
        // NullPointerException here rather than later.
        APIService.createService().getSquaredAdvise(buildRequest())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .doOnSubscribe(this::onSubscribe)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<HomeNineResp>() {
                    @Override
                    protected void onSuccess(HomeNineResp homeNineResp) {
                        handleResult(homeNineResp);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    @Override
    public String getPt() {
        return buildRequest().getPt();
    }

    @Override
    public void register(IView iView) {
        // Throws ClassCastException for any view that does not implement INineDataView.
        setView((NineDataContract.INineDataView) iView);
    }

    public void setView(NineDataContract.INineDataView view) {
        this.view = view;
    }

    /**
     * Grid items are sorted by the last digit of locationNo, highest first: locationNo 11, 23 and
     * 32 have last digits 1, 3 and 2, giving 23, 32, 11. Collections.sort is stable, so items with
     * equal digits keep their relative order.
     */
    private void handleResult(HomeNineResp res) {
        // 按位置编号个位数降序排列
        if (res.getMosFoodSumDays() != null)
            Collections.sort(res.getMosFoodSumDays(), (bean, t1) -> t1.getLocationNo() % 10 - bean.getLocationNo() % 10);

        view.showNineData(res.getMosFoodSumDays(), res.getAdvises());
    }

    @Override
    public void start() {
        if (firstRun) {
            firstRun = false;
        }
    }
}
