// Stand-in for MPAndroidChart's ValueFormatter (own code, written from the callers).
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Turns an axis value into its label. Subclasses override getFormattedValue, which charts call.
 */
public class ValueFormatter {

    public String getFormattedValue(float value) {
        return new DecimalFormat("#.##").format(value);
    }
}
