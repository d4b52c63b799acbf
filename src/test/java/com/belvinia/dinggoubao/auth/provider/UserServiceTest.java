/*
 * Tests the routed user service against the local server and checks what it leaves in UserConfig:
 * the user, the current shop and org, and the login flag. signIn blocks on login and then on
 * initUser, which loads the user and shops. The tests that log off read the next requested
 * activity through AppHost.nextStarted. The account without shops calls initUser itself, so it can
 * catch the UseCaseException.
 */
package com.belvinia.dinggoubao.auth.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.bean.user.AuthInfo;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.provider.IUserService;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.app.login.LoginActivity;
import com.pelvatix.dao.ShopBean;
import com.pelvatix.dao.UserBean;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user service: the signed-in user, the shops and their licence, the password, logging off. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void licenceServerLeavesEveryShopUnauthorised() {
        IUserService users = signIn("lvyuan", "manager", "lv123456");
        List<ShopBean> shops = UserConfig.getUser().getShopBeans();

        // IDs are compared in order, so the answer must list the shops in the same order as the
        // user's shop list.
        List<AuthInfo> auth = users.queryAuthState(UserConfig.getGroupID(), 1, shops).blockingFirst().getRecords();

        assertEquals(orgIDs(shops), orgIDs(auth));
        for (AuthInfo each : auth) {
            assertEquals(0, each.getAuthState());
        }
        // The shop beans themselves also carry state 0 after the query, not only the returned
        // records.
        for (ShopBean shop : shops) {
            assertEquals(0, shop.getAuthState());
        }
    }

    @Test
    public void withNoShopAuthorisedTheFirstShopIsCurrent() {
        signIn("hexiang", "boss", "hx888888");

        UserBean user = UserConfig.getUser();
        assertEquals("boss", user.getUserId());
        // When no shop is authorised, the current shop is the first of the user's 2 shops, 2101.
        assertEquals(2101L, UserConfig.getShop().getOrgID().longValue());
        assertEquals(2, user.getShopBeans().size());
    }

    @Test
    public void anAccountWithoutShopsIsLoggedOff() {
        IUserService users = ARouter.getInstance().navigation(IUserService.class);
        users.login("hexiang", "newhire", "hx000000").blockingFirst();
        try {
            // For this account initUser is expected to fail; reaching fail means the error was not
            // raised.
            users.initUser().blockingFirst();
            fail("a user without shops was let in");
        } catch (UseCaseException e) {
            assertEquals("此账号没有门店数据权限或为空账号，请使用其他账号登录", e.getMsg());
            // Running the exception's action is what logs the user off and requests the login
            // screen asserted below.
            e.getAction().onFunc();
        }

        assertFalse(UserConfig.isLogin());
        // Polls for up to 10 s of real time, because navigation passes the interceptors in the
        // background.
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted(10_000).getComponent().getClassName());
    }

    @Test
    public void logoffForgetsTheUserAndOpensLogin() {
        signIn("lvyuan", "manager", "lv123456");

        UserConfig.logoff();

        assertFalse(UserConfig.isLogin());
        assertNull(UserConfig.getUser());
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted(10_000).getComponent().getClassName());
    }

    @Test
    public void changedPasswordIsTheOneChecked() {
        IUserService users = signIn("lvyuan", "chef", "chef2024");
        assertTrue(users.checkPassword("chef2024").blockingFirst());

        // Only a non-null result is required; after it, the new password passes the check and the
        // old one fails.
        assertNotNull(users.changePassword("chef2025").blockingFirst());

        assertTrue(users.checkPassword("chef2025").blockingFirst());
        assertFalse(users.checkPassword("chef2024").blockingFirst());
    }

    /** A chosen shop that is not available is not kept when the user is loaded again. */
    @Test
    public void unavailableChosenShopGivesWayToTheFirstShop() {
        IUserService users = signIn("lvyuan", "manager", "lv123456");
        // Stays null if no shop has org 2002; the comparison unboxes the Long getOrgID().
        ShopBean other = null;
        for (ShopBean shop : UserConfig.getUser().getShopBeans()) {
            if (shop.getOrgID() == 2002L) other = shop;
        }
        users.switchOrg(other).blockingFirst();
        assertEquals(2002L, UserConfig.getOrgID());

        // The second initUser reloads the user and must choose shop 2001 again, even though 2002
        // was switched to just before.
        assertEquals(2001L, users.initUser().blockingFirst().getShop().getOrgID().longValue());
    }

    /**
     * login must complete before initUser, which loads the signed-in user's shops.
     */
    private static IUserService signIn(String group, String user, String password) {
        IUserService users = ARouter.getInstance().navigation(IUserService.class);
        users.login(group, user, password).blockingFirst();
        users.initUser().blockingFirst();
        return users;
    }

    /**
     * Accepts lists of ShopBean or AuthInfo only; any other element fails the cast.
     */
    private static List<Long> orgIDs(List<?> items) {
        List<Long> ids = new ArrayList<>();
        for (Object item : items) {
            ids.add(item instanceof ShopBean ? ((ShopBean) item).getOrgID() : ((AuthInfo) item).getOrgID());
        }
        return ids;
    }
}
