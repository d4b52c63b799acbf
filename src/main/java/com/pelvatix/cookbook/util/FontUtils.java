/*
 * Loads Avenir typefaces from assets through the context that Utils.getContext() returns.
 */
package com.pelvatix.cookbook.util;

import android.graphics.Typeface;

import com.pelvatix.supplychain.util_android.Utils;

public class FontUtils {
    private static Typeface romanTypeface;

    public static Typeface getRomanFont() {
        // The roman face is created once and reused, while getHeavyFont rebuilds its face on every
        // call.
        if (romanTypeface == null) {
            romanTypeface = Typeface.createFromAsset(Utils.getContext().getAssets(), "Avenir-Roman.otf");
        }
        return romanTypeface;
    }

    public static Typeface getHeavyFont() {
        return Typeface.createFromAsset(Utils.getContext().getAssets(), "Avenir-Heavy.otf");
    }
}
