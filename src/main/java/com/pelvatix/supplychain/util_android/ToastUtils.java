/*
 * Shows short-duration toasts. show is a String-only alias that forwards to showToast.
 */
package com.pelvatix.supplychain.util_android;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showToast.
     */
    public static void show(Context context, String text) {
        showToast(context, text);
    }
}
