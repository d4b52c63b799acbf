/*
 * Loads goods price warnings for the attached view, choosing between a city summary and a market
 * summary. start() runs one device location; its province goes to selectAreaByName, which picks an
 * area from the bundled list and loads that province's first market. queryWarnings branches on
 * warningType: type 1 fetches the city summary, first looking up the shop's city when none is
 * cached, and other types fetch the summary of the set market. All requests share one lazily built
 * WarningReq, and every callback reports to warningView, so a view must be attached first.
 */
package com.pelvatix.cookbook.app.home.warn;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseReq;
import com.belvinia.base.http.RetrofitFactory;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.AreaBean;
import com.pelvatix.cookbook.bean.MarketBean;
import com.pelvatix.cookbook.bean.MarketResp;
import com.pelvatix.cookbook.bean.ShopInfoResp;
import com.pelvatix.cookbook.bean.ShopResult;
import com.pelvatix.cookbook.bean.WarningReq;
import com.pelvatix.cookbook.bean.WarningResp;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.cookbook.util.JsonFormAsset;
import com.pelvatix.supplychain.base.config.HttpConfig;
import com.pelvatix.supplychain.util_android.ToastUtils;
import com.pelvatix.supplychain.util_android.Utils;
import com.pelvatix.supplychain.util_java.CommonUitls;
import com.pelvatix.supplychain.util_java.JsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

public class GoodsWarningPresenter implements GoodsWarningContract.IGoodsWarningPresenter {
    /**
     * Set by selectAreaByName or setMarketAndArea; null until then, and the view reads it when
     * navigating.
     */
    private AreaBean area;
    /**
     * Shop city ending in 市, cached after the first lookup; while empty, loadWarnings looks it up
     * first.
     */
    private String city;
    /**
     * Last warning or shop subscription, cancelled by queryWarnings; the market request isn't
     * stored here.
     */
    private Disposable disposable;
    /**
     * Marks the Beijing retry, so the retried market load won't retry again; each market load
     * clears it on entry.
     */
    private boolean marketFallback;
    private GoodsWarningContract.IGoodsWarningView warningView;
    /**
     * Null when the province had no markets; loadWarningDetail and the non-1 title path
     * dereference it.
     */
    private MarketBean market;
    /**
     * Reused by every query, so values set once, like city or market codes, stay for later calls.
     */
    private WarningReq warningReq;
    // 1 查询同城价格，其他值按所选市场查询
    private int warningType = 1;
    /**
     * True until the first start(), so location runs once per presenter.
     */
    private boolean started = true;

    public void attachView(GoodsWarningContract.IGoodsWarningView gowView) {
        warningView = gowView;
    }

    private void disposeRequest() {
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    public AreaBean getArea() {
        return this.area;
    }

    public MarketBean getMarket() {
        return this.market;
    }

    public int getWarningType() {
        return this.warningType;
    }

    @Override
    public void setWarningType(int warningType) {
        this.warningType = warningType;
    }

    /**
     * Attaches the view before returning, since callbacks use warningView with no null check.
     */
    public static GoodsWarningPresenter create(GoodsWarningContract.IGoodsWarningView warningView) {
        GoodsWarningPresenter presenter = new GoodsWarningPresenter();
        presenter.attachView(warningView);
        return presenter;
    }

    /**
     * Keeps the first market in the province's list. An empty list clears market and falls back once
     * to Beijing through selectAreaByName, which calls this method again with the matched area's
     * code.
     */
    public void loadMarketByProvince(String provinceCode) {
        // The captured copy tells the response handler whether this call is already the Beijing
        // retry.
        final boolean fallback = marketFallback;
        marketFallback = false;
        // Mall host, with the province code nested in a data object; this subscription isn't
        // stored, so disposeRequest can't cancel it.
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl()).create(APIService.class)
                .queryMarket(BaseReq.newBuilder().put("data", BaseReq.newBuilder().put("provinceCode", provinceCode).create()).create())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> showMarketListLoading(disposable))
                .doFinally(warningView::hideLoading)
                .subscribe(new DefaultObserver() {
                    protected void handleMarketResp(MarketResp marketResp) {
                        if (marketResp.getData().size() > 0) {
                            GoodsWarningPresenter.this.market = marketResp.getData().get(0);
                            return;
                        }
                        GoodsWarningPresenter.this.market = null;
                        if (!fallback) {
                            GoodsWarningPresenter.this.marketFallback = true;
                            GoodsWarningPresenter.this.selectAreaByName("北京");
                        }
                    }

                    @Override
                    protected void onFailure(UseCaseException exception) {
                        warningView.showError(exception);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        handleMarketResp((MarketResp)o);
                    }
                });
    }

    /**
     * Unlike the other loading hooks, it doesn't keep the subscription.
     */
    private void showMarketListLoading(final Disposable disposable) throws Exception {
        warningView.showLoading();
    }

    @Override
    public void queryWarnings(int queryType, String pt) {
        // Cancel any earlier request, then store queryType and pt on the shared request, where the
        // view's navigation reads them back.
        disposeRequest();
        getWarningReq().setQueryType(queryType);
        getWarningReq().setPt(pt);
        // Example: type 1 fetches the city summary; 2 or any other value fetches the set market's
        // summary.
        if (warningType == 1) {
            loadWarnings();
        } else {
            loadWarningDetail();
        }
    }

    /**
     * Sets both directly without a request; a later non-1 query uses this market.
     */
    @Override
    public void setMarketAndArea(MarketBean marketInfo, AreaBean area) {
        this.market = marketInfo;
        this.area = area;
    }

    /**
     * Strips CR and LF from the asset JSON before parsing it into areas.
     */
    public List<AreaBean> loadAreas(Context context) {
        return JsonUtils.readList(JsonFormAsset.readAreaJson(context).replace("\r", "").replace("\n", ""), AreaBean.class);
    }

    /**
     * Takes the first area, in list order, whose name occurs in areaName, so 北京市 matches an area
     * named 北京. With no match and no earlier area it builds one with code 11 named 北京; with no
     * match, an earlier area stays. Either way it then loads that area's markets.
     */
    public void selectAreaByName(String areaName) {
        List<AreaBean> areaBeans = loadAreas(Utils.getContext());
        Iterator iterator = areaBeans.iterator();
        while (iterator.hasNext()) {
            AreaBean area = (AreaBean) iterator.next();
            if (areaName.contains(area.getName())) {
                this.area = area;
                break;
            }
        }
        if (this.area == null) {
            this.area = new AreaBean();
            this.area.setCode("11");
            this.area.setName("北京");
        }
        loadMarketByProvince(this.area.getCode());
    }

    /**
     * Copies the market's province and market codes into the shared request, fetches the summary,
     * unwraps its data after the success check, and shows it titled with the market name.
     */
    private void loadWarningDetail() {
        getWarningReq().setProvinceCode(this.market.getProvinceCode());
        getWarningReq().setMarketCode(this.market.getMarketCode());
        APIService.createService().getWarningSummary(getWarningReq())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .doOnSubscribe(disposable -> showDetailLoading(disposable))
                .doFinally(warningView::hideLoading)
                .subscribe(new DefaultObserver() {
                    protected void showWarningDetail(WarningResp warningResp) {
                        warningView.showWarnings(warningResp);
                        warningView.showMarketTitle(getMarket().getMarketName(), warningType);
                    }

                    @Override
                    protected void onFailure(UseCaseException exception) {
                        warningView.showError(exception);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        showWarningDetail((WarningResp)o);
                    }
                });
    }

    /**
     * Keeps the subscription so the next queryWarnings can cancel it.
     */
    private void showDetailLoading(final Disposable disposable) throws Exception {
        this.disposable = disposable;
        warningView.showLoading();
    }

    /**
     * With no city it only starts the shop lookup, which calls back here once the city is set;
     * otherwise it requests the city summary.
     */
    public void loadWarnings() {
        if (TextUtils.isEmpty(this.city)) {
            locateCity();
            return;
        }
        getWarningReq().setCity(this.city);
        APIService.createService().getWarningCitySummary(getWarningReq())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .doOnSubscribe(disposable -> showWarningLoading(disposable))
                .doFinally(warningView::hideLoading)
                .subscribe(new DefaultObserver() {
                    protected void handleWarningResp(WarningResp warningResp) {
                        warningView.showWarnings(warningResp);
                        // The market title needs a non-null market.
                        String str;
                        // Type 1 shows a fixed title in the view, so the name passed is empty.
                        if (warningType == 1) {
                            str = "";
                        } else {
                            str = market.getMarketName();
                        }
                        warningView.showMarketTitle(str, warningType);
                    }

                    @Override
                    protected void onFailure(UseCaseException exception) {
                        warningView.showError(exception);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        handleWarningResp((WarningResp)o);
                    }
                });
    }

    private void showWarningLoading(final Disposable disposable) throws Exception {
        this.disposable = disposable;
        warningView.showLoading();
    }

    private void locateCity() {
        fetchShopCity();
    }

    //获取当前门店所在城市
    private void fetchShopCity() {
        // Shop host, queried by group ID and the shop ID parsed with Long.valueOf, which throws on
        // a non-numeric ID.
        RetrofitFactory.newInstance(HttpConfig.getShopApiUrl()).create(APIService.class)
                .queryShop(UserConfig.getGroupID(), Long.valueOf(UserConfig.getShopID()))
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> showShopLoading(disposable))
                .doFinally(warningView::hideLoading)
                .subscribe(new DefaultObserver() {
                    protected void handleShopResult(ShopResult<ShopInfoResp> shopResult) {
                        // Null data shows the server message as a toast; an empty record list ends
                        // silently with city still empty.
                        if (shopResult.getData() != null) {
                            List<ShopInfoResp> shopInfoRespList = shopResult.getData().getRecords();
                            if (!CommonUitls.isEmpty(shopInfoRespList)) {
                                ShopInfoResp shopInfoResp = shopInfoRespList.get(0);
                                String str;
                                // Uses the first record's city, appending 市 when missing: 上海
                                // becomes 上海市, while 上海市 stays as is.
                                if (shopInfoResp.getCityName().endsWith("市")) {
                                    str = shopInfoResp.getCityName();
                                } else {
                                    str = shopInfoResp.getCityName() + "市";
                                }
                                city = str;
                                getWarningReq().setCity(city);
                                // With city now set, this call skips the lookup and requests the
                                // summary.
                                loadWarnings();
                                return;
                            }
                            return;
                        }
                        ToastUtils.showToast(Utils.getContext(), shopResult.getResultmsg());
                    }

                    @Override
                    protected void onFailure(UseCaseException exception) {
                        warningView.showError(exception);
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        handleShopResult((ShopResult<ShopInfoResp>)o);
                    }
                });
    }

    private void showShopLoading(final Disposable disposable) throws Exception {
        this.disposable = disposable;
        warningView.showLoading();
    }


    /**
     * Built on the first startLocation and reused after.
     */
    private AMapLocationClient locationClient = null;

    public void startLocation() {
        if(locationClient == null){
            initLocationClient();
        }
        locationClient.startLocation();
    }

    private void initLocationClient() {
        locationClient = new AMapLocationClient(Utils.getContext());
        locationClient.setLocationOption(createLocationOption());
        locationClient.setLocationListener(location -> onLocationResult(location));
    }

    /**
     * One-shot, battery-saving location with address data, which onLocationResult needs for the
     * province; GPS-first, Wi-Fi scan and sensors are off, the HTTP timeout is 30000 ms, and
     * cached fixes are allowed.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为低功耗模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000L);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(false);
        // 设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(false);
        option.setLocationCacheEnable(true);
        return option;
    }

    /**
     * A non-null fix is matched by its province; a null one falls back to 北京 with a toast.
     */
    private void onLocationResult(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            selectAreaByName(aMapLocation.getProvince());
        } else {
            selectAreaByName("北京");
            ToastUtils.showToast(Utils.getContext(), "定位失败");
        }
    }

    /**
     * Builds the request on first use and refreshes org and group IDs from UserConfig on each
     * call.
     */
    public WarningReq getWarningReq() {
        if (this.warningReq == null) {
            this.warningReq = new WarningReq();
        }
        this.warningReq.setOrgId(UserConfig.getOrgID());
        this.warningReq.setGroupId(UserConfig.getGroupID());
        return this.warningReq;
    }

    /**
     * Any IView that isn't a warning view makes the cast throw.
     */
    @Override
    public void register(IView iView) {
        attachView((GoodsWarningContract.IGoodsWarningView) iView);
    }

    @Override
    public void start() {
        if (started) {
            started = false;
            startLocation();
        }
    }
}
