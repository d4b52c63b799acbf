/*
 * A 300 by 500 dp popup holding a CustomDateView in interval mode. When the user picks a range,
 * the window closes and the listener receives the first and last selected strings, parsed as
 * dates. The initDate overloads set the preselected range from strings or Dates, and some also set
 * minimum and maximum bounds. Call initDate and setOnDateIntervalSelectListener before the user
 * selects anything, or the default range shows and the pick goes unreported. Each show hides the
 * date view's OK button.
 */
package com.belvinia.base.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.belvinia.base.R;
import com.belvinia.base.ui.BaseShadowPopupWindow;
import com.pelvatix.supplychain.dateselector.CustomDateView;
import com.pelvatix.supplychain.dateselector.DMode;
import com.pelvatix.supplychain.dateselector.OnDateSelectListener;
import com.pelvatix.supplychain.util_android.CalendarUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 日期范围选择
 */
public class DateIntervalWindow extends BaseShadowPopupWindow {

    /**
     * Months and days are not zero-padded, so the strings from the date view and the strings given
     * to initDate must follow this form.
     */
    private static final String YYYY_M_D = "yyyy-M-d";

    private CustomDateView mDateView;
    private OnDateIntervalSelectListener mSelectListener;

    public DateIntervalWindow(Activity context) {
        super(context);

        View contentView = View.inflate(context, R.layout.base_window_date_select, null);
        setContentView(contentView);
        setWidth(AutoSizeUtils.dp2px(context, 300));
        setHeight(AutoSizeUtils.dp2px(context, 500));

        setAnimationStyle(R.style.BaseDialogAnimation);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is set so that, with outside touch enabled, a tap outside the popup
        // dismisses it.
        setBackgroundDrawable(new ColorDrawable(0));

        mDateView = contentView.findViewById(R.id.view_date_custom);
        mDateView.setMode(DMode.INTERVAL);
        mDateView.setOnDateSelectListener(new OnDateSelectListener() {
            @Override
            public void onDateSelect(DMode mode, List<String> selectList) {
                // The window is dismissed first, and the listener is still called afterward.
                dismiss();

                // The list must not be empty. Its first and last entries become begin and end, so
                // a one-entry list gives the same date twice.
                Date beginDate = CalendarUtils.parseDate(selectList.get(0), YYYY_M_D);
                Date endDate = CalendarUtils.parseDate(selectList.get(selectList.size() - 1), YYYY_M_D);
                // Without a listener, a selection only closes the window.
                if (mSelectListener != null) {
                    mSelectListener.onIntervalSelected(beginDate, endDate);
                }
            }
        });

    }

    /**
     * Both strings are parsed with the yyyy-M-d pattern before being handed to the date view.
     */
    public void initDate(String beginTime, String endTime) {
        Date beginDate = CalendarUtils.parseDate(beginTime, YYYY_M_D);
        Date endDate = CalendarUtils.parseDate(endTime, YYYY_M_D);
        mDateView.setDateRange(beginDate, endDate);
    }

    public void initDate(Calendar minDate, Calendar maxDate, String beginTime, String endTime) {
        Date beginDate = CalendarUtils.parseDate(beginTime, YYYY_M_D);
        Date endDate = CalendarUtils.parseDate(endTime, YYYY_M_D);
        mDateView.setDateRange(minDate, maxDate, beginDate, endDate);
    }

    public void initDate(Calendar minDate, Calendar maxDate, Date beginDate, Date endDate) {
        mDateView.setDateRange(minDate, maxDate, beginDate, endDate);
    }

    public void initDate(Date beginDate, Date endDate) {
        mDateView.setDateRange(beginDate, endDate);
    }

    public void setOnDateIntervalSelectListener(OnDateIntervalSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // Runs after the superclass has shown the popup, on every show.
        mDateView.setBtnOkVisible(false);
    }

    public interface OnDateIntervalSelectListener {
        void onIntervalSelected(Date beginDate, Date endDate);
    }
}
