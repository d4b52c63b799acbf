// Stand-in for MPAndroidChart's Chart (own code, written from the callers).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * What every chart keeps: its data, legend, description, the text shown without data, extra
 * offsets around the plot, the animator and the plot area. Subclasses call init() from their
 * constructors.
 */
public abstract class Chart<T> extends ViewGroup {

    /** the data */
    protected T mData;
    /** the animator */
    protected ChartAnimator mAnimator;
    /** the plot area */
    protected ViewPortHandler mViewPortHandler;
    /** extra space around the plot (left, top, right, bottom), dp */
    protected final float[] extraOffsets = new float[4];
    private Legend legend;
    private String description;
    private String noDataText = "No chart data";
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void init() {
        legend = new Legend();
        mAnimator = new ChartAnimator(this);
        mViewPortHandler = new ViewPortHandler();
        noDataPaint.setColor(Color.GRAY);
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(Utils.convertDpToPixel(12f));
        setWillNotDraw(false);
    }

    public Legend getLegend() {
        return legend;
    }

    /** The description is kept, not drawn: every caller passes null. */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setData(T data) {
        mData = data;
    }

    /** Drops the data. */
    public void clear() {
        mData = null;
        invalidate();
    }

    /** In dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    protected void drawNoData(Canvas canvas) {
        if (noDataText != null) {
            canvas.drawText(noDataText, getWidth() / 2f,
                    getHeight() / 2f - (noDataPaint.ascent() + noDataPaint.descent()) / 2, noDataPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // no child views
    }
}
