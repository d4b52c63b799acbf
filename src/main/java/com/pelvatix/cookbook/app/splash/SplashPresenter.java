/*
 * Holds the splash view and, on its first start only, asks Bugly's Beta to check for an upgrade;
 * later starts do nothing.
 */
package com.pelvatix.cookbook.app.splash;

import com.belvinia.base.mvp.IView;
import com.tencent.bugly.beta.Beta;

public class SplashPresenter implements SplashContract.ISplashPresenter {

    private SplashContract.ISplashView view;

    /**
     * Cleared by the first start(), so repeated onResume calls never repeat the upgrade check.
     */
    private boolean firstStart = true;

    public static SplashPresenter create(SplashContract.ISplashView view) {
        SplashPresenter presenter = new SplashPresenter();
        presenter.setView(view);
        return presenter;
    }

    public void setView(SplashContract.ISplashView view) {
        this.view = view;
    }

    @Override
    public void register(IView view) {
        setView((SplashContract.ISplashView) view);
    }

    @Override
    public void start() {
        if (firstStart) {
            firstStart = false;
            Beta.checkUpgrade(false, true);
        }
    }
}
