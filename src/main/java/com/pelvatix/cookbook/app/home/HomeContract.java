/*
 * Pairs the home screen's view and presenter. The view receives share payloads for QQ and WeChat,
 * request start and finish signals, the user-ready callback and the home figures. The presenter
 * adds no methods of its own to IPresenter.
 */
package com.pelvatix.cookbook.app.home;

import android.os.Bundle;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.HomeInfoResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public interface HomeContract {
    interface IHomeView extends IView {

        void sendToQQ(Bundle bundle);

        void sendToWechat(SendMessageToWX.Req req);

        void showRequestStart();

        void onRequestFinished();

        void onUserInitialized();

        void showHomeInfo(FoodDetailsBean salesMin, FoodDetailsBean grossMax, HomeInfoResp.SaleInfo saleInfo);
    }

    interface IHomePresenter extends IPresenter<IHomeView> {
    }
}
