/*
 * Robolectric tests of the home dashboard: the nine-grid with advice, the new-dish and sales
 * cards, the history chart, the price warning card, the settings drawer, the share popup and back
 * handling. Every test begins with start. The data tests then trigger a part through its presenter
 * or a tap, settle, and ask the local server the same request built from DATE_REQ, comparing the
 * reply with what the views hold. Query type 1 goes with a day, 2 with a week from lastWeek and 3
 * with a month written as yyyyMM. The helpers at the end rebuild the screen's ordering and panel
 * rules.
 */
package com.pelvatix.cookbook.app.home;

import static com.pelvatix.cookbook.app.goods.GoodsScreens.ask;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvinia.base.config.UserConfig;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fasterxml.jackson.databind.JsonNode;
import com.github.mikephil.charting.data.LineData;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.app.home.detail.HomeDetailActivity;
import com.pelvatix.cookbook.app.home.history.HistoryView;
import com.pelvatix.cookbook.app.home.ninedata.NineDataView;
import com.pelvatix.cookbook.app.home.warn.GoodsWarningView;
import com.pelvatix.cookbook.app.home.warn.detail.WarningDetailsActivity;
import com.pelvatix.cookbook.app.login.LoginActivity;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.HomeHistoryBean;
import com.pelvatix.cookbook.bean.WarningDetailResp;
import com.pelvatix.cookbook.view.LineChartNew;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.GlobalPreference;
import com.pelvatix.supplychain.util_java.CommonUitls;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home dashboard of shop 30001, whose licence the licence server refuses: the header shows it
 * unlicensed and the screen loads no data itself. Each data part is started the way the screen's
 * refreshData starts it, with a period, and shows what the local server computed for it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Request body: queryType, the period, the fixed group, shop and org ids, and a tail of extra
     * members that is either empty or begins with a comma. For example, format(DATE_REQ, 2, week,
     * "") asks for last week with no extra members.
     */
    private static final String DATE_REQ = "{\"queryType\":%d,\"pt\":\"%s\",\"groupId\":1001,\"shopId\":30001,\"orgId\":2001%s}";

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void opensFromALoggedInStartWithTheShopUnlicensedAndNoData() {
        // Without an earlier agreement the privacy dialog comes up over home, and it is confirmed
        // before the header is read.
        HomeActivity home = start(false);
        Dialog privacy = ShadowDialog.getLatestDialog();
        tap(privacy.findViewById(R.id.dialog_verify));
        AppHost.settle(1_000);

        assertEquals("绿园餐厅西湖店", text(home, R.id.txt_shop_name));
        assertEquals("无授权", text(home, R.id.txt_shop_time));
        assertEquals("当前门店未授权，请购买授权后使用", ShadowToast.getTextOfLatestToast());
        // With no licence the grid adapter holds no rows.
        assertTrue(GoodsScreens.rows(home.findViewById(R.id.recycler_nine)).isEmpty());
    }

    @Test
    public void nineGridShowsTheCellCountsAndAdviceOfTheWeek() throws Exception {
        HomeActivity home = start(true);
        String week = lastWeek();
        NineDataView nine = home.findViewById(R.id.view_nine_data);

        // queryType 2 with the week string, matching the request rebuilt below.
        nine.getPresenter().loadNineData(2, week);
        AppHost.settle(1_000);

        JsonNode data = ask("/mos/foodSumController/squaredAdvise", null, String.format(DATE_REQ, 2, week, ""));
        List<String> expected = new ArrayList<>();
        // Expected counts follow topRowFirst, the order the adapter must show the cells in. Only
        // the first advice row is compared.
        for (JsonNode cell : topRowFirst(data)) {
            expected.add(cell.path("countNum").asText());
        }
        RecyclerView grid = home.findViewById(R.id.recycler_nine);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            shown.add(rowText(grid, i, R.id.txt_num));
        }
        assertEquals(expected, shown);
        RecyclerView advice = home.findViewById(R.id.recycler_advise);
        assertEquals(data.path("advises").get(0).path("foodName").asText(), rowText(advice, 0, R.id.txt_food_name));
    }

    @Test
    public void newDishCardsAndSalesSummaryShowTheDay() throws Exception {
        HomeActivity home = start(true);
        String day = CalendarUtils.getDefaultDate();

        // A new presenter on the same activity drives the header cards for the default date.
        HomePresenter.create(home).queryHomeInfo(1, day);
        AppHost.settle(1_000);

        JsonNode data = ask("/mos/foodController/saleAndNewfoodInfo", null, String.format(DATE_REQ, 1, day, ""));
        assertEquals(data.path("salesMin").path("foodName").asText(), text(home, R.id.txt_min_sale_name));
        // Amounts are compared after toPlainDecimal with two places. The turnover card's amount
        // has a ¥ in front.
        assertEquals(CommonUitls.toPlainDecimal(data.path("salesGrossMax").path("foodProfit").asDouble(), 2), text(home, R.id.txt_max_gross_day));
        View turnover = home.findViewById(R.id.view_turnover);
        assertEquals("¥" + CommonUitls.toPlainDecimal(data.path("saleInfo").path("foodAmt").asDouble(), 2), text(turnover, R.id.txt_result));
    }

    @Test
    public void historyChartsEveryDayOfTheMonth() throws Exception {
        HomeActivity home = start(true);
        String month = CalendarUtils.formatDate(new Date(), "yyyyMM");
        HistoryView history = home.findViewById(R.id.view_history);

        history.getPresenter().loadHistory(3, month);
        AppHost.settle(1_000);

        JsonNode days = ask("/mos/foodShopController/getHistory", null, String.format(DATE_REQ, 3, month, ""));
        LineData chart = ((LineChartNew) home.findViewById(R.id.line_chart)).getLineData();
        assertEquals("月营业额与毛利", text(home, R.id.txt_info_title));
        // Dataset 0 must hold one entry per day, in reply order, each carrying its HomeHistoryBean
        // as entry data. Amounts must match within 0.001.
        assertEquals(days.size(), chart.getDataSetByIndex(0).getEntryCount());
        for (int i = 0; i < days.size(); i++) {
            HomeHistoryBean point = (HomeHistoryBean) chart.getDataSetByIndex(0).getEntryForIndex(i).getData();
            assertEquals(days.get(i).path("pt").asText(), point.getPt());
            assertEquals(days.get(i).path("foodAmt").asDouble(), point.getFoodAmt(), 0.001);
        }
    }

    @Test
    public void timePickerWeekReloadsEveryPart() throws Exception {
        HomeActivity home = start(true);
        String week = lastWeek();

        // The week button alone must reload all four parts, each with queryType 2 and last week's
        // string. The warning card is asked with the city member.
        tap(home.findViewById(R.id.rb_week));
        AppHost.settle(1_000);

        JsonNode nine = ask("/mos/foodSumController/squaredAdvise", null, String.format(DATE_REQ, 2, week, ""));
        assertEquals(topRowFirst(nine).get(0).path("countNum").asText(), rowText(home.findViewById(R.id.recycler_nine), 0, R.id.txt_num));
        JsonNode info = ask("/mos/foodController/saleAndNewfoodInfo", null, String.format(DATE_REQ, 2, week, ""));
        assertEquals("¥" + CommonUitls.toPlainDecimal(info.path("saleInfo").path("foodAmt").asDouble(), 2),
                text(home.findViewById(R.id.view_turnover), R.id.txt_result));
        JsonNode days = ask("/mos/foodShopController/getHistory", null, String.format(DATE_REQ, 2, week, ""));
        assertEquals(days.size(), ((LineChartNew) home.findViewById(R.id.line_chart)).getLineData().getDataSetByIndex(0).getEntryCount());
        JsonNode warnings = ask("/mos/bomWarningController/warningCitySumInfo", null, String.format(DATE_REQ, 2, week, ",\"city\":\"杭州市\""));
        assertWarningPanel(warnings, home);
    }

    @Test
    public void chosenMarketSwitchesTheWarningCardToIt() throws Exception {
        HomeActivity home = start(true);
        String day = CalendarUtils.getDefaultDate();
        GoodsWarningView warning = home.findViewById(R.id.view_goods_warning);
        warning.getPresenter().queryWarnings(1, day);
        AppHost.settle(1_000);

        tap(home.findViewById(R.id.txt_market_select));
        // The market picker opens as the next activity, and its first row is the one chosen.
        Activity select = GoodsScreens.next(Activity.class);
        RecyclerView markets = select.findViewById(R.id.recycler_view);
        String market = rowText(markets, 0, R.id.txt_market_name);
        tap(markets.findViewHolderForAdapterPosition(0).itemView);

        // The expected market code is the first row of the 100094 reply for province 11, which
        // must be the row tapped above. The warning summary is then asked for that province and
        // market.
        JsonNode code = GoodsScreens.mall("100094", "{\"provinceCode\":\"11\"}").get(0);
        JsonNode sum = ask("/mos/bomWarningController/warningSumInfo", null, String.format(DATE_REQ, 1, day,
                ",\"provinceCode\":\"11\",\"marketCode\":\"" + code.path("marketCode").asText() + "\""));
        assertEquals(market, text(home, R.id.txt_goods_market));
        assertWarningPanel(sum, home);
    }

    @Test
    public void gridCellOpensTheDetailWithItsDishes() throws Exception {
        HomeActivity home = start(true);
        String day = CalendarUtils.getDefaultDate();
        NineDataView nine = home.findViewById(R.id.view_nine_data);
        nine.getPresenter().loadNineData(1, day);
        AppHost.settle(1_000);

        List<JsonNode> cells = topRowFirst(ask("/mos/foodSumController/squaredAdvise", null, String.format(DATE_REQ, 1, day, "")));
        int position = 0;
        // Skips cells whose count is 0. The day must have at least one non-empty cell, or
        // cells.get throws past the end.
        while (cells.get(position).path("countNum").asInt() == 0) {
            position++;
        }
        RecyclerView grid = home.findViewById(R.id.recycler_nine);
        String label = rowText(grid, position, R.id.txt_name);
        tap(grid.findViewHolderForAdapterPosition(position).itemView);
        HomeDetailActivity detail = GoodsScreens.next(HomeDetailActivity.class);

        // The cell's locationNo joins the request as location, used for both the top count and the
        // dish list.
        String cell = String.format(DATE_REQ, 1, day, ",\"location\":" + cells.get(position).path("locationNo").asInt());
        assertEquals(label, text(detail, R.id.txt_name));
        assertEquals(ask("/mos/foodController/foodTop", null, cell).path("num").asText(), text(detail, R.id.txt_num));
        List<String> names = new ArrayList<>();
        for (FoodDetailsBean food : GoodsScreens.<FoodDetailsBean>rows(detail.findViewById(R.id.view_recycler))) {
            names.add(food.getFoodName());
        }
        List<String> expected = new ArrayList<>();
        JsonNode dishes = ask("/mos/foodController/listInfoByLocation", null, cell);
        // Rebuilds the list order by foodAmtRank, ascending from 1, taking dishes of equal rank in
        // reply order. For example, ranks 2, 1, 3 give the names of ranks 1, 2, 3. The loop ends
        // only once every dish is placed, so ranks must be positive integers.
        for (int rank = 1; expected.size() < dishes.size(); rank++) {
            for (JsonNode dish : dishes) {
                if (dish.path("foodAmtRank").asInt() == rank) {
                    expected.add(dish.path("foodName").asText());
                }
            }
        }
        assertEquals(expected, names);
    }

    /** A cell of an earlier day opens the detail on that day, from which its picker steps forward. */
    @Test
    public void cellOfAnEarlierDayOpensTheDetailOnThatDay() throws Exception {
        HomeActivity home = start(true);
        // Three days before today. The detail must open on that date, formatted yyyy.MM.dd, with
        // its forward arrow shown.
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.DAY_OF_YEAR, -3);
        NineDataView nine = home.findViewById(R.id.view_nine_data);
        nine.getPresenter().loadNineData(1, CalendarUtils.formatDate(earlier.getTime(), "yyyyMMdd"));
        AppHost.settle(1_000);

        tap(((RecyclerView) home.findViewById(R.id.recycler_nine)).findViewHolderForAdapterPosition(0).itemView);
        HomeDetailActivity detail = GoodsScreens.next(HomeDetailActivity.class);

        assertEquals(CalendarUtils.formatDate(earlier.getTime(), "yyyy.MM.dd"), text(detail, R.id.txt_date));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_right).getVisibility());
    }

    @Test
    public void warningLinkOpensTheDaysOverTwentyPercent() throws Exception {
        HomeActivity home = start(true);
        // A day with a nonzero over-20% count, so the detail list has rows to compare.
        String day = dayOverTwentyPercent();
        GoodsWarningView warning = home.findViewById(R.id.view_goods_warning);

        warning.getPresenter().queryWarnings(1, day);
        AppHost.settle(1_000);
        JsonNode sum = ask("/mos/bomWarningController/warningCitySumInfo", null, String.format(DATE_REQ, 1, day, ",\"city\":\"杭州市\""));
        assertEquals(sum.path("overTwentyPercent").asText(), text(home, R.id.txt_out_twenty));

        tap(home.findViewById(R.id.txt_out_twenty_click));
        WarningDetailsActivity detail = GoodsScreens.next(WarningDetailsActivity.class);
        AppHost.settle(1_000);

        // warningType 2 is added for the detail list. Only the day count and the first day's first
        // item are compared.
        JsonNode days = ask("/mos/bomWarningController/warningCityDetailInfo", null,
                String.format(DATE_REQ, 1, day, ",\"city\":\"杭州市\",\"warningType\":2"));
        List<WarningDetailResp> shown = GoodsScreens.rows(detail.findViewById(R.id.recycler_view));
        assertEquals(days.size(), shown.size());
        assertEquals(days.get(0).path("warningDetails").size(), shown.get(0).getWarningDetails().size());
        assertEquals(days.get(0).path("warningDetails").get(0).path("farmProduceName").asText(),
                shown.get(0).getWarningDetails().get(0).getFarmProduceName());
    }

    @Test
    public void settingsDrawerLogoffReturnsToLogin() {
        HomeActivity home = start(true);

        tap(home.findViewById(R.id.rl_shop_info));
        // The drawer is a popup window, read from the latest one the application shadow recorded.
        View drawer = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("绿园餐厅西湖店", text(drawer, R.id.txt_shop_name));
        assertEquals("无授权", text(drawer, R.id.txt_time_line));
        tap(drawer.findViewById(R.id.txt_exit));

        assertTrue(AppHost.next(5_000) instanceof LoginActivity);
        // Logging off must clear the login state as well as switch to login.
        assertFalse(UserConfig.isLogin());
    }

    @Test
    public void settingsDrawerPrivacyOpensThePolicyPage() {
        HomeActivity home = start(true);

        tap(home.findViewById(R.id.rl_shop_info));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_privacy));
        WebActivity web = GoodsScreens.next(WebActivity.class);

        assertEquals("隐私政策", text(web, R.id.txt_toolbar_title));
        // The WebView is the first child of the content container, and its last loaded URL must
        // equal the privacy_url string resource.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.web_content)).getChildAt(0);
        assertEquals(web.getString(R.string.privacy_url), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void shareToWechatReportsThatWechatIsMissing() {
        HomeActivity home = start(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");

        tap(home.findViewById(R.id.iv_screenshot));
        View share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The test expects this tap to end in the share-failure toast.
        tap(share.findViewById(R.id.rl_wechat));

        assertEquals("分享失败，请确认手机是否安装微", ShadowToast.getTextOfLatestToast());
    }

    // ---- the rules the dashboard rests on ----

    @Test
    public void chartModesShowTheirLinesAlsoBeforeAnyData() throws Exception {
        HomeActivity home = start(true);
        HistoryView history = home.findViewById(R.id.view_history);
        LineChartNew line = home.findViewById(R.id.line_chart);
        // A mode is chosen and the chart is drawn onto a 200 by 200 bitmap before any history
        // exists, so an empty chart in that mode must draw without throwing.
        chooseChartMode(home, R.id.txt_type_2);
        line.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        assertEquals("营业额、毛利", text(home, R.id.txt_chart_select));

        String month = CalendarUtils.formatDate(new Date(), "yyyyMM");
        history.getPresenter().loadHistory(3, month);
        AppHost.settle(1_000);
        // In mode 3, dataset 0 stays empty while datasets 2 and 3 carry one entry per day, so the
        // chart must keep at least four datasets.
        chooseChartMode(home, R.id.txt_type_3);

        int days = ask("/mos/foodShopController/getHistory", null, String.format(DATE_REQ, 3, month, "")).size();
        LineData chart = line.getLineData();
        assertEquals("毛利率、采购占销比", text(home, R.id.txt_chart_select));
        assertEquals(0, chart.getDataSetByIndex(0).getEntryCount());
        assertEquals(days, chart.getDataSetByIndex(2).getEntryCount());
        assertEquals(days, chart.getDataSetByIndex(3).getEntryCount());
    }

    @Test
    public void backExitsOnlyWhenPressedTwice() {
        HomeActivity home = start(true);

        // The first back press only shows the hint toast, and the second press finishes the
        // activity.
        home.onBackPressed();
        assertEquals("再按一次退出应用程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Opens the mode popup from its label, then taps the option with the given view id in the
     * latest popup window.
     */
    private static void chooseChartMode(HomeActivity home, int mode) {
        tap(home.findViewById(R.id.txt_chart_select));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(mode));
    }

    /**
     * A logged-in start: the guide was seen, the manager of shop 30001 signed in, location may be
     * used; privacyAgreed: the privacy terms were agreed on an earlier start.
     */
    private static HomeActivity start(boolean privacyAgreed) {
        // init_key is stored as true, the value the guide stores, and location permissions are
        // granted before launch.
        GlobalPreference.putValue("init_key", true);
        if (privacyAgreed) {
            UserConfig.updateShowPrivaced();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        GoodsScreens.signIn();
        // Launches the app, takes the home activity that follows, and settles 1 s before the
        // caller reads any views.
        AppHost.launch();
        HomeActivity home = GoodsScreens.next(HomeActivity.class);
        AppHost.settle(1_000);
        return home;
    }

    /** The card shows the panel of the summary's emptyType; the over-price one with its counts. */
    private static void assertWarningPanel(JsonNode summary, HomeActivity home) {
        // Panel order matches emptyType: 0 is over-market, 1 low-market and 2 no-info. Only the
        // matching panel may be shown, so emptyType 1 shows rl_low_market alone, and a value
        // outside 0 to 2 needs all three hidden.
        int[] panels = {R.id.rl_over_market, R.id.rl_low_market, R.id.rl_no_info};
        for (int i = 0; i < panels.length; i++) {
            assertEquals(i == summary.path("emptyType").asInt(), home.findViewById(panels[i]).isShown());
        }
        if (summary.path("emptyType").asInt() == 0) {
            assertEquals(summary.path("overTwentyPercent").asText(), text(home, R.id.txt_out_twenty));
            assertEquals(summary.path("overFiftyPercent").asText(), text(home, R.id.txt_out_fifty));
        }
    }

    /** The grid's cells in the order the screen shows them: the top row (gross level 3) first. */
    private static List<JsonNode> topRowFirst(JsonNode data) {
        List<JsonNode> cells = new ArrayList<>();
        // The row is the last digit of locationNo: 13 % 10 = 3 puts that cell in the top row.
        // Within a row the reply order is kept, and cells whose digit is not 1 to 3 are left out.
        for (int row = 3; row >= 1; row--) {
            for (JsonNode cell : data.path("mosFoodSumDays")) {
                if (cell.path("locationNo").asInt() % 10 == row) {
                    cells.add(cell);
                }
            }
        }
        return cells;
    }

    /** Last week as the time picker writes it: the year and the two-digit week number. */
    private static String lastWeek() {
        Calendar week = Calendar.getInstance();
        // One week back. The week number comes from CalendarUtils and is zero-padded, so week 7
        // gives the year followed by 07.
        week.add(Calendar.WEEK_OF_YEAR, -1);
        return week.get(Calendar.YEAR) + String.format("%02d", CalendarUtils.getWeekOfYear(week));
    }

    /** The latest day before today on which some purchase price was 20% to 50% over the city's. */
    private static String dayOverTwentyPercent() throws Exception {
        // Steps back one day at a time with no limit, so the local server must have such a day
        // before today or the search never ends.
        for (int back = 1; ; back++) {
            String day = CalendarUtils.formatDate(CalendarUtils.addDays(new Date(), -back));
            JsonNode sum = ask("/mos/bomWarningController/warningCitySumInfo", null, String.format(DATE_REQ, 1, day, ",\"city\":\"杭州市\""));
            if (sum.path("overTwentyPercent").asInt() > 0) {
                return day;
            }
        }
    }

    private static String text(Activity screen, int id) {
        // Reads through the decor view so that activities and popup or item views share one
        // lookup.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be a row on screen.
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }
}
