// Stand-in for MPAndroidChart's ViewPortHandler (own code, written from the callers).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;

/**
 * The plot area of a chart in pixels, the x window shown in it and the y range of each axis side;
 * maps data values to pixels.
 */
public class ViewPortHandler {

    public final RectF content = new RectF();
    private float xMin;
    private float xRange = 1f;
    private final float[] yMin = new float[2];
    private final float[] yRange = {1f, 1f};

    public void setXWindow(float min, float range) {
        xMin = min;
        xRange = range > 0 ? range : 1f;
    }

    public void setYRange(YAxis.AxisDependency side, float min, float max) {
        yMin[side.ordinal()] = min;
        yRange[side.ordinal()] = max - min;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXRange() {
        return xRange;
    }

    public float getYMin(YAxis.AxisDependency side) {
        return yMin[side.ordinal()];
    }

    public float getYMax(YAxis.AxisDependency side) {
        return yMin[side.ordinal()] + yRange[side.ordinal()];
    }

    public float px(float x) {
        return content.left + (x - xMin) / xRange * content.width();
    }

    public float py(float y, YAxis.AxisDependency side) {
        return content.bottom - (y - yMin[side.ordinal()]) / yRange[side.ordinal()] * content.height();
    }
}
