/*
 * Supplies the market screen with data: it reads the area list from an app asset, locates the
 * device with an AMapLocationClient, and requests markets for a province and the goods types over
 * Retrofit. Results return through the view interface: a location gives onProvinceLocated, a
 * market response gives showMarkets and a type response gives showTypes. Only one request is
 * tracked at a time, so starting a market or type request disposes whichever one is still in
 * flight. The view must be attached through newInstance or register before any other call.
 */
package com.pelvatix.cookbook.app.market;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseReq;
import com.belvinia.base.http.RetrofitFactory;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.AreaBean;
import com.pelvatix.cookbook.bean.MarketResp;
import com.pelvatix.cookbook.bean.TypeResp;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.cookbook.util.JsonFormAsset;
import com.pelvatix.supplychain.base.config.HttpConfig;
import com.pelvatix.supplychain.util_android.ToastUtils;
import com.pelvatix.supplychain.util_android.Utils;
import com.pelvatix.supplychain.util_java.JsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GoodsMarketPresenter implements GoodsMarketContract.IGoodsMarketPresenter {

    private GoodsMarketContract.IGoodsMarketView view;
    /**
     * Shared by both requests; the request subscribed last overwrites it.
     */
    private Disposable disposable;
    /**
     * The activity's onStart can lead to start being called repeatedly, and this flag limits
     * location to the first call.
     */
    private boolean firstLoad = true;

    /**
     * Created lazily by startLocation and reused by every later call.
     */
    private AMapLocationClient locationClient = null;

    /**
     * A null result only shows a failure toast. Otherwise the raw province name goes to the view,
     * which matches it against the areas.
     */
    private void onLocationResult(AMapLocation result) {
        if (result != null) {
            view.onProvinceLocated(result.getProvince());
        } else {
            ToastUtils.showToast(Utils.getContext(), "定位失败");
        }
    }

    public static GoodsMarketPresenter newInstance(GoodsMarketContract.IGoodsMarketView view) {
        GoodsMarketPresenter presenter = new GoodsMarketPresenter();
        presenter.attachView(view);
        return presenter;
    }

    private void initLocationClient() {
        // Built once per presenter, with onLocationResult as the result listener.
        locationClient = new AMapLocationClient(Utils.getContext());
        locationClient.setLocationOption(createLocationOption());
        locationClient.setLocationListener(this::onLocationResult);
    }

    private AMapLocationClientOption createLocationOption() {
        // A new option object with fixed settings, including the Battery_Saving mode and the HTTP
        // protocol value. It is applied once, when the client is created.
        AMapLocationClientOption option = new AMapLocationClientOption();

        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000L);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(false);
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(false);
        option.setLocationCacheEnable(true);

        return option;
    }

    /**
     * Stores the handle so a later request can cancel this one, then shows the loading state.
     */
    private void onMarketRequestSubscribed(Disposable d) throws Exception {
        this.disposable = d;
        view.showLoading();
    }

    private void onTypeRequestSubscribed(Disposable d) throws Exception {
        this.disposable = d;
        view.showLoading();
    }

    private void disposeRequest() {
        // Skips a null handle (no request yet) and one that is already disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public List<AreaBean> loadAreas(Context context) {
        // Strips carriage returns and line feeds before parsing. This runs on every onStart, so
        // the asset is re-read each time.
        String json = JsonFormAsset.readAreaJson(context);
        json = json.replace("\r", "");
        json = json.replace("\n", "");
        return JsonUtils.readList(json, AreaBean.class);
    }

    public void startLocation() {
        if (locationClient == null) {
            initLocationClient();
        }
        locationClient.startLocation();
    }

    public void fetchMarkets(final String provinceCode) {

        // Cancels any pending market or type request, so a stale response cannot overwrite the new
        // province's data.
        disposeRequest();

        // The body nests provinceCode under a data key. doFinally calls hideLoading on success,
        // failure or disposal.
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl()).create(APIService.class)
                .queryMarket(BaseReq.newBuilder()
                        .put("data", BaseReq.newBuilder()
                                .put("provinceCode", provinceCode)
                                .create())
                        .create())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::onMarketRequestSubscribed)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<MarketResp>() {
                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }

                    @Override
                    protected void onSuccess(MarketResp response) {
                        // showMarkets may call fetchTypes right away, chaining the type request to
                        // this response.
                        view.showMarkets(response.getData());
                    }
                });
    }

    public void fetchTypes() {

        // Also cancels a market request that is still in flight.
        disposeRequest();

        // The inner data object is empty, so the type list does not depend on the selected
        // province or market.
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl()).create(APIService.class)
                .queryType(BaseReq.newBuilder()
                        .put("data", BaseReq.newBuilder()
                                .create())
                        .create())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::onTypeRequestSubscribed)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<TypeResp>() {
                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }

                    @Override
                    protected void onSuccess(TypeResp response) {
                        // A null list in the response clears the view's pager.
                        view.showTypes(response.getData());
                    }
                });
    }

    public void attachView(GoodsMarketContract.IGoodsMarketView view) {
        this.view = view;
    }

    @Override
    public void register(IView view) {
        // Casts without checking, so only an IGoodsMarketView may be registered.
        attachView((GoodsMarketContract.IGoodsMarketView) view);
    }

    // location is requested only on the first start
    @Override
    public void start() {
        if (firstLoad) {
            firstLoad = false;
            startLocation();
        }
    }
}
