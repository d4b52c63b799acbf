/*
 * Checks the two tabs of the market quotation screen against the shop-mall router of the local
 * server. On the local tab, the list is compared by id with the 100096 answer for each area and
 * market picked in its drop-downs. This includes an area change that drops the chosen market. On
 * the national tab, the test picks a class and compares the price ranking with the 100097 answer
 * and the gain ranking with the 100098 answer for today. GoodsScreens.mall wraps each body in a
 * data object before posting it.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait.market;

import static com.pelvatix.cookbook.app.goods.GoodsScreens.assertShows;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.field;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.mall;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fasterxml.jackson.databind.JsonNode;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.app.goodsanalysis.portrait.market.domestic.DomesticPriceFragment;
import com.pelvatix.cookbook.app.goodsanalysis.portrait.market.local.LocalPriceFragment;
import com.pelvatix.cookbook.bean.GainRankBean;
import com.pelvatix.cookbook.bean.LocalPriceBean;
import com.pelvatix.cookbook.bean.PriceRankBean;
import com.pelvatix.supplychain.util_android.CalendarUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The market quotation tabs: local prices with their filters, and the national rankings. */
@RunWith(RobolectricTestRunner.class)
public class GoodsMarketActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void localPricesFollowTheAreaAndMarketPicked() throws Exception {
        GoodsScreens.signIn();
        // page reads a fragment already attached after open, and it throws if the local tab's
        // fragment is not among the manager's fragments.
        View local = page(open(), LocalPriceFragment.class);
        RecyclerView list = local.findViewById(R.id.recycler_view);
        // At first, the list must show the first page of 20 with no filters.
        assertShows(field(mall("100096", "{\"pageNum\":1,\"pageSize\":20}").path("list"), "id"), () -> ids(list));

        tap(local.findViewById(R.id.txt_address));
        pick("浙江");
        // Picking 浙江 adds provinceCode 33 to the expected query, while the market is still unset.
        assertShows(field(mall("100096", "{\"pageNum\":1,\"pageSize\":20,\"provinceCode\":\"33\"}").path("list"), "id"), () -> ids(list));

        tap(local.findViewById(R.id.txt_market));
        pick("杭州果品批发市场");
        JsonNode market = mall("100096", "{\"pageNum\":1,\"pageSize\":20,\"provinceCode\":\"33\",\"marketCode\":\"330102\"}").path("list");
        assertShows(field(market, "id"), () -> ids(list));
        // Adapter position 1 holds the first market row, so it is compared with element 0's
        // averagePrice.
        assertEquals(market.get(0).path("averagePrice").asText(), GoodsScreens.text(list, 1, R.id.txt_goods_avg));

        // an area picked later drops the old area's market, and the market list follows it
        tap(local.findViewById(R.id.txt_address));
        pick("北京");
        assertShows(field(mall("100096", "{\"pageNum\":1,\"pageSize\":20,\"provinceCode\":\"11\"}").path("list"), "id"), () -> ids(list));
        // After the area change, the market label is back to 市场 and the expected query has no
        // marketCode.
        assertEquals("市场", ((TextView) local.findViewById(R.id.txt_market)).getText().toString());
        tap(local.findViewById(R.id.txt_market));
        pick("北京农产品中央批发市场");
        assertShows(field(mall("100096", "{\"pageNum\":1,\"pageSize\":20,\"provinceCode\":\"11\",\"marketCode\":\"110101\"}").path("list"), "id"), () -> ids(list));
    }

    @Test
    public void rankingsListTheClassPickedOnTheDay() throws Exception {
        GoodsScreens.signIn();
        GoodsMarketActivity screen = open();
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(1);
        // the classes load as the tab starts
        AppHost.settle(1_500);
        View domestic = page(screen, DomesticPriceFragment.class);
        // day is the JSON fragment both ranking bodies share: class code 01 and today as
        // yyyy-MM-dd. The gain body adds sortType 1 to it.
        String day = "\"breedTypeCode\":\"01\",\"reportDate\":\"" + CalendarUtils.format(new Date(), "yyyy-MM-dd") + "\"";

        tap(domestic.findViewById(R.id.txt_class));
        pick("蔬菜");
        tap(domestic.findViewById(R.id.txt_price_rank));
        RecyclerView list = domestic.findViewById(R.id.recycler_view);
        // The names come from rows(), which stops at the first null item, so they follow the
        // adapter's data rather than the views on screen.
        assertShows(field(mall("100097", "{" + day + "}").path("list"), "farmProduceName"), () -> {
            List<String> names = new ArrayList<>();
            for (PriceRankBean rank : GoodsScreens.<PriceRankBean>rows(list)) {
                names.add(rank.getFarmProduceName());
            }
            return names;
        });

        tap(domestic.findViewById(R.id.txt_gain_rank));
        // The rise-fall rates are compared as text, matching field(), which reads each value with
        // asText.
        assertShows(field(mall("100098", "{" + day + ",\"sortType\":1}").path("list"), "riseFallRate"), () -> {
            List<String> rates = new ArrayList<>();
            for (GainRankBean rank : GoodsScreens.<GainRankBean>rows(list)) {
                rates.add(rank.getRiseFallRate());
            }
            return rates;
        });
    }

    private static GoodsMarketActivity open() {
        return GoodsScreens.open(ARouter.getInstance().build("/app/goodsanalysis/portrait/market"), GoodsMarketActivity.class);
    }

    /**
     * Returns the view of the first attached fragment of the given type. A fragment whose view is
     * not yet created gives null.
     */
    private static View page(GoodsMarketActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Picks the item shown with the name in the open drop-down. */
    private static void pick(String name) {
        // The app's latest popup window is taken as the open drop-down. Its content must be a
        // ListView, or the cast fails.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getCount(); i++) {
            // Each item view is built from the adapter with no convert view, just to read its
            // text. The first match is clicked and the looper is settled.
            if (name.equals(((TextView) items.getAdapter().getView(i, null, items)).getText().toString())) {
                shadowOf(items).performItemClick(i);
                AppHost.settle(500);
                return;
            }
        }
        // If no item matches, the test fails at once instead of going on with the filter
        // unchanged.
        throw new AssertionError("no " + name + " to pick");
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (LocalPriceBean price : GoodsScreens.<LocalPriceBean>rows(list)) {
            // Ids are turned into strings so they compare with field(), which reads each id with
            // asText.
            ids.add(String.valueOf(price.getId()));
        }
        return ids;
    }
}
