/*
 * Robolectric tests of the goods detail screen, which is opened through ARouter with a price row
 * taken from the local server's 100233 reply. The first test checks the title, price and update
 * date. It then checks the chart's point count before and after the year button, the related
 * product tags and the other-markets list, each against a fresh query to the same server. The
 * second test taps the collection mark twice and watches its label flip. Both tests sign in first,
 * and the server is started once for the class.
 */
package com.pelvatix.cookbook.app.goodsdetail;

import static com.pelvatix.cookbook.app.goods.GoodsScreens.assertShows;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.field;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.mall;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.tap;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.until;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fasterxml.jackson.databind.JsonNode;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.bean.LocalPriceBean;
import com.pelvatix.cookbook.view.LineChartNew;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A farm product's price detail in one market. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    /**
     * JSON members without braces, spliced into each request body so that every query here asks
     * about the same product and province.
     */
    private static final String TOMATO = "\"farmProduceCode\":\"0103\",\"provinceCode\":\"33\"";

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void showsTheLatestPriceTrendRelatedProductsAndOtherMarkets() throws Exception {
        GoodsScreens.signIn();
        // groupBy 1 with a market code. The first row of the list is the price the screen is
        // opened with, and it is the source of every expected header value.
        JsonNode latest = mall("100233", "{\"groupBy\":1,\"marketCode\":\"330101\"," + TOMATO + "}").path("list").get(0);
        GoodsDetailsActivity screen = open(latest);

        assertEquals("西红柿", text(screen, R.id.txt_title));
        // The expected price is averagePrice compared as text, exactly as the reply wrote it.
        assertShows(latest.path("averagePrice").asText(), () -> text(screen, R.id.txt_price));
        assertEquals(latest.path("reportDate").asText() + "更新", text(screen, R.id.txt_price_date));
        // The chart has no LineData until the trend arrives, so the supplier reports 0 instead of
        // throwing. The default range must reach 30 points, and after the year button 12.
        assertShows(30, () -> chart(screen).getLineData() == null ? 0 : chart(screen).getLineData().getEntryCount());
        tap(screen.findViewById(R.id.rb_year));
        assertShows(12, () -> chart(screen).getLineData().getEntryCount());
        // Related products come from 100234, with this product excluded and at most seven per
        // page. Their names, in reply order, are the expected tags.
        JsonNode related = mall("100234", "{\"productCode\":\"0103\",\"categoryCode\":\"01\",\"pageNum\":1,\"pageSize\":7,"
                + "\"excludeProduct\":1,\"provinceCode\":\"33\",\"marketCode\":\"330101\"}").path("list");
        TagFlowLayout tags = screen.findViewById(R.id.tf_layout);
        assertShows(field(related, "productName"), () -> {
            List<String> names = new ArrayList<>();
            // Each tag child is cast to TextView and read in child order.
            for (int i = 0; i < tags.getChildCount(); i++) {
                names.add(((TextView) tags.getChildAt(i)).getText().toString());
            }
            return names;
        });
        RecyclerView others = screen.findViewById(R.id.recycler_view);
        // groupBy 2 with no market code lists the product across markets. The recycler's rows must
        // carry the same market names in the same order.
        assertShows(field(mall("100233", "{\"groupBy\":2," + TOMATO + "}").path("list"), "marketName"), () -> {
            List<String> markets = new ArrayList<>();
            for (LocalPriceBean price : GoodsScreens.<LocalPriceBean>rows(others)) {
                markets.add(price.getMarketName());
            }
            return markets;
        });
    }

    @Test
    public void collectingThenRemovingTurnsTheMarkOnAndOff() throws Exception {
        GoodsScreens.signIn();
        GoodsDetailsActivity screen = open(mall("100233", "{\"groupBy\":1,\"marketCode\":\"330102\"," + TOMATO + "}").path("list").get(0));
        TextView mark = screen.findViewById(R.id.txt_collection);
        // the state query has answered once the mark has its icon
        until(() -> mark.getCompoundDrawables()[0] != null);
        // Before any tap the mark shows the uncollected label. Each tap flips it, so the second
        // tap must bring the first label back.
        assertEquals("收藏", mark.getText().toString());

        tap(mark);
        assertShows("已收藏", () -> mark.getText().toString());

        tap(mark);
        assertShows("收藏", () -> mark.getText().toString());
    }

    /**
     * Builds the app's route, passing the JSON row converted by GoodsScreens.price as the
     * goodsbean parcelable, and lets GoodsScreens.open start the activity.
     */
    private static GoodsDetailsActivity open(JsonNode price) throws Exception {
        return GoodsScreens.open(ARouter.getInstance().build("/app/goodsdetail").withParcelable("goodsbean", GoodsScreens.price(price)),
                GoodsDetailsActivity.class);
    }

    private static LineChartNew chart(GoodsDetailsActivity screen) {
        return screen.findViewById(R.id.line_chart);
    }

    private static String text(GoodsDetailsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
