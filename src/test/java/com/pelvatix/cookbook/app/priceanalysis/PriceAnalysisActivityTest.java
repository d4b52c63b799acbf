/*
 * Checks the menu price analysis screen for the day before yesterday. The test steps the date back
 * once and asks the server, with the BAND body, for the day's summary and for the dish lists of
 * two price bands. It polls until the screen shows the same values. It first expects the band that
 * holds the shop's PP value, then taps the last band by touching near the chart's right edge and
 * expects that band's dishes and title.
 */
package com.pelvatix.cookbook.app.priceanalysis;

import static com.pelvatix.cookbook.app.food.FoodScreens.text;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fasterxml.jackson.databind.JsonNode;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.food.FoodScreens;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.bean.PriceMenuInfoResp;
import com.pelvatix.supplychain.util_android.CalendarUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import localserver.LocalServer;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu's price bands: the summary, the dishes of the band PP falls in, a tapped band's dishes. */
@RunWith(RobolectricTestRunner.class)
public class PriceAnalysisActivityTest {

    /**
     * Body of every query here: %s is the day as CalendarUtils formats it and %d the band level, 0
     * for the summary and 3 or 7 for a single band.
     */
    private static final String BAND = "{\"queryType\":1,\"pt\":\"%s\",\"shopId\":30001,\"levelType\":%d}";

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void showsTheBandsAndTheDishesOfPpsBandThenOfATappedBand() throws Exception {
        GoodsScreens.signIn();
        PriceAnalysisActivity screen = GoodsScreens.open(ARouter.getInstance().build("/app/priceanalysis"), PriceAnalysisActivity.class);
        // the day before yesterday: the picker starts on yesterday
        GoodsScreens.tap(screen.findViewById(R.id.iv_left));
        // Two days back, matching one tap on the left arrow from yesterday.
        String day = CalendarUtils.formatDate(CalendarUtils.addDays(new Date(), -2));

        JsonNode info = GoodsScreens.ask("/mos/foodPriceAnalyzeController/info", null, String.format(BAND, day, 0));
        // Waits on the total; the other summary fields come in the same answer, so they are
        // checked straight after.
        FoodScreens.await(() -> text(screen, R.id.txt_foods_all).equals(info.path("salesInfo").path("foodCnt").asText()));
        assertEquals(info.path("salesInfo").path("foodCnt").asText(), text(screen, R.id.txt_foods_all));
        assertEquals(info.path("salesInfo").path("shopFoodCnt").asText(), text(screen, R.id.txt_foods_num));
        assertEquals(info.path("advice").asText(), text(screen, R.id.txt_advise));
        // PP of the shop's dishes (the average price a portion sold at) lies in 20-50, band 3
        double pp = info.path("salesInfo").path("pp").asDouble();
        // Holds the precondition for band 3: if PP fell outside 20 to 50, the screen would open on
        // a different band.
        assertTrue(pp >= 20 && pp < 50);
        RecyclerView list = screen.findViewById(R.id.view_recycler);
        List<String> ppBand = field(GoodsScreens.ask("/mos/menuController/info", null, String.format(BAND, day, 3)), "foodName");
        FoodScreens.await(() -> ppBand.equals(dishes(list)));
        assertEquals(screen.getString(R.string.twenty), text(screen, R.id.txt_list_title));
        assertEquals(ppBand, dishes(list));

        // the band of 150 and more, the last of seven along the chart
        View bands = screen.findViewById(R.id.price_analysis_view);
        // 36 dp in from the right edge at mid height lands inside the seventh band; an unlaid-out
        // view has zero width and height, so the touch would miss.
        float x = bands.getWidth() - AutoSizeUtils.dp2px(screen, 36);
        // A lone ACTION_DOWN is sent with no ACTION_UP after it, so the view must pick the band on
        // the down event.
        bands.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, bands.getHeight() / 2f, 0));

        List<String> dearest = field(GoodsScreens.ask("/mos/menuController/info", null, String.format(BAND, day, 7)), "foodName");
        // An empty band would let the equality below pass without showing the list changed.
        assertNotEquals(0, dearest.size());
        FoodScreens.await(() -> dearest.equals(dishes(list)));
        assertEquals(screen.getString(R.string.hundredandfifty), text(screen, R.id.txt_list_title));
        assertEquals(dearest, dishes(list));
    }

    private static List<String> dishes(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (PriceMenuInfoResp.FoodMenuDetailes dish : GoodsScreens.<PriceMenuInfoResp.FoodMenuDetailes>rows(list)) {
            names.add(dish.getFoodName());
        }
        return names;
    }
}
