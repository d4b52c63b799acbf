// Stand-in for MPAndroidChart's LineDataProvider (own code, written from the callers).
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

/** What a line renderer reads from its chart. */
public interface LineDataProvider {

    LineData getLineData();

    int getWidth();

    int getHeight();
}
