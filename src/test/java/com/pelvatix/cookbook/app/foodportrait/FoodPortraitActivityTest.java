/*
 * Checks a dish's portrait for 酸菜鱼 against the local server. The figures come from foodInfo, the
 * ingredient rows from foodBomInfo, the two-line sales chart from salesTrend, the diner counts
 * from personNumInfo and the top-match list from topInfo. The test waits until both the chart and
 * the top list are filled, then reads everything else without further waits.
 */
package com.pelvatix.cookbook.app.foodportrait;

import static com.pelvatix.cookbook.app.food.FoodScreens.ask;
import static com.pelvatix.cookbook.app.food.FoodScreens.names;
import static com.pelvatix.cookbook.app.food.FoodScreens.text;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.field;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.goodsNames;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.data.LineData;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.food.FoodScreens;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.view.LineChartNew;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A dish's portrait: its figures, ingredients, sales history and forecast, diners and the dishes ordered with it. */
@RunWith(RobolectricTestRunner.class)
public class FoodPortraitActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void showsTheDishsFiguresIngredientsTrendDinersAndTopFive() throws Exception {
        GoodsScreens.signIn();
        String day = CalendarUtils.getDefaultDate();
        FoodPortraitActivity screen = FoodScreens.open("/app/foodportrait", FoodScreens.dish("酸菜鱼"), 1, day, FoodPortraitActivity.class);

        JsonNode info = ask("/mos/foodController/foodInfo", 1, day, "酸菜鱼");
        LineChartNew chart = screen.findViewById(R.id.line_chart);
        RecyclerView top = screen.findViewById(R.id.recycler_top);
        FoodScreens.await(() -> chart.getLineData() != null && !names(top).isEmpty());
        assertEquals("酸菜鱼", text(screen, R.id.txt_food_name));
        assertEquals(info.path("foodCnt").asText(), text(screen, R.id.txt_sale_num));
        assertEquals(info.path("billPersonCnt").asText(), text(screen, R.id.txt_flow_num));

        JsonNode bom = ask("/mos/foodBomController/foodBomInfo", 1, day, "酸菜鱼");
        RecyclerView goods = screen.findViewById(R.id.view_recycler);
        assertEquals(field(bom, "goodsName"), goodsNames(goods));
        // Row 0's price is a nested figure layout. The result text inside it must be ¥ followed by
        // goodsAvgAmt at two decimals.
        assertEquals("¥" + CommonUitls.toPlainDecimal(bom.get(0).path("goodsAvgAmt").asDouble(), 2),
                ((TextView) goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_item_price)
                        .findViewById(R.id.txt_goods_result)).getText().toString());

        // the trend always runs to today, whatever the period
        JsonNode trend = ask("/mos/foodController/salesTrend", 1, CalendarUtils.getCurrentDate(), "酸菜鱼").path("result");
        LineData lines = chart.getLineData();
        // Set 0 is the true-value line and set 1 is the forecast. The true line is expected to
        // hold 23 entries while the forecast covers the whole trend, so trueValue is only checked
        // for the first 23 points.
        assertEquals(23, lines.getDataSetByIndex(0).getEntryCount());
        assertEquals(trend.size(), lines.getDataSetByIndex(1).getEntryCount());
        for (int i = 0; i < trend.size(); i++) {
            if (i < 23) {
                // getY() returns a float, so a small delta absorbs the rounding of the server's
                // double values.
                assertEquals(trend.get(i).path("trueValue").asDouble(), lines.getDataSetByIndex(0).getEntryForIndex(i).getY(), 0.001);
            }
            assertEquals(trend.get(i).path("forecastValue").asDouble(), lines.getDataSetByIndex(1).getEntryForIndex(i).getY(), 0.001);
        }

        // personNumInfo answers a list, and its first element holds the per-level counts. The
        // first, fourth and fifth levels are compared with the one, five and seven person fields.
        JsonNode diners = ask("/mos/foodPersonNumController/personNumInfo", 1, day, "酸菜鱼").get(0);
        assertEquals(diners.path("firstLevelCnt").asText(), text(screen, R.id.txt_one_person));
        assertEquals(diners.path("fourthLevelCnt").asText(), text(screen, R.id.txt_five_person));
        assertEquals(diners.path("fifthLevelCnt").asText(), text(screen, R.id.txt_seven_person));

        assertEquals(field(ask("/mos/foodTopMatchController/topInfo", 1, day, "酸菜鱼"), "foodName"),
                names(top));
    }
}
