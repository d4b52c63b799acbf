/*
 * Drives the login screen under Robolectric against a local server started once per class. Each
 * test opens the screen through its ARouter route, fills the three account fields and taps the
 * login button. It then checks the toast, the next started activity, whether the screen finishes
 * and the stored login state. Whether the privacy terms were agreed earlier decides if the privacy
 * dialog appears first, so open must run before anything else in a test.
 */
package com.pelvatix.cookbook.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.config.UserConfig;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.home.HomeActivity;
import com.pelvatix.supplychain.util_android.GlobalPreference;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing in with the enterprise account, the personal account and the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs once before any test of the class; every sign-in here needs the server answering.
     */
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void knownAccountOpensHomeAndKeepsTheToken() {
        LoginActivity login = open(true);

        signIn(login, "lvyuan", "manager", "lv123456");

        // Waits up to ten seconds for the next started activity; a successful login must start the
        // home screen, finish itself and store the group and user names under these preference
        // keys.
        assertEquals(HomeActivity.class.getName(), AppHost.nextStarted(10_000).getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertTrue(UserConfig.isLogin());
        assertEquals("lvyuan", GlobalPreference.getString("login_user_group", ""));
        assertEquals("manager", GlobalPreference.getString("login_user_name", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = open(true);

        // Same group and user as the successful case and only the password differs, so the toast
        // must carry the server's refusal text.
        signIn(login, "lvyuan", "manager", "lv654321");

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(UserConfig.isLogin());
    }

    @Test
    public void emptyFieldShowsItsPromptAndSendsNothing() {
        LoginActivity login = open(true);

        // sent, this password would have been refused with the server's message
        signIn(login, "lvyuan", "", "lv654321");
        // Gives any request time to come back; a second toast from a server answer would then fail
        // the count check below.
        AppHost.settle(3_000);

        assertEquals("请输入个人账号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }

    @Test
    public void privacyTermsShowUntilAgreed() {
        LoginActivity login = open(false);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        // After agreeing and reopening, the new screen shows no dialog of its own, so the latest
        // dialog is still the old one, now closed.
        privacy.findViewById(R.id.dialog_verify).performClick();
        AppHost.settle(100);
        login.finish();
        open(false);

        assertFalse(privacy.isShowing());
        assertEquals(privacy, ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningThePrivacyTermsClosesTheScreen() {
        LoginActivity login = open(false);

        // Cancelling leaves the terms unagreed, so the flag that asks for them stays set.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        AppHost.settle(100);

        assertTrue(login.isFinishing());
        assertTrue(UserConfig.isNeedShowPrivacy());
    }

    /** The login screen as its route opens it; agreed: the privacy terms were agreed earlier. */
    private static LoginActivity open(boolean agreed) {
        // Marks the terms as agreed before the route opens the screen, so no privacy dialog covers
        // it.
        if (agreed) {
            UserConfig.updateShowPrivaced();
        }
        ARouter.getInstance().build("/app/login").navigation();
        // Returns the next created activity within ten seconds; the cast fails if the route opened
        // something else.
        return (LoginActivity) AppHost.next(10_000);
    }

    private static void signIn(LoginActivity login, String group, String user, String password) {
        ((EditText) login.findViewById(R.id.edt_group_number)).setText(group);
        ((EditText) login.findViewById(R.id.edt_child_number)).setText(user);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // until the screen answers with a toast (at most ten seconds)
        for (int waited = 0; ShadowToast.shownToastCount() == 0 && waited < 10_000; waited += 100) {
            AppHost.settle(100);
        }
        // Extra time so what follows the toast, such as starting the next screen or finishing, has
        // run.
        AppHost.settle(200);
    }
}
