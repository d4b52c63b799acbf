// Stand-in for MPAndroidChart's Entry (own code, written from the callers).
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** One point: x, y, the caller's object riding along, and an optional icon drawn at the point. */
public class Entry {

    private final float x;
    private final float y;
    private final Object data;
    private Drawable icon;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    public float getX() {
        return x;
    }
}
