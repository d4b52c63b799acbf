/*
 * Draws one month as a grid of square day cells, seven columns wide, and turns taps into date
 * selections. setMonth installs the month and its MonthManager and builds the grid. onMeasure
 * derives the cell size from the width. onDraw paints the selection backgrounds first and the day
 * numbers second, and drawing the numbers is also what fills dayTable with each cell's day.
 * Touches read dayTable: a press marks a cell, a release on that same cell selects the day through
 * MonthManager and notifies the listener, and any other release or a cancel clears the mark.
 */
package com.pelvatix.supplychain.dateselector;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

public class MonthView extends View {
    private int cellHeight;
    private int cellWidth;
    private int daysInMonth;
    private int firstWeekday;
    private DMode mode;
    private MonthBean monthBean;
    /**
     * Number of grid rows. The measured height is weekCount times cellHeight, so it stays 0 until
     * setMonth has run.
     */
    private int weekCount;
    private int pressOffset;
    private int padding;
    /**
     * Set on release and on clear. clipToSelection only acts while it is false.
     */
    private boolean selectionHidden;
    /**
     * Column and row of the pressed cell, -1 when there is none. Reset by updateMonthLayout and
     * clearSelection.
     */
    private int selectedColumn = -1;
    private int selectedRow = -1;

    /**
     * dayTable[row][column] holds the day number shown in that cell, or 0 for blank cells before
     * the first day or after the last. Only drawDayNumbers fills it, so until the first draw every
     * cell reads as blank and taps are ignored.
     */
    private int[][] dayTable;

    private int selectedNormalColor;
    private int selectedPressedColor;
    private int textNormalColor;
    private int textPressedColor;
    private float textSize;

    private OnDateSelectListener dateSelectListener;

    private Paint textPaint;
    private Paint selectedTextPaint;
    private Paint bgPaint;

    private MonthManager monthManager;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        padding = SystemUtils.dp2px(context, 4);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DSMonthView);
        // readAttributes recycles the array, so a must not be used after this call.
        readAttributes(a);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textNormalColor);
        // Day numbers of selected days use this paint, white by default, so they stand out on the
        // selection background.
        selectedTextPaint = new Paint();
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setTextSize(textSize);
        selectedTextPaint.setColor(textPressedColor);
        bgPaint = new Paint();
    }

    /**
     * Returns the number after the last hyphen of a day key, so a key ending in -15 gives 15.
     * Non-numeric text there throws NumberFormatException.
     */
    private int parseDay(String day){
        String dayStr = day.substring(day.lastIndexOf("-") + 1);
        return Integer.valueOf(dayStr);
    }

    /**
     * The oval starts at size 0 and gets its real size only when drawSelections resizes it before
     * drawing.
     */
    private BGCircle createCircle(float x, float y) {
        OvalShape ovalShape = new OvalShape();
        ovalShape.resize(0, 0);
        ShapeDrawable drawable = new ShapeDrawable(ovalShape);
        BGCircle bgCircle = new BGCircle(drawable);
        bgCircle.setX(x);
        bgCircle.setY(y);
        drawable.getPaint().setColor(selectedPressedColor);
        return bgCircle;
    }

    private BGCircle createDayCircle(int day){
        // day is 1-based, so day 1 falls in column firstWeekday - 1 of row 0. With firstWeekday 4,
        // day 1 is column 3, and day 5 gives (4 + 5 - 2) = 7, which wraps to column 0 of row 1.
        int column = (firstWeekday + day - 2) % 7;
        int row = (day + firstWeekday - 2) / 7;
        Rect rect = getCellRect(column, row);
        BGCircle bgBase = createCircle(rect.centerX(), rect.centerY());
        // The diameter is the cell height less 16 pixels, so a 100-pixel cell gives (50 - 8) * 2 =
        // 84.
        bgBase.setSize((cellHeight / 2 - 8) * 2);
        return bgBase;
    }

    @TargetApi(11)
    private class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
        private ScaleAnimationListener() {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            MonthView.this.invalidate();
        }
    }


    /**
     * The old cell's rectangle must be taken before the indices are reset to -1, otherwise the
     * invalidate would target the wrong area.
     */
    private void clearSelection() {
        selectionHidden = true;
        Rect rect = getCellRect(selectedColumn, selectedRow);
        postInvalidateDelayed(0, rect.left, rect.top, rect.right, rect.bottom);
        selectedColumn = -1;
        selectedRow = -1;
    }

    /**
     * Marks the touched cell as pressed when it holds a day, then redraws just that cell 8 ms
     * later.
     */
    private void pressCell(int x, int y){
        // Points at or below getHeight() are outside the table and ignored.
        if (y >= getHeight()){
            return;
        }
        int row = y / cellHeight;
        // Capped at 6 because width / 7 can leave leftover pixels at the right edge. With width
        // 703, cellWidth is 100 and x = 702 would map to column 7 without the cap.
        int column = Math.min(x / cellWidth, 6);
        // Zero means a blank cell, or that the table has not been drawn yet.
        if (dayTable[row][column] > 0){
            String day = monthBean.getYear() + "-" + (monthBean.getMonth() + 1) + "-" + dayTable[row][column];
            //单选模式下已选中的日期不允许再次选择
            if (monthManager.isSelected(day) && mode == DMode.SINGLE){
                return;
            }
            this.selectedColumn = column;
            this.selectedRow = row;
            this.pressOffset = 0;
            this.selectionHidden = false;
            Rect rect = getCellRect(selectedColumn, selectedRow);
            postInvalidateDelayed(8, rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    private void readAttributes(TypedArray a){
        selectedNormalColor = a.getColor(R.styleable.DSMonthView_ds_month_selected_normal_color, Color.parseColor("#77007788"));
        selectedPressedColor = a.getColor(R.styleable.DSMonthView_ds_month_selected_pressed_color, Color.parseColor("#AA007788"));
        textNormalColor = a.getColor(R.styleable.DSMonthView_ds_month_text_normal_color, Color.parseColor("#333333"));
        textPressedColor = a.getColor(R.styleable.DSMonthView_ds_month_text_pressed_color, Color.parseColor("#FFFFFF"));
        // The default of 14 is taken as raw pixels, because getDimension returns its default
        // unconverted.
        textSize = a.getDimension(R.styleable.DSMonthView_ds_month_text_size, 14);
        a.recycle();
    }

    /**
     * In single mode each selected day of this month gets a circle. In any other mode it gets a
     * cell-sized rectangle, with range ends in the pressed color and days between them in the
     * normal color.
     */
    private void drawSelections(Canvas canvas){
        for (String day : monthManager.getSelectedDays(monthBean.getYear(), monthBean.getMonth())) {
            canvas.save();
            if (mode == DMode.SINGLE) {
                BGCircle bgBase = createDayCircle(parseDay(day));
                // The shape draws from the canvas origin, so the origin is moved to the circle's
                // top-left corner, which is its centre less half the diameter.
                canvas.translate(bgBase.getX() - bgBase.getSize() / 2, bgBase.getY() - bgBase.getSize() / 2);
                bgBase.getDrawable().getShape().resize(bgBase.getSize(), bgBase.getSize());
                bgBase.getDrawable().draw(canvas);
                canvas.restore();
            }else {
                BGRect bgRect = createDayRect(parseDay(day));
                if (monthManager.isRangeStart(day) || monthManager.isRangeEnd(day)){
                    bgRect.getDrawable().getPaint().setColor(selectedPressedColor);
                }else {
                    bgRect.getDrawable().getPaint().setColor(selectedNormalColor);
                }
                canvas.translate(bgRect.getX(), bgRect.getY());
                bgRect.getDrawable().getShape().resize(bgRect.getWidth(), bgRect.getHeight2());
                bgRect.getDrawable().draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * Uses the same cell lookup as createDayCircle, but yields a rectangle filling the whole cell,
     * positioned by its top-left corner.
     */
    private BGRect createDayRect(int day){
        int column = (firstWeekday + day - 2) % 7;
        int row = (day + firstWeekday - 2) / 7;
        Rect rect = getCellRect(column, row);
        BGRect bgBase = createRect(rect.left, rect.top);
        bgBase.setWidth(rect.right - rect.left);
        bgBase.setHeight(rect.bottom - rect.top);
        return bgBase;
    }

    /**
     * Allocates a fresh all-zero table of weekCount by 7. The pressed cell is dropped because its
     * indices refer to the previous grid.
     */
    private void updateMonthLayout(){
        firstWeekday = CalendarUtils.getFirstDayOfWeek(monthBean.getYear(), monthBean.getMonth());
        daysInMonth = CalendarUtils.getDaysInMonth(monthBean.getYear(), monthBean.getMonth());
        weekCount = CalendarUtils.getWeekCount(monthBean.getYear(), monthBean.getMonth());
        dayTable = new int[weekCount][7];
        selectedColumn = -1;
        selectedRow = -1;
    }

    /**
     * Completes a tap, acting only when the release lands in the cell that pressCell marked.
     */
    private void releaseCell(int x, int y){
        if (y > getHeight()){
            return;
        }
        int row = y/cellHeight;
        int column = Math.min(x / cellWidth, 6);
        if (row == selectedRow && column == selectedColumn){
            if (dayTable[row][column] > 0){
                selectionHidden = true;
                String day = monthBean.getYear() + "-" + (monthBean.getMonth() + 1) + "-" + dayTable[row][column];
                //单选模式下已选中的日期不允许再次选择
                if (monthManager.isSelected(day) && mode == DMode.SINGLE){
                    return;
                }
                Rect rect = getCellRect(selectedColumn, selectedRow);
                if (mode == DMode.SINGLE) {
                    final BGCircle bgBase = createCircle(rect.centerX(), rect.centerY());
                    // The animated value grows from 0 to the cell height less twice padding over
                    // 250 ms with deceleration, and each frame invalidates the view through
                    // ScaleAnimationListener.
                    ObjectAnimator scaleAnimator = ObjectAnimator.ofInt(bgBase, "radius",
                            new int[]{0, (cellHeight / 2 - padding) * 2});
                    scaleAnimator.setDuration(250);
                    scaleAnimator.setInterpolator(new DecelerateInterpolator());
                    scaleAnimator.addUpdateListener(new ScaleAnimationListener());
                    scaleAnimator.start();
                }
                // The new background comes from what monthManager then reports as selected,
                // through the redraw below.
                monthManager.selectDay(day);
                postInvalidateDelayed(0, rect.left, rect.top, rect.right, rect.bottom);
                //通知选中日期变化
                if (dateSelectListener != null){
                    // The listener receives the mode and the manager's full list of selected
                    // dates, not just this day.
                    dateSelectListener.onDateSelect(mode, monthManager.getSelectedDates());
                }
            }
        }else {
            // A release outside the pressed cell cancels the tap.
            clearSelection();
        }
    }

    private void clipToSelection(Canvas canvas){
        canvas.save();
        if (selectedColumn != -1 && !selectionHidden) {
            Rect cellRect = getCellRect(selectedColumn, selectedRow);
            canvas.clipRect(cellRect.left, cellRect.top, cellRect.right, cellRect.bottom);
            canvas.restore();
        }
    }

    /**
     * Cells sit edge to edge, so with 100-pixel cells column 2, row 1 spans 200 to 300 across and
     * 100 to 200 down.
     */
    private Rect getCellRect(int column, int row){
        Rect rect = new Rect();
        rect.left = column * cellWidth;
        rect.top = row * cellHeight;
        rect.right = rect.left + cellWidth;
        rect.bottom = rect.top + cellHeight;
        return rect;
    }

    /**
     * Records each day in dayTable as it goes, then draws the number centred in its cell.
     */
    private void drawDayNumbers(Canvas canvas){
        int y;
        int x;
        canvas.save();
        for (int i = 0; i < daysInMonth; i++) {
            String dayNum = String.valueOf(i + 1);
            // i is 0-based here, hence the -1 where createDayCircle uses -2 with a 1-based day.
            int column = (firstWeekday + i - 1) % 7;
            int row = (i + firstWeekday - 1) / 7;
            dayTable[row][column] = i + 1;
            x = (int) (cellWidth * column + (cellWidth - textPaint.measureText(dayNum)) / 2.0f);
            // Centres the glyphs vertically: ascent is negative, so subtracting half of ascent +
            // descent puts the baseline below the cell's middle.
            y = (int) (cellHeight * row + cellHeight / 2 - (textPaint.ascent() + textPaint.descent()) / 2);

            String day = monthBean.getYear() + "-" + (monthBean.getMonth() + 1) + "-" + dayNum;
            boolean selected = monthManager.isSelected(day);
            Paint paint = textPaint;
            if (selected){
                paint = selectedTextPaint;
            }
            canvas.drawText(dayNum, x, y, paint);
        }
        canvas.restore();
    }

    /**
     * x and y are the centre and size is the diameter.
     */
    private static class BGCircle extends BGBase {
        private int size;
        private float x;
        private float y;
        private ShapeDrawable drawable;

        public BGCircle(ShapeDrawable drawable) {
            this.drawable = drawable;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }

        public ShapeDrawable getDrawable() {
            return drawable;
        }
    }

    /**
     * x and y are the top-left corner. getHeight2 returns the height.
     */
    private static class BGRect extends BGBase {
        private float x;
        private float y;
        private int width;
        private int height;
        private ShapeDrawable drawable;

        public BGRect(ShapeDrawable drawable) {
            this.drawable = drawable;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight2() {
            return height;
        }

        public ShapeDrawable getDrawable() {
            return drawable;
        }
    }

    /**
     * Builds a zero-size rectangle at top-left (x, y) in the pressed color. drawSelections resizes
     * it and may recolor it.
     */
    private BGRect createRect(int x, int y) {
        RectShape rectShape = new RectShape();
        rectShape.resize(0f, 0f);
        ShapeDrawable drawable = new ShapeDrawable(rectShape);
        BGRect bgCircle = new BGRect(drawable);
        bgCircle.setX(x);
        bgCircle.setY(y);
        drawable.getPaint().setColor(selectedPressedColor);
        return bgCircle;
    }

    public static abstract class BGBase{

    }

    /**
     * Returns early when the month equals the current one, so passing a new manager with the same
     * month changes nothing. Otherwise the view takes the mode from the manager and rebuilds the
     * grid. cellHeight is 0 before the first measure, but onMeasure reports its own height
     * regardless of the height spec.
     */
    public void setMonth(MonthBean monthBean, MonthManager monthManager){
        if (monthBean.equals(this.monthBean)){
            return;
        }
        this.monthManager = monthManager;
        this.monthBean = monthBean;
        mode = this.monthManager.getMode();
        updateMonthLayout();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = cellHeight * weekCount;
            setLayoutParams(params);
        }
    }

    public DMode getMode() {
        return mode;
    }

    public OnDateSelectListener getOnDateSelectListener() {
        return dateSelectListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Backgrounds are drawn before the numbers so that the numbers stay on top.
        clipToSelection(canvas);
        drawSelections(canvas);
        drawDayNumbers(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored: cells are square, so the view is weekCount rows of width / 7
        // pixels. Width 700 with 5 weeks measures 700 by 500.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        cellWidth = width / 7;
        cellHeight = cellWidth;
        setMeasuredDimension(width, cellHeight * weekCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                pressCell((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
                releaseCell((int)event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_CANCEL:
                clearSelection();
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture, and so
        // ACTION_UP, coming to this view.
        return true;
    }

    /**
     * setMonth later overwrites this with the manager's mode.
     */
    public void setMode(DMode mode) {
        this.mode = mode;
    }

    public void setOnDateSelectListener(OnDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }
}
