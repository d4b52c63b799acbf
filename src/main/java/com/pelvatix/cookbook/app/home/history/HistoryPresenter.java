/*
 * Fetches history records for the chart and pushes them, or the error, to the attached view. One
 * BaseDateReq is kept and reused; buildRequest re-reads the org, shop and group ids from
 * UserConfig on every call, so getQueryType2 returns the query type set by the latest loadHistory.
 * loadHistory disposes any running subscription before starting a new one, so only the newest
 * request reaches the view. A view must be attached through create, setView or register before
 * loadHistory, because the stream callbacks call it directly.
 */
package com.pelvatix.cookbook.app.home.history;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseResp;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.BaseDateReq;
import com.pelvatix.cookbook.bean.HomeHistoryBean;
import com.pelvatix.cookbook.http.APIService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HistoryPresenter implements HistoryContract.IHistoryPresenter {
    private HistoryContract.IHistoryView view;
    private BaseDateReq request;

    private boolean firstStart = true;
    private Disposable disposable;

    public static HistoryPresenter create(HistoryContract.IHistoryView view) {
        HistoryPresenter presenter = new HistoryPresenter();
        presenter.setView(view);
        return presenter;
    }

    /**
     * Runs when the stream is subscribed: stores the Disposable so the next loadHistory can cancel
     * it, then shows the loading indicator.
     */
    private void onSubscribe(Disposable disposable) throws Exception {
        this.disposable = disposable;
        view.showLoading();
    }

    /**
     * Lazily creates the shared request, but refreshes the ids every time, so a changed shop or
     * group is picked up on the next call.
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

    private void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public int getQueryType2() {
        return buildRequest().getQueryType();
    }

    @Override
    public void loadHistory(int type1, String type2) {
        // Cancels the previous request first, so its response is dropped and cannot replace data
        // for the newer query.
        disposeRequest();
        // The shared request is changed in place, so getQueryType2 already returns type1 while
        // this request is still running.
        BaseDateReq req = buildRequest();
        req.setQueryType(type1);
        req.setPt(type2);
        // doFinally hides the loading indicator whether the stream completes, fails or is disposed
        // by a later loadHistory.
        APIService.createService().getHistory(req)
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .doOnSubscribe(this::onSubscribe).doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<BaseResp<List<HomeHistoryBean>>>() {
                    @Override
                    protected void onSuccess(BaseResp<List<HomeHistoryBean>> baseResp) {
                        // The data may be null or empty; the view then clears the chart instead of
                        // drawing.
                        view.showHistory(baseResp.getData());
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    public void setView(HistoryContract.IHistoryView view) {
        this.view = view;
    }

    @Override
    public void register(IView iView) {
        // Throws ClassCastException if the registered view is not an IHistoryView.
        setView((HistoryContract.IHistoryView) iView);
    }

    @Override
    public void start() {
        // Only clears the flag on the first call; start loads nothing, so loadHistory must be
        // called separately.
        if (firstStart) {
            firstStart = false;
        }
    }

}
