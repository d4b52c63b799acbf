package com.belvinia.dinggoubao.auth.provider;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.config.RouterConfig;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.provider.IUserService;
import com.pelvatix.dao.ShopBean;
import com.pelvatix.dao.UserBean;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How the user's current shop is chosen each time the user and their shops are loaded. */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /**
     * The licence server authorises no shop, so a chosen shop that is not available is not kept:
     * the next load falls back to the first shop of the list.
     */
    @Test
    public void unavailableChosenShopGivesWayToTheFirstShop() {
        IUserService users = (IUserService) ARouter.getInstance().build(RouterConfig.PROVIDER_AUTH_USER).navigation();
        users.login("lvyuan", "manager", "lv123456").blockingFirst();
        UserBean user = users.initUser().blockingFirst();
        assertEquals(2001L, (long) user.getShop().getOrgID());

        ShopBean other = null;
        for (ShopBean shop : user.getShopBeans()) {
            if (shop.getOrgID() == 2002L) other = shop;
        }
        users.switchOrg(other).blockingFirst();
        assertEquals(2002L, UserConfig.getOrgID());

        assertEquals(2001L, (long) users.initUser().blockingFirst().getShop().getOrgID());
    }
}
