/*
 * Checks the ingredient analysis screen for shop 30001 and today. The counts per level come from
 * bomStat, and the level 1 list with its city price comes from bomInfo. A touch on the total bar
 * then switches to the level 2 list, and a tap on its first row opens that goods' portrait. The
 * expected lists come from BOM_INFO bodies, which carry the city.
 */
package com.pelvatix.cookbook.app.goodsanalysis;

import static com.pelvatix.cookbook.app.goods.GoodsScreens.assertShows;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.ask;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.field;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.goodsNames;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fasterxml.jackson.databind.JsonNode;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.app.goodsanalysis.portrait.GoodsPortraitActivity;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import java.util.List;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ingredient analysis: counts per level, the chosen level's goods, a row to its portrait. */
@RunWith(RobolectricTestRunner.class)
public class GoodsAnalysisActivityTest {

    private static final String BOM_INFO = "{\"queryType\":1,\"pt\":\"%s\",\"shopId\":30001,\"level\":%d,\"city\":\"杭州市\"}";

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void showsTheShopsGoodsOfTheTappedLevelWithTheCityPrice() throws Exception {
        GoodsScreens.signIn();
        GoodsAnalysisActivity screen = GoodsScreens.open(ARouter.getInstance().build("/app/goodsanalysis"), GoodsAnalysisActivity.class);
        String today = CalendarUtils.getDate();

        JsonNode stat = ask("/mos/bomController/bomStat", null, "{\"queryType\":1,\"pt\":\"" + today + "\",\"shopId\":30001}");
        int a = stat.path("cateA").asInt();
        int b = stat.path("cateB").asInt();
        int c = stat.path("cateC").asInt();
        // Only the A count is waited for. The C count and the total are then read directly; for
        // example, cateA 5, cateB 8 and cateC 12 give 共25种品项.
        assertShows(a + "种", () -> text(screen, R.id.txt_num_a));
        assertEquals(c + "种", text(screen, R.id.txt_num_c));
        assertEquals("共" + (a + b + c) + "种品项", text(screen, R.id.txt_goods_total));
        RecyclerView list = screen.findViewById(R.id.view_recycler);
        JsonNode key = ask("/mos/bomController/bomInfo", null, String.format(BOM_INFO, today, 1));
        assertShows(field(key, "goodsName"), () -> goodsNames(list));
        // Row 0 of the level 1 list must show ¥ followed by cityAvgPrice at two decimals, read
        // through rowText from the city-price figure.
        assertEquals("¥" + CommonUitls.toPlainDecimal(key.get(0).path("cityAvgPrice").asDouble(), 2), rowText(list, 0, R.id.goods_item_city_price));

        View total = screen.findViewById(R.id.goods_analysis_total);
        // the bar's segments take their place when it is drawn
        total.draw(new Canvas(Bitmap.createBitmap(total.getWidth(), total.getHeight(), Bitmap.Config.ARGB_8888)));
        // The touch point is given in dp and multiplied by density into pixels, so it lands on the
        // same spot of the bar at any screen density.
        float dp = total.getResources().getDisplayMetrics().density;
        // Only ACTION_DOWN is dispatched, with no ACTION_UP after it. The checks below expect the
        // bar to switch to level 2 on that event alone.
        total.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 230 * dp, 26 * dp, 0));
        AppHost.settle(500);
        JsonNode important = ask("/mos/bomController/bomInfo", null, String.format(BOM_INFO, today, 2));
        assertEquals("重要食材列表", text(screen, R.id.txt_list_type));
        assertShows(field(important, "goodsName"), () -> goodsNames(list));

        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Activity portrait = GoodsScreens.next(GoodsPortraitActivity.class);
        assertShows(important.get(0).path("goodsName").asText(), () -> text(portrait, R.id.txt_food_name));
    }

    /**
     * Reads a TextView by id from any Activity, so the same helper serves both the analysis screen
     * and the portrait.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The result text of a row's figure. */
    private static String rowText(RecyclerView list, int position, int figure) {
        // The figure id names an included layout, and txt_goods_result is looked up inside it.
        // This way each of a row's figures yields its own result text.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(figure).findViewById(R.id.txt_goods_result)).getText().toString();
    }
}
