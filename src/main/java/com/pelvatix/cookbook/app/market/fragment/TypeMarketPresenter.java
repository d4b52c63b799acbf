/*
 * Loads local market prices one page at a time and reports them to the view through showPriceList,
 * showError and the loading calls. pageNum holds the current page: a refresh sets it to 1 and a
 * load-more advances it, while each request keeps its own page so the reply knows whether to
 * append. A failed load-more steps the counter back so the same page is asked for again.
 */
package com.pelvatix.cookbook.app.market.fragment;

import android.text.TextUtils;

import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseReq;
import com.belvinia.base.http.RetrofitFactory;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.LocalPriceBean;
import com.pelvatix.cookbook.bean.LocalPriceResp;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.supplychain.base.config.HttpConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜场行情Presenter
 */
public class TypeMarketPresenter implements TypeMarketContract.ITypeMarketPresenter {

    /**
     * Rows per page, sent with every request.
     */
    private final int pageSize = 20;

    private int pageNum = 1;

    private boolean firstLoad = true;

    /**
     * Set by create or register; every callback of requestPrices reports to it.
     */
    private TypeMarketContract.ITypeMarketView view;

    /**
     * 创建菜场行情的Presenter
     *
     * @param view
     * @return
     */
    public static TypeMarketPresenter create(TypeMarketContract.ITypeMarketView view) {
        TypeMarketPresenter presenter = new TypeMarketPresenter();
        presenter.attachView(view);
        return presenter;
    }

    private void showLoadingOnSubscribe(boolean showLoading, Disposable d) throws Exception {
        if (showLoading) {
            view.showLoading();
        }
    }

    /**
     * loadMore advances pageNum by one, and anything else resets it to 1. The response handler
     * uses the page number that was sent with the request.
     */
    public void requestPrices(boolean showLoading,boolean loadMore,String provinceCode,String marketCode,String fatherCode, String produceName) {
        if (loadMore) {
            pageNum += 1;
        } else {
            pageNum = 1;
        }
        // Captured because pageNum can change before the reply arrives, for example a refresh
        // resetting it to 1 while page 3 is loading.
        final int requestPage = pageNum;

        // pageNum, pageSize and groupBy are always sent; the three codes are added only when
        // non-empty, while the keyword is put unconditionally.
        final BaseReq req = BaseReq.newBuilder()
                .put("pageNum", pageNum)
                .put("pageSize", pageSize)
                .put("groupBy", 1)
                .create();
        if (!TextUtils.isEmpty(provinceCode)){
            req.put("provinceCode", provinceCode);
        }
        if (!TextUtils.isEmpty(marketCode)){
            req.put("marketCode", marketCode);
        }
        if (!TextUtils.isEmpty(fatherCode)){
            req.put("fatherCode", fatherCode);
        }
        req.put("farmProduceName", produceName);
        // The inner request is wrapped under a data key; loading shows on subscribe only when
        // asked, and hideLoading runs after success, failure or disposal.
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                .create(APIService.class)
                .queryLocalPriceList(BaseReq.newBuilder().put("data", req).create())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(showLoading, disposable))
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<LocalPriceResp>() {
                    @Override
                    protected void onSuccess(LocalPriceResp localPriceResp) {
                        handleResponse(localPriceResp);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        // Steps back only if no later request moved the counter: load-more to page
                        // 3 fails, pageNum returns to 2 and the next load-more asks for 3 again;
                        // if a refresh already set it to 1, it stays.
                        if (loadMore && pageNum == requestPage) {
                            pageNum = requestPage - 1;
                        }
                        view.showError(e);
                    }

                    protected void handleResponse(LocalPriceResp response) {
                        List<LocalPriceBean> list = response.getData().getList();
                        if (null != list) {
                            // Page 1 replaces the list and any later page appends; a null list
                            // goes out as an empty one so the view never receives null.
                            view.showPriceList(response.getData().getList(), requestPage != 1);
                        } else {
                            view.showPriceList(new ArrayList<>(), requestPage != 1);
                        }
                    }
                });
    }

    @Override
    public void start() {
        if (firstLoad) {
            firstLoad = false;
        }
    }

    @Override
    public void register(IView rootView) {
        attachView((TypeMarketContract.ITypeMarketView) rootView);
    }

    public void attachView(TypeMarketContract.ITypeMarketView view) {
        this.view = view;
    }
}
