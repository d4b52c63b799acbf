/*
 * Fetches the data for the domestic price screen and hands it to its view. start loads the market
 * class list, and setDate stores the report date and resets the view. loadPriceRank and
 * loadGainRank post the chosen breed type code with the stored date and route each response to the
 * matching show method. Each request builds its own service from the VIP base URL, and all three
 * requests send their failures to the view's showError.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait.market.domestic;

import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseReq;
import com.belvinia.base.http.RetrofitFactory;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.GainRankResp;
import com.pelvatix.cookbook.bean.MarketClassResp;
import com.pelvatix.cookbook.bean.PriceRankResp;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.supplychain.base.config.HttpConfig;

public class DomesticPricePresenter implements DomesticPriceContract.IDomesticPricePresenter {
    /**
     * Set through create, setView or register. setDate and every response callback use it.
     */
    private DomesticPriceContract.IDomesticPriceView view;
    private boolean firstRun = true;
    /**
     * Null until setDate is called. Both rank requests send whatever it holds at the time of the
     * call.
     */
    private String reportDate;

    public static DomesticPricePresenter create(DomesticPriceContract.IDomesticPriceView view) {
        DomesticPricePresenter presenter = new DomesticPricePresenter();
        presenter.setView(view);
        return presenter;
    }

    public void loadMarketClasses() {
        // The body wraps an empty object under the data key, and compose applies the shared
        // ApiScheduler setup before subscribing.
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                .create(APIService.class)
                .queryMarketClass(BaseReq.newBuilder()
                        .put("data", BaseReq.newBuilder().create())
                        .create())
                .compose(ApiScheduler.getObservableScheduler())
                .subscribe(new DefaultObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The untyped result is cast to MarketClassResp, so this call must deliver
                        // that type.
                        handleMarketClasses((MarketClassResp) data);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    protected void handleMarketClasses(MarketClassResp data) {
        view.setMarketClasses(data.getData());
    }

    /**
     * Only stores the date and reloads nothing, so after resetViews the list stays empty until a
     * rank label is tapped.
     */
    public void setDate(String dateString) {
        reportDate = dateString;
        view.resetViews();
    }

    public void setView(DomesticPriceContract.IDomesticPriceView view) {
        this.view = view;
    }

    public void loadGainRank(String code) {
        // Sends breedTypeCode, reportDate and sortType 1 nested under data. The price-rank request
        // below sends the same fields without sortType.
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                .create(APIService.class)
                .queryGainRank(BaseReq.newBuilder()
                        .put("data", BaseReq.newBuilder()
                                .put("breedTypeCode", code)
                                .put("reportDate", reportDate)
                                .put("sortType", 1)
                                .create())
                        .create())
                .compose(ApiScheduler.getObservableScheduler())
                .subscribe(new DefaultObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleGainRank((GainRankResp) data);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    protected void handleGainRank(GainRankResp data) {
        // Only the inner list is passed on, and the view builds a fresh adapter from it.
        view.showGainRank(data.getData().getList());
    }

    public void loadPriceRank(String code) {
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                .create(APIService.class)
                .queryPriceRank(BaseReq.newBuilder()
                        .put("data", BaseReq.newBuilder()
                                .put("breedTypeCode", code)
                                .put("reportDate", reportDate)
                                .create())
                        .create())
                .compose(ApiScheduler.getObservableScheduler())
                .subscribe(new DefaultObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handlePriceRank((PriceRankResp) data);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    protected void handlePriceRank(PriceRankResp data) {
        view.showPriceRank(data.getData().getList());
    }

    @Override
    public void register(IView view) {
        // Casts the generic IView, so only an IDomesticPriceView can be registered.
        setView((DomesticPriceContract.IDomesticPriceView) view);
    }

    @Override
    public void start() {
        // Market classes load on every call. firstRun only changes on the first call.
        if (firstRun) {
            firstRun = false;
        }
        loadMarketClasses();
    }
}
