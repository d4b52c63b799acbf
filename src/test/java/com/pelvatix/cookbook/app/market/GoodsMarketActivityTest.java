/*
 * Checks the market-price screen against the local server. openWithLocation grants location, signs
 * in and waits for the type tabs. Each assertion then compares what the screen shows with what the
 * test asks the server for directly, so the expected values follow the server's data. The helpers
 * pick, assertShows, tab, names, text and the PRICES body are public because the other market
 * tests use them too. Without a location permission the screen goes through a rationale dialog to
 * a settings dialog instead.
 */
package com.pelvatix.cookbook.app.market;

import static com.pelvatix.cookbook.app.goods.GoodsScreens.field;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.mall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fasterxml.jackson.databind.JsonNode;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.bean.LocalPriceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Market prices: the located province (here the location names none, so Beijing), its first
 * market, the product types as tabs, each tab the prices of its type; without the location
 * permission, the way to the settings. The AMap client locates once per JVM: one located screen a
 * test class.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsMarketActivityTest {

    /**
     * Body of the price query. The four %s are filled with province code, market code, type code
     * and name filter, in that order, and an empty filter asks for every name. For example,
     * province 11, market M, type T and no filter give provinceCode 11, marketCode M, fatherCode T
     * and an empty farmProduceName.
     */
    public static final String PRICES = "{\"pageNum\":1,\"pageSize\":20,\"groupBy\":1,\"provinceCode\":\"%s\",\"marketCode\":\"%s\",\"fatherCode\":\"%s\",\"farmProduceName\":\"%s\"}";

    /**
     * Both location permissions are granted or refused together in these tests.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void showsTheTypesAndPricesOfTheFallbackProvince() throws Exception {
        GoodsMarketActivity screen = openWithLocation();

        // The first market of province 11 is the one the screen must show next to 北京.
        JsonNode market = mall("100094", "{\"provinceCode\":\"11\"}").get(0);
        assertEquals("北京", text(screen, R.id.txt_province));
        assertEquals(market.path("marketName").asText(), text(screen, R.id.txt_region));
        JsonNode types = mall("100095", "{}");
        // Tab titles must equal the type names in server order, one tab per type.
        assertEquals(field(types, "fatherName"), tabTitles(screen));
        String type = types.get(0).path("fatherCode").asText();
        // Prices of the first type at that market with no name filter; the list must not be empty,
        // or the name comparison below would prove nothing.
        JsonNode prices = mall("100233", String.format(PRICES, "11", market.path("marketCode").asText(), type, "")).path("list");
        assertNotEquals(0, prices.size());
        // Polled because the tab fills only after its own request answers.
        assertShows(field(prices, "farmProduceName"), () -> names(tab(screen, 0)));
        assertEquals(prices.get(0).path("averagePrice").asText(), GoodsScreens.text(tab(screen, 0), 0, R.id.txt_goods_avg));
    }

    @Test
    public void aRefusedLocationLeadsToTheSettingsDialog() {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // With the rationale flag set, the screen shows its explanatory dialog before any system
        // request.
        for (String permission : LOCATION) {
            shadowOf(packages).setShouldShowRequestPermissionRationale(permission, true);
        }
        GoodsScreens.signIn();
        ARouter.getInstance().build("/app/goodsmarket").navigation();
        GoodsMarketActivity screen = (GoodsMarketActivity) AppHost.next(5_000);

        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(rationale).getTitle().toString());
        // Confirming the rationale opens the permission request as a new activity.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // asked again, the user refuses for good
        for (String permission : LOCATION) {
            shadowOf(packages).setShouldShowRequestPermissionRationale(permission, false);
        }
        Activity request = AppHost.next(5_000);
        // Delivers the denial straight to the request activity with request code 1, one result per
        // permission in LOCATION order.
        request.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertShows("没有获取权限，无法使用", ShadowToast::getTextOfLatestToast);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(rationale, settings);
        assertTrue(settings.isShowing());
        // Compares only the fixed start of the message, formatting the resource with an empty
        // argument, so the filled-in part is not checked.
        assertTrue(shadowOf(settings).getMessage().toString().startsWith(screen.getString(R.string.message_permission_always_failed, "")));
        // No location means no province is ever filled in.
        assertEquals("", text(screen, R.id.txt_province));
    }

    /** Signs in, grants the location permission and opens the market screen once it has its tabs. */
    public static GoodsMarketActivity openWithLocation() {
        // Granting up front lets the screen skip both permission dialogs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        GoodsScreens.signIn();
        GoodsMarketActivity screen = GoodsScreens.open(ARouter.getInstance().build("/app/goodsmarket"), GoodsMarketActivity.class);
        // Waits up to 50 × 200 ms = 10 s for the first tab, then another 500 ms so the first tab's
        // list can load.
        for (int i = 0; i < 50 && ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabCount() == 0; i++) {
            AppHost.settle(200);
        }
        AppHost.settle(500);
        return screen;
    }

    /** Taps the text and picks the named item from the window it opens. */
    public static void pick(Activity screen, int id, String name) {
        GoodsScreens.tap(screen.findViewById(id));
        // The tapped text opens a popup whose content view is a ListView; each row view is a
        // TextView holding one choice.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row through the adapter to read its text and clicks the first row whose
            // text equals the name exactly.
            if (((TextView) list.getAdapter().getView(i, null, list)).getText().toString().equals(name)) {
                shadowOf(list).performItemClick(i);
                // Lets the screen act on the choice before the caller checks it.
                AppHost.settle(200);
                return;
            }
        }
        // Fails the test rather than silently picking nothing.
        throw new AssertionError(name + " is not offered");
    }

    /** Asserts that the screen comes to show the expected value within 10 s (server answers, background searches). */
    public static <T> void assertShows(T expected, Supplier<T> shown) {
        // Up to 50 checks 200 ms apart; if the value never matched, the final assertEquals reports
        // the last shown value. expected must not be null, since equals is called on it.
        for (int i = 0; i < 50 && !expected.equals(shown.get()); i++) {
            AppHost.settle(200);
        }
        assertEquals(expected, shown.get());
    }

    /** The list of the type tab at the position. */
    public static RecyclerView tab(GoodsMarketActivity screen, int position) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>.
        // A page that was never created gives null here, and getView then throws.
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Treats the list's rows as price beans and keeps only their product names, in list order.
        for (LocalPriceBean row : GoodsScreens.<LocalPriceBean>rows(list)) {
            names.add(row.getFarmProduceName());
        }
        return names;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> tabTitles(GoodsMarketActivity screen) {
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // A tab's text may be null; String.valueOf turns it into the string "null" instead of
            // throwing.
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }
}
