/*
 * Tests the DateWindow, TimeWindow, MonthWindow, DateIntervalWindow and WeekWindow pickers, each
 * inside a fresh BaseActivity after Utils.init. Each test opens the window, sets its inner picker
 * or taps its controls by id, confirms, and checks the value the listener receives. day formats
 * dates and date builds them in the default time zone and locale calendar.
 */
package com.belvinia.base.widget.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belvinia.base.R;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.widget.DateIntervalWindow;
import com.pelvatix.supplychain.util_android.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date, time, month and week pickers, each opened the way its builder offers. */
@RunWith(RobolectricTestRunner.class)
public class PickerWindowsTest {

    private BaseActivity activity;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private static String day(Date date) {
        // Two-digit month and day, so 9 March 2020 gives "2020-03-09".
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    private static Date date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // set keeps the current time of day and months count from 0, so callers pass constants
        // such as Calendar.MARCH; date(2020, Calendar.MARCH, 11) is 11 March 2020 at the current
        // clock time.
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    /** The screen behind is dimmed while the picker is open. */
    @Test
    public void dateWindowReportsThePickedDay() {
        Date[] picked = {null};
        DateWindow window = DateWindow.create(activity)
                .setCurrentDate(date(2020, Calendar.MARCH, 7))
                .setOnSelectListener(d -> picked[0] = d);
        window.show();
        // The activity window's alpha is 0.5 while the picker is open and must return to 1 once it
        // closes.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0f);

        ((DatePicker) window.getContentView().findViewById(R.id.d_picker)).updateDate(2020, Calendar.MARCH, 9);
        // txt_ok must report the date now in the picker, the 9th, not the 7th given at creation.
        window.getContentView().findViewById(R.id.txt_ok).performClick();

        assertEquals("2020-03-09", day(picked[0]));
        assertFalse(window.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void timeWindowReportsThePickedTime() {
        int[] picked = {-1, -1};
        TimeWindow window = TimeWindow.create(activity)
                .setOnSelectListener((hour, minute) -> {
                    picked[0] = hour;
                    picked[1] = minute;
                });
        window.show();

        TimePicker picker = window.getContentView().findViewById(R.id.t_picker);
        // setHour takes 24-hour values, so 21 with minute 30 is half past nine in the evening.
        picker.setHour(21);
        picker.setMinute(30);
        window.getContentView().findViewById(R.id.txt_ok).performClick();

        assertEquals(21, picked[0]);
        assertEquals(30, picked[1]);
    }

    /**
     * A month some way into the 24 months on offer, which in most months of the year lies in the
     * earliest year, whose list does not start in January.
     */
    @Test
    public void monthWindowOpensOnTheGivenMonthAndReportsIt() {
        Calendar month = Calendar.getInstance();
        // Day 1 is set first because add clamps to the target month's length. From 31 December,
        // minus 22 months would land on 28 or 29 February.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, -22);
        Date[] picked = {null};
        MonthWindow window = new MonthWindow(activity)
                .setCurrentDate(month.getTime())
                .setOnSelectListener(d -> picked[0] = d);
        // Shown centred over the decor view.
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        TextView title = window.getContentView().findViewById(R.id.txt_title);
        // MONTH is 0-based, so the title reads the 1-12 month number followed by 月.
        assertEquals((month.get(Calendar.MONTH) + 1) + "月", title.getText().toString());
        // Confirming without changes must report the month the window opened on.
        window.getContentView().findViewById(R.id.txt_ok).performClick();

        Calendar result = Calendar.getInstance();
        result.setTime(picked[0]);
        assertEquals(month.get(Calendar.YEAR), result.get(Calendar.YEAR));
        assertEquals(month.get(Calendar.MONTH), result.get(Calendar.MONTH));
    }

    /** A press and release on one day cell of a month row. */
    private static void tapCell(View month, int column, int row) {
        // Cells are square and a seventh of the width wide. In a 700-pixel month, column 1, row 2
        // is tapped at (150, 250).
        int cell = month.getWidth() / 7;
        float x = column * cell + cell / 2f;
        float y = row * cell + cell / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            month.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void dateIntervalWindowReportsTheTappedRange() {
        Calendar calendar = Calendar.getInstance();
        // The old range runs from 9 days ago to 4 days ago and is passed to initDate before the
        // window is shown.
        calendar.add(Calendar.DAY_OF_MONTH, -9);
        Date oldBegin = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, 5);
        Date[] picked = {null, null};
        DateIntervalWindow window = new DateIntervalWindow(activity);
        window.initDate(oldBegin, calendar.getTime());
        window.setOnDateIntervalSelectListener((begin, end) -> {
            picked[0] = begin;
            picked[1] = end;
        });
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Idling lets the RecyclerView lay out and bind its month rows before one is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView months = window.getContentView().findViewById(R.id.recycle_view);
        View month = months.getChildAt(0);
        // Draws the month once into a bitmap of its own size before any tap is sent, so the taps
        // follow a full draw as they would on screen.
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));

        // Monday and Thursday of the month's third week row.
        tapCell(month, 1, 2);
        // Monday to Thursday is 3 days, the difference asserted below.
        tapCell(month, 4, 2);
        shadowOf(Looper.getMainLooper()).idle();
        View ok = window.getContentView().findViewById(R.id.btn_ok);
        // After the second tap the confirm button must be visible.
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();

        assertFalse(window.isShowing());
        // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, computed as a long.
        assertEquals(3L * 24 * 60 * 60 * 1000, picked[1].getTime() - picked[0].getTime());
    }

    @Test
    public void weekWindowStepsByAWeek() {
        Date[] picked = {null};
        WeekWindow window = new WeekWindow(activity);
        // Wednesday 11 March 2020 at the current clock time.
        window.setCalendar(date(2020, Calendar.MARCH, 11));
        window.setListener(d -> picked[0] = d);
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        View view = window.getContentView();
        TextView shown = view.findViewById(R.id.txt_date);
        String thisWeek = shown.getText().toString();

        // Advances one week before confirming.
        view.findViewById(R.id.ll_next_week).performClick();
        view.findViewById(R.id.txt_ok).performClick();

        Calendar start = Calendar.getInstance();
        start.setTime(picked[0]);
        // If the text first shown began "2020.03.09", the reported day must be 16 March, so going
        // back 7 days gives that prefix.
        start.add(Calendar.DAY_OF_MONTH, -7);
        // The reported day opens the week after the one first shown.
        assertTrue(thisWeek.startsWith(new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(start.getTime())));
    }
}
