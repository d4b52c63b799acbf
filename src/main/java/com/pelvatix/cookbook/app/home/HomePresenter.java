/*
 * Drives the home screen. It loads the user once on start, queries the sales and new-food figures,
 * and shares a screenshot bitmap to QQ or WeChat through the attached view. The view must be
 * attached through create, attachView or register before any other call, since every path calls
 * back into it. Home queries share one reusable request object and one disposable, so a new query
 * cancels the one still running. User loading is tracked only by a pending flag, which stays true
 * until a load succeeds while the view is active.
 */
package com.pelvatix.cookbook.app.home;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.ApiScheduler;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.domain.Precondition;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.mvp.IView;
import com.belvinia.base.provider.IUserService;
import com.belvinia.base.util.CountlyUtils;
import com.pelvatix.cookbook.bean.BaseDateReq;
import com.pelvatix.cookbook.bean.HomeInfoResp;
import com.pelvatix.cookbook.http.APIService;
import com.pelvatix.cookbook.util.Util;
import com.pelvatix.cookbook.view.ShareWindow;
import com.pelvatix.dao.UserBean;
import com.pelvatix.supplychain.util_android.FileManager;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import io.reactivex.disposables.Disposable;

public class HomePresenter implements HomeContract.IHomePresenter {

    private HomeContract.IHomeView view;
    /**
     * Cleared only by a successful user load while the view is active, so start repeats the load
     * and the upgrade check until then.
     */
    private boolean userInitPending = true;
    /**
     * Created lazily and reused for every query, so values set on it carry over between calls.
     */
    private BaseDateReq dateReq;

    /**
     * Filled by the ARouter injection in the constructor from the "/auth/user" route.
     */
    @Autowired(name = "/auth/user")
    IUserService mUserService;


    /**
     * Holds the subscription of the latest home query only; user loads are not tracked here.
     */
    private Disposable disposable;

    public HomePresenter() {
        // Injection runs in the constructor, so mUserService is set before any method can use it.
        ARouter.getInstance().inject(this);
    }

    public static HomePresenter create(HomeContract.IHomeView view) {
        HomePresenter presenter = new HomePresenter();
        presenter.attachView(view);
        return presenter;
    }

    /**
     * Each call refreshes the group, org and shop ids from UserConfig on the same object.
     * queryHomeInfo calls it three times and gets that same object each time. A current shop must
     * be set.
     */
    private BaseDateReq buildDateReq() {
        if (dateReq == null) {
            dateReq = new BaseDateReq();
        }
        dateReq.setGroupId(UserConfig.getGroupID());
        dateReq.setOrgId(UserConfig.getOrgID());
        dateReq.setShopId(UserConfig.getShop().getShopID());
        return dateReq;
    }

    /**
     * Appends the current time in milliseconds to the prefix; for example, "img" at 1500000000000
     * ms gives "img1500000000000". A null prefix yields the bare number.
     */
    private String withTimestamp(String prefix) {
        if (prefix == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return prefix + System.currentTimeMillis();
    }

    private void shareImageToQQ(Bitmap bit) {
        // The bitmap is written under a fixed file name, so each share overwrites the previous
        // one. The path passed to QQ below must match that name.
        FileManager.saveBitmap(bit, "screen.png");
        Bundle params = new Bundle();
        // share a local image
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", FileManager.getRootPath() + "/screen.png");
        view.sendToQQ(params);
        CountlyUtils.recordEvent("shareToQQ");
    }

    private void shareImageToWechat(Bitmap bit) {
        WXImageObject imgObj = new WXImageObject(bit);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is scaled to 100 by 100 before the source is recycled. After this the
        // caller must not draw the passed bitmap again.
        Bitmap thumb = Bitmap.createScaledBitmap(bit, 100, 100, true);
        bit.recycle();
        msg.thumbData = Util.toSquareJpegBytes(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = withTimestamp("img");
        req.message = msg;
        // The request targets a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        view.sendToWechat(req);
        CountlyUtils.recordEvent("shareToWechat");
    }

    /**
     * Types other than the two ShareWindow constants are ignored.
     */
    public void shareImage(int type, Bitmap bitmap) {
        if (type == ShareWindow.WECHAT) {
            shareImageToWechat(bitmap);
        } else if (type == ShareWindow.QQ) {
            shareImageToQQ(bitmap);
        }
    }

    @Override
    public void register(IView view) {
        attachView((HomeContract.IHomeView) view);
    }

    /**
     * Stores the disposable at subscription, so the next query can cancel this one.
     */
    private void onSubscribed(Disposable d) throws Exception {
        disposable = d;
        view.showRequestStart();
    }

    /**
     * Does nothing when no query has run yet or the last one has already ended.
     */
    private void disposeRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void queryHomeInfo(int type, String dayType) {
        // Cancelling first means only the latest query can deliver showHomeInfo. The cancelled
        // query still reaches doFinally, so onRequestFinished is called for it too.
        disposeRequest();
        buildDateReq().setQueryType(type);
        buildDateReq().setPt(dayType);
        // The response passes through checkSuccess and then getData; a response rejected by
        // checkSuccess reaches onFailure instead of onSuccess.
        APIService.createService().getSaleAndNewFoodInfo(buildDateReq())
                .compose(ApiScheduler.getObservableScheduler())
                .map(Precondition::checkSuccess)
                .map(Precondition::getData)
                .doOnSubscribe(this::onSubscribed)
                .doFinally(view::onRequestFinished)
                .subscribe(new DefaultObserver() {
                    @Override
                    protected void onSuccess(Object result) {
                        handleHomeInfo((HomeInfoResp) result);
                    }

                    protected void handleHomeInfo(HomeInfoResp data) {
                        // Splits the response into the lowest-sales food, the highest-gross food
                        // and the sale summary for the view.
                        view.showHomeInfo(data.getSalesMin(), data.getSalesGrossMax(), data.getSaleInfo());
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        view.showError(e);
                    }
                });
    }

    /**
     * The loading flag only decides whether showLoading is called on subscribe; hideLoading runs
     * at the end either way.
     */
    public void loadUserInfo(boolean loading) {
        mUserService.initUser().compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(d -> showLoadingOnSubscribe(loading, d))
                .doFinally(view::hideLoading)
                .subscribe(new DefaultObserver() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleUser((UserBean) data);
                    }

                    protected void handleUser(UserBean data) {
                        // A result that arrives after the view is inactive is dropped and leaves
                        // userInitPending true, so the next start loads again.
                        if (view.isActive()) {
                            userInitPending = false;
                            view.onUserInitialized();
                        }
                    }

                    @Override
                    protected void onFailure(UseCaseException e) {
                        if (view.isActive()) {
                            view.showError(e);
                        }
                    }
                });
    }

    private void showLoadingOnSubscribe(boolean loading, Disposable d) throws Exception {
        if (loading) {
            view.showLoading();
        }
    }

    public void attachView(HomeContract.IHomeView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // Each start while the user is still pending also triggers an upgrade check.
        if (userInitPending) {
            Beta.checkUpgrade(false, true);
            loadUserInfo(true);
        }
    }
}
