/*
 * Loads the top-five list for one dish and pushes it into the view. loadTopFive cancels any
 * earlier call, fills a single reused request from the dish, the query situation, the date and the
 * current user's group, org and shop, and then subscribes to the service. Loading is shown on
 * subscribe and hidden when the stream ends. A missing dish and a failed call both clear the view
 * by passing null, so no error reaches the view from here.
 */
package com.pelvatix.cookbook.app.foodportrait.topfive;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.app.foodportrait.topfive.TopFiveContract.ITopFivePresenter;
import com.pelvatix.cookbook.app.foodportrait.topfive.TopFiveContract.ITopFiveView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.FoodPortraitReq;
import com.pelvatix.cookbook.bean.TopFiveResp;
import com.pelvatix.cookbook.http.APIService;

import io.reactivex.disposables.Disposable;

public class TopFivePresenter implements ITopFivePresenter {
    private ITopFiveView view;
    private boolean firstStart = true;
    private Disposable disposable;
    private FoodPortraitReq req;

    public static TopFivePresenter create(ITopFiveView view) {
        TopFivePresenter presenter = new TopFivePresenter();
        presenter.setView(view);
        return presenter;
    }

    /**
     * The request is created once with query type 1 and reused after that. Group, org and shop are
     * read again from UserConfig on every call, so a shop switch takes effect on the next load.
     */
    private FoodPortraitReq buildRequest() {
        if (req == null) {
            req = new FoodPortraitReq();
            req.setQueryType(1);
        }
        req.setGroupId(UserConfig.getGroupID());
        req.setOrgId(UserConfig.getOrgID());
        req.setShopId(UserConfig.getShop().getShopID());
        return req;
    }

    /**
     * Runs on subscribe: it keeps the disposable for cancelRequest and shows the loading state.
     */
    private void trackDisposable(Disposable d) throws Exception {
        this.disposable = d;
        view.showLoading();
    }

    private void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    @Override
    public void loadTopFive(FoodDetailsBean detailsBean, int querySituation, String date) {
        // Cancelling first means only the newest call can reach showTopFive, so a slow older reply
        // cannot overwrite the newer list.
        cancelRequest();
        if (detailsBean == null) {
            view.showTopFive(null);
            return;
        }
        // Each buildRequest call returns the same object, so these setters build up one request.
        // querySituation replaces the initial query type of 1, and the date is sent both as the
        // start date and as pt.
        buildRequest().setFoodUnit(detailsBean.getFoodUnit());
        buildRequest().setUnit(detailsBean.getUnit());
        buildRequest().setFoodName(detailsBean.getFoodName());
        buildRequest().setFoodCategoryName(detailsBean.getFoodCategoryName());
        buildRequest().setQueryType(querySituation);
        buildRequest().setStartDate(date);
        buildRequest().setPt(date);
        APIService.createService().getTopInfo(buildRequest())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .doOnSubscribe(this::trackDisposable)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<TopFiveResp>() {
                    @Override
                    protected void onSuccess(TopFiveResp resp) {
                        showResult(resp);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showTopFive(null);
                    }

                    protected void showResult(TopFiveResp resp) {
                        view.showTopFive(resp.getData());
                    }
                });
    }

    public void setView(ITopFiveView view) {
        this.view = view;
    }

    @Override
    public void register(IView view) {
        setView((ITopFiveView) view);
    }

    @Override
    public void start() {
        if (firstStart)
            firstStart = false;
    }
}
