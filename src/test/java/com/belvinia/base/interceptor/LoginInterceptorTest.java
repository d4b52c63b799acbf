/*
 * Tests LoginInterceptor.process with postcards for "/app/home", each marked or not with
 * RouterConfig.EXTRA_LOGIN through setExtra. Outcome records which callback the interceptor chose.
 * A marked route with no stored access token must interrupt and lead to the login screen. An
 * unmarked route, or a marked one after a token is saved in GlobalPreference, must continue with
 * the very same postcard. LocalServer starts once for the class, before any test.
 */
package com.belvinia.base.interceptor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.config.RouterConfig;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.app.login.LoginActivity;
import com.pelvatix.supplychain.util_android.GlobalPreference;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Routes marked as needing login open only for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {

    /**
     * Records the postcard passed to onContinue or the throwable passed to onInterrupt; a field
     * left null means that callback never ran.
     */
    private static class Outcome implements InterceptorCallback {
        Postcard continued;
        Throwable interrupted;

        @Override
        public void onContinue(Postcard postcard) {
            continued = postcard;
        }

        @Override
        public void onInterrupt(Throwable exception) {
            interrupted = exception;
        }
    }

    @BeforeClass
    public static void server() {
        // Started once for the whole class, before any test runs.
        LocalServer.start();
    }

    private static Postcard route(int extra) {
        Postcard postcard = ARouter.getInstance().build("/app/home");
        // The extra is an int on the postcard that the interceptor inspects; route(0) gives the
        // unmarked case used in the second test.
        postcard.setExtra(extra);
        return postcard;
    }

    @Test
    public void loginRouteGoesToLoginWhileLoggedOut() {
        Outcome outcome = new Outcome();

        new LoginInterceptor().process(route(RouterConfig.EXTRA_LOGIN), outcome);

        assertNotNull(outcome.interrupted);
        assertNull(outcome.continued);
        // The next activity AppHost reports, within the 5_000 limit given, must be LoginActivity.
        assertTrue(AppHost.next(5_000) instanceof LoginActivity);
    }

    @Test
    public void otherRoutesAndSignedInUsersPass() {
        Outcome open = new Outcome();
        Postcard unmarked = route(0);
        // Checked before any token is stored, so the unmarked route must pass with the user signed
        // out.
        new LoginInterceptor().process(unmarked, open);
        assertSame(unmarked, open.continued);

        // The "access_token" key is what the marked route needs for the second call to continue
        // instead of interrupting.
        GlobalPreference.putString("access_token", "token");
        Outcome signedIn = new Outcome();
        Postcard marked = route(RouterConfig.EXTRA_LOGIN);
        new LoginInterceptor().process(marked, signedIn);
        assertSame(marked, signedIn.continued);
        assertNull(signedIn.interrupted);
    }
}
