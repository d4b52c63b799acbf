// Stand-in for MPAndroidChart's ILineDataSet (own code, written from the callers).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.model.GradientColor;

/** What a line chart reads from a data set to draw it. */
public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    /** Null when the line has a plain colour. */
    GradientColor getGradientColor();

    int getColor();

    float getLineWidth();

    LineDataSet.Mode getMode();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor();

    boolean isDrawValuesEnabled();

    boolean isDrawIconsEnabled();

    int getHighLightColor();

    float getHighlightLineWidth();

    boolean isVerticalHighlightIndicatorEnabled();

    boolean isHorizontalHighlightIndicatorEnabled();

    YAxis.AxisDependency getAxisDependency();
}
