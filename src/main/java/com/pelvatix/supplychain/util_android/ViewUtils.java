/*
 * Two view helpers. One reads the screen height in pixels from the context's display metrics. The
 * other hides the soft keyboard for the window that holds a given view.
 */
package com.pelvatix.supplychain.util_android;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token names the window the keyboard is hidden for, and flag 0 adds no
        // extra conditions.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
