/*
 * A span that applies a given typeface to the text it covers. It sets the typeface both when
 * measuring and when drawing, so the measured widths match the rendering.
 */
package com.pelvatix.cookbook.widget;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

/**
 * 设置字体的MetricAffectingSpan
 */
public class ConsumeTypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public ConsumeTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    private void applyTypeface(@NonNull Paint paint) {
        // A null typeface leaves the paint's current typeface unchanged.
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyTypeface(textPaint);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        applyTypeface(textPaint);
    }
}
