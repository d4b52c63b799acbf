// Stand-in for MPAndroidChart's MPPointF (own code, written from the callers).
package com.github.mikephil.charting.utils;

/**
 * A point in pixels. Callers write it under two names, a/b and x/y, for the same x and y; a point
 * set through one pair leaves the other at 0, so readers take the sums.
 */
public class MPPointF {

    public float a;
    public float b;
    public float x;
    public float y;

    /** getX */
    public float c() {
        return a + x;
    }
}
