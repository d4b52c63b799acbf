/*
 * A compound view that lets the user pick a day, a week or a month, shows the chosen period in a
 * text view and reports it to one listener as a compact string. The constructor inflates one of
 * two layouts and binds the child views. Then initDefaults gives each period its own calendar,
 * starting one unit before now. The radio group switches dataType through onPeriodChecked, and the
 * left and right arrows step the active calendar. Tapping the text opens a picker window that is
 * built on first use, and its result passes through onDaySelected, onWeekSelected or
 * onMonthSelected, after which updateRightArrow hides the right arrow when no later period may be
 * shown.
 */
package com.pelvatix.cookbook.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvinia.base.widget.plugin.DateWindow;
import com.belvinia.base.widget.plugin.MonthWindow;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.DataType;
import com.pelvatix.cookbook.util.DataUtils;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.ToastUtils;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends LinearLayout {

    @BindView(R.id.rb_group)
    RadioGroup mRbGroup;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.txt_date)
    TextView mTxtDate;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.rb_day)
    RadioButton mRbDay;
    @BindView(R.id.rb_week)
    RadioButton mRbWeek;
    @BindView(R.id.rb_month)
    RadioButton mRbMonth;

    private Context context;
    private ViewGroup rootView;

    /**
     * Set only in the constructor when the styled attribute selects the home layout; it decides
     * whether day and month text goes through applyEmphasis, while week text is never emphasized.
     */
    private boolean homeLayout = false;

    /**
     * Each period keeps its own calendar, so switching tabs shows the last value chosen for that
     * period rather than converting one date into another; all three start one unit before now and
     * are reset together by setDateByType.
     */
    private Calendar dayCalendar;
    private Calendar weekCalendar;
    private Calendar monthCalendar;

    /**
     * Selects which calendar the arrows, the date text and updateRightArrow act on; it changes
     * only in onPeriodChecked.
     */
    private int dataType = DataType.TYPE_DAY;

    public TimePickerView(Context context) {
        this(context, null);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TimePickerView, defStyleAttr, 0);
        // Index 0 of the styleable array is read with default 1, so a view without the attribute
        // gets the normal layout and any other value gets the home layout.
        int layoutType = ta.getInteger(0, 1);
        if (layoutType == 1) {
            rootView = (ViewGroup) View.inflate(context, R.layout.view_time_picker, null);
        } else {// 首页的布局
            rootView = (ViewGroup) View.inflate(context, R.layout.view_time_picker_home, null);
            homeLayout = true;
        }
        ta.recycle();
        // The inflated layout is attached before ButterKnife.bind so the bound ids can be found
        // among this view's children.
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ButterKnife.bind(this);

        // initDefaults must run after binding because it writes to mTxtDate and registers on
        // mRbGroup.
        initDefaults();
    }

    /**
     * 创建 emphasis 的文本
     */
    private SpannableString applyEmphasis(String content) {
        SpannableString span = new SpannableString(content);
        // Text from index 5 to the end is drawn 1.2 times larger; for a yyyy.MM.dd string that is
        // everything after the year and its dot, and for yyyy.MM just the month. The content must
        // be at least 5 characters long or setSpan throws.
        span.setSpan(new RelativeSizeSpan(1.2f), 5, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Called by the radio group after a tab change, and directly by setDateByType when the tab is
     * already checked; it shows the stored calendar of the new period and notifies the listener
     * with it without changing any calendar. An unknown id returns before updateRightArrow.
     */
    private void onPeriodChecked(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_day:
                dataType = DataType.TYPE_DAY;
                if (homeLayout) {
                    mTxtDate.setText(applyEmphasis(CalendarUtils.formatDate(dayCalendar.getTime(), "yyyy.MM.dd")));
                } else {
                    mTxtDate.setText(CalendarUtils.formatDate(dayCalendar.getTime(), "yyyy.MM.dd"));
                }

                if (dataChangeListener != null) {
                    dataChangeListener.onChange(dataType, CalendarUtils.formatDate(dayCalendar.getTime(), "yyyyMMdd"));
                }
                break;
            case R.id.rb_week:
                dataType = DataType.TYPE_WEEK;
                mTxtDate.setText(CalendarUtils.formatWeek(weekCalendar));

                if (dataChangeListener != null) {
                    // The week key is the calendar year followed by the week number padded by
                    // DecimalFormat("00"), so week 3 is appended as 03; the same expression is
                    // repeated in every week path and must stay in step.
                    dataChangeListener.onChange(dataType, weekCalendar.get(Calendar.YEAR) + new DecimalFormat("00").format(CalendarUtils.getWeekOfYear(weekCalendar)));
                }
                break;
            case R.id.rb_month:
                dataType = DataType.TYPE_MONTH;
                if (homeLayout) {
                    mTxtDate.setText(applyEmphasis(CalendarUtils.formatDate(monthCalendar.getTime(), "yyyy.MM")));
                } else {
                    mTxtDate.setText(CalendarUtils.formatDate(monthCalendar.getTime(), "yyyy.MM"));
                }

                if (dataChangeListener != null) {
                    dataChangeListener.onChange(dataType, CalendarUtils.formatDate(monthCalendar.getTime(), "yyyyMM"));
                }
                break;
            default:
                return;
        }
        updateRightArrow();
    }

    /**
     * 日期选择弹框
     */
    private DateWindow dateWindow;

    /**
     * 周选择弹框
     */
    private WeekWindow weekWindow;

    /**
     * 月选择弹框
     */
    private MonthWindow monthWindow;

    /**
     * Accepts a date from the day window only if it is not later than this moment minus one day,
     * so a time yesterday up to the current time of day passes and anything today is refused with
     * a toast. Selecting the day already shown does nothing, so the listener is not told twice
     * about the same day.
     */
    private void onDaySelected(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        long count = date.getTime() - calendar.getTime().getTime();
        if (count <= 0) {
            // 存在选择日期 与 当前日期不同
            if (!TextUtils.equals(
                    CalendarUtils.formatDate(date, "yyyy.MM.dd"),
                    CalendarUtils.formatDate(dayCalendar.getTime(), "yyyy.MM.dd"))) {

                if (homeLayout) {
                    mTxtDate.setText(applyEmphasis(CalendarUtils.formatDate(date, "yyyy.MM.dd")));
                } else {
                    mTxtDate.setText(CalendarUtils.formatDate(date, "yyyy.MM.dd"));
                }
                dayCalendar.setTime(date);

                updateRightArrow();
                if (dataChangeListener != null) {
                    dataChangeListener.onChange(dataType, CalendarUtils.formatDate(date, "yyyyMMdd"));
                }
            }
        } else {
            ToastUtils.showToast(context, "只能查看今天之前的数据");
        }
    }

    /**
     * A week window result is shifted with CalendarUtils.offsetDate(date, 0, 7) and kept only if
     * that is still before now; the strict count < 0 also refuses a shifted date equal to now.
     * Dates are compared by their DataUtils.formatWeekRange text, so picking another day of the
     * week already shown is ignored.
     */
    private void onWeekSelected(Date date) {
        Date next = CalendarUtils.offsetDate(date, 0, 7);
        long count = next.getTime() - Calendar.getInstance().getTime().getTime();
        if (count < 0) {
            // 存在选择日期 与 当前日期不同
            if (!TextUtils.equals(
                    DataUtils.formatWeekRange(date),
                    DataUtils.formatWeekRange(weekCalendar.getTime()))) {

                mTxtDate.setText(CalendarUtils.formatWeekOfDate(date));
                weekCalendar.setTime(date);

                updateRightArrow();
                if (dataChangeListener != null) {
                    dataChangeListener.onChange(dataType, weekCalendar.get(Calendar.YEAR) + new DecimalFormat("00").format(CalendarUtils.getWeekOfYear(weekCalendar)));
                }
            }
        } else {
            ToastUtils.showToast(context, "只能查看本周之前的数据");
        }
    }

    /**
     * Accepts a month only if the chosen date is not later than now minus one month, so the
     * current month is refused; comparing yyyy.MM strings skips a re-selection of the month
     * already shown.
     */
    private void onMonthSelected(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        long count = date.getTime() - calendar.getTime().getTime();

        if (count <= 0) { // 存在选择日期 与 当前日期不同
            if (!TextUtils.equals(
                    CalendarUtils.formatDate(date, "yyyy.MM"),
                    CalendarUtils.formatDate(monthCalendar.getTime(), "yyyy.MM"))) {

                if (homeLayout) {
                    mTxtDate.setText(applyEmphasis(CalendarUtils.formatDate(date, "yyyy.MM")));
                } else {
                    mTxtDate.setText(CalendarUtils.formatDate(date, "yyyy.MM"));
                }
                monthCalendar.setTime(date);

                updateRightArrow();
                if (dataChangeListener != null) {
                    dataChangeListener.onChange(dataType, CalendarUtils.formatDate(date, "yyyyMM"));
                }
            }
        } else {
            ToastUtils.showToast(context, "只能查看本月之前的数据");
        }
    }

    /**
     * The window is built once and reused; its max and min, now and two years before, are computed
     * only at that first build, so later shows keep those bounds. setCurrentDate runs on every
     * show so the window opens at the day last chosen. The context must be an Activity for the
     * casts to succeed.
     */
    private void showDayPicker() {
        if (dateWindow == null) {
            dateWindow = new DateWindow((Activity) context);
            Calendar calendar = Calendar.getInstance();
            long max = calendar.getTimeInMillis(); // 只能选择当前时间之前的时间
            calendar.add(Calendar.YEAR, -2);
            long min = calendar.getTimeInMillis(); // 只能选择两年内的时间
            dateWindow.setMaxDate(max);
            dateWindow.setMinDate(min);
            dateWindow.setOnSelectListener(this::onDaySelected);
        }
        dateWindow.setCurrentDate(dayCalendar.getTime());
        dateWindow.showAtLocation(
                ((Activity) context).getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    /**
     * Unlike showDayPicker, the week window gets no date bounds here; onWeekSelected does the only
     * range check on its result.
     */
    private void showWeekPicker() {
        if (weekWindow == null) {
            weekWindow = new WeekWindow((Activity) context);
            weekWindow.setOnSelectedListener(this::onWeekSelected);
        }
        weekWindow.setDate(weekCalendar.getTime());
        weekWindow.showAtLocation(
                ((Activity) context).getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    /**
     * The month window also gets no bounds here; onMonthSelected refuses the current month and
     * later.
     */
    private void showMonthPicker() {
        if (monthWindow == null) {
            monthWindow = new MonthWindow((Activity) context);
            monthWindow.setOnSelectListener(this::onMonthSelected);
        }
        monthWindow.setCurrentDate(monthCalendar.getTime());
        monthWindow.showAtLocation(
                ((Activity) context).getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    /**
     * Moves each calendar one unit back from now, so the first views are yesterday, last week and
     * last month, and writes yesterday as the text because dataType starts as TYPE_DAY. The radio
     * listener is attached last, so setting these defaults notifies no one.
     */
    private void initDefaults() {
        dayCalendar = Calendar.getInstance();
        weekCalendar = Calendar.getInstance();
        monthCalendar = Calendar.getInstance();

        dayCalendar.add(Calendar.DAY_OF_YEAR, -1);
        weekCalendar.add(Calendar.WEEK_OF_YEAR, -1);
        monthCalendar.add(Calendar.MONTH, -1);

        if (homeLayout) {
            mTxtDate.setText(applyEmphasis(CalendarUtils.formatDate(dayCalendar.getTime(), "yyyy.MM.dd")));
        } else {
            mTxtDate.setText(CalendarUtils.formatDate(dayCalendar.getTime(), "yyyy.MM.dd"));
        }
        updateRightArrow();

        mRbGroup.setOnCheckedChangeListener(this::onPeriodChecked);
    }

    /**
     * Handles the left arrow, right arrow and date text. Tapping the text only opens the picker
     * for dataType and returns early, so updateRightArrow at the end runs only after an arrow.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.txt_date})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.iv_left) {
            if (id != R.id.iv_right) {
                if (id == R.id.txt_date) {
                    if (DataType.TYPE_DAY == dataType) {

                        showDayPicker();

                    } else if (DataType.TYPE_WEEK == dataType) {

                        showWeekPicker();

                    } else if (DataType.TYPE_MONTH == dataType) {

                        showMonthPicker();

                    }
                }
                return;
            } else {
                if (DataType.TYPE_DAY == dataType) {// 切换到第二天

                    // The limit is now minus one day with the current time of day; dayCalendar is
                    // moved first and moved back if it passes the limit. If yesterday is shown,
                    // adding one day gives today, which is later than the limit, so it reverts and
                    // the toast appears.
                    Calendar limitCalendar = Calendar.getInstance();
                    limitCalendar.add(Calendar.DAY_OF_YEAR, -1);

                    dayCalendar.add(Calendar.DAY_OF_YEAR, 1);
                    long count = dayCalendar.getTime().getTime() - limitCalendar.getTime().getTime();
                    if (count > 0) {// 不能查看今天以后的数据
                        dayCalendar.add(Calendar.DAY_OF_YEAR, -1);
                        ToastUtils.showToast(context,
                                "只能查看今天之前的数据" + CalendarUtils.formatDate(dayCalendar.getTime(), "yyyyMMdd"));
                    } else {// 存在可用数据

                        if (homeLayout) {
                            mTxtDate.setText(applyEmphasis(CalendarUtils.formatDate(dayCalendar.getTime(), "yyyy.MM.dd")));
                        } else {
                            mTxtDate.setText(CalendarUtils.formatDate(dayCalendar.getTime(), "yyyy.MM.dd"));
                        }

                        if (dataChangeListener != null) {
                            dataChangeListener.onChange(dataType, CalendarUtils.formatDate(dayCalendar.getTime(), "yyyyMMdd"));
                        }
                    }

                } else if (DataType.TYPE_WEEK == dataType) {// 切换到下一周

                    // Adding 7 to DAY_OF_MONTH past the month end relies on the calendar being
                    // lenient: day 28 plus 7 in a 30-day month becomes day 5 of the next month.
                    // The week is kept only if the date shifted with offsetDate(..., 0, 7) is
                    // before now; otherwise the same 7 days are subtracted to restore it.
                    weekCalendar.set(Calendar.DAY_OF_MONTH, weekCalendar.get(Calendar.DAY_OF_MONTH) + 7);
                    Date next = CalendarUtils.offsetDate(weekCalendar.getTime(), 0, 7);
                    long count = next.getTime() - Calendar.getInstance().getTime().getTime();
                    if (count < 0) {
                        mTxtDate.setText(CalendarUtils.formatWeek(weekCalendar));
                        if (dataChangeListener != null) {
                            dataChangeListener.onChange(dataType, weekCalendar.get(Calendar.YEAR) + new DecimalFormat("00").format(CalendarUtils.getWeekOfYear(weekCalendar)));
                        }
                    } else {
                        weekCalendar.set(Calendar.DAY_OF_MONTH, weekCalendar.get(Calendar.DAY_OF_MONTH) - 7);
                        ToastUtils.showToast(context, "只能查看本周之前的数据");
                    }

                } else if (DataType.TYPE_MONTH == dataType) {// 切换到下一月
                    // Same move-then-check pattern as the day branch with now minus one month as
                    // the limit, so last month is the latest reachable.
                    Calendar limitCalendar = Calendar.getInstance();
                    limitCalendar.add(Calendar.MONTH, -1);

                    monthCalendar.add(Calendar.MONTH, 1);
                    long count = monthCalendar.getTime().getTime() - limitCalendar.getTime().getTime();
                    if (count > 0) {// 不能查看本月以后的数据
                        monthCalendar.add(Calendar.MONTH, -1);
                        ToastUtils.showToast(context, "只能查看本月之前的数据");
                    } else {// 存在可用数据
                        if (homeLayout) {
                            mTxtDate.setText(applyEmphasis(CalendarUtils.formatDate(monthCalendar.getTime(), "yyyy.MM")));
                        } else {
                            mTxtDate.setText(CalendarUtils.formatDate(monthCalendar.getTime(), "yyyy.MM"));
                        }

                        if (dataChangeListener != null) {
                            dataChangeListener.onChange(dataType, CalendarUtils.formatDate(monthCalendar.getTime(), "yyyyMM"));
                        }
                    }
                }
            }
        } else {
            // Stepping back is not bounded on this path; each tap moves one unit earlier and
            // notifies the listener.
            if (DataType.TYPE_DAY == dataType) {// 切换到前一天

                dayCalendar.add(Calendar.DAY_OF_YEAR, -1);
                if (homeLayout) {
                    mTxtDate.setText(applyEmphasis(CalendarUtils.formatDate(dayCalendar.getTime(), "yyyy.MM.dd")));
                } else {
                    mTxtDate.setText(CalendarUtils.formatDate(dayCalendar.getTime(), "yyyy.MM.dd"));
                }

                if (dataChangeListener != null) {
                    dataChangeListener.onChange(dataType, CalendarUtils.formatDate(dayCalendar.getTime(), "yyyyMMdd"));
                }

            } else if (DataType.TYPE_WEEK == dataType) {// 切换到前一周

                // Subtracting 7 can take DAY_OF_MONTH below 1; the lenient calendar then rolls
                // into the previous month.
                weekCalendar.set(Calendar.DAY_OF_MONTH, weekCalendar.get(Calendar.DAY_OF_MONTH) - 7);
                mTxtDate.setText(CalendarUtils.formatWeek(weekCalendar));
                if (dataChangeListener != null) {
                    dataChangeListener.onChange(dataType, weekCalendar.get(Calendar.YEAR) + new DecimalFormat("00").format(CalendarUtils.getWeekOfYear(weekCalendar)));
                }


            } else if (DataType.TYPE_MONTH == dataType) {// 切换到前一月

                monthCalendar.add(Calendar.MONTH, -1);
                if (homeLayout) {
                    mTxtDate.setText(applyEmphasis(CalendarUtils.formatDate(monthCalendar.getTime(), "yyyy.MM")));
                } else {
                    mTxtDate.setText(CalendarUtils.formatDate(monthCalendar.getTime(), "yyyy.MM"));
                }

                if (dataChangeListener != null) {
                    dataChangeListener.onChange(dataType, CalendarUtils.formatDate(monthCalendar.getTime(), "yyyyMM"));

                }
            }
        }
        updateRightArrow();
    }

    /**
     * Hides the right arrow when the active calendar already holds the latest reachable period, so
     * its visibility matches the limits that onViewClicked enforces.
     */
    private void updateRightArrow() {
        if (DataType.TYPE_DAY == dataType) {// 更新右侧箭头显示情况

            Calendar previous = Calendar.getInstance();
            previous.add(Calendar.DAY_OF_YEAR, -1);

            // Day and month are compared as formatted strings, so only the calendar day or month
            // matters, not the time of day.
            if (CalendarUtils.formatDate(dayCalendar.getTime(), "yyyy.MM.dd")
                    .equals(CalendarUtils.formatDate(previous.getTime(), "yyyy.MM.dd"))) {
                mIvRight.setVisibility(GONE);
            } else {
                mIvRight.setVisibility(VISIBLE);
            }

        } else if (DataType.TYPE_WEEK == dataType) {
            // The week branch moves weekCalendar forward a week to run the same test as the right
            // arrow, then subtracts the 7 days again; dropping that restore would shift the shown
            // week on every call.
            weekCalendar.set(Calendar.DAY_OF_MONTH, weekCalendar.get(Calendar.DAY_OF_MONTH) + 7);
            Date next = CalendarUtils.offsetDate(weekCalendar.getTime(), 0, 7);
            long count = next.getTime() - Calendar.getInstance().getTime().getTime();
            if (count > 0) {// 下一周的数据不存在
                mIvRight.setVisibility(GONE);
            } else {
                mIvRight.setVisibility(VISIBLE);
            }
            weekCalendar.set(Calendar.DAY_OF_MONTH, weekCalendar.get(Calendar.DAY_OF_MONTH) - 7); // 还原时间

        } else if (DataType.TYPE_MONTH == dataType) {

            Calendar previous = Calendar.getInstance();
            previous.add(Calendar.MONTH, -1); // 至少查看上月

            if (CalendarUtils.formatDate(monthCalendar.getTime(), "yyyy.MM")
                    .equals(CalendarUtils.formatDate(previous.getTime(), "yyyy.MM"))) {
                mIvRight.setVisibility(GONE);
            } else {
                mIvRight.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Only hides the tabs; dataType and the current selection are left as they are.
     */
    public void hideRadioGroup() {
        mRbGroup.setVisibility(GONE);
    }

    /**
     * 通过类型和日期字符串设置日期
     *
     * @param type      日期类型，参考{@link DataType}
     * @param timestamp 日期字符串
     */
    public void setDateByType(int type, String timestamp) {
        // All three calendars are reset to their defaults first, so only the calendar matching
        // type keeps the given value and the others return to one unit before now. The timestamp
        // uses the same format the listener receives, and an unknown type only resets the
        // calendars, leaving text and tab unchanged.
        dayCalendar = Calendar.getInstance();
        weekCalendar = Calendar.getInstance();
        monthCalendar = Calendar.getInstance();
        dayCalendar.add(Calendar.DAY_OF_YEAR, -1);
        weekCalendar.add(Calendar.WEEK_OF_YEAR, -1);
        monthCalendar.add(Calendar.MONTH, -1);

        if (type == DataType.TYPE_DAY) {
            // Unlike the other paths, this path never applies emphasis and does not call the
            // listener directly. Checking the radio button, or calling onPeriodChecked directly
            // when it is already checked, then rewrites the text and notifies the listener.
            dayCalendar.setTime(CalendarUtils.parseDate(timestamp, "yyyyMMdd"));
            mTxtDate.setText(CalendarUtils.formatDate(dayCalendar.getTime(), "yyyy.MM.dd"));
            // Checking an already checked radio button fires no change event, so onPeriodChecked
            // is called directly in that case; otherwise setChecked reaches it through the group
            // listener.
            if (mRbDay.isChecked()) {
                onPeriodChecked(mRbGroup, R.id.rb_day);
            } else {
                mRbDay.setChecked(true);
            }

        } else if (type == DataType.TYPE_WEEK) {
            // The week string must hold at least six characters, four for the year and two for the
            // week; shorter text throws StringIndexOutOfBoundsException and non-digits throw
            // NumberFormatException.
            Date weekDate = CalendarUtils.getDateOfWeek(
                    Integer.valueOf(timestamp.substring(0, 4)), // 年份
                    Integer.valueOf(timestamp.substring(4, 6)));// 周次
            weekCalendar.setTime(weekDate);
            mTxtDate.setText(CalendarUtils.formatWeek(weekCalendar));
            if (mRbWeek.isChecked()) {
                onPeriodChecked(mRbGroup, R.id.rb_week);
            } else {
                mRbWeek.setChecked(true);
            }

        } else if (type == DataType.TYPE_MONTH) {
            monthCalendar.setTime(CalendarUtils.parseDate(timestamp, "yyyyMM"));

            mTxtDate.setText(CalendarUtils.formatDate(monthCalendar.getTime(), "yyyy.MM"));
            if (mRbMonth.isChecked()) {
                onPeriodChecked(mRbGroup, R.id.rb_month);
            } else {
                mRbMonth.setChecked(true);
            }
        }
    }

    /**
     * A single listener: a new one replaces the old, and null stops notification since every call
     * site checks for null.
     */
    private OnDataChangeListener dataChangeListener;

    public void setOnDataChangeListener(OnDataChangeListener l) {
        this.dataChangeListener = l;
    }

    /**
     * timestamp is yyyyMMdd for days, the year followed by a two-digit week number for weeks, and
     * yyyyMM for months.
     */
    public interface OnDataChangeListener {
        void onChange(int dataType, String timestamp);
    }
}
