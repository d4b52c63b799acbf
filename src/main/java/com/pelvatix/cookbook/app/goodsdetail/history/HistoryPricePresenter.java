/*
 * Loads historical prices for one goods item page by page and hands each page to the view.
 * loadHistory moves the page counter forward or resets it to 1, then requests 20 rows keyed by the
 * goods' province, market and produce with "historyData" set to 1. It tells the view whether the
 * result is a later page, so the view can append instead of replacing. The loading indicator is
 * shown only when the caller asks for it, but it is hidden after every request.
 */
package com.pelvatix.cookbook.app.goodsdetail.history;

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

public class HistoryPricePresenter implements HistoryPriceContract.IHistoryPricePresenter{
    private HistoryPriceContract.IHistoryPriceView view;
    private boolean isFirstLoad = true;
    private final int pageSize = 20;
    /**
     * The page last requested. The response callback reads this field when results arrive, not
     * when the request is sent.
     */
    private int pageNum = 1;
    private Disposable disposable;

    public static HistoryPricePresenter create(HistoryPriceContract.IHistoryPriceView view) {
        HistoryPricePresenter presenter = new HistoryPricePresenter();
        presenter.attachView(view);
        return presenter;
    }

    public void attachView(HistoryPriceContract.IHistoryPriceView view) {
        this.view = view;
    }

    @Override
    public void start() {
        if (isFirstLoad) {
            isFirstLoad = false;
        }
    }

    @Override
    public void register(IView view) {
        attachView((HistoryPriceContract.IHistoryPriceView) view);
    }

    private void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void showLoadingIfNeeded(boolean needLoading, Disposable disposable) throws Exception {
        this.disposable = disposable;
        if (needLoading) {
            view.showLoading();
        }
    }

    /**
     * needLoading only decides whether the indicator is shown. For example, onStart passes (true, false): page 1 with the indicator.
     * Each load-more passes (false, true): pages 2, 3 and onward without it.
     */
    public void loadHistory(boolean needLoading, boolean loadMore, LocalPriceBean bean) {
        disposeRequest();
        if (loadMore) {
            // The counter changes before the null check, so a call with a null bean still updates
            // the paging state.
            pageNum++;
        } else {
            pageNum = 1;
        }
        if (bean == null) {
            return;
        }
        BaseReq req = BaseReq.newBuilder()
                .put("pageNum", pageNum)
                .put("pageSize", pageSize).create();
        req.put("provinceCode", bean.getProvinceCode());
        req.put("marketCode", bean.getMarketCode());
        req.put("farmProduceCode", bean.getFarmProduceCode());
        req.put("farmProduceName", bean.getFarmProduceName());
        req.put("historyData", 1);
        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                .create(APIService.class)
                .queryLocalPrice(BaseReq.newBuilder().put("data", req).create())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(disposable -> showLoadingIfNeeded(needLoading, disposable))
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<LocalPriceResp>() {

                    @Override
                    protected void onSuccess(LocalPriceResp o) {
                        handleResp(o);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        if (loadMore) {
                            pageNum--;
                        }
                        view.showError(e);
                    }

                    protected void handleResp(LocalPriceResp resp) {
                        // pages after the first are appended to the list
                        if (resp.getData().getList() != null) {
                            // resp.getData() must be non-null. A null list is sent as an empty
                            // one, so an empty first page clears the table while an empty later
                            // page appends nothing.
                            view.showHistoryPrices(resp.getData().getList(), pageNum != 1);
                        } else {
                            view.showHistoryPrices(new ArrayList<>(), pageNum != 1);
                        }
                    }
                });
    }
}
