/*
 * A popup for picking one week out of roughly the last two years, using three linked wheels: year,
 * month, and the weeks filed under that month. The constructor inflates the layout and calls
 * bindViews, which builds the whole year→month→weeks table once and installs the scroll listeners.
 * setDate must run before the popup is shown, because it fills the year list and the current
 * months and weeks that the listeners, refreshLabels and the confirm button all read. Scrolling a
 * higher wheel rebuilds the lower wheels' adapters and resets them to their first entry. Confirm
 * passes the chosen week's start date to the registered listener and dismisses.
 */
package com.pelvatix.cookbook.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvinia.base.ui.BaseShadowPopupWindow;
import com.pelvatix.cookbook.R;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.LogUtils;
import com.pelvatix.supplychain.util_android.Utils;
import com.pelvatix.supplychain.util_android.YearCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 按周选择日期的弹窗
 */
public class WeekWindow extends BaseShadowPopupWindow {

    //上次选中的年索引
    private int selectedYearIndex = -1;
    //上次选中的月索引
    private int selectedMonthIndex = -1;

    //年
    private List<Integer> years;
    //月
    private List<Integer> months;
    //周
    private List<Week> weeks;
    //年-月-周
    private Map<Integer, Map<Integer, List<Week>>> yearMonthWeeks;

    /**
     * yearText shows the year and week number and weekText shows the week's date range; both are
     * rewritten by refreshLabels.
     */
    private TextView yearText, weekText;

    //年 滚轮
    private WheelView yearPicker;
    //月 滚轮
    private WheelView monthPicker;
    //周 滚轮
    private WheelView weekPicker;
    /**
     * Used as the Context for every adapter that setDate and the scroll listeners create.
     */
    private Activity activity;
    private OnSelectedListener selectedListener;


    /**
     * Receives the first day of the confirmed week, taken from Week.start.
     */
    public interface OnSelectedListener {
        void onSelected(Date start);
    }

    //滚轮适配器
    class MonthWheelAdapter extends AbstractWheelTextAdapter {
        private List<Integer> items;

        /**
         * Holds the list by reference; a wheel change builds a new adapter over a new list rather
         * than editing this one.
         */
        protected MonthWheelAdapter(Context context, List<Integer> items) {
            super(context);
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Months are shown as the bare integers stored as keys in the table, exactly as
            // CalendarUtils.getMonth returned them.
            return "" + items.get(index);
        }
    }

    //滚轮适配器
    class YearWheelAdapter extends AbstractWheelTextAdapter {
        private List<Integer> items;

        protected YearWheelAdapter(Context context, List<Integer> items) {
            super(context);
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "" + items.get(index);
        }
    }

    //滚轮适配器
    class WeekWheelAdapter extends AbstractWheelTextAdapter {
        private List<Week> items;

        protected WeekWheelAdapter(Context context, List<Week> items) {
            super(context);
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // The wheel row is Week.toString, so it shows only days of the month and the week
            // number.
            return items.get(index).toString() + "";
        }
    }

    /**
     * 周：起止日期及年内周序号
     */
    static class Week {

        /**
         * start and end come from CalendarUtils.getWeekStart/getWeekEnd for the sampled day, and
         * weekOfYear from CalendarUtils.getWeekOfYear for that same day.
         */
        Calendar start;
        Calendar end;
        int weekOfYear;

        public Week(Calendar start, Calendar end, int weekOfYear) {
            this.start = start;
            this.end = end;
            this.weekOfYear = weekOfYear;
        }

        public Calendar getStart() {
            return start;
        }

        public Calendar getEnd() {
            return end;
        }

        public int getWeekOfYear() {
            return weekOfYear;
        }

        @NonNull
        @Override
        public String toString() {
            // Example: a start on day 3, an end on day 9 and week 10 gives "03-09（第10周）"; the days
            // are zero-padded to two digits.
            return String.format(Locale.getDefault(), "%02d-%02d（第%d周）", start.get(Calendar.DATE), end.get(Calendar.DATE), weekOfYear);
        }
    }


    public WeekWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = View.inflate(activity, R.layout.base_window_weeks, null);
        setContentView(view);
        // The popup is a fixed 280dp wide, converted to pixels with AutoSizeUtils, and its height
        // wraps the content.
        setWidth(AutoSizeUtils.dp2px(Utils.getContext(), 280));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x0B000000));
        bindViews(view);
        view.findViewById(R.id.txt_cancel).setOnClickListener(this::onCancelClicked);
        view.findViewById(R.id.txt_ok).setOnClickListener(this::onConfirmClicked);
    }

    private void bindViews(View view) {
        yearText = view.findViewById(R.id.txt_year);
        weekText = view.findViewById(R.id.txt_week);
        yearPicker = view.findViewById(R.id.start_year_picker);
        monthPicker = view.findViewById(R.id.start_month_picker);
        weekPicker = view.findViewById(R.id.start_week_picker);

        // Non-cyclic wheels stop at their first and last entries instead of wrapping around.
        yearPicker.setCyclic(false);
        monthPicker.setCyclic(false);
        weekPicker.setCyclic(false);

        //  获取近两年
        yearMonthWeeks = buildYearMonthWeeks();

        //年改变的监听事件
        yearPicker.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // If the wheel settled on the year it already had, nothing is rebuilt, so the
                // month and week choices are kept.
                if (wheel.getCurrentItem() == selectedYearIndex) return;
                selectedYearIndex = wheel.getCurrentItem();
                // HashMap key order is unspecified, so the new year's months are copied out and
                // sorted ascending before they reach the wheel.
                months = new ArrayList<>(yearMonthWeeks.get(years.get(wheel.getCurrentItem())).keySet());
                Collections.sort(months, WeekWindow::compareMonths);
                //重置适配器
                monthPicker.setViewAdapter(new MonthWheelAdapter(activity, months));
                // The month wheel and selectedMonthIndex are reset together, so the month
                // listener's unchanged-index check compares against the row actually shown.
                monthPicker.setCurrentItem(0);
                selectedMonthIndex = 0;
                // This relies on selectedYearIndex having been assigned just above.
                weeks = yearMonthWeeks.get(years.get(selectedYearIndex)).get(months.get(0));
                weekPicker.setViewAdapter(new WeekWheelAdapter(activity, weeks));
                weekPicker.setCurrentItem(0);
                refreshLabels();
            }
        });

        //月改变的监听事件
        monthPicker.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // As with the year wheel, a scroll that ends on the same month is ignored.
                if (wheel.getCurrentItem() == selectedMonthIndex) return;
                selectedMonthIndex = wheel.getCurrentItem();
                // Reads the years and months lists built by setDate or by the year listener, so
                // setDate must already have run.
                weeks = yearMonthWeeks.get(years.get(selectedYearIndex)).get(months.get(selectedMonthIndex));
                weekPicker.setViewAdapter(new WeekWheelAdapter(activity, weeks));
                weekPicker.setCurrentItem(0);
                refreshLabels();
            }
        });

        //周改变的监听事件
        weekPicker.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The week wheel only refreshes the labels; the chosen week is read from the
                // wheel's position when confirm is pressed.
                refreshLabels();
            }
        });
    }

    /**
     * 选择日期
     */
    private void selectDate(Calendar selectedDate) {
        //取得年的数据
        years = new ArrayList<>(yearMonthWeeks.keySet());
        // Years are sorted ascending, so the oldest year is the top row.
        Collections.sort(years, WeekWindow::compareYears);
        yearPicker.setViewAdapter(new YearWheelAdapter(activity, years));

        // The date's year must be a key of the table; otherwise indexOf gives -1 and the years.get
        // call below throws.
        selectedYearIndex = years.indexOf(selectedDate.get(Calendar.YEAR));
        yearPicker.setCurrentItem(selectedYearIndex);

        //取得月的数据
        months = new ArrayList<>(yearMonthWeeks.get(years.get(selectedYearIndex)).keySet());
        Collections.sort(months, WeekWindow::compareMonths);
        monthPicker.setViewAdapter(new MonthWheelAdapter(activity, months));
        // The date's month must likewise exist under that year for the months.get lookup to
        // succeed.
        selectedMonthIndex = months.indexOf(CalendarUtils.getMonth(selectedDate));
        monthPicker.setCurrentItem(selectedMonthIndex);

        //取得周的数据
        weeks = yearMonthWeeks.get(years.get(selectedYearIndex)).get(months.get(selectedMonthIndex));
        // Finds the row whose weekOfYear matches the date. If none matches, for example when that
        // week was filed under a neighbouring month, the wheel falls back to row 0.
        int selectedWeek = CalendarUtils.getWeekOfYear(selectedDate);
        int currentWeekIndex = 0;
        for (int i = 0; i < weeks.size(); i++) {
            if (weeks.get(i).getWeekOfYear() == selectedWeek) {
                currentWeekIndex = i;
                break;
            }
        }
        weekPicker.setViewAdapter(new WeekWheelAdapter(activity, weeks));
        weekPicker.setCurrentItem(currentWeekIndex);
        refreshLabels();
    }

    private static int compareYears(Integer y1, Integer y2) {
        return y1 - y2;
    }

    private static int compareMonths(Integer m1, Integer m2) {
        return m1 - m2;
    }

    private void onConfirmClicked(View view) {
        if (selectedListener != null) {
            // Uses the wheel's current row directly, so it depends on weeks matching the adapter
            // the week wheel currently shows.
            selectedListener.onSelected(weeks.get(weekPicker.getCurrentItem()).start.getTime());
        }
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }


    /**
     * 设置选中日期
     */
    public WeekWindow setDate(Date date) {
        // The date is logged as yyyy.MM.dd before it is selected.
        LogUtils.log("Week", CalendarUtils.format(date, "yyyy.MM.dd"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        selectDate(calendar);
        return this;
    }

    public void refreshLabels() {
        // weeks must already be set by setDate; otherwise there is nothing to read.
        Week week = weeks.get(weekPicker.getCurrentItem());
        // The year comes from the week's end date, so a week that runs into a new year is labelled
        // with the later year.
        yearText.setText(String.format(Locale.getDefault(), "%d年 第%d周", week.getEnd().get(Calendar.YEAR), week.getWeekOfYear()));
        // Start and end are formatted as unpadded month and day, then joined with a hyphen.
        String start = CalendarUtils.format(week.getStart().getTime(), "M月d日");
        String end = CalendarUtils.format(week.getEnd().getTime(), "M月d日");
        weekText.setText(String.format(Locale.getDefault(), "%s-%s", start, end));
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        selectedListener = listener;
    }

    public Map<Integer, Map<Integer, List<Week>>> buildYearMonthWeeks() {
        //取两年前开始日期
        YearCalendar calendar = YearCalendar.create();
        calendar.add(Calendar.YEAR, -2);
        //取当前时间
        long millis = Calendar.getInstance().getTimeInMillis();
        //设置年月周数据哈希表
        Map<Integer, Map<Integer, List<Week>>> localYearMonthWeeks = new HashMap<>();
        //循环取近两年数据
        while (calendar.getTimeInMillis() < millis) {
            int year = CalendarUtils.getYear(calendar);
            int month = CalendarUtils.getMonth(calendar);
            int week = CalendarUtils.getWeekOfYear(calendar);
            //判断HashMap是否存在该年
            Map<Integer, List<Week>> monthWeeks = localYearMonthWeeks.get(year) == null
                    ? new HashMap<>()
                    : localYearMonthWeeks.get(year);
            // Re-putting an existing map is harmless, and it also stores a newly created one.
            localYearMonthWeeks.put(year, monthWeeks);
            // 判断该年是否存在该月
            List<Week> monthWeekList = monthWeeks.get(month) == null
                    ? new ArrayList<>()
                    : monthWeeks.get(month);
            monthWeeks.put(month, monthWeekList);
            //添加周
            monthWeekList.add(new Week(CalendarUtils.getWeekStart(calendar), CalendarUtils.getWeekEnd(calendar), week));
            //日期加7天
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 7);
        }
        return localYearMonthWeeks;
    }

}
