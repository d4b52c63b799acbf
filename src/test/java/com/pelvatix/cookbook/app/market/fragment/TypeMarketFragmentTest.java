/*
 * Follows the first type tab of the market screen through a province pick, a name search, a market
 * pick and a tap into the detail screen. After each change the test builds the expected tab
 * contents by sending the server the same price query with the new province, market or filter. It
 * then polls the tab until it matches, because each change sets off a fresh request. The steps
 * depend on one another: the search runs on the province and market picked before it.
 */
package com.pelvatix.cookbook.app.market.fragment;

import static com.pelvatix.cookbook.app.goods.GoodsScreens.field;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.mall;
import static com.pelvatix.cookbook.app.market.GoodsMarketActivityTest.PRICES;
import static com.pelvatix.cookbook.app.market.GoodsMarketActivityTest.assertShows;
import static com.pelvatix.cookbook.app.market.GoodsMarketActivityTest.names;
import static com.pelvatix.cookbook.app.market.GoodsMarketActivityTest.pick;
import static com.pelvatix.cookbook.app.market.GoodsMarketActivityTest.tab;
import static com.pelvatix.cookbook.app.market.GoodsMarketActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.belvinia.base.widget.SearchView;
import com.fasterxml.jackson.databind.JsonNode;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.app.goodsdetail.GoodsDetailsActivity;
import com.pelvatix.cookbook.app.market.GoodsMarketActivity;
import com.pelvatix.cookbook.app.market.GoodsMarketActivityTest;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A type tab follows the province, market and search text of the market screen; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class TypeMarketFragmentTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void provinceAndMarketPicksAndTheSearchRequeryTheTabs() throws Exception {
        GoodsMarketActivity screen = GoodsMarketActivityTest.openWithLocation();
        // The type of the first tab, which stays the same through every change below.
        String type = mall("100095", "{}").get(0).path("fatherCode").asText();

        pick(screen, R.id.txt_province, "浙江");
        // After picking 浙江 the province code is 33, and the screen is expected to switch to that
        // province's first market.
        JsonNode markets = mall("100094", "{\"provinceCode\":\"33\"}");
        String first = markets.get(0).path("marketCode").asText();
        JsonNode all = mall("100233", String.format(PRICES, "33", first, type, "")).path("list");
        assertShows(field(all, "farmProduceName"), () -> names(tab(screen, 0)));
        assertEquals(markets.get(0).path("marketName").asText(), text(screen, R.id.txt_region));

        SearchView search = screen.findViewById(R.id.sv_search);
        // A one-character filter the server matches in exactly one product; clearing it must bring
        // the full list back.
        search.setText("土");
        JsonNode found = mall("100233", String.format(PRICES, "33", first, type, "土")).path("list");
        assertEquals(1, found.size());
        assertShows(field(found, "farmProduceName"), () -> names(tab(screen, 0)));
        search.setText("");
        assertShows(field(all, "farmProduceName"), () -> names(tab(screen, 0)));

        JsonNode second = markets.get(1);
        pick(screen, R.id.txt_region, second.path("marketName").asText());
        JsonNode prices = mall("100233", String.format(PRICES, "33", second.path("marketCode").asText(), type, "")).path("list");
        // Guards the market check: if both markets listed the same products, the tab could pass
        // without being requeried.
        assertNotEquals(field(all, "farmProduceName"), field(prices, "farmProduceName"));
        assertShows(field(prices, "farmProduceName"), () -> names(tab(screen, 0)));

        // Taps the first row of the second market's list; the detail screen must show that product
        // and that market.
        GoodsScreens.tap(tab(screen, 0).findViewHolderForAdapterPosition(0).itemView);
        GoodsDetailsActivity detail = GoodsScreens.next(GoodsDetailsActivity.class);
        assertEquals(prices.get(0).path("farmProduceName").asText(), text(detail, R.id.txt_title));
        assertEquals(second.path("marketName").asText(), text(detail, R.id.txt_market));
    }
}
