/*
 * Popup with two wheels, year and month, for choosing a month from a fixed range that ends before
 * the current month; it returns a Date on the first day of the chosen month. The constructor
 * builds the range once in mYearMap. setCurrentDate must be called before the user can press OK,
 * since it fills mYearList, mMonthList and the wheel adapters. Scrolling the year wheel swaps
 * mMonthList for that year and moves the month wheel to its first entry. Every finished scroll
 * refreshes the year and month labels through showCurrent, and OK reads mMonthList at the month
 * wheel's position.
 */
package com.belvinia.base.widget.plugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvinia.base.R;
import com.belvinia.base.ui.BaseShadowPopupWindow;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MonthWindow extends BaseShadowPopupWindow {

    private Activity activity;
    private WheelView startYearPicker;
    private WheelView startMonthPicker;
    private OnSelectListener mOnSelectListener;
    private TextView mTxtYear;
    private TextView mTxtTitle;
    /**
     * Maps each year to its months in ascending order.
     */
    private Map<Integer, List<Month>> mYearMap;
    /**
     * The year wheel position last applied to mMonthList, used to skip rebuilding when a scroll
     * ends on the same year.
     */
    private int mYearIndex;
    private List<Integer> mYearList;
    private List<Month> mMonthList;

    public MonthWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = View.inflate(activity, R.layout.base_window_month, null);
        setContentView(view);
        setWidth(AutoSizeUtils.dp2px(Utils.getContext(), 280));
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x0b000000));

        initView(view);

        view.findViewById(R.id.txt_cancel).setOnClickListener(view1 -> dismiss());
        view.findViewById(R.id.txt_ok).setOnClickListener(view1 -> {
            dismiss();
            if (mOnSelectListener != null) {
                mOnSelectListener.onSelected(mMonthList.get(startMonthPicker.getCurrentItem()).getCalendar().getTime());
            }
        });
    }

    private Map<Integer, List<Month>> getYearMap() {
        Calendar calendar = Calendar.getInstance();
        // Day 1 with the current time of day; every generated month keeps that time.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        long currentTime = calendar.getTimeInMillis();
        // Starting two years back and stepping one month at a time while strictly before the
        // current month's day 1 gives 24 entries, with the current month left out. Example: in
        // March, the map holds March to December two years back (10), all of last year (12), and
        // January and February of this year (2).
        calendar.add(Calendar.YEAR, -2);
        Map<Integer, List<Month>> map = new HashMap<>();
        while (calendar.getTimeInMillis() < currentTime) {
            int year = calendar.get(Calendar.YEAR);
            List<Month> months = map.get(year);
            if (months == null) months = new ArrayList<>();
            months.add(new Month(calendar));
            map.put(year, months);
            calendar.add(Calendar.MONTH, 1);
        }
        return map;
    }

    /**
     * The years are sorted ascending for the wheel. A year's months are consecutive, so the month
     * wheel index counts from the year's first month. The date's year must be one of the keys, or
     * mMonthList is null.
     */
    private void initData(Calendar currentC) {
        mYearList = new ArrayList<>(mYearMap.keySet());
        // Years are small positive numbers, so the subtraction comparator cannot overflow.
        Collections.sort(mYearList, (integer, integer1) -> integer - integer1);
        mMonthList = mYearMap.get(currentC.get(Calendar.YEAR));
        startYearPicker.setViewAdapter(new YearWheelAdapter(activity, mYearList));
        startMonthPicker.setViewAdapter(new MonthWheelAdapter(activity, mMonthList));
        mYearIndex = mYearList.indexOf(currentC.get(Calendar.YEAR));
        startYearPicker.setCurrentItem(mYearIndex);
        // Example: for a date in August (month 7) whose year's list starts at May (month 4), the
        // month wheel goes to item 3.
        startMonthPicker.setCurrentItem(currentC.get(Calendar.MONTH) - mMonthList.get(0).getCalendar().get(Calendar.MONTH));
        showCurrent();
    }


    private void initView(View view) {
        mTxtYear = view.findViewById(R.id.txt_year);
        mTxtTitle = view.findViewById(R.id.txt_title);
        mYearMap = getYearMap();

        startYearPicker = view.findViewById(R.id.start_year_picker);
        startMonthPicker = view.findViewById(R.id.start_month_picker);
        startYearPicker.setCyclic(false);
        startMonthPicker.setCyclic(false);

        startYearPicker.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Ending on the year already applied keeps the current month choice.
                if (wheel.getCurrentItem() == mYearIndex) return;
                mYearIndex = wheel.getCurrentItem();
                mMonthList = mYearMap.get(mYearList.get(mYearIndex));
                startMonthPicker.setViewAdapter(new MonthWheelAdapter(activity, mMonthList));
                // Month lists differ by year, so the old position may not exist in the new list.
                startMonthPicker.setCurrentItem(0);
                showCurrent();
            }
        });

        startMonthPicker.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                showCurrent();
            }
        });
    }

    public MonthWindow setCurrentDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        initData(calendar);
        return this;
    }

    public MonthWindow setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
        return this;
    }

    public void showCurrent() {
        // Both labels come from the Month at the month wheel's position, whose calendar also
        // carries its year.
        Month month = mMonthList.get(startMonthPicker.getCurrentItem());
        mTxtYear.setText(String.valueOf(month.getCalendar().get(Calendar.YEAR)));
        // Pattern M gives the month number without a leading zero.
        String strM = CalendarUtils.format(month.getCalendar().getTime(), "M月");
        mTxtTitle.setText(strM);
    }

    public interface OnSelectListener {
        void onSelected(Date date);
    }

    class MonthWheelAdapter extends AbstractWheelTextAdapter {
        private List<Month> months;

        protected MonthWheelAdapter(Context context, List<Month> months) {
            super(context);
            this.months = months;
        }

        @Override
        public int getItemsCount() {
            return months.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return months.get(index).toString();
        }
    }

    class YearWheelAdapter extends AbstractWheelTextAdapter {
        private List<Integer> years;

        protected YearWheelAdapter(Context context, List<Integer> years) {
            super(context);
            this.years = years;
        }

        @Override
        public int getItemsCount() {
            return years.size();
        }


        @Override
        protected CharSequence getItemText(int index) {
            return String.valueOf(years.get(index));
        }
    }

    static class Month {
        Calendar calendar;

        public Month(Calendar calendar) {
            // Copies by time, so later changes to the caller's calendar, such as the stepping loop
            // in getYearMap, do not move this month.
            Calendar c = Calendar.getInstance();
            c.setTime(calendar.getTime());
            this.calendar = c;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        @NonNull
        @Override
        public String toString() {
            // Calendar months count from 0, so one is added for display.
            return String.format("%d月", calendar.get(Calendar.MONTH) + 1);
        }
    }
}
