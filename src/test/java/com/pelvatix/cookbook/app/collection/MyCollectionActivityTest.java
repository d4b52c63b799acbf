/*
 * Collects the first product of two market tabs on their detail screens, then opens the collection
 * from the market's tool bar and checks the list and its search. The collect helper taps a
 * product, waits for the collection label to change, and returns the detail title, which is the
 * product name checked in the list. The list's row 0 is a header, so adapter positions are shifted
 * by one when the test taps a result.
 */
package com.pelvatix.cookbook.app.collection;

import static com.pelvatix.cookbook.app.market.GoodsMarketActivityTest.assertShows;
import static com.pelvatix.cookbook.app.market.GoodsMarketActivityTest.names;
import static com.pelvatix.cookbook.app.market.GoodsMarketActivityTest.tab;
import static com.pelvatix.cookbook.app.market.GoodsMarketActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.belvinia.base.widget.SearchView;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.app.goodsdetail.GoodsDetailsActivity;
import com.pelvatix.cookbook.app.market.GoodsMarketActivity;
import com.pelvatix.cookbook.app.market.GoodsMarketActivityTest;

import java.util.Arrays;
import java.util.Collections;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Products collected on their detail screen make up my collection, which the search narrows. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void productsCollectedOnTheDetailScreenAreListedAndSearched() {
        GoodsMarketActivity market = GoodsMarketActivityTest.openWithLocation();
        // Tabs 0 and 2 give one vegetable and one meat product; the list must show them in the
        // order they were collected.
        String vegetable = collect(tab(market, 0));
        String meat = collect(tab(market, 2));

        GoodsScreens.tap(((ToolBar) market.findViewById(R.id.toolbar)).getRightTextView());
        MyCollectionActivity collection = GoodsScreens.next(MyCollectionActivity.class);
        RecyclerView list = collection.findViewById(R.id.recycler_view);
        assertShows(Arrays.asList(vegetable, meat), () -> names(list));

        ((SearchView) collection.findViewById(R.id.sv_search)).setText(meat.substring(0, 1));
        assertShows(Collections.singletonList(meat), () -> names(list));

        // the header is the list's first row
        GoodsScreens.tap(list.findViewHolderForAdapterPosition(1).itemView);
        GoodsDetailsActivity detail = GoodsScreens.next(GoodsDetailsActivity.class);
        assertEquals(meat, text(detail, R.id.txt_title));
        // The detail opened from the collection still shows the product as collected.
        assertShows("已收藏", () -> text(detail, R.id.txt_collection));
    }

    /** Opens the tab's first product and collects it; its name. */
    private static String collect(RecyclerView tab) {
        // The tab's list has no header row, so position 0 is its first product.
        GoodsScreens.tap(tab.findViewHolderForAdapterPosition(0).itemView);
        GoodsDetailsActivity detail = GoodsScreens.next(GoodsDetailsActivity.class);
        // The product must start uncollected; a product already collected would fail here.
        assertShows("收藏", () -> text(detail, R.id.txt_collection));
        GoodsScreens.tap(detail.findViewById(R.id.txt_collection));
        assertShows("已收藏", () -> text(detail, R.id.txt_collection));
        return text(detail, R.id.txt_title);
    }
}
