/*
 * Pairs the splash view and presenter interfaces; neither adds methods beyond the base MVP
 * contracts.
 */
package com.pelvatix.cookbook.app.splash;

import com.belvinia.base.mvp.IPresenter;
import com.belvinia.base.mvp.IView;

public interface SplashContract {

    interface ISplashView extends IView {

    }

    interface ISplashPresenter extends IPresenter<ISplashView> {

    }
}
