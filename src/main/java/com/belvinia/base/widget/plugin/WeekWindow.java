/*
 * A popup for stepping through weeks. A text label holds the shown week, formatted by
 * DataUtils.getWeekStr. The previous and next controls parse that label and write back the week
 * one step away. OK parses it again and passes the resulting Date to the listener. The label text
 * is the only state, so it must stay parseable with the yyyy.MM.dd pattern.
 */
package com.belvinia.base.widget.plugin;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.belvinia.base.R;
import com.belvinia.base.ui.BaseShadowPopupWindow;
import com.belvinia.base.util.DataUtils;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.Utils;

import java.util.Date;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class WeekWindow extends BaseShadowPopupWindow {

    private TextView mTxtDate;
    private OnSelectedListener mOnSelectListener;

    public WeekWindow(Activity activity) {
        super(activity);
        View view = View.inflate(activity, R.layout.base_window_week, null);
        setContentView(view);
        setWidth(AutoSizeUtils.dp2px(Utils.getContext(), 280));
        // Unlike the other plugin popups, this one has a fixed 500dp height and no slide animation
        // or gravity is set here.
        setHeight(AutoSizeUtils.dp2px(Utils.getContext(), 500));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x0B000000));
        initView(view);
        view.findViewById(R.id.txt_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.txt_ok).setOnClickListener(v -> {
            dismiss();
            // The Date is rebuilt from the label, not kept from earlier, so what is reported
            // matches what is shown.
            Date date = CalendarUtils.parseDate(mTxtDate.getText().toString(), "yyyy.MM.dd");
            if (null != mOnSelectListener) {
                mOnSelectListener.onSelected(date);
            }
        });
    }

    private void initView(View view) {
        mTxtDate = view.findViewById(R.id.txt_date);
        // Offset -1 steps back one week and 1 steps forward; each tap reparses the current label,
        // so repeated taps accumulate.
        view.findViewById(R.id.ll_pre_week).setOnClickListener(v -> mTxtDate.setText(DataUtils.getWeekStr(CalendarUtils.parseDate(mTxtDate.getText().toString(), "yyyy.MM.dd"), -1)));
        view.findViewById(R.id.ll_next_week).setOnClickListener(v -> mTxtDate.setText(DataUtils.getWeekStr(CalendarUtils.parseDate(mTxtDate.getText().toString(), "yyyy.MM.dd"), 1)));
    }

    /**
     * Sets the starting week; the arrows and OK depend on the label having been filled this way.
     */
    public void setCalendar(Date date) {
        mTxtDate.setText(DataUtils.getWeekStr(date));
    }

    public void setListener(OnSelectedListener listener) {
        this.mOnSelectListener = listener;
    }

    public interface OnSelectedListener {
        void onSelected(Date date);
    }
}
