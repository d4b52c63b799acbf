/*
 * Tests the behaviour BaseActivity subclasses share, using GuideActivity as the screen.
 * showLoading and hideLoading open and close a dialog. An error with the expired-login code must
 * show a toast, clear the login, open LoginActivity and finish the screen. That error flows from
 * DefaultObserver.onError into the anonymous observer's onFailure, which hands it to showError.
 * LocalServer is started once for the class.
 */
package com.belvinia.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.belvinia.base.config.UserConfig;
import com.belvinia.base.domain.DefaultObserver;
import com.belvinia.base.exception.UseCaseException;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.app.guide.GuideActivity;
import com.pelvatix.cookbook.app.login.LoginActivity;
import com.pelvatix.supplychain.util_android.GlobalPreference;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What every screen does for its presenter: the loading dialog and error messages. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void loadingDialogShowsUntilTheScreenHidesIt() {
        GuideActivity screen = Robolectric.buildActivity(GuideActivity.class).setup().get();

        screen.showLoading();
        // Taken right after showLoading, so it is the dialog that call opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        screen.hideLoading();

        assertFalse(loading.isShowing());
    }

    /** A request answered with the expired-login code tells the user and returns to login. */
    @Test
    public void expiredLoginIsShownAndLeadsBackToLogin() {
        // A token is stored first, so the user starts signed in as far as this key goes, and the
        // assertFalse below checks that the sign-in was undone.
        GlobalPreference.putString("access_token", "expired-token");
        GuideActivity screen = Robolectric.buildActivity(GuideActivity.class).setup().get();
        DefaultObserver<Object> observer = new DefaultObserver<Object>() {
            // onSuccess stays empty because only the failure path is tested.
            @Override
            protected void onSuccess(Object data) {
            }

            @Override
            protected void onFailure(UseCaseException e) {
                screen.showError(e);
            }
        };

        // onError is called directly with a built exception, so no request runs. DefaultObserver
        // must route the exception to onFailure for showError to be reached.
        observer.onError(UseCaseException.newBuilder().setCode("0011111100000001").setMsg("token invalid").create());

        assertEquals("当前登录信息失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(UserConfig.isLogin());
        assertTrue(AppHost.next(5_000) instanceof LoginActivity);
        // isFinishing turns true once finish has been called, before the screen is actually
        // destroyed.
        assertTrue(screen.isFinishing());
    }
}
