// Stand-in for MPAndroidChart's BarLineChartBase (own code, written from the callers).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * A chart with an x axis and a y axis on each side. It scales the data into the plot, shows at
 * most the visible x range at a time (a drag moves it), and a tap selects the nearest value:
 * the listener and the marker are told, and the value is highlighted.
 */
public abstract class BarLineChartBase<T extends LineData> extends Chart<T> {

    /** the renderer that draws the data */
    protected LineChartRenderer mRenderer;
    private XAxis xAxis;
    private YAxis axisLeft;
    private YAxis axisRight;
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private boolean dragEnabled = true;
    private boolean drawBorders;
    private boolean drawGridBackground;
    private float maxVisibleXRange = Float.MAX_VALUE;
    private float windowStart = Float.NaN;
    private Entry selectedEntry;
    private Highlight selected;
    private float touchDownX;
    private float lastTouchX;
    private boolean dragging;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** The axes (subclasses add their renderer). */
    @Override
    protected void init() {
        super.init();
        xAxis = new XAxis();
        axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** No effect: the stand-in has no pinch zoom. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** No effect: a drag here stops where the finger stops. */
    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** At most maxXRange of x is shown at a time. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        // Here minXRange is ignored, and maxXRange becomes the width of the x window that is shown
        // and dragged. MPAndroidChart instead turns both values into zoom limits for pinching.
        maxVisibleXRange = maxXRange > 0 ? maxXRange : Float.MAX_VALUE;
    }

    @Override
    public void setData(T data) {
        super.setData(data);
        clearSelection();
    }

    @Override
    public void clear() {
        clearSelection();
        super.clear();
    }

    private void clearSelection() {
        selected = null;
        selectedEntry = null;
        windowStart = Float.NaN;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data with no entries shows the no-data text in this stub. MPAndroidChart shows that text
        // only when the data is null, and otherwise draws an empty plot.
        if (mData == null || mData.getEntryCount() == 0) {
            drawNoData(canvas);
            return;
        }
        prepareViewPort();
        RectF r = mViewPortHandler.content;
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(r, paint);
        }
        xAxis.draw(canvas, mViewPortHandler);
        axisLeft.draw(canvas, mViewPortHandler);
        axisRight.draw(canvas, mViewPortHandler);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            canvas.save();
            canvas.clipRect(r);
            mRenderer.drawExtras(canvas);
            canvas.restore();
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Utils.convertDpToPixel(1f));
            paint.setColor(Color.BLACK);
            canvas.drawRect(r, paint);
        }
        drawHighlight(canvas);
    }

    /** Ranges from the data and the axes' fixed ends, then the plot inside the labels. */
    private void prepareViewPort() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float[] yMin = {Float.MAX_VALUE, Float.MAX_VALUE};
        float[] yMax = {-Float.MAX_VALUE, -Float.MAX_VALUE};
        for (ILineDataSet set : mData.getDataSets()) {
            int side = set.getAxisDependency().ordinal();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin[side] = Math.min(yMin[side], e.getY());
                yMax[side] = Math.max(yMax[side], e.getY());
            }
        }
        xMin = xAxis.minimum(xMin);
        xMax = xAxis.maximum(xMax);
        float visible = Math.min(Math.max(xMax - xMin, 1f), maxVisibleXRange);
        if (Float.isNaN(windowStart)) {
            windowStart = xMin;
        }
        windowStart = Math.max(xMin, Math.min(windowStart, xMax - visible));
        mViewPortHandler.setXWindow(windowStart, visible);

        for (YAxis.AxisDependency side : YAxis.AxisDependency.values()) {
            int s = side.ordinal();
            float lo = yMin[s] <= yMax[s] ? yMin[s] : 0f;
            float hi = yMin[s] <= yMax[s] ? yMax[s] : 1f;
            float space = hi > lo ? (hi - lo) * 0.1f : Math.max(Math.abs(hi) * 0.1f, 1f);
            YAxis axis = side == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
            lo = axis.minimum(lo - space);
            hi = axis.maximum(hi + space);
            mViewPortHandler.setYRange(side, lo, hi > lo ? hi : lo + 1f);
        }

        mViewPortHandler.content.set(axisLeft.requiredWidth(mViewPortHandler) + Utils.convertDpToPixel(extraOffsets[0]),
                Utils.convertDpToPixel(8f + extraOffsets[1]),
                getWidth() - axisRight.requiredWidth(mViewPortHandler) - Utils.convertDpToPixel(extraOffsets[2]),
                getHeight() - xAxis.requiredHeight(mViewPortHandler) - Utils.convertDpToPixel(extraOffsets[3]));
    }

    /** The selected value's indicator lines and the marker beside it. */
    private void drawHighlight(Canvas canvas) {
        if (selected == null) {
            return;
        }
        ILineDataSet set = mData.getDataSetByIndex(selected.getDataSetIndex());
        RectF r = mViewPortHandler.content;
        float x = mViewPortHandler.px(selectedEntry.getX());
        float y = mViewPortHandler.py(selectedEntry.getY(), set.getAxisDependency());
        if (x < r.left || x > r.right) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getHighLightColor());
        paint.setStrokeWidth(Utils.convertDpToPixel(set.getHighlightLineWidth()));
        if (set.isVerticalHighlightIndicatorEnabled()) {
            canvas.drawLine(x, r.top, x, r.bottom, paint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(r.left, y, r.right, y, paint);
        }
        if (marker != null) {
            marker.draw(canvas, x, y);
        }
    }

    /** A tap selects the nearest value (a drag moves the x window). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                lastTouchX = touchDownX;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && mViewPortHandler.content.width() > 0 && (dragging
                        || Math.abs(event.getX() - touchDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    dragging = true;
                    windowStart -= (event.getX() - lastTouchX) / mViewPortHandler.content.width() * mViewPortHandler.getXRange();
                    prepareViewPort();
                    invalidate();
                }
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    selectAt(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The value whose x lies nearest the tap in the plot, and of those the one nearest in y; a tap
     * outside the plot or with no value shown selects nothing.
     */
    private void selectAt(float px, float py) {
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        RectF r = mViewPortHandler.content;
        if (r.contains(px, py)) {
            List<ILineDataSet> sets = mData.getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                ILineDataSet set = sets.get(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float x = mViewPortHandler.px(e.getX());
                    if (x < r.left || x > r.right) {
                        continue;
                    }
                    float dx = Math.abs(x - px);
                    float dy = Math.abs(mViewPortHandler.py(e.getY(), set.getAxisDependency()) - py);
                    if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                        best = e;
                        bestSet = s;
                        bestDx = dx;
                        bestDy = dy;
                    }
                }
            }
        }
        if (best == null) {
            selected = null;
            selectedEntry = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            // Tapping the value that is already selected selects it again here and calls
            // onValueSelected once more. MPAndroidChart instead clears the selection and calls
            // onNothingSelected.
            selectedEntry = best;
            selected = new Highlight(bestSet);
            if (selectionListener != null) {
                selectionListener.onValueSelected(best, selected);
            }
            if (marker != null) {
                marker.refreshContent(best, selected);
            }
        }
        invalidate();
    }
}
