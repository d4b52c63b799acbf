// Stand-in for MPAndroidChart's ValueFormatter (own code, written from the callers).
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Turns an axis value into its label. Subclasses override either getFormattedValue or a; charts
 * call getFormattedValue, which reaches a unless it is overridden itself.
 */
public class ValueFormatter {

    public String getFormattedValue(float value) {
        return a(value);
    }

    /** getFormattedValue, as some callers name it */
    public String a(float value) {
        return new DecimalFormat("#.##").format(value);
    }
}
