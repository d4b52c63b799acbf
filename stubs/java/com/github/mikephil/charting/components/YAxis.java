// Stand-in for MPAndroidChart's YAxis (own code, written from the callers).
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** A y axis on the left or right of the plot; data sets pick the side whose scale they use. */
public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency side;

    public YAxis(AxisDependency side) {
        this.side = side;
    }

    /** Width the labels need beside the plot, in pixels, for this side's range. */
    public float requiredWidth(ViewPortHandler vp) {
        if (!enabled || !drawLabels) {
            return Utils.convertDpToPixel(offset);
        }
        float width = 0f;
        for (float v : labelValues(vp.getYMin(side), vp.getYMax(side))) {
            width = Math.max(width, paint.measureText(label(v)));
        }
        return width + 2 * Utils.convertDpToPixel(offset);
    }

    /** Grid lines, axis line, labels and limit lines for this side's range. */
    public void draw(Canvas c, ViewPortHandler vp) {
        RectF r = vp.content;
        if (enabled) {
            float[] values = labelValues(vp.getYMin(side), vp.getYMax(side));
            if (drawGridLines) {
                useGridPaint();
                for (float v : values) {
                    c.drawLine(r.left, vp.py(v, side), r.right, vp.py(v, side), paint);
                }
            }
            float x = side == AxisDependency.LEFT ? r.left : r.right;
            if (drawAxisLine) {
                useAxisLinePaint();
                c.drawLine(x, r.top, x, r.bottom, paint);
            }
            if (drawLabels) {
                useLabelPaint();
                paint.setTextAlign(side == AxisDependency.LEFT ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float labelX = side == AxisDependency.LEFT ? x - Utils.convertDpToPixel(offset) : x + Utils.convertDpToPixel(offset);
                for (float v : values) {
                    c.drawText(label(v), labelX, vp.py(v, side) - (paint.ascent() + paint.descent()) / 2, paint);
                }
            }
        }
        useAxisLinePaint();
        for (LimitLine line : limitLines) {
            float y = vp.py(line.getLimit(), side);
            paint.setColor(line.getLineColor());
            c.drawLine(r.left, y, r.right, y, paint);
        }
    }
}
