/*
 * A right-side popup with a 24-hour TimePicker. The latest hour and minute are tracked as the
 * picker changes. OK dismisses the window and then passes that pair to the listener; Cancel only
 * dismisses. One instance can be shown many times and keeps its last state.
 */
package com.belvinia.base.widget.plugin;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.belvinia.base.R;
import com.belvinia.base.ui.BaseShadowPopupWindow;
import com.pelvatix.supplychain.util_android.Utils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class TimeWindow extends BaseShadowPopupWindow {

    public interface OnSelectListener {
        void onSelected(int hourOfDay, int minute);
    }

    /**
     * Returns a new window on each call, so callers that want the last state kept must hold on to
     * it.
     */
    public static TimeWindow create(Activity activity) {
        return new TimeWindow(activity);
    }

    private TimePicker mTPicker;
    /**
     * Both start at the time the picker shows and follow each change of the picker.
     */
    private int mHourOfDay;
    /**
     * Reported as 0 to 59.
     */
    private int mMinute;
    private OnSelectListener mOnSelectListener;

    public TimeWindow(Activity activity) {
        super(activity);
        View view = View.inflate(activity, R.layout.base_window_time, null);
        setContentView(view);
        setWidth(AutoSizeUtils.dp2px(Utils.getContext(), 280));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.BaseRightAnimation);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x0B000000));
        mTPicker = view.findViewById(R.id.t_picker);
        // Set before reading the current hour, so the value is already in 0 to 23 form.
        mTPicker.setIs24HourView(true);
        mHourOfDay = mTPicker.getCurrentHour();
        mMinute = mTPicker.getCurrentMinute();
        view.findViewById(R.id.txt_cancel).setOnClickListener(v -> dismiss());
        // Without this listener, OK would report the time from construction instead of the one
        // picked.
        mTPicker.setOnTimeChangedListener((view1, hourOfDay, minute) -> {
            mHourOfDay = hourOfDay;
            mMinute = minute;
        });
        view.findViewById(R.id.txt_ok).setOnClickListener(v -> {
            // The window closes before the listener runs, so a listener that opens another popup
            // does not stack it over this one.
            dismiss();
            if (mOnSelectListener != null) {
                mOnSelectListener.onSelected(mHourOfDay, mMinute);
            }
        });
    }

    public TimeWindow setOnSelectListener(OnSelectListener listener) {
        this.mOnSelectListener = listener;
        return this;
    }

    public void show() {
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.END, 0, 0);
    }
}
