/*
 * Loads goods details for the selection screen. One request is built lazily with the user's group,
 * org and shop, query type 1, level 0 and today's date. setDate and filterByLevel edit that same
 * request, and every load cancels the previous call before it sends. The subscription shows
 * loading on subscribe, hides it when the stream ends, and passes either the data or the error to
 * the view.
 */
package com.pelvatix.cookbook.app.goods;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.app.goods.GoodsSelectContract.IGoodsSelectPresenter;
import com.pelvatix.cookbook.app.goods.GoodsSelectContract.IGoodsSelectView;
import com.pelvatix.cookbook.bean.BomInfoResp;
import com.pelvatix.cookbook.bean.GoodsLevelReq;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.supplychain.util_android.CalendarUtils;

import io.reactivex.disposables.Disposable;

import java.util.Date;

public class GoodsSelectPresenter implements IGoodsSelectPresenter {
    private IGoodsSelectView view;
    private boolean firstStart = true;
    private Disposable disposable;
    private GoodsLevelReq req;

    public static GoodsSelectPresenter create(IGoodsSelectView view) {
        GoodsSelectPresenter presenter = new GoodsSelectPresenter();
        presenter.setView(view);
        return presenter;
    }

    private void trackDisposable(Disposable d) throws Exception {
        this.disposable = d;
        view.showLoading();
    }

    private GoodsLevelReq buildRequest() {
        // Group, org and shop are read only on this first build, so later changes in UserConfig do
        // not reach this request.
        if (req == null) {
            req = new GoodsLevelReq();
            req.setGroupId(UserConfig.getGroupID());
            req.setOrgId(UserConfig.getOrgID());
            req.setQueryType(1);
            req.setPt(CalendarUtils.formatDate(new Date()));
            req.setShopId(UserConfig.getShop().getShopID());
            req.setLevel(0);
        }
        return req;
    }

    private void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    public void loadBomInfo() {
        // Dropping the old subscription means that quick level changes show only the last level's
        // list.
        cancelRequest();
        APIService.createService().getBomInfo(buildRequest())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .doOnSubscribe(this::trackDisposable)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<BomInfoResp>() {
                    @Override
                    protected void onSuccess(BomInfoResp resp) {
                        showResult(resp);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }

                    protected void showResult(BomInfoResp resp) {
                        view.showGoods(resp.getData());
                    }
                });
    }

    public void filterByLevel(int level) {
        // Level 0 is the starting value and is what the all button sends.
        buildRequest().setLevel(level);
        loadBomInfo();
    }

    public void setDate(String date) {
        // This only changes the stored request; nothing loads until start or a level change.
        buildRequest().setPt(date);
    }

    public void setView(IGoodsSelectView view) {
        this.view = view;
    }

    @Override
    public void register(IView view) {
        setView((IGoodsSelectView) view);
    }

    @Override
    public void start() {
        if (firstStart)
            firstStart = false;
        // This runs on every start, not just the first, so each return to the screen fetches
        // again.
        loadBomInfo();
    }
}
