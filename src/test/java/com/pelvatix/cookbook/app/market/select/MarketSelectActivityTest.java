/*
 * Checks the market picker opened from the home screen's warning card. The test waits for the
 * card's presenter to hold a market, opens the picker, changes the province, filters by search,
 * taps a market and checks that the card now shows it. The toolbar's right text takes the card
 * back to the local price view. The second test builds the picker by hand and runs it through its
 * whole lifecycle before the market list can arrive, then checks that the late answer is not
 * shown.
 */
package com.pelvatix.cookbook.app.market.select;

import static com.pelvatix.cookbook.app.goods.GoodsScreens.field;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.mall;
import static com.pelvatix.cookbook.app.market.GoodsMarketActivityTest.assertShows;
import static com.pelvatix.cookbook.app.market.GoodsMarketActivityTest.pick;
import static com.pelvatix.cookbook.app.market.GoodsMarketActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.widget.SearchView;
import com.belvinia.base.widget.ToolBar;
import com.fasterxml.jackson.databind.JsonNode;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.app.home.HomeActivity;
import com.pelvatix.cookbook.app.home.warn.GoodsWarningPresenter;
import com.pelvatix.cookbook.app.home.warn.GoodsWarningView;
import com.pelvatix.cookbook.bean.MarketBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The comparison market picked from the home warning card becomes the card's market; "本地行情" the shop's city. */
@RunWith(RobolectricTestRunner.class)
public class MarketSelectActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void thePickedMarketBecomesTheWarningCardsMarket() throws Exception {
        // Granted so the home screen locates without dialogs; the picker then starts on 北京,
        // province 11.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        GoodsScreens.signIn();
        HomeActivity home = GoodsScreens.open(ARouter.getInstance().build("/app/home"), HomeActivity.class);
        GoodsWarningPresenter card = (GoodsWarningPresenter) ((GoodsWarningView) home.findViewById(R.id.view_goods_warning)).getPresenter();
        // Reads the presenter's state directly; the card must have a market before the picker can
        // replace it.
        assertShows(true, () -> card.getMarket() != null);

        GoodsScreens.tap(home.findViewById(R.id.txt_market_select));
        MarketSelectActivity picker = GoodsScreens.next(MarketSelectActivity.class);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        assertEquals("北京", text(picker, R.id.txt_province));
        // The picker's first list is every market of province 11, in server order.
        assertEquals(field(mall("100094", "{\"provinceCode\":\"11\"}"), "marketName"), names(list));

        pick(picker, R.id.txt_province, "浙江");
        JsonNode markets = mall("100094", "{\"provinceCode\":\"33\"}");
        assertShows(field(markets, "marketName"), () -> names(list));
        ((SearchView) picker.findViewById(R.id.sv_search)).setText("gp");
        // With "gp" typed, only the second 浙江 market must remain; if the server's order changes,
        // the contains check fails early with the name as its message.
        String picked = markets.get(1).path("marketName").asText();
        assertTrue(picked, picked.contains("果品"));
        assertShows(Collections.singletonList(picked), () -> names(list));

        GoodsScreens.tap(list.findViewHolderForAdapterPosition(0).itemView);
        // Choosing a row closes the picker and hands the market back to the home card.
        assertTrue(picker.isFinishing());
        assertShows(picked, () -> text(home, R.id.txt_goods_market));

        // "本地行情" goes back to the shop's city
        GoodsScreens.tap(home.findViewById(R.id.txt_market_select));
        MarketSelectActivity again = GoodsScreens.next(MarketSelectActivity.class);
        // Closes the picker without choosing a row; the card's title then returns to the local
        // purchase-price text.
        GoodsScreens.tap(((ToolBar) again.findViewById(R.id.toolbar)).getRightTextView());
        assertTrue(again.isFinishing());
        assertShows("鲜采同城采购价格", () -> text(home, R.id.txt_goods_market));
    }

    @Test
    public void aMarketListThatComesAfterTheScreenIsLeftIsDropped() {
        GoodsScreens.signIn();
        // Built by hand rather than through the route, with the province code and name the picker
        // is given to start on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketSelectActivity.class)
                .putExtra("areaCode", "11").putExtra("areaName", "北京");
        // opened (the markets are asked for on start) and left before the answer comes
        ActivityController<MarketSelectActivity> picker = Robolectric.buildActivity(MarketSelectActivity.class, intent)
                .create().start().resume().pause().stop().destroy();
        // Time for the market request to answer; the list must stay empty because the screen is
        // already destroyed.
        AppHost.settle(1_000);
        assertEquals(Collections.emptyList(), names(picker.get().findViewById(R.id.recycler_view)));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Keeps only market names, in list order, to compare with the server's list.
        for (MarketBean market : GoodsScreens.<MarketBean>rows(list)) {
            names.add(market.getMarketName());
        }
        return names;
    }
}
