// Stand-in for MPAndroidChart's MPPointF (own code, written from the callers).
package com.github.mikephil.charting.utils;

/** A point in pixels. */
public class MPPointF {

    public float x;
    public float y;

    public float getX() {
        return x;
    }
}
