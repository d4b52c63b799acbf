/*
 * A filter plugin that holds a start and an end time of day, each as an {hour, minute} array.
 * Tapping either label opens a TimeWindow, created on first use and kept afterwards, whose choice
 * updates that end and its label. initTime sets the starting values, which reset() restores. On OK
 * the pair is written under the plugin's key.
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

import java.util.Locale;

public class TimeIntervalPluginView extends IPluginView {

    @BindView(R2.id.txt_title)
    TextView mTxtTitle;

    @BindView(R2.id.txt_start)
    TextView mTxtStart;

    @BindView(R2.id.txt_end)
    TextView mTxtEnd;

    /**
     * Current choice, each {hourOfDay, minute}, as written to the result.
     */
    private int[] mStart;
    private int[] mEnd;

    /**
     * Values from initTime, restored by reset(). The arrays are held by reference, not copied.
     */
    private int[] mOldStart;
    private int[] mOldEnd;

    private TimeWindow mStartWindow;
    private TimeWindow mEndWindow;

    public TimeIntervalPluginView(Context context) {
        super(context);
        // The layout must contain txt_title, txt_start and txt_end, or the ButterKnife bind below
        // throws.
        addView(View.inflate(context, R.layout.base_view_plugin_date_interval, null));
        ButterKnife.bind(this, this);

        mTxtStart.setOnClickListener(v -> {
            // The context must be an Activity for this cast to work. The window is built once, so
            // it keeps its last picked time between openings.
            if (mStartWindow == null)
                mStartWindow = TimeWindow.create((Activity) context)
                        .setOnSelectListener((hourOfDay, minute) -> setStartTime(new int[]{hourOfDay, minute}));
            mStartWindow.show();
        });

        mTxtEnd.setOnClickListener(v -> {
            if (mEndWindow == null)
                mEndWindow = TimeWindow.create((Activity) context)
                        .setOnSelectListener((hourOfDay, minute) -> setEndTime(new int[]{hourOfDay, minute}));
            mEndWindow.show();
        });
    }

    private void setEndTime(int[] end) {
        mEnd = end;
        // Two-digit, zero-padded format, so {9, 5} shows as 09:05. The array needs at least two
        // elements.
        mTxtEnd.setText(String.format(Locale.CHINA, "%02d:%02d", end[0], end[1]));
    }

    private void setStartTime(int[] start) {
        mStart = start;
        mTxtStart.setText(String.format(Locale.CHINA, "%02d:%02d", start[0], start[1]));
    }

    /**
     * Must run before reset() or setSelected are useful; otherwise reset would pass null into
     * setStartTime and throw.
     */
    public void initTime(int[] start, int[] end) {
        mOldStart = start;
        mOldEnd = end;
        setStartTime(mOldStart);
        setEndTime(mOldEnd);
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void reset() {
        setStartTime(mOldStart);
        setEndTime(mOldEnd);
    }

    @Override
    public void setKey(String key) {
        super.setKey(key);
        // The key doubles as the visible title, so it should be readable text.
        mTxtTitle.setText(key);
    }

    @Override
    public void setSelected(PluginWindow.Selected selected) {
        // The value is int[][] {{startHour, startMinute}, {endHour, endMinute}}. No check is made
        // that the end comes after the start.
        selected.put(getKey(), new int[][]{mStart, mEnd});
    }


}
