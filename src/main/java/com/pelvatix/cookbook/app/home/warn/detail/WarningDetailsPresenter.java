/*
 * Reuses one WarningReq across all calls. The query parameters are set once by the activity, and
 * province, market or city are filled in per call. There are three network paths: markets for a
 * province, details by province and market, and details by the shop's city. The city path first
 * looks up shop info when the city is not yet known. Every call shows loading on subscribe, hides
 * it on finally, and sends failures to view.showError. Only detail requests store their
 * disposable.
 */
package com.pelvatix.cookbook.app.home.warn.detail;

import android.content.Context;
import android.text.TextUtils;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseReq;
import com.belvinia.base.http.RetrofitFactory;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.AreaBean;
import com.pelvatix.cookbook.bean.MarketResp;
import com.pelvatix.cookbook.bean.ShopInfoResp;
import com.pelvatix.cookbook.bean.ShopResult;
import com.pelvatix.cookbook.bean.WarningDetailResp;
import com.pelvatix.cookbook.bean.WarningReq;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.cookbook.util.JsonFormAsset;
import com.pelvatix.supplychain.base.config.HttpConfig;
import com.pelvatix.supplychain.util_android.ToastUtils;
import com.pelvatix.supplychain.util_android.Utils;
import com.pelvatix.supplychain.util_java.CommonUitls;
import com.pelvatix.supplychain.util_java.JsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class WarningDetailsPresenter implements WarningDetailsContract.IWarningDetailsPresenter {
    private WarningDetailsContract.IWarningDetailsView view;
    private Disposable disposable;
    private WarningReq request;
    private boolean   initialLoad = true;
    /**
     * Cached after the first successful shop lookup, so later city loads skip the shop query.
     */
    private String city;


    /**
     * Attaches the view before returning, so callbacks work as soon as the first request is made.
     */
    public static WarningDetailsPresenter create(WarningDetailsContract.IWarningDetailsView view) {
        WarningDetailsPresenter presenter = new WarningDetailsPresenter();
        presenter.attachView(view);
        return presenter;
    }

    /**
     * Runs synchronously on the calling thread. CR and LF are stripped from the asset text before
     * it is parsed into AreaBean objects.
     */
    public List<AreaBean> loadAreas(Context context) {
        String jsonStr = JsonFormAsset.readAreaJson(context);
        jsonStr = jsonStr.replace("\r", "").replace("\n", "");
        return JsonUtils.readList(jsonStr, AreaBean.class);
    }

    /**
     * The province code is nested inside a "data" object, giving a body shaped like
     * {"data":{"provinceCode":...}}. keepMarket is passed through unchanged to showMarkets. This
     * request does not store its disposable, so it is never cancelled by disposeRequest.
     */
    public void loadMarkets(String province, boolean keepMarket) {
        RetrofitFactory
                .mallInstance(HttpConfig.getVipUrl())
                .create(APIService.class)
                .queryMarket(BaseReq.newBuilder().put("data", BaseReq.newBuilder().put("provinceCode", province).create()).create())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::onMarketListSubscribe)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<MarketResp>() {
                    @Override
                    protected void onSuccess(MarketResp marketResp) {
                        handleMarketResp(marketResp);
                    }

                    private void handleMarketResp(MarketResp marketResp) {
                        view.showMarkets(marketResp.getData(), keepMarket);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    private void onMarketListSubscribe(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * Cancels the previous details request first, then overwrites the province and market on the
     * shared request. checkSuccess runs before getData, so a failed response reaches onFailure
     * instead of the list.
     */
    public void loadDetailsByMarket(String province, String market) {
        disposeRequest();
        getRequest().setProvinceCode(province);
        getRequest().setMarketCode(market);
        APIService.createService().getWarningDetail(getRequest())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .doOnSubscribe(this::onMarketDetailsSubscribe)
                .doFinally(this.view::hideLoading)
                .subscribe(new DefaultObserver<List<WarningDetailResp>>() {
                    @Override
                    protected void onSuccess(List<WarningDetailResp> warningDetailResps) {
                        view.showWarningDetails(warningDetailResps);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    /**
     * Stored so that the next details load can cancel this one.
     */
    private void onMarketDetailsSubscribe(Disposable disposable) throws Exception {
        this.disposable = disposable;
        view.showLoading();
    }

    /**
     * The third argument becomes the request's warningType. The activity passes its
     * warningPercentType here.
     */
    public void setQueryParams(int queryType, String pt, int warningType) {
        getRequest().setQueryType(queryType);
        getRequest().setPt(pt);
        getRequest().setWarningType(warningType);
    }

    /**
     * This method runs in two passes when the city is unknown. It first requests shop info, and
     * that success handler sets city and calls back in. The second pass then finds a city and
     * queries the details. If the shop lookup returns no records, nothing further is loaded and no
     * error is shown.
     */
    public void loadWarningDetails() {
        if (TextUtils.isEmpty(city)) {
            loadShopCity();
            return;
        }
        disposeRequest();
        getRequest().setCity(city);

        APIService.createService().getWarningCityDetail(getRequest())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .doOnSubscribe(this::onDetailsSubscribe)
                .doFinally(this.view::hideLoading)
                .subscribe(new DefaultObserver<List<WarningDetailResp>>() {
                    @Override
                    protected void onSuccess(List<WarningDetailResp> warningDetailRespList) {
                        view.showWarningDetails(warningDetailRespList);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    private void loadShopCity() {
        loadShopInfo();
    }

    /**
     * Queries the shop by the configured group and shop ids against the shop API base URL.
     */
    private void loadShopInfo() {
        RetrofitFactory.newInstance(HttpConfig.getShopApiUrl())
                .create(APIService.class)
                .queryShop(UserConfig.getGroupID(), UserConfig.getShopID())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::onShopInfoSubscribe)
                .doFinally(this.view::hideLoading)
                .subscribe(new DefaultObserver<ShopResult<ShopInfoResp>>() {
                    @Override
                    protected void onSuccess(ShopResult<ShopInfoResp> shopInfoRespShopResult) {
                        handleShopInfo(shopInfoRespShopResult);
                    }

                    private void handleShopInfo(ShopResult<ShopInfoResp> shopInfoRespShopResult) {
                        if (shopInfoRespShopResult.getData() != null) {
                            List<ShopInfoResp> data = shopInfoRespShopResult.getData().getRecords();
                            if (!CommonUitls.isEmpty(data)) {
                                ShopInfoResp shopInfoResp = data.get(0);
                                // Normalises the city to end in "市". A name without the suffix
                                // gets it appended, and a name already ending in it is kept
                                // unchanged.
                                city = shopInfoResp.getCityName().endsWith("市") ? shopInfoResp.getCityName() : shopInfoResp.getCityName() + "市";
                                getRequest().setCity(city);
                                loadWarningDetails();
                            }
                        } else {
                            // A null data field reports the server's resultmsg as a toast, not
                            // through view.showError.
                            ToastUtils.showToast(Utils.getContext(), shopInfoRespShopResult.getResultmsg());
                        }
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    private void onShopInfoSubscribe(Disposable disposable) throws Exception {
        this.disposable = disposable;
        view.showLoading();
    }

    private void onDetailsSubscribe(Disposable disposable) throws Exception {
        this.disposable = disposable;
        view.showLoading();
    }

    /**
     * Does nothing when no details request is stored or the stored one has already finished.
     */
    private void disposeRequest() {
        if (this.disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Created lazily on first use. Every call rewrites the org id and group id from UserConfig, so
     * they track the current user, while all other fields persist between requests.
     */
    public WarningReq getRequest() {
        if (this.request == null) {
            this.request = new WarningReq();
        }
        request.setOrgId(UserConfig.getOrgID());
        request.setGroupId(UserConfig.getGroupID());
        return this.request;
    }

    public void attachView(WarningDetailsContract.IWarningDetailsView view) {
        this.view = view;
    }

    @Override
    public void register(IView view) {
        this.attachView((WarningDetailsContract.IWarningDetailsView) view);
    }

    /**
     * Only clears the initialLoad flag on the first call and triggers no loading.
     */
    @Override
    public void start() {
        if (initialLoad) {
            initialLoad = false;
        }
    }
}
