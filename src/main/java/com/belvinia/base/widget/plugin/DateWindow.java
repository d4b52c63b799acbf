/*
 * Popup that shows a DatePicker and hands the picked day to a listener. It is set up through
 * chained calls: create, then setCurrentDate, setMinDate or setMaxDate, and setOnSelectListener,
 * and it is opened with show. The OK button dismisses the popup and passes on a Date built from
 * the picker's year, month and day. Cancel only dismisses.
 */
package com.belvinia.base.widget.plugin;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import com.belvinia.base.R;
import com.belvinia.base.ui.BaseShadowPopupWindow;
import com.pelvatix.supplychain.util_android.Utils;

import java.util.Calendar;
import java.util.Date;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DateWindow extends BaseShadowPopupWindow {
    private DatePicker mDPicker;
    private OnSelectListener mOnSelectListener;

    public DateWindow(Activity activity) {
        super(activity);

        View view = View.inflate(activity, R.layout.base_window_date, null);
        setContentView(view);
        // Fixed width of 280 dp converted to pixels; the height follows the content.
        setWidth(AutoSizeUtils.dp2px(Utils.getContext(), 280));
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x0b000000));

        mDPicker = view.findViewById(R.id.d_picker);
        view.findViewById(R.id.txt_cancel).setOnClickListener(view1 -> dismiss());
        view.findViewById(R.id.txt_ok).setOnClickListener(view1 -> {
            dismiss();
            // Only year, month and day are set; the returned date is at the start of that day.
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(
                mDPicker.getYear(),
                mDPicker.getMonth(),
                mDPicker.getDayOfMonth()
            );
            // With no listener the choice is dropped after the popup closes.
            if (mOnSelectListener != null) mOnSelectListener.onSelected(calendar.getTime());
        });
    }

    public static DateWindow create(Activity activity) {
        return new DateWindow(activity);
    }

    /**
     * Only the calendar day of date is copied into the picker; its time of day is ignored.
     */
    public DateWindow setCurrentDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mDPicker.updateDate(calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        );
        return this;
    }

    /**
     * The bound is in epoch milliseconds, as DatePicker expects.
     */
    public DateWindow setMaxDate(long date) {
        mDPicker.setMaxDate(date);
        return this;
    }

    public DateWindow setMinDate(long date) {
        mDPicker.setMinDate(date);
        return this;
    }

    public DateWindow setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
        return this;
    }

    public void show() {
        // Anchored to the activity's decor view and placed at the end edge with no offset.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.END, 0, 0);
    }

    public interface OnSelectListener {
        void onSelected(Date date);
    }
}
