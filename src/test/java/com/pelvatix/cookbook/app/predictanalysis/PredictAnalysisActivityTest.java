/*
 * Checks the sales forecast screen. openWithPork signs in, opens the screen by route and picks 红烧肉
 * in the dish picker. A test then either taps confirm with no price, or enters 40 and waits for
 * the charts. The expected series come from the test posting the same forecast body to the server
 * itself, and each of the four line charts is compared with one array of that answer.
 */
package com.pelvatix.cookbook.app.predictanalysis;

import static com.pelvatix.cookbook.app.food.FoodScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.food.FoodScreens;
import com.pelvatix.cookbook.app.food.FoodSelectActivity;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.util.DataUtils;
import com.pelvatix.cookbook.view.LineChartNew;

import java.util.Date;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sales forecast of a dish at a new price. */
@RunWith(RobolectricTestRunner.class)
public class PredictAnalysisActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void withoutAPriceItAsksForOneAndSendsNothing() throws Exception {
        PredictAnalysisActivity screen = openWithPork();

        // No price is entered, so the screen must stop at its own prompt; the two-second wait
        // gives any request time to show a later toast.
        GoodsScreens.tap(screen.findViewById(R.id.txt_btn_ok));
        AppHost.settle(2_000);

        // a request would be refused with the server's own message, shown after this one
        assertEquals("请输入调整价格", ShadowToast.getTextOfLatestToast());
        // A chart with no line data means no forecast arrived.
        assertNull(chart(screen, R.id.line_chart_sale));
    }

    @Test
    public void aNewPriceShowsHistoryAndForecastOfTheFourSeries() throws Exception {
        PredictAnalysisActivity screen = openWithPork();

        ((EditText) screen.findViewById(R.id.et_change_price)).setText("40");
        GoodsScreens.tap(screen.findViewById(R.id.txt_btn_ok));
        // Waits on the gross chart as the sign the answer is drawn; the other charts are checked
        // against the same answer.
        FoodScreens.await(() -> chart(screen, R.id.line_chart_gross) != null);

        // The same body the test expects the screen to send: original price 48 and new price 40 as
        // strings, and a start date 21 days before today, which matches the 21 known points each
        // chart must show.
        JsonNode forecast = GoodsScreens.ask("/mos/foodController/foodsAnalytics", null, "{\"shopId\":30001,\"foodName\":\"红烧肉\","
                + "\"unit\":\"份\",\"oriPrice\":\"48\",\"altPrice\":\"40\",\"startDate\":\"" + DataUtils.getDateBefore21Days(new Date()) + "\"}");
        assertSeries(forecast.path("foodDaySaleResult"), chart(screen, R.id.line_chart_sale));
        assertSeries(forecast.path("shopDayAmountResult"), chart(screen, R.id.line_chart_business));
        assertSeries(forecast.path("meanDayOrderResult"), chart(screen, R.id.line_chart_avg));
        assertSeries(forecast.path("totalDayGrossResult"), chart(screen, R.id.line_chart_gross));
    }

    /** Opens the forecast and picks braised pork (48 yuan) in the dish picker. */
    private static PredictAnalysisActivity openWithPork() {
        GoodsScreens.signIn();
        PredictAnalysisActivity screen = GoodsScreens.open(ARouter.getInstance().build("/app/predictanalysis"), PredictAnalysisActivity.class);
        GoodsScreens.tap(screen.findViewById(R.id.txt_choose_foods));
        FoodScreens.pick(GoodsScreens.next(FoodSelectActivity.class), "红烧肉");
        // The title joins the dish name and its original price, and the choose area hides once a
        // dish is picked.
        assertEquals("红烧肉(¥48原价)", text(screen, R.id.txt_food_name));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_choose_foods).getVisibility());
        return screen;
    }

    /** The 21 days known, then the forecast over every day. */
    private static void assertSeries(JsonNode series, LineData chart) {
        // Data set 0 holds the known values and data set 1 the forecast.
        ILineDataSet known = chart.getDataSetByIndex(0);
        ILineDataSet forecast = chart.getDataSetByIndex(1);
        assertEquals(21, known.getEntryCount());
        assertEquals(series.size(), forecast.getEntryCount());
        for (int i = 0; i < series.size(); i++) {
            // Only the first 21 points have a known value. A 28-point series, for example, checks
            // 21 true values and 28 forecast values, each within 0.01.
            if (i < 21) {
                assertEquals(series.get(i).path("trueValue").asDouble(), known.getEntryForIndex(i).getY(), 0.01);
            }
            assertEquals(series.get(i).path("forecastValue").asDouble(), forecast.getEntryForIndex(i).getY(), 0.01);
        }
    }

    private static LineData chart(PredictAnalysisActivity screen, int id) {
        // Null until the screen sets data on the chart.
        return ((LineChartNew) screen.findViewById(id)).getLineData();
    }
}
