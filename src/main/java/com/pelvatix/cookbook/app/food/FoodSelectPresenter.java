/*
 * Loads the food list for the selection screen from one of two endpoints and reports through the
 * attached view. loadFoods picks the endpoint by type. Each path cancels any call still running,
 * fills one shared request with user and shop ids, query type and date, then subscribes. On
 * subscribe it calls showLoading, in doFinally it calls hideLoading, and on the outcome it calls
 * showFoods or showError. Use create, or call attachView first, since every callback goes through
 * view.
 */
package com.pelvatix.cookbook.app.food;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseResp;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.BaseDateReq;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.FoodPortraitReq;
import com.pelvatix.cookbook.http.APIService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FoodSelectPresenter implements FoodSelectContract.IFoodSelectPresenter {

    /**
     * Handle of the in-flight call. It is replaced on each subscribe so that disposeRequest can
     * cancel it.
     */
    private Disposable disposal;
    private FoodSelectContract.IFoodSelectView view;

    public static int TYPE_DAILY = 1;
    public static int TYPE_PORTRAIT = 2;

    private void onSubscribedDaily(Disposable disposal) {
        this.disposal = disposal;
        view.showLoading();
    }

    private void onSubscribedPortrait(Disposable disposal) {
        this.disposal = disposal;
        view.showLoading();
    }

    private boolean needsStart = true;
    /**
     * One request object reused across loads.
     */
    private BaseDateReq request;

    /**
     * Creates a FoodPortraitReq on first use and re-reads group, org and shop ids from UserConfig
     * on every call. Repeated calls within one load therefore return and fill the same object.
     */
    private BaseDateReq buildRequest() {
        if (request == null) {
            request = new FoodPortraitReq();
        }
        request.setGroupId(UserConfig.getGroupID());
        request.setOrgId(UserConfig.getOrgID());
        request.setShopId(UserConfig.getShop().getShopID());
        return request;
    }

    /**
     * Cancelling the previous call keeps an older response from replacing a newer list in the
     * view.
     */
    private void disposeRequest() {
        if (disposal != null && !disposal.isDisposed()) {
            disposal.dispose();
        }
    }

    public static FoodSelectPresenter create(FoodSelectContract.IFoodSelectView view) {
        FoodSelectPresenter presenter = new FoodSelectPresenter();
        presenter.attachView(view);
        return presenter;
    }

    private void loadDailyFoods(int type, String date) {
        disposeRequest();
        // Both setters act on the cached object that the next line sends.
        buildRequest().setQueryType(type);
        buildRequest().setPt(date);
        // The doFinally step hides the loading indicator after success, failure or disposal, so a
        // cancelled call does not leave it showing.
        APIService.createService().getMenuList(buildRequest())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .doOnSubscribe(this::onSubscribedPortrait)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<BaseResp<List<FoodDetailsBean>>>() {
                    @Override
                    protected void onSuccess(BaseResp<List<FoodDetailsBean>> result) {
                        view.showFoods(result.getData());
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    private void loadPortraitFoods(int type, String date) {
        disposeRequest();
        buildRequest().setQueryType(type);
        buildRequest().setPt(date);
        APIService.createService().getNewFoodList(buildRequest())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .doOnSubscribe(this::onSubscribedDaily)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<BaseResp<List<FoodDetailsBean>>>() {
                    @Override
                    protected void onSuccess(BaseResp<List<FoodDetailsBean>> result) {
                        view.showFoods(result.getData());
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    /**
     * type selects the endpoint: TYPE_DAILY (1) uses getMenuList and TYPE_PORTRAIT (2) uses
     * getNewFoodList. Any other value sends nothing and leaves the view unchanged. queryType and
     * date go into the request.
     */
    public void loadFoods(int type, int queryType, String date) {
        if (type == TYPE_DAILY) {
            loadDailyFoods(queryType, date);
        } else if (type == TYPE_PORTRAIT) {
            loadPortraitFoods(queryType, date);
        }
    }


    public void attachView(FoodSelectContract.IFoodSelectView view) {
        this.view = view;
    }

    /**
     * Casts, so registering an IView that is not an IFoodSelectView throws ClassCastException.
     */
    @Override
    public void register(IView view) {
        attachView((FoodSelectContract.IFoodSelectView) view);
    }

    @Override
    public void start() {
        if (needsStart) {
            needsStart = false;
        }
    }
}
