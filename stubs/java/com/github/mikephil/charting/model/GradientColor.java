// Stand-in for MPAndroidChart's GradientColor (own code, written from the callers).
package com.github.mikephil.charting.model;

/** Start and end colour of a line drawn with a gradient. */
public class GradientColor {

    private final int startColor;
    private final int endColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }
}
