// Stand-in for MPAndroidChart's Legend (own code, written from the callers).
package com.github.mikephil.charting.components;

/** The chart's legend; kept but not drawn: every caller turns it off. */
public class Legend extends ComponentBase {
}
