/*
 * Checks where the splash screen sends a fresh install and a returning user with no token, and
 * that the splash closes itself after routing. The local server starts once for the class, and
 * each test then waits on AppHost for the screen that follows. The 5-second wait leaves room over
 * the two-second delay.
 */
package com.pelvatix.cookbook.app.splash;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.app.guide.GuideActivity;
import com.pelvatix.cookbook.app.login.LoginActivity;
import com.pelvatix.supplychain.util_android.GlobalPreference;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app starts at the splash screen, which routes on after two seconds and closes. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void firstLaunchShowsTheGuide() {
        Activity splash = AppHost.launch();

        Activity next = AppHost.next(5_000);

        assertTrue(next instanceof GuideActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchWithoutTokenShowsLogin() {
        // Writing init_key marks the guide as already seen, so the splash goes to login instead.
        // The first test writes nothing there.
        GlobalPreference.putValue("init_key", true);
        Activity splash = AppHost.launch();

        Activity next = AppHost.next(5_000);

        assertTrue(next instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }
}
