// Stand-in for MPAndroidChart's ComponentBase (own code, written from the callers).
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** What the legend and the axes share: shown or not, label colour, label distance (dp). */
public abstract class ComponentBase {

    protected boolean enabled = true;
    protected int textColor = Color.DKGRAY;
    protected float offset = 5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** Distance between the labels and the axis, in dp. */
    public void setYOffset(float offset) {
        this.offset = offset;
    }
}
