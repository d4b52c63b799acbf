/*
 * Drives a goods detail screen. Once bindGoods receives a LocalPriceBean, it starts five requests
 * against the same base URL: favorite state, latest prices, price trend, related goods and
 * regional prices. Each request builds an inner payload, wraps it under a "data" key, passes it
 * through ApiScheduler and hands the result to the attached view. Every request shows the view's
 * loading indicator on subscribe and hides it in doFinally, so each call drives the same indicator
 * independently. The bound goods and the selected dataType are the shared state, and every loader
 * returns silently until a goods item is bound. The two write calls refresh the favorite state by
 * re-running queryFavorite on success.
 */
package com.pelvatix.cookbook.app.goodsdetail;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseReq;
import com.belvinia.base.http.BaseResp;
import com.belvinia.base.http.RetrofitFactory;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.LocalPriceBean;
import com.pelvatix.cookbook.bean.LocalPriceResp;
import com.pelvatix.cookbook.bean.PriceTrendResp;
import com.pelvatix.cookbook.bean.RelativeGoodsResp;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.supplychain.base.config.HttpConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class GoodsDetailsPresenter implements GoodsDetailsContract.IGoodsDetailsPresenter{
    /**
     * Every callback writes to this view, so it must be attached before any request is built.
     * view::hideLoading is evaluated when the chain is assembled, so a null view throws a
     * NullPointerException at that point.
     */
    private GoodsDetailsContract.IGoodsDetailsView view;
    private boolean isFirstStart = true;
    /**
     * The period sent as "dataType" in price-trend requests. It starts at
     * GoodsDetailsActivity.MODE_MONTH and changes only through setDataType.
     */
    private int dataType = GoodsDetailsActivity.MODE_MONTH;
    /**
     * Supplies the codes that key every request. It is null until bindGoods runs, and while it is
     * null every public loader returns without sending anything.
     */
    private LocalPriceBean goodsBean;

    /**
     * Attaches the view immediately, so the returned presenter can load without a separate
     * register call.
     */
    public static GoodsDetailsPresenter create(GoodsDetailsContract.IGoodsDetailsView view) {
        GoodsDetailsPresenter presenter = new GoodsDetailsPresenter();
        presenter.attachView(view);
        return presenter;
    }

    /**
     * Stores the period and reloads only the trend, since the trend request is the only one that
     * sends dataType.
     */
    public void setDataType(int type) {
        this.dataType = type;
        loadPriceTrend();
    }

    /**
     * Stores the goods and then starts all five loads one after another. None of them waits for
     * another, and each fills its own section of the view when its response arrives.
     */
    public void bindGoods(LocalPriceBean goodsBean) {
        this.goodsBean = goodsBean;
        queryFavorite();
        loadPriceList();
        loadPriceTrend();
        loadRelatedGoods();
        loadRegionPrices();
    }

    /**
     * Sends the goods' price, market and province data to addToCollection, together with the group
     * ID and the user's org ID. On success it ignores the returned Boolean and re-reads the
     * favorite state instead.
     */
    public void submitPrice() {
        if (goodsBean == null) {
            return;
        }
        // This inner payload is nested under "data" in an outer request that also repeats
        // "groupID" at the top level. The other requests in this class send only "data".
        BaseReq req = BaseReq.newBuilder()
                .put("averagePrice", goodsBean.getAveragePrice())
                .put("dataSource", 1)
                .put("farmProduceCode", goodsBean.getFarmProduceCode())
                .put("farmProduceName", goodsBean.getFarmProduceName())
                .put("groupID", UserConfig.getGroupID())
                .put("marketCode", goodsBean.getMarketCode())
                .put("marketName", goodsBean.getMarketName())
                .put("maxPrice", goodsBean.getMaxPrice())
                .put("minPrice", goodsBean.getMinPrice())
                .put("reportDate", goodsBean.getReportDate())
                .put("storeBy", UserConfig.getUser().getOrgID())

                .put("provinceCode", goodsBean.getProvinceCode())
                .put("province", goodsBean.getProvice())
                .put("sourceType", 1)
                .create();
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                .create(APIService.class)
                .addToCollection(BaseReq.newBuilder().put("data", req).put("groupID", UserConfig.getGroupID()).create())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::showLoadingForSubmit)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<BaseResp<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResp<Boolean> o) {
                        handleResp(o);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }

                    // The favorite flag comes from a fresh queryFavorite call, not from this
                    // response, so the view shows the server's state after the write.
                    protected void handleResp(BaseResp<Boolean> resp) {
                        queryFavorite();
                    }
                });
    }

    /**
     * Sends only the identifying fields (produce code, market, group and org) to
     * removeFromCollection. On success it re-reads the state through queryFavorite rather than
     * flipping the view's flag locally.
     */
    public void toggleFavorite() {
        if (goodsBean == null) {
            return;
        }
        BaseReq req = BaseReq.newBuilder()
                .put("dataSource", 1)
                .put("farmProduceCode", goodsBean.getFarmProduceCode())
                .put("groupID", UserConfig.getGroupID())
                .put("marketCode", goodsBean.getMarketCode())
                .put("storeBy", UserConfig.getUser().getOrgID())
                .put("sourceType", 1)
                .create();
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                .create(APIService.class)
                .removeFromCollection(BaseReq.newBuilder().put("data", req).create())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::showLoadingForToggle)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<BaseResp<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResp<Boolean> o) {
                        handleResp(o);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }

                    protected void handleResp(BaseResp<Boolean> resp) {
                        queryFavorite();
                    }
                });
    }

    /**
     * Always requests page 1 with up to 20 entries for this produce, market and province, with
     * "groupBy" set to 1. No later page is ever requested here.
     */
    public void loadPriceList() {
        if (goodsBean == null) {
            return;
        }
        BaseReq req = BaseReq.newBuilder()
                .put("pageNum", 1)
                .put("pageSize", 20)
                .put("farmProduceCode", goodsBean.getFarmProduceCode())
                .put("farmProduceName", goodsBean.getFarmProduceName())
                .put("marketCode", goodsBean.getMarketCode())
                .put("provinceCode", goodsBean.getProvinceCode())
                .put("groupBy", 1)
                .create();
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                .create(APIService.class)
                .queryLocalPriceList(BaseReq.newBuilder().put("data", req).create())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::showLoadingForPriceList)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<LocalPriceResp>() {
                    @Override
                    protected void onSuccess(LocalPriceResp o) {
                        handleResp(o);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }

                    protected void handleResp(LocalPriceResp resp) {
                        // resp.getData() must be non-null. A null list is turned into an empty
                        // one, so showLatestPrice always receives a list.
                        if (resp.getData().getList() != null) {
                            view.showLatestPrice(resp.getData().getList());
                        } else {
                            view.showLatestPrice(new ArrayList<>());
                        }
                    }
                });

    }

    /**
     * Uses the current dataType. It runs once from bindGoods and again on every setDataType call.
     */
    public void loadPriceTrend() {
        if (goodsBean == null) {
            return;
        }
        BaseReq req = BaseReq.newBuilder()
                .put("dataType", dataType)
                .put("farmProduceCode", goodsBean.getFarmProduceCode())
                .put("marketCode", goodsBean.getMarketCode())
                .put("provinceCode", goodsBean.getProvinceCode())
                .create();
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                .create(APIService.class)
                .queryPriceTrend(BaseReq.newBuilder().put("data", req).create())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::showLoadingForPriceTrend)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<PriceTrendResp>() {

                    @Override
                    protected void onSuccess(PriceTrendResp o) {
                        handleResp(o);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }

                    protected void handleResp(PriceTrendResp resp) {
                        // Passes the whole response to the view unchanged, and the view reads the
                        // trend from it.
                        view.showPriceTrend(resp);
                    }
                });
    }

    /**
     * Asks for up to 7 goods in the bound goods' father category for the same province and market.
     * The goods' own code is sent as productCode, with "excludeProduct" set to 1.
     */
    public void loadRelatedGoods() {
        if (goodsBean == null) {
            return;
        }
        BaseReq req = BaseReq.newBuilder()
                .put("source", 0)
                .put("productCode", goodsBean.getFarmProduceCode())
                .put("categoryCode", goodsBean.getFatherCode())
                .put("pageNum", 1)
                .put("pageSize", 7)
                .put("excludeProduct", 1)
                .put("provinceCode", goodsBean.getProvinceCode())
                .put("marketCode", goodsBean.getMarketCode())
                .create();
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                .create(APIService.class)
                .queryRelativeGoods(BaseReq.newBuilder().put("data", req).create())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::showLoadingForRelatedGoods)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<RelativeGoodsResp>() {
                    @Override
                    protected void onSuccess(RelativeGoodsResp o) {
                        handleResp(o);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }

                    protected void handleResp(RelativeGoodsResp resp) {
                        // resp.getData() must be non-null. A null list becomes an empty one, so
                        // the related-goods section is cleared rather than left stale.
                        if (resp.getData().getList() != null) {
                            view.showRelativeGoods(resp.getData().getList());
                        } else {
                            view.showRelativeGoods(new ArrayList<>());
                        }
                    }
                });

    }

    /**
     * Uses the same queryLocalPriceList endpoint as loadPriceList, but with "groupBy" set to 2, no
     * market code and no paging fields. The result goes to showMarketPrices instead of
     * showLatestPrice.
     */
    public void loadRegionPrices() {
        if (goodsBean == null) {
            return;
        }
        BaseReq req = BaseReq.newBuilder()
                .put("farmProduceCode", goodsBean.getFarmProduceCode())
                .put("farmProduceName", goodsBean.getFarmProduceName())
                .put("provinceCode", goodsBean.getProvinceCode())
                .put("groupBy", 2)
                .create();
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                .create(APIService.class)
                .queryLocalPriceList(BaseReq.newBuilder().put("data", req).create())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::showLoadingForGroupPrice)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<LocalPriceResp>() {
                    @Override
                    protected void onSuccess(LocalPriceResp o) {
                        handleResp(o);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }

                    protected void handleResp(LocalPriceResp resp) {
                        if (resp.getData().getList() != null) {
                            view.showMarketPrices(resp.getData().getList());
                        } else {
                            view.showMarketPrices(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * Each showLoadingFor* method adapts view.showLoading to the signature doOnSubscribe expects.
     * The Disposable is ignored, so all of them behave the same way.
     */
    private void showLoadingForGroupPrice(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void showLoadingForRelatedGoods(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void showLoadingForPriceTrend(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void showLoadingForPriceList(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void showLoadingForToggle(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void showLoadingForSubmit(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * Sends the goods, market, group and org identity to toggleCollection and sets the view's
     * collected flag from the Boolean in the response.
     */
    public void queryFavorite() {
        if (goodsBean == null) {
            return;
        }
        BaseReq req = BaseReq.newBuilder()
                .put("dataSource", 1)
                .put("farmProduceCode", goodsBean.getFarmProduceCode())
                .put("groupID", UserConfig.getGroupID())
                .put("marketCode", goodsBean.getMarketCode())
                .put("sourceType", 1)
                .put("storeBy", UserConfig.getUser().getOrgID())
                .create();
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                .create(APIService.class)
                .toggleCollection(BaseReq.newBuilder().put("data", req).create())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::showLoadingForFavorite)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<BaseResp<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResp<Boolean> o) {
                        handleResp(o);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }

                    protected void handleResp(BaseResp<Boolean> resp) {
                        // A null response clears the flag. A non-null response must carry non-null
                        // data, because booleanValue is called on it.
                        if (resp != null) {
                            view.setCollected(resp.getData().booleanValue());
                        } else {
                            view.setCollected(false);
                        }
                    }
                });

    }

    /**
     * Replaces the view reference. Callbacks already subscribed read the field when they fire, so
     * they report to the new view, but their doFinally still calls hideLoading on the view that
     * was captured when the chain was built.
     */
    public void attachView(GoodsDetailsContract.IGoodsDetailsView view) {
        this.view = view;
    }

    @Override
    public void register(IView view) {
        // The cast is unchecked here, so a view that does not implement IGoodsDetailsView causes a
        // ClassCastException.
        attachView((GoodsDetailsContract.IGoodsDetailsView) view);
    }

    private void showLoadingForFavorite(Disposable disposable) throws Exception {
        view.showLoading();
    }

    @Override
    public void start() {
        if (isFirstStart) {
            isFirstStart = false;
        }
    }
}
