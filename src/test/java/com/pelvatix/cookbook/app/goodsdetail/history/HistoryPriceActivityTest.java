/*
 * Robolectric test of the history price list's paging. The screen is opened through ARouter with
 * the first 100233 row for one product, and its rows are compared with page 1 of the 100096
 * history query. After a pull-up at the end of the list, the rows are compared with pages 1 and 2
 * joined. swipeUp fakes the gesture with raw touch events, and dates reads each row's report date.
 */
package com.pelvatix.cookbook.app.goodsdetail.history;

import static com.pelvatix.cookbook.app.goods.GoodsScreens.assertShows;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.field;
import static com.pelvatix.cookbook.app.goods.GoodsScreens.mall;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fasterxml.jackson.databind.JsonNode;
import com.pelvatix.cookbook.AppHost;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.cookbook.bean.LocalPriceBean;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A product's daily prices in its market, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class HistoryPriceActivityTest {

    /**
     * Shared request members. With 20 days per page, a full first page puts page 2's first day at
     * row 21.
     */
    private static final String CABBAGE = "\"pageSize\":20,\"provinceCode\":\"33\",\"marketCode\":\"330101\","
            + "\"farmProduceCode\":\"0101\",\"farmProduceName\":\"大白菜\"";

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void pullingUpAtTheEndAppendsTheNextPage() throws Exception {
        GoodsScreens.signIn();
        JsonNode cabbage = mall("100233", "{\"groupBy\":1," + CABBAGE + "}").path("list").get(0);
        HistoryPriceActivity screen = GoodsScreens.open(ARouter.getInstance().build("/app/history/historyprice")
                .withParcelable("goodsbean", GoodsScreens.price(cabbage)), HistoryPriceActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        List<String> days = field(mall("100096", "{\"pageNum\":1,\"historyData\":1," + CABBAGE + "}").path("list"), "reportDate");
        assertShows(days, () -> dates(list));

        // Scrolls to the last row and settles, so the swipe starts with the end of the list in
        // view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.settle(300);
        swipeUp(screen.findViewById(R.id.sr_layout));

        // The expected order is page 1 then page 2, so the new page must be appended after the old
        // rows, not put in front of them or in their place.
        days.addAll(field(mall("100096", "{\"pageNum\":2,\"historyData\":1," + CABBAGE + "}").path("list"), "reportDate"));
        assertShows(days, () -> dates(list));
    }

    private static void swipeUp(View layout) {
        // Distances are given in dp and scaled by density, so the gesture covers the same length
        // on any screen density.
        float dp = layout.getResources().getDisplayMetrics().density;
        long start = SystemClock.uptimeMillis();
        // Down at 300 dp, then ten moves 20 dp and 10 ms apart, then up at 100 dp after 120 ms.
        // Step 10 sits at 300 - 200 = 100 dp, so the finger travels 200 dp upward.
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 100 * dp, 300 * dp, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, 100 * dp, (300 - step * 20) * dp, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 120, MotionEvent.ACTION_UP, 100 * dp, 100 * dp, 0));
        AppHost.settle(500);
    }

    /**
     * Report dates of the recycler's LocalPriceBean rows, in adapter order.
     */
    private static List<String> dates(RecyclerView list) {
        List<String> dates = new ArrayList<>();
        for (LocalPriceBean price : GoodsScreens.<LocalPriceBean>rows(list)) {
            dates.add(price.getReportDate());
        }
        return dates;
    }
}
