// Stand-in for MPAndroidChart's PieData (own code, written from the callers).
package com.github.mikephil.charting.data;

/** The data of a pie chart: one data set, and whether slice values are written on it. */
public class PieData {

    private final PieDataSet dataSet;
    private boolean drawValues = true;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
