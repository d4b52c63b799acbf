/*
 * Tests the day picker at three levels. CustomDateView and DateIntervalSelectWindow are laid out
 * in a plain activity and tapped with synthetic touches on day cells. MonthManager is driven
 * directly by day keys. Each listener appends the reported days to reported, whose keys are
 * year-month-day with no zero padding, which is why the assertions build them with key(). A tap
 * first lays out and draws the view, then works out the cell from the weekday the month starts on.
 */
package com.pelvatix.supplychain.dateselector;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The calendar picks one day or a range by taps, and reports the picked days when OK is pressed.
 */
@RunWith(RobolectricTestRunner.class)
public class DateSelectorTest {

    /**
     * The current month, which every tap and every key() call refers to.
     */
    private final Calendar now = Calendar.getInstance();
    private final List<String> reported = new ArrayList<>();

    /**
     * Builds the key the calendar reports; for example, 15 March 2024 gives 2024-3-15. Calendar
     * months start at 0, hence the +1.
     */
    private String key(int day) {
        return now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + day;
    }

    private CustomDateView showCalendar(DMode mode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDateView view = new CustomDateView(activity);
        view.setMode(mode);
        view.setOnDateSelectListener((m, dates) -> reported.addAll(dates));
        activity.setContentView(view);
        // A fixed 700 by 2000 px size gives the month view a known width, and tapDay derives the
        // cell size from that width.
        layout(view);
        return view;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 700, 2000);
    }

    /**
     * Taps a day of the current month the way a finger does: down and up on its cell.
     */
    private void tapDay(View view, int day) {
        // Lays out again before each tap, so the list's children and sizes reflect the latest
        // state, such as a change in OK's visibility.
        layout(view);
        RecyclerView list = view.findViewById(R.id.recycle_view);
        CalendarAdapter adapter = (CalendarAdapter) list.getAdapter();
        MonthBean month = new MonthBean();
        month.setYear(now.get(Calendar.YEAR));
        month.setMonth(now.get(Calendar.MONTH));
        MonthView monthView = null;
        // Looks only among the children the RecyclerView has laid out, matching by
        // MonthBean.equals against a bean holding just the year and month. If this month is not
        // laid out, monthView stays null and the draw below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (month.equals(adapter.getDatas().get(list.getChildAdapterPosition(child)))) {
                monthView = child.findViewById(R.id.m_month);
            }
        }
        // The month view is drawn once into an off-screen bitmap before the touch, so anything it
        // sets up while drawing exists first.
        monthView.draw(new Canvas(Bitmap.createBitmap(monthView.getWidth(), monthView.getHeight(), Bitmap.Config.ARGB_8888)));
        int firstWeekday = CalendarUtils.getFirstDayOfWeek(month.getYear(), month.getMonth());
        int cell = monthView.getWidth() / 7;
        // Cells are square and seven to a row, and firstWeekday 1 puts day 1 in the first column.
        // Day d sits in slot firstWeekday + d - 2. For example, with firstWeekday 4 and day 15 the
        // slot is 17, so the column is 17 % 7 = 3 and the row is 17 / 7 = 2; the touch lands at
        // that cell's centre.
        float x = (firstWeekday + day - 2) % 7 * cell + cell / 2f;
        float y = (day + firstWeekday - 2) / 7 * cell + cell / 2f;
        long time = SystemClock.uptimeMillis();
        monthView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so the view sees a tap on that day.
        monthView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aTappedDayIsReportedWhenOkIsPressed() {
        CustomDateView view = showCalendar(DMode.SINGLE);
        View ok = view.findViewById(R.id.btn_ok);
        // In single mode the second tap replaces the first, so only day 15 is reported.
        tapDay(view, 20);
        tapDay(view, 15);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        assertEquals(Arrays.asList(key(15)), reported);
    }

    @Test
    public void twoTappedDaysAreReportedAsTheRangeBetweenThem() {
        CustomDateView view = showCalendar(DMode.INTERVAL);
        View ok = view.findViewById(R.id.btn_ok);
        tapDay(view, 14);
        // A range is complete only after its second day, so OK stays hidden until then.
        assertEquals(View.GONE, ok.getVisibility());
        tapDay(view, 10);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        // Although the days were tapped as 14 then 10, the report runs upward from 10 to 14, both
        // ends included.
        assertEquals(Arrays.asList(key(10), key(11), key(12), key(13), key(14)), reported);
    }

    @Test
    public void theWindowOpensOnThisMonthAndReportsTheTappedRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateIntervalSelectWindow window = new DateIntervalSelectWindow(activity);
        window.setOnDateSelectListener((m, dates) -> reported.addAll(dates));
        // The window opens on this month, so tapDay finds the month view inside the popup's
        // content.
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View content = window.getContentView();
        View ok = content.findViewById(R.id.txt_ok);
        tapDay(content, 12);
        assertEquals(View.GONE, ok.getVisibility());
        tapDay(content, 10);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        assertEquals(Arrays.asList(key(10), key(11), key(12)), reported);
    }

    @Test
    public void aGivenRangeIsReportedFromItsStartToItsEnd() {
        CustomDateView view = showCalendar(DMode.INTERVAL);
        Calendar start = (Calendar) now.clone();
        start.set(Calendar.DAY_OF_MONTH, 3);
        Calendar end = (Calendar) now.clone();
        end.set(Calendar.DAY_OF_MONTH, 5);
        // setDateRange alone, with no taps, is enough for OK to report days 3 to 5.
        view.setDateRange(start.getTime(), end.getTime());
        view.findViewById(R.id.btn_ok).performClick();
        assertEquals(Arrays.asList(key(3), key(4), key(5)), reported);
    }

    @Test
    public void aRangeSpreadsOverTheMonthsItCrossesAndAThirdDayStartsANewOne() {
        MonthManager manager = new MonthManager();
        manager.setMode(DMode.INTERVAL);
        // January 2024 has 31 days, so 2 February back to 30 January spans four days over two
        // months, and the later day may come first.
        manager.selectDay("2024-2-2");
        manager.selectDay("2024-1-30");
        // getSelectedDays takes a 0-based month, as Calendar does: 0 is January and 1 is February.
        assertEquals(Arrays.asList("2024-1-30", "2024-1-31"), manager.getSelectedDays(2024, 0));
        assertEquals(Arrays.asList("2024-2-1", "2024-2-2"), manager.getSelectedDays(2024, 1));
        assertTrue(manager.isRangeStart("2024-1-30"));
        assertTrue(manager.isRangeEnd("2024-2-2"));
        assertTrue(manager.isSelected("2024-2-1"));
        // A third day after a complete range discards the range and starts a new one holding only
        // that day, with OK hidden again.
        manager.selectDay("2024-3-9");
        assertEquals(Arrays.asList("2024-3-9"), manager.getSelectedDates());
        assertFalse(manager.isOkVisible());
        assertFalse(manager.isSelected("2024-2-1"));
    }
}
