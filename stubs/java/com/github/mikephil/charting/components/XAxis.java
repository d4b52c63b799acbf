// Stand-in for MPAndroidChart's XAxis (own code, written from the callers).
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** The x axis: drawn below the plot, labels optionally turned by an angle. */
public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** In degrees. */
    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    /** Height the labels need below the plot, in pixels, for the x window shown. */
    public float requiredHeight(ViewPortHandler vp) {
        if (!enabled || !drawLabels) {
            return Utils.convertDpToPixel(offset);
        }
        float width = 0f;
        for (float v : labelValues(vp.getXMin(), vp.getXMin() + vp.getXRange())) {
            width = Math.max(width, paint.measureText(label(v)));
        }
        return Utils.convertDpToPixel(offset) + boxHeight(width) + paint.getFontSpacing() / 2;
    }

    /** Grid lines, axis line and labels for the x window shown. */
    public void draw(Canvas c, ViewPortHandler vp) {
        if (!enabled) {
            return;
        }
        RectF r = vp.content;
        float[] values = labelValues(vp.getXMin(), vp.getXMin() + vp.getXRange());
        if (drawGridLines) {
            useGridPaint();
            for (float v : values) {
                c.drawLine(vp.px(v), r.top, vp.px(v), r.bottom, paint);
            }
        }
        if (drawAxisLine) {
            useAxisLinePaint();
            c.drawLine(r.left, r.bottom, r.right, r.bottom, paint);
        }
        if (drawLabels) {
            useLabelPaint();
            paint.setTextAlign(Paint.Align.CENTER);
            for (float v : values) {
                String text = label(v);
                float x = vp.px(v);
                float centerY = r.bottom + Utils.convertDpToPixel(offset) + boxHeight(paint.measureText(text)) / 2;
                c.save();
                c.rotate(labelRotationAngle, x, centerY);
                c.drawText(text, x, centerY - (paint.ascent() + paint.descent()) / 2, paint);
                c.restore();
            }
        }
    }

    /** Height of a label of this width once turned by the rotation angle. */
    private float boxHeight(float width) {
        double angle = Math.toRadians(labelRotationAngle);
        return (float) (Math.abs(width * Math.sin(angle)) + Math.abs((paint.descent() - paint.ascent()) * Math.cos(angle)));
    }
}
