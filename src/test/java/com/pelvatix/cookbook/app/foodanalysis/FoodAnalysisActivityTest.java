/*
 * Checks the new-dish analysis screen against the local server. For 红烧肉 on period type 1 and the
 * default date, the name, tags, figures, line chart and top-match list must equal what the
 * foodInfo, foodSaleTrend and topInfo endpoints answer. The other tests replace the dish through
 * the picker, switch to the month period, and open the screen with no dish. Each test signs in
 * first and asks the server with the same type, date and dish the screen was opened with, so both
 * sides read the same data.
 */
package com.pelvatix.cookbook.app.foodanalysis;

import static com.pelvatix.cookbook.app.food.FoodScreens.ask;
import static com.pelvatix.cookbook.app.food.FoodScreens.names;
import static com.pelvatix.cookbook.app.food.FoodScreens.text;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.food.FoodScreens;
import com.pelvatix.cookbook.app.food.FoodSelectActivity;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The new-dish analysis: the dish's figures in the period, its sale trend and the dishes ordered with it. */
@RunWith(RobolectricTestRunner.class)
public class FoodAnalysisActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void showsTheDishsFiguresSaleTrendAndTopFiveOfThePeriod() throws Exception {
        GoodsScreens.signIn();
        String day = CalendarUtils.getDefaultDate();
        FoodAnalysisActivity screen = FoodScreens.open("/app/foodanalysis", FoodScreens.dish("红烧肉"), 1, day, FoodAnalysisActivity.class);

        JsonNode info = ask("/mos/foodController/foodInfo", 1, day, "红烧肉");
        JsonNode trend = ask("/mos/menuController/foodSaleTrend", 1, day, "红烧肉");
        LineChart chart = screen.findViewById(R.id.line_chart);
        // This is the only wait in the test. The figures are read straight after it, so they are
        // expected to be in place once the chart has its data.
        FoodScreens.await(() -> chart.getLineData() != null);
        assertEquals("红烧肉", text(screen, R.id.txt_food_name));
        // The tags are two fixed labels followed by the hot rank from foodInfo. For example, a
        // hotRank of 3 makes the third tag read 热销榜/3.
        assertEquals(Arrays.asList("热菜", "下饭", "热销榜/" + info.path("hotRank").asInt()), tags(screen));
        assertEquals(info.path("foodCnt").asText(), text(screen, R.id.txt_sale_num));
        // decimal() renders the field at two places, and the money figures are compared as ¥
        // followed by that text.
        assertEquals("¥" + decimal(info, "foodAmt"), text(screen, R.id.txt_business_num));
        assertEquals("¥" + decimal(info, "grossAvg"), text(screen, R.id.txt_gross_num));
        assertEquals(info.path("billPersonCnt").asText(), text(screen, R.id.txt_flow_num));
        // The business title shows the amount rank rather than a fixed label; in the month test
        // the sale title shows the count rank in the same way.
        assertEquals(info.path("foodAmtRank").asText(), text(screen, R.id.txt_business_title));
        assertEquals(decimal(info, "salesAvg"), text(screen, R.id.txt_day_sales));
        assertEquals(decimal(info, "similarSalesAvg"), text(screen, R.id.txt_day_sales_avg));

        // Data set 0 is the sales line. Each entry's y is compared exactly (delta 0) with foodCnt
        // at the same index, so the chart must keep the trend's order and add no points of its
        // own.
        ILineDataSet sales = chart.getLineData().getDataSetByIndex(0);
        assertEquals(trend.size(), sales.getEntryCount());
        for (int i = 0; i < trend.size(); i++) {
            assertEquals(trend.get(i).path("foodCnt").asDouble(), sales.getEntryForIndex(i).getY(), 0);
        }
        // The top list is read straight after the chart check, with no wait of its own.
        assertEquals(field(ask("/mos/foodTopMatchController/topInfo", 1, day, "红烧肉"), "foodName"),
                names((RecyclerView) screen.findViewById(R.id.recycler_top)));
    }

    @Test
    public void aDishPickedInThePickerIsAnalysed() throws Exception {
        GoodsScreens.signIn();
        String day = CalendarUtils.getDefaultDate();
        FoodAnalysisActivity screen = FoodScreens.open("/app/foodanalysis", FoodScreens.dish("红烧肉"), 1, day, FoodAnalysisActivity.class);

        FoodSelectActivity picker = FoodScreens.openPicker(screen);
        // the analysis of new dishes picks among the new ones
        assertEquals(field(ask("/mos/foodController/newFoodList", 1, day, null), "foodName"),
                names((RecyclerView) picker.findViewById(R.id.recycler_view)));
        // Picking returns to the analysis screen, which must reload for the new dish. The wait is
        // on the name, and the sale count is then checked against foodInfo for the new dish with
        // the same type and date.
        FoodScreens.pick(picker, "白菜猪肉水饺");
        FoodScreens.await(() -> text(screen, R.id.txt_food_name).equals("白菜猪肉水饺"));

        assertEquals("白菜猪肉水饺", text(screen, R.id.txt_food_name));
        assertEquals(ask("/mos/foodController/foodInfo", 1, day, "白菜猪肉水饺").path("foodCnt").asText(), text(screen, R.id.txt_sale_num));
    }

    @Test
    public void anotherPeriodInThePickerShowsThatPeriodsFigures() throws Exception {
        GoodsScreens.signIn();
        FoodAnalysisActivity screen = FoodScreens.open("/app/foodanalysis", FoodScreens.dish("红烧肉"), 1,
                CalendarUtils.getDefaultDate(), FoodAnalysisActivity.class);

        // After rb_month is tapped, the expected figures are those of type 3 for last month, given
        // as yyyyMM.
        GoodsScreens.tap(screen.findViewById(R.id.rb_month));

        Calendar lastMonth = Calendar.getInstance();
        // Calendar.add clamps the day of month, so even from the 31st the result falls in the
        // previous month; only its yyyyMM form is used.
        lastMonth.add(Calendar.MONTH, -1);
        JsonNode info = ask("/mos/foodController/foodInfo", 3, CalendarUtils.formatDate(lastMonth.getTime(), "yyyyMM"), "红烧肉");
        FoodScreens.await(() -> text(screen, R.id.txt_sale_num).equals(info.path("foodCnt").asText()));
        assertEquals(info.path("foodCnt").asText(), text(screen, R.id.txt_sale_num));
        assertEquals(info.path("foodCntRank").asText(), text(screen, R.id.txt_sale_title));
    }

    @Test
    public void withoutADishTheFiguresAreHidden() throws Exception {
        GoodsScreens.signIn();
        // With a null dish the name must be empty, both figure containers must be GONE and the top
        // list must hold no names.
        FoodAnalysisActivity screen = FoodScreens.open("/app/foodanalysis", null, 1, CalendarUtils.getDefaultDate(), FoodAnalysisActivity.class);

        assertEquals("", text(screen, R.id.txt_food_name));
        assertEquals(View.GONE, screen.findViewById(R.id.cl_rank_parent).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_parent).getVisibility());
        assertTrue(names((RecyclerView) screen.findViewById(R.id.recycler_top)).isEmpty());
    }

    /**
     * Renders the field as a plain decimal at scale 2. A missing field reads as 0, because path()
     * gives a missing node whose asDouble() is 0.
     */
    private static String decimal(JsonNode info, String field) {
        return CommonUitls.toPlainDecimal(info.path(field).asDouble(), 2);
    }

    /**
     * Collects the texts of the tag layout's children in display order. Each child is cast to
     * TextView, so a child of any other view type fails the cast.
     */
    private static List<String> tags(FoodAnalysisActivity screen) {
        TagFlowLayout layout = screen.findViewById(R.id.tf_layout);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            tags.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return tags;
    }
}
