/*
 * Drives the shop-switch screen against the local server. Each test signs in as the group manager,
 * opens the screen through its route, and then reads or taps the rows of its list. The helpers
 * read names straight from the adapter. They also let Robolectric time pass until something
 * visible happens, so the assertions see the finished state rather than a pending load or click.
 * Picking another shop changes UserConfig's current shop and posts a sticky SwitchStoreEvent;
 * picking the current one only raises a toast.
 */
package com.pelvatix.cookbook.app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.provider.IUserService;
import com.belvinia.base.widget.SearchView;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.event.SwitchStoreEvent;
import com.pelvatix.dao.ShopBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import localserver.LocalServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The manager of group lvyuan picks the shop to work in (started on shop 2001, 绿园餐厅西湖店). */
@RunWith(RobolectricTestRunner.class)
public class StoreSelectActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void pickingAShopMakesItTheCurrentOne() {
        StoreSelectActivity store = open();

        tapRow(store, "绿园餐厅滨江店");

        // Tapping 绿园餐厅滨江店 must switch the current shop from 2001 to 2002.
        assertEquals(2002L, UserConfig.getShop().getOrgID().longValue());
        // the org params the server keeps for shop 2002
        assertEquals("1", UserConfig.getShop().getShopAuditReserveOrder());
        // getStickyEvent only finds events posted as sticky, so this also checks how the switch
        // was posted.
        assertNotNull(EventBus.getDefault().getStickyEvent(SwitchStoreEvent.class));
        assertTrue(store.isFinishing());
    }

    @Test
    public void listsTheUsersShopsButNotTheDistributionCentre() {
        StoreSelectActivity store = open();

        // Exactly these three, in this order; the distribution centre named in the test title must
        // not appear.
        assertEquals(Arrays.asList("绿园餐厅西湖店", "绿园餐厅滨江店", "绿园面馆上城店"), names(store));
    }

    @Test
    public void searchKeepsTheShopsWhoseNameMatches() {
        StoreSelectActivity store = open();

        ((SearchView) store.findViewById(R.id.sv_search)).setText("面馆");
        // the search runs in the background (the first one loads the pinyin tables)
        for (int waited = 0; names(store).size() == 3 && waited < 10_000; waited += 100) {
            // Polls in 100 ms steps until the list drops below its full count of 3 or 10 seconds
            // pass; a timeout then shows up as a wrong list in the assertion below.
            AppHost.settle(100);
        }

        assertEquals(Arrays.asList("绿园面馆上城店"), names(store));
    }

    @Test
    public void pickingTheCurrentShopOnlySaysSo() {
        StoreSelectActivity store = open();

        tapRow(store, "绿园餐厅西湖店");

        // The toast is the only reaction: the screen stays open and shop 2001 stays current.
        assertEquals("已是当前门店", ShadowToast.getTextOfLatestToast());
        assertFalse(store.isFinishing());
        assertEquals(2001L, UserConfig.getShop().getOrgID().longValue());
    }

    /** Signs in, loads the user and opens the store switch as the home settings open it. */
    private static StoreSelectActivity open() {
        IUserService users = ARouter.getInstance().navigation(IUserService.class);
        // blockingFirst waits for each call's first emission, so login finishes before initUser
        // runs, and both finish before the screen opens.
        users.login("lvyuan", "manager", "lv123456").blockingFirst();
        users.initUser().blockingFirst();
        ARouter.getInstance().build("/app/store").withInt("TYPE_CHOOSE", 1).navigation();
        // navigation() does not return the activity, so the test takes the next screen AppHost
        // reports, waiting up to 10 s, then lets 200 ms pass before reading the list.
        StoreSelectActivity store = (StoreSelectActivity) AppHost.next(10_000);
        AppHost.settle(200);
        return store;
    }

    private static List<String> names(StoreSelectActivity store) {
        StoreSelectAdapter adapter = (StoreSelectAdapter) ((RecyclerView) store.findViewById(R.id.recycler_view)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            names.add(((ShopBean) adapter.getItem(i)).getOrgName());
        }
        return names;
    }

    private static void tapRow(StoreSelectActivity store, String name) {
        RecyclerView list = store.findViewById(R.id.recycler_view);
        // Maps the name to an adapter position through names(). An unknown name gives -1, and a
        // row that is not laid out has no holder; either way the lookup gives null and the click
        // throws.
        list.findViewHolderForAdapterPosition(names(store).indexOf(name)).itemView.performClick();
        // Waits until the tap has an outcome (the screen finishing or any toast) or 10 s pass;
        // both tap tests assert on one of these.
        for (int waited = 0; !store.isFinishing() && ShadowToast.shownToastCount() == 0 && waited < 10_000; waited += 100) {
            AppHost.settle(100);
        }
    }
}
