// Stand-in for MPAndroidChart's PieEntry (own code, written from the callers).
package com.github.mikephil.charting.data;

/** One pie slice; its value is the entry's y. */
public class PieEntry extends Entry {

    /** The label would be written on the slice; no caller shows slice labels. */
    public PieEntry(float value, String label) {
        super(0f, value, null);
    }
}
