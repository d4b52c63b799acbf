// Stand-in for MPAndroidChart's ChartAnimator (own code, written from the callers).
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;
import android.view.View;

/** How much of each line is shown (phase 0..1 along x), animated on request. */
public class ChartAnimator {

    private final View chart;
    private float phaseX = 1f;

    public ChartAnimator(View chart) {
        this.chart = chart;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phaseX = (float) a.getAnimatedValue();
            chart.invalidate();
        });
        phaseX = 0f;
        animator.start();
    }
}
