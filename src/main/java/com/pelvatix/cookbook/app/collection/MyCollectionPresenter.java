/*
 * Loads the user's collection page by page from the mall service for MyCollectionActivity.
 * loadData first cancels any request in flight, then sets pageNum and sends the group,
 * organisation and search name, shows loading on subscribe and hides it in doFinally. Results go
 * to view.showPrices, with the more flag derived from pageNum, and errors go to view.showError.
 * start loads page 1 only on its first call.
 */
package com.pelvatix.cookbook.app.collection;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.http.BaseReq;
import com.belvinia.base.http.RetrofitFactory;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.MyCollectionResp;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.supplychain.base.config.HttpConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MyCollectionPresenter implements MyCollectionContract.IMyCollectionPresenter {
    
    /**
     * The view is attached before the presenter is returned, so loadData can call view as soon as
     * it is used.
     */
    public static MyCollectionPresenter create(MyCollectionContract.IMyCollectionView view) {
        MyCollectionPresenter presenter = new MyCollectionPresenter();
        presenter.attachView(view);
        return presenter;
    }

    private MyCollectionContract.IMyCollectionView view;
    /**
     * Holds the latest request's subscription, set in onSubscribe, so the next loadData can
     * dispose it.
     */
    private Disposable disposable;
    private final int pageSize = 20;
    /**
     * Read again in onSuccess, so it must stay as set by this call: for example, after two
     * load-mores it is 3 and the reply is appended.
     */
    private int pageNum = 1;
    /**
     * The last page whose reply reached the view, so a load-more after a failed or cancelled one
     * asks for the same page again.
     */
    private int loadedPageNum = 1;
    /**
     * Cleared on the first start, so further onStart calls do not reload.
     */
    private boolean firstLoad = true;

    /**
     * Disposing the old request stops its reply from reaching the view out of order after a newer
     * query.
     */
    private void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    /**
     * Runs on subscription, storing the handle before any reply can arrive, so cancelRequest can
     * always reach it.
     */
    private void onSubscribe(Disposable disposable) throws Exception {
        this.disposable = disposable;
        view.showLoading();
    }

    public void loadData(boolean isSearch, boolean loadMore, String keyword) {
        cancelRequest();
        // loadMore true moves to the next page, while false resets to page 1 for refresh or search.
        if (loadMore) pageNum = loadedPageNum + 1;
        else pageNum = 1;

        BaseReq req = BaseReq.newBuilder()
                .put("pageNum", pageNum)
                .put("pageSize", pageSize)
                .put("dataSource", 1)
                .put("sourceType", 1)
                .put("groupID", UserConfig.getGroupID())
                .put("storeBy", UserConfig.getUser().getOrgID())
                .create();
        // The search name is put after create, on the built request, so an empty string still
        // sends the key.
        req.put("farmProduceName", keyword);

        RetrofitFactory.mallInstance(HttpConfig.getVipUrl())
                .create(APIService.class)
                .queryMyCollection(BaseReq.newBuilder().put("data", req)
                        .put("groupID", UserConfig.getGroupID()).create())
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(this::onSubscribe)
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver<MyCollectionResp>() {
                    @Override
                    protected void onSuccess(MyCollectionResp resp) {
                        loadedPageNum = pageNum;
                        // A null records list is sent as an empty list, so on page 1 the view is
                        // cleared instead of keeping old rows.
                        if (resp.getData().getRecords() != null)
                            view.showPrices(resp.getData().getRecords(), pageNum != 1);
                        else view.showPrices(new ArrayList<>(), pageNum != 1);
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    public void attachView(MyCollectionContract.IMyCollectionView view) {
        this.view = view;
    }

    @Override
    public void register(IView view) {
        attachView((MyCollectionContract.IMyCollectionView) view);
    }

    @Override
    public void start() {
        // Only the first call loads, with an empty keyword and page 1.
        if (firstLoad) {
            firstLoad = false;
            loadData(true, false, "");
        }
    }

}
