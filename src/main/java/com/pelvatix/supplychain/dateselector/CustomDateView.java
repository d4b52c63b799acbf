/*
 * Embeddable calendar: a vertical RecyclerView with one CalendarAdapter row per month, from a
 * start month to an end month inclusive, and a shared MonthManager holding the mode and picked
 * dates. It starts in SINGLE mode over the months from a year before to a year after today, and
 * scrolls so the current month sits headerOffset below the top. setDateRange selects two dates,
 * rebuilds the months and scrolls to the start date's month. Picks inside the list only toggle the
 * OK button; the outer listener hears from the view only when OK is clicked.
 */
package com.pelvatix.supplychain.dateselector;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomDateView extends FrameLayout {

    private CalendarAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    private View okButton;

    private MonthManager monthManager;

    private OnDateSelectListener dateSelectListener;

    /**
     * Set when the target row was not yet laid out at the jump; the next onScrolled clears it and
     * finishes the alignment.
     */
    private boolean pendingScroll = false;
    private int targetPosition = 0;
    /**
     * Pixel distance (36dp) left between the list's top and an aligned target row's top.
     */
    private int headerOffset;

    public CustomDateView(@NonNull Context context) {
        this(context, null);
    }

    public CustomDateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ds_view_date_interval, this);

        initViews();
    }

    /**
     * Builds a MonthBean with only year and 0-based month set and looks it up with indexOf, so the
     * match relies on MonthBean.equals. A null date means today, and -1 comes back when the month
     * is not in data.
     */
    private int indexOfDate(List<MonthBean> data, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);

        MonthBean month = new MonthBean();
        month.setYear(calendar.get(Calendar.YEAR));
        month.setMonth(calendar.get(Calendar.MONTH));
        return data.indexOf(month);
    }

    static List<MonthBean> buildMonths(Calendar startCalendar, Calendar endCalendar) {
        List<MonthBean> monthList = new ArrayList<>();
        int startYear = startCalendar.get(Calendar.YEAR);
        int endYear = endCalendar.get(Calendar.YEAR);
        int startMonth = startCalendar.get(Calendar.MONTH);
        // monthCount is the number of months after the start month, and the loop runs from
        // startMonth to startMonth + monthCount, so both ends are included. Example: start month 2
        // of year Y and end month 4 of year Y+2 give monthCount = 2*12 + 4 - 2 = 26, so 27 months.
        int monthCount = (endYear - startYear) * 12 + endCalendar.get(Calendar.MONTH) - startMonth;
        for (int i = startMonth; i <= startMonth + monthCount; i++) {
            MonthBean month = new MonthBean();
            // i counts months from January of startYear, so i / 12 adds whole years and i % 12 is
            // the 0-based month; with startYear Y, i = 14 gives year Y+1, month 2.
            month.setYear(i / 12 + startYear);
            month.setMonth(i % 12);
            monthList.add(month);
        }
        return monthList;
    }

    private void initViews() {
        monthManager = new MonthManager();
        monthManager.setMode(DMode.SINGLE);

        headerOffset = SystemUtils.dp2px(getContext(), 36);
        
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerScrollListener());
        recyclerView.addItemDecoration(new MothDecoration(getContext(), new MothDecoration.ItemProvider() {

            // Reads the adapter field at draw time, so it sees the current list after refreshData;
            // the field is assigned later in initViews.
            public MonthBean getMonth(int position) {
                return adapter.getDatas().get(position);
            }

            @Override
            public Object getItem(int position) {
                return getMonth(position);
            }
        }));

        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this click reports to the outer listener, passing the mode and the dates
                // monthManager holds at that moment.
                if (dateSelectListener != null) dateSelectListener.onDateSelect(monthManager.getMode(), monthManager.getSelectedDates());
            }
        });

        // Default range: from today's month a year ago to today's month a year ahead, which gives
        // 25 rows with today's month at index 12.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.YEAR, startCalendar.get(Calendar.YEAR) - 1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, endCalendar.get(Calendar.YEAR) + 1);
        List<MonthBean> data = buildMonths(startCalendar, endCalendar);

        adapter = new CalendarAdapter(getContext(), R.layout.ds_item_calendar, data, monthManager);
        adapter.setOnDateSelectListener(new OnDateSelectListener() {
            @Override
            public void onDateSelect(DMode mode, List<String> dates) {
                // A pick sets the OK button from isOkVisible and redraws every month; it does not
                // reach the outer listener.
                okButton.setVisibility(monthManager.isOkVisible() ? VISIBLE : GONE);
                adapter.notifyDataSetChanged();
            }
        });

        recyclerView.setAdapter(adapter);
        scrollToMonth(indexOfDate(data, new Date()));
    }

    private void scrollToMonth(int index) {
        // An index of -1 from indexOfDate ends here: a toast is shown and the list does not move.
        if (index < 0 || index >= adapter.getItemCount()) {
            Toast.makeText(getContext(), "超出范围了", Toast.LENGTH_SHORT).show();
            return;
        }
        targetPosition = index;
        // Stops any fling first, so leftover momentum does not carry the list away from the
        // target.
        recyclerView.stopScroll();
        scrollToItem(targetPosition);
    }

    private void scrollToItem(int targetPosition) {
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        // There are three cases. If the target is at or above the first visible row,
        // scrollToPosition jumps to it without the header offset. If it is visible, scrollBy puts
        // its top at headerOffset. If it is below the last visible row, the list jumps now and
        // aligns in onScrolled.
        if (targetPosition <= firstItemPosition) {
            recyclerView.scrollToPosition(targetPosition);
        } else if (targetPosition <= lastItemPosition) {
            // getChildAt counts only laid-out children, so the index is the target minus the first
            // visible position. For example, first 10 and target 12 give child 2. If that child's
            // top is 300px and headerOffset is 108px, the list scrolls by 192px.
            View movedView = recyclerView.getChildAt(targetPosition - firstItemPosition);
            int movedTop = movedView.getTop() - headerOffset;
            recyclerView.scrollBy(0, movedTop);
        } else {
            // target is not laid out yet; the final alignment happens in onScrolled
            recyclerView.scrollToPosition(targetPosition);
            pendingScroll = true;
        }

    }

    /**
     * Selects startDate and then endDate in monthManager before the rows are rebuilt, so the
     * refreshed months draw them. The list then scrolls to startDate's month, or shows the toast
     * if that month lies outside the new range.
     */
    public void setDateRange(Calendar startCalendar, Calendar endCalendar, Date startDate, Date endDate) {
        monthManager.selectDate(CalendarUtils.format(startDate, "yyyy-M-d"));
        monthManager.selectDate(CalendarUtils.format(endDate, "yyyy-M-d"));
        
        List<MonthBean> data = buildMonths(startCalendar, endCalendar);
        adapter.refreshData(data);
        scrollToMonth(indexOfDate(data, startDate));
    }

    /**
     * Same as the four-argument form, using a range from one year before to one year after today.
     */
    public void setDateRange(Date startDate, Date endDate) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.YEAR, startCalendar.get(Calendar.YEAR) - 1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, endCalendar.get(Calendar.YEAR) + 1);
        setDateRange(startCalendar, endCalendar, startDate, endDate);
    }

    /**
     * This setting lasts only until the next pick, which sets the button again from isOkVisible.
     */
    public void setBtnOkVisible(boolean visible) {
        okButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMode(DMode mode) {
        monthManager.setMode(mode);
    }

    public void setOnDateSelectListener(OnDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    private class RecyclerScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (pendingScroll) {
                pendingScroll = false;
                // Runs once after a jump: the target row is now laid out, so its top moves to
                // headerOffset. If the row is not among the current children, the alignment is
                // dropped.
                int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop() - headerOffset;
                    recyclerView.scrollBy(0, top);
                }
            }
        }
    }
}
