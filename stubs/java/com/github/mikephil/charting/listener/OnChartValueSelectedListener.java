// Stand-in for MPAndroidChart's OnChartValueSelectedListener (own code, written from the callers).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Told when a tap selects a value or selects nothing. Implementers override either the named pair
 * or the a pair; charts call the named pair, which hands on to the a pair by default.
 */
public interface OnChartValueSelectedListener {

    default void onValueSelected(Entry e, Highlight h) {
        a(e, h);
    }

    default void onNothingSelected() {
        a();
    }

    /** onValueSelected */
    default void a(Entry e, Highlight h) {
    }

    /** onNothingSelected */
    default void a() {
    }
}
