/*
 * Lets the user pick a start day and an end day for one filter entry, and reports them as a
 * two-element Date array. initDate stores the given pair as the baseline that reset restores, and
 * shows both dates. Each date label opens a DateWindow bounded by the other date, so the chosen
 * start cannot pass the end and the end cannot come before the start. Chosen dates return through
 * setStartDate and setEndDate, which keep each field and its "yyyy.MM.dd" label in step.
 */
package com.belvinia.base.widget.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvinia.base.R;
import com.belvinia.base.R2;
import com.pelvatix.supplychain.util_android.CalendarUtils;

import java.util.Date;

public class DateIntervalPluginView extends IPluginView {
    @BindView(R2.id.txt_title)
    TextView mTxtTitle;
    @BindView(R2.id.txt_start)
    TextView mTxtStart;
    @BindView(R2.id.txt_end)
    TextView mTxtEnd;
    /**
     * The baseline pair from initDate, which reset returns to; mStart and mEnd track the user's
     * current choice.
     */
    private Date mOldStart;
    private Date mOldEnd;
    private Date mStart;
    private Date mEnd;

    public DateIntervalPluginView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.base_view_plugin_date_interval, null);
        addView(view);
        // Binding runs after addView so the inflated layout's views can be found under this view.
        ButterKnife.bind(this, this);

        // Each tap reads mEnd, so initDate must have run first; the context must also be an
        // Activity for the cast to succeed.
        mTxtStart.setOnClickListener(view1 -> DateWindow.create((Activity) context)
            .setCurrentDate(mStart)
            .setMaxDate(mEnd.getTime())
            .setOnSelectListener(this::setStartDate)
            .show());

        // Each tap reads mStart, so the same precondition holds: initDate first, and an Activity
        // context.
        mTxtEnd.setOnClickListener(view1 -> DateWindow.create((Activity) context)
            .setCurrentDate(mEnd)
            .setMinDate(mStart.getTime())
            .setOnSelectListener(this::setEndDate)
            .show());
    }

    private void setEndDate(Date end) {
        mEnd = end;
        mTxtEnd.setText(CalendarUtils.format(mEnd, "yyyy.MM.dd"));
    }

    private void setStartDate(Date start) {
        mStart = start;
        mTxtStart.setText(CalendarUtils.format(mStart, "yyyy.MM.dd"));
    }

    public void initDate(Date start, Date end) {
        mOldStart = start;
        mOldEnd = end;
        setStartDate(mOldStart);
        setEndDate(mOldEnd);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {

    }

    @Override
    public void reset() {
        setStartDate(mOldStart);
        setEndDate(mOldEnd);
    }

    @Override
    public void setKey(String key) {
        super.setKey(key);
        mTxtTitle.setText(key);
    }

    @Override
    public void setSelected(PluginWindow.Selected selected) {
        selected.put(getKey(), new Date[]{mStart, mEnd});
    }
}
