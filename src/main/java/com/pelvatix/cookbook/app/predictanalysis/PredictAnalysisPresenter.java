/*
 * Keeps one FoodAnalysisReq for the forecast screen and sends it to the API when asked, passing
 * the response to the attached view. The activity fills in the request through applyFood and
 * applyChangedPrice and then calls loadAnalysis. Each load cancels any call still running, shows
 * loading when it subscribes and hides loading when the stream ends for any reason.
 */
package com.pelvatix.cookbook.app.predictanalysis;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.FoodAnalysisReq;
import com.pelvatix.cookbook.bean.FoodAnalysisResp;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.cookbook.util.DataUtils;

import io.reactivex.disposables.Disposable;

import java.util.Date;

public class PredictAnalysisPresenter implements PredictAnalysisContract.IPredictAnalysisPresenter {
    private PredictAnalysisContract.IPredictAnalysisView view;
    /**
     * Built once, on first use, and then changed in place, so values set for one dish or price
     * stay until they are overwritten.
     */
    private FoodAnalysisReq request;
    /**
     * The subscription of the latest load, kept so the next load can cancel it.
     */
    private Disposable disposable;
    private boolean firstStart = true;

    /**
     * Attaches the view at creation, so the view is set before any load can call back into it.
     */
    public static PredictAnalysisPresenter create(PredictAnalysisContract.IPredictAnalysisView view) {
        PredictAnalysisPresenter presenter = new PredictAnalysisPresenter();
        presenter.attachView(view);
        return presenter;
    }

    private void onSubscribe(Disposable disposable) throws Exception {
        this.disposable = disposable;
        view.showLoading();
    }

    /**
     * The ids come from UserConfig, and the start date is DataUtils.getDateBefore21Days applied to
     * the time of first use. None of these is refreshed on later loads.
     */
    private FoodAnalysisReq getRequest() {
        if(request==null){
            request = new FoodAnalysisReq();
            request.setGroupId(UserConfig.getGroupID());
            request.setOrgId(UserConfig.getOrgID());
            request.setStartDate(DataUtils.getDateBefore21Days(new Date()));
            request.setShopId(UserConfig.getShop().getShopID());
        }

        return request;
    }

    /**
     * Cancelling the earlier call means only the newest response reaches the view.
     */
    private void disposePending() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    public void loadAnalysis(){
        disposePending();

        // The response passes through Precondition.checkSuccess and then Precondition.getData
        // before the observer sees it. Failures go to onFailure and on to view.showError.
        APIService.createService().getFoodsAnalysis(getRequest())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .doOnSubscribe(this::onSubscribe)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        onAnalysis((FoodAnalysisResp) data);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }

                    protected void onAnalysis(FoodAnalysisResp data) {
                        view.showAnalysis(data);
                    }
                });
    }

    /**
     * Each call to getRequest returns the same object, so these setters all change one request;
     * the menu price is stored as text.
     */
    public void applyFood(FoodDetailsBean foodDetails){
        getRequest().setFoodName(foodDetails.getFoodName());
        getRequest().setUnit(foodDetails.getUnit());
        getRequest().setOriPrice(foodDetails.getMenuPrice() + "");
        getRequest().setFoodCategoryName(foodDetails.getFoodCategoryName());
    }

    /**
     * The price string is stored exactly as typed.
     */
    public void applyChangedPrice(String price){
        getRequest().setAltPrice(price);
    }

    public void attachView(PredictAnalysisContract.IPredictAnalysisView view) {
        this.view = view;
    }

    /**
     * Casts to IPredictAnalysisView, so passing any other IView fails with a ClassCastException.
     */
    @Override
    public void register(IView view) {
        attachView((PredictAnalysisContract.IPredictAnalysisView) view);
    }

    @Override
    public void start() {
        if (firstStart) {
            firstStart = false;
        }
    }
}
