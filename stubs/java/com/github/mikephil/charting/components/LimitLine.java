// Stand-in for MPAndroidChart's LimitLine (own code, written from the callers).
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A horizontal line across the plot at a fixed value of its axis. */
public class LimitLine {

    private final float limit;
    private int lineColor = Color.RED;

    public LimitLine(float limit) {
        this.limit = limit;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public float getLimit() {
        return limit;
    }

    public int getLineColor() {
        return lineColor;
    }
}
