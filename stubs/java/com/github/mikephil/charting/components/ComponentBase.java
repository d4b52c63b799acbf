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

    /** setEnabled */
    public void d(boolean enabled) {
        setEnabled(enabled);
    }

    /** setTextColor */
    public void c(int color) {
        textColor = color;
    }

    /** setYOffset: distance between the labels and the axis, in dp */
    public void f(float offset) {
        this.offset = offset;
    }
}
