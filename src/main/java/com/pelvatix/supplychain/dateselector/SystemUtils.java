/*
 * Converts dp values to pixels for the date selector's drawing.
 */
package com.pelvatix.supplychain.dateselector;

import android.content.Context;

public class SystemUtils {

    public static int dp2px(Context context, int dp) {
        // Scales by screen density and rounds to the nearest pixel; 36 dp at density 2.75 gives
        // 99.5, which truncates to 99.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
