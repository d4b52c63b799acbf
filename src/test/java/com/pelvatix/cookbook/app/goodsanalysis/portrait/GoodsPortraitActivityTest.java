/*
 * Checks an ingredient's portrait for goods 1001, opened with a date and a period type. The header
 * and tags are compared with fixed values. The averages and chart sizes are compared with
 * getBomInfoList for the 30 days ending on the date. A week period, given as the year plus a
 * two-digit week, must end the charts on that week's first day. A screen torn down before its
 * answers arrive must keep its views empty.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait;

import static com.pelvatix.cookbook.app.goods.GoodsScreens.assertShows;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.data.LineData;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.bean.BomInfoListBean;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;
import com.pelvatix.cookbook.util.DataUtils;
import com.pelvatix.cookbook.view.LineChartNew;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Calendar;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An ingredient's portrait: its header and four charts of the 30 days to the chosen date. */
@RunWith(RobolectricTestRunner.class)
public class GoodsPortraitActivityTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void showsTheGoodsAndItsLastThirtyDaysOfPurchases() throws Exception {
        GoodsScreens.signIn();
        String today = CalendarUtils.getToday();
        GoodsPortraitActivity screen = open(today, 1);

        assertShows("猪五花肉", () -> text(screen, R.id.txt_food_name));
        TagFlowLayout tags = screen.findViewById(R.id.tf_layout);
        assertEquals(Arrays.asList("肉禽/猪肉/五花肉", "冷鲜", "杭州鲜肉供应站"),
                Arrays.asList(tag(tags, 0), tag(tags, 1), tag(tags, 2)));
        // The expected window starts at getDateBefore30Days of the same date the screen was opened
        // with, so the test asks for the range the charts should cover.
        JsonNode days = days(DataUtils.getDateBefore30Days(today), today);
        assertShows(CommonUitls.toPlainDecimal(days.path("priceAvg").asDouble(), 2), () -> text(screen, R.id.txt_price_avg));
        assertEquals(CommonUitls.toPlainDecimal(days.path("consumptionAvg").asDouble(), 2), text(screen, R.id.txt_use_avg));
        // The loss average is shown as a percentage: two decimals followed by %.
        assertEquals(CommonUitls.toPlainDecimal(days.path("lossAvg").asDouble(), 2) + "%", text(screen, R.id.txt_consume_avg));
        int count = days.path("statiList").size();
        LineData price = chart(screen, R.id.line_chart_purchase_price);
        // the shop's price and the same city's price
        assertEquals(2, price.getDataSets().size());
        // The shop's price line holds one entry per statiList day.
        assertEquals(count, price.getDataSetByIndex(0).getEntryCount());
        // LineData.getEntryCount sums every data set, so all lines of the consumption chart
        // together must hold count entries.
        assertEquals(count, chart(screen, R.id.line_chart_consume).getEntryCount());
    }

    @Test
    public void aWeekPeriodEndsTheChartsOnThatWeeksFirstDay() throws Exception {
        GoodsScreens.signIn();
        Calendar day = Calendar.getInstance();
        // The year and the week both come from this calendar ten days back, so they agree across a
        // year's end. For example, week 7 of year Y is sent as Y07.
        day.add(Calendar.DAY_OF_YEAR, -10);
        int year = CalendarUtils.getYear(day);
        int week = CalendarUtils.getWeekOfYear(day);
        // The expected last point is getDateOfWeek's day for that year and week, formatted as
        // yyyyMMdd.
        String first = CalendarUtils.formatDate(CalendarUtils.getDateOfWeek(year, week), "yyyyMMdd");

        GoodsPortraitActivity screen = open(year + new DecimalFormat("00").format(week), 2);

        // until does not assert. If the chart is still null after 5 seconds, the next line's
        // getDataSetByIndex fails.
        GoodsScreens.until(() -> chart(screen, R.id.line_chart_use_num) != null);
        LineData use = chart(screen, R.id.line_chart_use_num);
        // Each entry carries its BomInfoListBean as data, so the last entry's pt gives the day the
        // chart ends on.
        BomInfoListBean last = (BomInfoListBean) use.getDataSetByIndex(0).getEntryForIndex(use.getEntryCount() - 1).getData();
        assertEquals(first, last.getPt());
        // The entry count must match the server's days for the 30 days ending on that first day.
        assertEquals(days(DataUtils.getDateBefore30Days(first), first).path("statiList").size(), use.getEntryCount());
    }

    @Test
    public void answersThatComeAfterTheScreenIsLeftAreDropped() {
        GoodsScreens.signIn();
        GoodsDetailsBean pork = new GoodsDetailsBean();
        pork.setGoodsId(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsPortraitActivity.class)
                .putExtra("GoodsDetailsBean", pork).putExtra("Date", CalendarUtils.getToday()).putExtra("Type", 1);
        // opened (the goods and its days are asked for at once) and left before the answers come
        GoodsPortraitActivity screen = Robolectric.buildActivity(GoodsPortraitActivity.class, intent)
                .create().start().resume().pause().stop().destroy().get();
        // Settling 2 seconds lets any pending answer arrive. After destroy, the name must still be
        // empty and the price chart must have no data.
        AppHost.settle(2_000);
        assertEquals("", text(screen, R.id.txt_food_name));
        assertNull(chart(screen, R.id.line_chart_purchase_price));
    }

    /**
     * Every routed portrait in this class is for goods 1001; only the date string and the period
     * type vary.
     */
    private static GoodsPortraitActivity open(String date, int type) {
        GoodsDetailsBean pork = new GoodsDetailsBean();
        pork.setGoodsId(1001);
        return GoodsScreens.open(ARouter.getInstance().build("/app/goodsanalysis/portrait")
                .withParcelable("GoodsDetailsBean", pork).withString("Date", date).withInt("Type", type), GoodsPortraitActivity.class);
    }

    /** The server's days of pork for the signed-in org and its city. */
    private static JsonNode days(String start, String end) throws Exception {
        // The body fixes org, group, city and goods 1001, the values the screen's own request is
        // expected to carry; only the start and end days vary.
        return ask("/mos/bomController/getBomInfoList", null, "{\"orgId\":2001,\"groupId\":1001,\"city\":\"杭州市\",\"goodsId\":1001.0,"
                + "\"startPt\":\"" + start + "\",\"endPt\":\"" + end + "\"}");
    }

    /**
     * Returns null while the chart has no data, which the teardown test relies on.
     */
    private static LineData chart(GoodsPortraitActivity screen, int id) {
        return ((LineChartNew) screen.findViewById(id)).getLineData();
    }

    private static String tag(TagFlowLayout tags, int index) {
        return ((TextView) tags.getChildAt(index)).getText().toString();
    }

    private static String text(GoodsPortraitActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
