// Stand-in for MPAndroidChart's Utils (own code, written from the callers).
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

/** Sizes given in dp (line widths, radii, offsets) turned into pixels. */
public final class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
