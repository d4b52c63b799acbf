/*
 * Fetches everything the local price screen shows: areas from a bundled JSON asset, and produce
 * types, markets and price pages from the mall API, each reply going to the attached view. Price
 * requests carry pageNum and a fixed pageSize plus optional province, market and produce filters,
 * and one page counter is shared by refreshes and load-mores. Every request nests its parameters
 * under a data key, is composed with ApiScheduler's observable scheduler and reports failures
 * through the view's showError. A view must be attached before start, since start issues the first
 * requests.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait.market.local;

import android.content.Context;

import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseReq;
import com.belvinia.base.http.RetrofitFactory;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.AreaBean;
import com.pelvatix.cookbook.bean.LocalPriceBean;
import com.pelvatix.cookbook.bean.LocalPriceResp;
import com.pelvatix.cookbook.bean.MarketBean;
import com.pelvatix.cookbook.bean.MarketResp;
import com.pelvatix.cookbook.bean.TypeBean;
import com.pelvatix.cookbook.bean.TypeResp;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.cookbook.util.JsonFormAsset;
import com.pelvatix.supplychain.base.config.HttpConfig;
import com.pelvatix.supplychain.util_java.JsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LocalPricePresenter implements LocalPriceContract.ILocalPricePresenter {

    /**
     * Rows asked for per page.
     */
    private final int                     pageSize  = 20;
    /**
     * Page last requested; set back to 1 by any request that is not a load-more.
     */
    private       int                     pageNum   = 1;
    /**
     * Lets start run its initial loads once per presenter, however often onStart calls it.
     */
    private       boolean                 firstLoad = true;
    /**
     * Set by create or register; every callback reports to it, so it must be set before any load.
     */
    private       LocalPriceContract.ILocalPriceView view;

    /**
     * Builds a presenter and attaches the given view in one step.
     */
    public static LocalPricePresenter create(LocalPriceContract.ILocalPriceView view) {
        LocalPricePresenter presenter = new LocalPricePresenter();
        presenter.attachView(view);
        return presenter;
    }

    /**
     * Runs from doOnSubscribe, so the loading indicator appears only when the caller asked for a
     * blocking load, which only the initial load in start does.
     */
    private void showLoadingIf(boolean block, Disposable disposable) throws Exception {
        if (block) {
            view.showLoading();
        }
    }

    /**
     * Reads the area JSON from assets and strips carriage returns and line feeds before parsing it
     * into area beans; the result is returned directly to the caller.
     */
    public List<AreaBean> loadAreas(Context context) {
        String json = JsonFormAsset.readAreaJson(context);
        json = json.replace("\r", "")
                   .replace("\n", "");
        return JsonUtils.readList(json, AreaBean.class);
    }

    /**
     * Requests all produce types with an empty data object and hands the list in the reply to
     * showTypes.
     */
    public void loadTypes() {
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                       .create(APIService.class)
                       .queryType(BaseReq.newBuilder()
                                         .put("data", BaseReq.newBuilder()
                                                             .create())
                                         .create())
                       .compose(ApiScheduler.getObservableScheduler())
                       .subscribe(new DefaultObserver() {
                           @Override
                           protected void onFailure(UseCaseException e) {
                               view.showError(e);
                           }

                           @Override
                           protected void onSuccess(Object o) {
                               onTypesLoaded((TypeResp) o);
                           }

                           private void onTypesLoaded(TypeResp resp) {
                               view.showTypes(resp.getData());
                           }
                       });
    }

    /**
     * Requests the markets of one province; the view builds its market window from the reply.
     */
    public void loadMarkets(String provinceCode) {
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                       .create(APIService.class)
                       .queryMarket(BaseReq.newBuilder()
                                           .put("data", BaseReq.newBuilder()
                                                               .put("provinceCode", provinceCode)
                                                               .create())
                                           .create())
                       .compose(ApiScheduler.getObservableScheduler())
                       .subscribe(new DefaultObserver() {
                           @Override
                           protected void onFailure(UseCaseException e) {
                               view.showError(e);
                           }

                           @Override
                           protected void onSuccess(Object o) {
                               onMarketsLoaded((MarketResp) o);
                           }

                           private void onMarketsLoaded(MarketResp resp) {
                               view.showMarkets(resp.getData());
                           }
                       });
    }

    public void loadPrices(boolean block, boolean isLoadMore, AreaBean selectedArea, MarketBean selectedMarket,
                           TypeBean.Child selectedType) {
        if (isLoadMore) {
            // Incremented before the request; a failed load-more steps it back so the same page is
            // asked for again.
            pageNum++;
        } else {
            pageNum = 1;
        }
        // Paging fields go in first and each filter only when it is set, so with no area, market
        // or type the request carries just pageNum and pageSize.
        BaseReq p = BaseReq.newBuilder()
                           .put("pageNum", pageNum)
                           .put("pageSize", pageSize)
                           .create();
        if (selectedArea != null) {
            p.put("provinceCode", selectedArea.getCode());
        }
        if (selectedMarket != null) {
            p.put("marketCode", selectedMarket.getMarketCode());
        }
        // A produce filter sends both its code and its name.
        if (selectedType != null) {
            p.put("farmProduceCode", selectedType.getFarmProduceCode());
            p.put("farmProduceName", selectedType.getFarmProduceName());
        }
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                       .create(APIService.class)
                       .queryLocalPrice(BaseReq.newBuilder()
                                               .put("data", p)
                                               .create())
                       .compose(ApiScheduler.getObservableScheduler())
                       .doOnSubscribe(disposable -> showLoadingIf(block, disposable))
                       .doFinally(view::hideLoading)
                       .subscribe(new DefaultObserver() {
                           @Override
                           protected void onFailure(UseCaseException e) {
                               // Only a load-more moved the page forward, so only it steps back; a
                               // failed refresh leaves pageNum at 1.
                               if (isLoadMore) {
                                   pageNum--;
                               }
                               view.showError(e);
                           }

                           @Override
                           protected void onSuccess(Object o) {
                               onPricesLoaded((LocalPriceResp) o);
                           }

                           private void onPricesLoaded(LocalPriceResp resp) {
                               // append is decided from pageNum when the reply arrives: page 1
                               // replaces the rows, while after one load-more pageNum is 2 and the
                               // rows are appended.
                               List<LocalPriceBean> prices = resp.getData()
                                                                 .getList();
                               // A missing list is passed on as an empty one, so a first page
                               // without a list clears the rows.
                               if (prices != null) {
                                   view.showPrices(resp.getData()
                                                       .getList(), pageNum != 1);
                               } else {
                                   view.showPrices(new ArrayList<>(), pageNum != 1);
                               }
                           }
                       });
    }

    public void attachView(LocalPriceContract.ILocalPriceView view) {
        this.view = view;
    }

    @Override
    public void register(IView view) {
        // The cast fails for any view that is not a local price view.
        attachView(((LocalPriceContract.ILocalPriceView) view));
    }

    @Override
    public void start() {
        // The first start clears the flag, then loads the types and a blocking, unfiltered first
        // page of prices.
        if (firstLoad) {
            firstLoad = false;
            loadTypes();
            loadPrices(true, false, null, null, null);
        }
    }
}
