/*
 * Drives the week picker popup on the food analysis screen. The test signs in, opens the screen on
 * one dish, switches to week mode and steps back, then opens the picker. It drags the year, month
 * and week wheels with synthetic touches until last week's label shows. Confirming must not raise
 * the "only data before this week" toast, and it must write last week's period text into the
 * screen's date field.
 */
package com.pelvatix.cookbook.view;

import static com.pelvatix.cookbook.app.goods.GoodsScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.food.FoodScreens;
import com.pelvatix.cookbook.app.foodanalysis.FoodAnalysisActivity;
import com.pelvatix.cookbook.app.goods.GoodsScreens;
import com.pelvatix.supplychain.util_android.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

import kankan.wheel.widget.WheelView;

import localserver.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The time picker's week window, driven on a screen that has the picker. */
@RunWith(RobolectricTestRunner.class)
public class TimePickerViewTest {

    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void lastWeekChosenOnTheWheelsIsShown() {
        GoodsScreens.signIn();
        FoodAnalysisActivity screen = FoodScreens.open("/app/foodanalysis", FoodScreens.dish("红烧肉"), 1,
                CalendarUtils.getDefaultDate(), FoodAnalysisActivity.class);
        // Week mode, one step back, then the picker opens from the date field; its content comes
        // from the latest popup window Robolectric recorded.
        tap(screen.findViewById(R.id.rb_week));
        tap(screen.findViewById(R.id.iv_left));
        tap(screen.findViewById(R.id.txt_date));
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WheelView years = window.findViewById(R.id.start_year_picker);
        WheelView months = window.findViewById(R.id.start_month_picker);
        WheelView weeks = window.findViewById(R.id.start_week_picker);

        Calendar lastWeek = Calendar.getInstance();
        lastWeek.add(Calendar.DAY_OF_YEAR, -7);
        Date monday = CalendarUtils.getWeekStart(lastWeek).getTime();
        // The text txt_week shows for a week: for example, Monday 4 March to Sunday 10 March reads
        // 3月4日-3月10日.
        String label = CalendarUtils.format(monday, "M月d日") + "-" + CalendarUtils.format(CalendarUtils.getWeekEnd(lastWeek).getTime(), "M月d日");
        // The wheels end on this week or last week; one step back from this week may cross a month or a year.
        turn(years, 100);
        // A 100-item drag overshoots any wheel, so each one stops on its last item. The order is
        // years, then months, then weeks, so each lower wheel is turned after the one above it.
        turn(months, 100);
        turn(weeks, 100);
        if (!label.equals(text(window, R.id.txt_week))) {
            // If the wheels rest on this week, step back one on the lowest wheel not on its first
            // item: normally weeks, months when the week wheel is on its first item, and years
            // when both lower wheels are.
            WheelView back = weeks.getCurrentItem() > 0 ? weeks : months.getCurrentItem() > 0 ? months : years;
            turn(back, -1);
            // After a higher wheel steps back, the lower ones are pushed to their last items
            // again, which gives the last week of the previous month or year.
            if (back == years) turn(months, 100);
            if (back != weeks) turn(weeks, 100);
        }
        assertEquals(label, text(window, R.id.txt_week));
        tap(window.findViewById(R.id.txt_ok));

        assertNotEquals("只能查看本周之前的数据", ShadowToast.getTextOfLatestToast());
        assertEquals(CalendarUtils.formatWeekOfDate(monday), text(screen.getWindow().getDecorView(), R.id.txt_date));
    }

    /** Drags the wheel by that many items (up brings later ones) and lets go. */
    private static void turn(View wheel, int items) {
        float y = 500;
        // A negative dy moves the finger up, 40 times the density in pixels per item; for example,
        // 100 items at density 1 moves from y 500 to y -3500.
        float dy = -items * 40 * wheel.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // Down, one move and up, all with the same time stamp and x 0, so the wheel sees a single
        // drag of dy.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 0, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, y + dy, 0));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
