// Stand-in for MPAndroidChart's Highlight (own code, written from the callers).
package com.github.mikephil.charting.highlight;

/** A selected value: which data set of the chart's data it belongs to. */
public class Highlight {

    private final int dataSetIndex;

    public Highlight(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
