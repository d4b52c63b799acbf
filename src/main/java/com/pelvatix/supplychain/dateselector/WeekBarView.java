/*
 * Draws a row of weekday labels from a string-array resource, each centred in one seventh of the
 * view's width, with the first and last labels in a separate color. Attributes are read before the
 * paint is built, because the paint takes its color and size from them.
 */
package com.pelvatix.supplychain.dateselector;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class WeekBarView extends View {
    private Paint paint;
    private String[] weekDays;
    private DisplayMetrics displayMetrics;

    /**
     * A unit count that initPaint multiplies by scaledDensity.
     */
    private int textSize;
    private int textColor;
    private int pressedColor;

    public WeekBarView(Context context) {
        this(context, null);
    }

    public WeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
    }

    private void initPaint() {
        displayMetrics = getResources().getDisplayMetrics();
        paint = new Paint();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize * displayMetrics.scaledDensity);
    }

    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DSWeekBarView);
        // Both colors default to the same value, so the end labels look different only when an
        // attribute sets them.
        pressedColor = array.getColor(R.styleable.DSWeekBarView_ds_week_text_pressed_color, Color.parseColor("#222831"));
        textColor = array.getColor(R.styleable.DSWeekBarView_ds_week_text_color, Color.parseColor("#222831"));
        textSize = array.getInteger(R.styleable.DSWeekBarView_ds_week_text_size, 11);
        weekDays = context.getResources().getStringArray(R.array.ds_calendar_week);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Always seven columns, however many labels the resource holds.
        int cellWidth = width / 7;
        for (int i = 0; i < weekDays.length; i++) {
            String text = weekDays[i];
            int textX = i * cellWidth + (cellWidth - (int)paint.measureText(text))/2;
            // The same for every label: it centres the text vertically by offsetting half of
            // ascent + descent, where ascent is negative.
            int textY = (int) (height/2 - (paint.ascent() + paint.descent())/2);
            // The paint's color is set for every label, so the end labels' color never carries
            // over into the middle ones.
            if (i == 0 || i == weekDays.length - 1){
                paint.setColor(pressedColor);
            }else {
                paint.setColor(textColor);
            }
            canvas.drawText(text, textX, textY, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under AT_MOST the view uses fixed defaults of 30dp high and 300dp wide. EXACTLY and
        // UNSPECIFIED take the spec size as given.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int withMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize =  MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int height = heightSize;
        if (heightMode == MeasureSpec.AT_MOST) {
            // Scaled by the float density so fractional and low densities keep their full size.
            height = (int) (30 * displayMetrics.density);
        }

        int width = widthSize;
        if (withMode == MeasureSpec.AT_MOST) {
            width = (int) (300 * displayMetrics.density);
        }

        setMeasuredDimension(width, height);
    }
}
