// Stand-in for MPAndroidChart's OnChartValueSelectedListener (own code, written from the callers).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Told when a tap selects a value or selects nothing. Implementers override what they need; both
 * do nothing by default.
 */
public interface OnChartValueSelectedListener {

    default void onValueSelected(Entry e, Highlight h) {
    }

    default void onNothingSelected() {
    }
}
