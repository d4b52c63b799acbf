// Stand-in for AndroidAutoSize's AutoSizeUtils (own code, written from the callers).
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

/** Unit conversions with the context's display metrics, rounded to whole pixels. */
public class AutoSizeUtils {

    private AutoSizeUtils() {
    }

    public static int dp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
