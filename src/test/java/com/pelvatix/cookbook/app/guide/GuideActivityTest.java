/*
 * Robolectric tests of the guide's last page. The first test launches the app, reaches the guide
 * as the first activity, and checks that it has three pages with the enter button hidden. It then
 * moves to the last page and clicks the button: init_key must be stored true, login must open and
 * the guide must finish. The second test signs in, routes straight to the guide, and the same
 * click must open home instead.
 */
package com.pelvatix.cookbook.app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belvinia.base.util.RouterUtils;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.app.home.HomeActivity;
import com.pelvatix.cookbook.app.login.LoginActivity;
import com.pelvatix.supplychain.util_android.GlobalPreference;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guide's pages end in a button that marks the guide as seen and opens login, or home. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void lastPageButtonStoresInitKeyAndOpensLogin() {
        AppHost.launch();
        Activity guide = AppHost.next(5_000);
        ViewPager pager = guide.findViewById(R.id.view_pager_guide);
        View enter = guide.findViewById(R.id.txt_inter);
        assertEquals(3, pager.getAdapter().getCount());
        // The enter button is not shown while the first page is current.
        assertFalse(enter.isShown());

        // Index 2 is the last of the three pages counted above.
        pager.setCurrentItem(2);
        enter.performClick();
        Activity next = AppHost.next(5_000);

        assertTrue(GlobalPreference.getBoolean("init_key", false));
        assertTrue(next instanceof LoginActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void lastPageButtonWithSignedInUserOpensHome() {
        // Signing in first is the only difference from the other test, and it changes the button's
        // target from login to home.
        GoodsScreens.signIn();
        RouterUtils.goToActivity("/app/guide");
        Activity guide = AppHost.next(5_000);
        ViewPager pager = guide.findViewById(R.id.view_pager_guide);

        pager.setCurrentItem(2);
        guide.findViewById(R.id.txt_inter).performClick();
        Activity next = AppHost.next(5_000);

        assertTrue(next instanceof HomeActivity);
        assertTrue(guide.isFinishing());
    }
}
