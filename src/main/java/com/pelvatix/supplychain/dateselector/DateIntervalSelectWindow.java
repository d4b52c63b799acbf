/*
 * Popup form of the month calendar, fixed in INTERVAL mode: a full-width, 540dp-tall PopupWindow
 * holding the same RecyclerView of months, CalendarAdapter and MonthManager as CustomDateView.
 * Showing it fades the host activity window's alpha from 1.0 to 0.5 over 300 ms with dim-behind
 * on, and dismissing fades it back. Picks only toggle the OK text, through
 * DateIntervalVisibilityListener. Tapping OK dismisses the popup and then hands the mode and
 * selected dates to the listener.
 */
package com.pelvatix.supplychain.dateselector;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;

@Deprecated
public class DateIntervalSelectWindow extends PopupWindow {

    protected Activity activity;

    private CalendarAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    /**
     * Left package-private, like monthManager, so DateIntervalVisibilityListener can read and
     * toggle them.
     */
    TextView okText;
    MonthManager monthManager;
    private OnDateSelectListener dateSelectListener;

    private boolean pendingScroll = false;
    private int targetPosition = 0;
    private int headerOffset;

    public DateIntervalSelectWindow(Activity activity) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.ds_window_date_select, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(SystemUtils.dp2px(activity, 540));
        setAnimationStyle(R.style.DSPopupAnimation);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x0B000000));

        monthManager = new MonthManager();
        monthManager.setMode(DMode.INTERVAL);

        initViews(contentView);

        // It is read only in onScrolled, which runs after a later layout pass, so setting it after
        // initViews still comes before its first use.
        headerOffset = SystemUtils.dp2px(activity, 36);
    }

    public void setOnDateSelectListener(OnDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    /**
     * FLAG_DIM_BEHIND is on for any alpha below 1.0 and cleared only at exactly 1.0, the value the
     * dismiss animation ends on.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1.0f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    private void initViews(View contentView) {
        layoutManager = new LinearLayoutManager(activity);
        recyclerView = contentView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new MothDecoration(activity, new MothDecoration.ItemProvider() {

            public MonthBean getMonth(int position) {
                return adapter.getDatas().get(position);
            }

            @Override
            public Object getItem(int position) {
                return getMonth(position);
            }
        }));
        recyclerView.addOnScrollListener(new RecyclerViewListener());

        // The months run from one year before to one year after today, as in CustomDateView.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.add(Calendar.YEAR, -1);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.YEAR, 1);
        adapter = new CalendarAdapter(activity, R.layout.ds_item_calendar, CustomDateView.buildMonths(startCalendar, endCalendar), monthManager);
        adapter.setOnDateSelectListener(new DateIntervalVisibilityListener(this));
        recyclerView.setAdapter(adapter);
        // The current month is row 12; it is brought into view here and aligned in onScrolled.
        targetPosition = 12;
        pendingScroll = true;
        recyclerView.scrollToPosition(targetPosition);

        okText = contentView.findViewById(R.id.txt_ok);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs just as the fade-back starts.
                dismiss();
                if (dateSelectListener != null) dateSelectListener.onDateSelect(monthManager.getMode(), monthManager.getSelectedDates());
            }
        });
        // Hidden until a pick makes monthManager.isOkVisible() true.
        okText.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        // The popup is removed first, and the activity window then fades from 0.5 back to 1.0 over
        // 300 ms.
        super.dismiss();
        ValueAnimator animator = ValueAnimator.ofFloat(0.5f, 1.0f).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                setWindowAlpha(alpha);

            }
        });
        animator.start();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Only showAtLocation is overridden, so other ways of showing the popup skip the dimming.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.5f).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                setWindowAlpha(alpha);

            }
        });
        animator.start();
        super.showAtLocation(parent, gravity, x, y);
    }

    private class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // After the constructor's jump to row 12, the row's top is moved to headerOffset below
            // the list top. Nothing happens if the row is not a current child.
            if (pendingScroll) {
                pendingScroll = false;
                int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop() - headerOffset;
                    recyclerView.scrollBy(0, top);
                }
            }
        }
    }
}
