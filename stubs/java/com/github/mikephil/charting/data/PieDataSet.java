// Stand-in for MPAndroidChart's PieDataSet (own code, written from the callers).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The slices of a pie and their colours (used in turn). */
public class PieDataSet {

    private final List<PieEntry> entries;
    private List<Integer> colors = Collections.singletonList(Color.GRAY);

    /** The label would name the set in a legend; no caller shows one. */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
