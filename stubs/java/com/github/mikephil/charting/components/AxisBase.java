// Stand-in for MPAndroidChart's AxisBase (own code, written from the callers).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** What both axes keep: grid, axis line, labels (where and how written), fixed ends, limit lines. */
public abstract class AxisBase extends ComponentBase {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter();

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final List<LimitLine> limitLines = new ArrayList<>();
    protected boolean drawGridLines = true;
    protected boolean drawAxisLine = true;
    protected boolean drawLabels = true;
    protected DashPathEffect gridDash;
    private ValueFormatter formatter;
    private int labelCount = 6;
    private boolean forceLabelCount;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private Float axisMinimum;
    private Float axisMaximum;

    protected AxisBase() {
        paint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    /** Lengths in dp. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[] {Utils.convertDpToPixel(lineLength), Utils.convertDpToPixel(spaceLength)}, phase);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    /** With force the labels sit evenly from end to end. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabelCount = force;
    }

    /** The smallest step between labels, when granularity is on. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    /** The fixed minimum, or the one the data gives. */
    public float minimum(float fromData) {
        return axisMinimum != null ? axisMinimum : fromData;
    }

    /** The fixed maximum, or the one the data gives. */
    public float maximum(float fromData) {
        return axisMaximum != null ? axisMaximum : fromData;
    }

    /** Values that get a label between min and max. */
    protected float[] labelValues(float min, float max) {
        int count = Math.max(labelCount, 2);
        float range = max - min;
        if (!(range > 0)) {
            return new float[] {min};
        }
        if (forceLabelCount) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + range * i / (count - 1);
            }
            return values;
        }
        // a round step (1, 2 or 5 times a power of ten), at least the granularity when that is on
        double raw = range / (count - 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        float step = (float) ((norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * magnitude);
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        float first = (float) Math.ceil(min / step) * step;
        int n = Math.max(0, (int) Math.floor((max - first) / step + 1e-4) + 1);
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            values[i] = first + i * step;
        }
        return values;
    }

    protected String label(float value) {
        return (formatter != null ? formatter : DEFAULT_FORMATTER).getFormattedValue(value);
    }

    protected void useGridPaint() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(0.5f));
        paint.setColor(Color.LTGRAY);
        paint.setPathEffect(gridDash);
    }

    protected void useAxisLinePaint() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(1f));
        paint.setColor(Color.GRAY);
        paint.setPathEffect(null);
    }

    protected void useLabelPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setPathEffect(null);
    }
}
