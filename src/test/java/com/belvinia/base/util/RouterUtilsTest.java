/*
 * Tests RouterUtils. goToActivity with "/app/guide" must start GuideActivity; goToLogin must then
 * start LoginActivity and finish the guide screen that is still open. Each started activity is
 * taken from AppHost.next with a 5_000 limit.
 */
package com.belvinia.base.util;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.app.guide.GuideActivity;
import com.pelvatix.cookbook.app.login.LoginActivity;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens are opened by route; opening login leaves only the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RouterUtilsTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void appRouteStartsItsActivityAndLoginClosesTheOthers() {
        RouterUtils.goToActivity("/app/guide");
        Activity guide = AppHost.next(5_000);
        assertTrue(guide instanceof GuideActivity);

        RouterUtils.goToLogin();
        // The guide screen is kept from the first step so its state can be checked after login
        // opens.
        Activity login = AppHost.next(5_000);

        assertTrue(login instanceof LoginActivity);
        // isFinishing is true as soon as finish has been called, so this holds before the guide
        // activity is destroyed.
        assertTrue(guide.isFinishing());
    }
}
