/*
 * Loads the level counts and the item list for the analysis screen through Retrofit and RxJava,
 * then pushes the results into the attached view. Both requests share one mutable GoodsLevelReq,
 * so the date, query type, level and city set by one call carry over into later ones. The list
 * request needs a city. Until one is known, it first fetches shop info, takes the city from the
 * first record and then sends the list request. Each kind of request keeps its own Disposable, so
 * a new call cancels the one still running.
 */
package com.pelvatix.cookbook.app.goodsanalysis;

import android.text.TextUtils;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.RetrofitFactory;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.BomInfoResp;
import com.pelvatix.cookbook.bean.BomStatResp;
import com.pelvatix.cookbook.bean.GoodsLevelReq;
import com.pelvatix.cookbook.bean.ShopInfoResp;
import com.pelvatix.cookbook.bean.ShopResult;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.supplychain.base.config.HttpConfig;
import com.pelvatix.supplychain.util_android.ToastUtils;
import com.pelvatix.supplychain.util_android.Utils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GoodsAnalysisPresenter implements GoodsAnalysisContract.IGoodsAnalysisPresenter {
    private GoodsAnalysisContract.IGoodsAnalysisView view;
    private GoodsLevelReq levelReq;
    /**
     * City name with the suffix added; it stays empty until a shop lookup succeeds, and every list
     * request waits for it.
     */
    private String city;
    private boolean firstLoad = true;
    /**
     * Kept separately, so a list call cancels only a pending list request and a stats call only a
     * pending stats request; both list loaders write infoDisposable.
     */
    private Disposable infoDisposable;
    private Disposable statDisposable;

    public static GoodsAnalysisPresenter newInstance(GoodsAnalysisContract.IGoodsAnalysisView view) {
        GoodsAnalysisPresenter presenter = new GoodsAnalysisPresenter();
        presenter.attachView(view);
        return presenter;
    }


    /**
     * Creates the request once, then refreshes the group, org and shop ids from UserConfig on
     * every call, so the next request picks up a changed login or shop.
     */
    private GoodsLevelReq buildLevelReq() {
        if (levelReq == null) {
            levelReq = new GoodsLevelReq();
        }
        levelReq.setGroupId(UserConfig.getGroupID());
        levelReq.setOrgId(UserConfig.getOrgID());
        levelReq.setShopId(UserConfig.getShop().getShopID());
        return levelReq;
    }

    private void fetchShopInfo() {
        // The page loading indicator appears on subscribe, and doFinally hides it whether the
        // lookup succeeds, fails or is disposed. An empty record list does nothing more, and a
        // missing data object shows the server message as a toast.
        RetrofitFactory.newInstance(HttpConfig.getShopApiUrl()).create(APIService.class)
                .queryShop(UserConfig.getGroupID(), UserConfig.getShopID())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::onShopSubscribe)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver() {
                    protected void handleResult(ShopResult<ShopInfoResp> shopInfoRespShopResult) {
                        if (shopInfoRespShopResult.getData() != null) {
                            List<ShopInfoResp> data = shopInfoRespShopResult.getData().getRecords();
                            if (!CommonUitls.isEmpty(data)) {
                                ShopInfoResp infoResp = data.get(0);
                                // The suffix is added only when it is missing, so a name that
                                // already ends with it is used as it is.
                                city = infoResp.getCityName().endsWith("市") ? infoResp.getCityName() : infoResp.getCityName() + "市";
                                buildLevelReq().setCity(city);
                                // loadBomInfo sends the shared request as it stands, so the date,
                                // query type and level set by the caller that started this lookup
                                // still apply.
                                loadBomInfo();
                            }
                        } else {
                            ToastUtils.show(Utils.getContext(), shopInfoRespShopResult.getResultmsg());
                        }
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((ShopResult<ShopInfoResp>) data);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });

    }

    private void retryFetchShop() {
        fetchShopInfo();
    }

    private void onShopSubscribe(Disposable disposable) throws Exception {
        view.showLoading();
    }

    public void loadBomInfo() {
        // Cancels an unfinished list request first, so a late response cannot overwrite a newer
        // list.
        disposeInfoRequest();
        // Without a city, the shop lookup runs instead and calls this method again once a city is
        // found.
        if (TextUtils.isEmpty(city)) {
            retryFetchShop();
            return;
        }
        buildLevelReq().setCity(city);
        APIService.createService().getBomInfo(buildLevelReq())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .doOnSubscribe(this::onInfoSubscribe)
                .doFinally(view::hideListLoading)
                .subscribe(new DefaultObserver() {
                    protected void handleResult(BomInfoResp bomInfoResp) {
                        view.showGoods(bomInfoResp.getData());
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((BomInfoResp) data);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    private void onInfoSubscribe(Disposable disposable) throws Exception {
        infoDisposable = disposable;
        view.showListLoading();
    }

    private void disposeInfoRequest() {
        if (infoDisposable != null && !infoDisposable.isDisposed()) {
            infoDisposable.dispose();
        }
    }

    /**
     * Stores the date and query type in the shared request before sending, so later list requests
     * reuse them too.
     */
    public void loadBomStat(int queryType, String date) {
        disposeStatRequest();
        buildLevelReq().setPt(date);
        buildLevelReq().setQueryType(queryType);
        APIService.createService().getBomStat(buildLevelReq())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .doOnSubscribe(this::onStatSubscribe)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver() {
                    protected void handleResult(BomStatResp bomStatResp) {
                        view.showStat(bomStatResp.getData());
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((BomStatResp) data);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    private void disposeStatRequest() {
        if (statDisposable != null && !statDisposable.isDisposed()) {
            statDisposable.dispose();
        }
    }

    private void onStatSubscribe(Disposable disposable) throws Exception {
        statDisposable = disposable;
        view.showLoading();
    }

    /**
     * Writes the date, level and query type into the shared request before the city check. If the
     * shop lookup has to run first, the list it loads afterwards still uses these values.
     */
    public void loadBomInfoByLevel(int queryType, String date, int level) {
        disposeInfoRequest();
        buildLevelReq().setPt(date);
        buildLevelReq().setLevel(level);
        buildLevelReq().setQueryType(queryType);
        if (TextUtils.isEmpty(city)) {
            retryFetchShop();
            return;
        }
        buildLevelReq().setCity(city);
        APIService.createService().getBomInfo(buildLevelReq())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .doOnSubscribe(this::onLevelInfoSubscribe)
                .doFinally(view::hideListLoading)
                .subscribe(new DefaultObserver() {
                    protected void handleResult(BomInfoResp bomInfoResp) {
                        view.showGoods(bomInfoResp.getData());
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        handleResult((BomInfoResp) data);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    private void onLevelInfoSubscribe(Disposable disposable) throws Exception {
        infoDisposable = disposable;
        view.showListLoading();
    }

    /**
     * Every callback dereferences view, so this must run before any load; newInstance calls it.
     */
    public void attachView(GoodsAnalysisContract.IGoodsAnalysisView view) {
        this.view = view;
    }

    @Override
    public void register(IView view) {
        attachView((GoodsAnalysisContract.IGoodsAnalysisView) view);
    }

    @Override
    public void start() {
        if (firstLoad) {
            firstLoad = false;
        }
    }
}
