// Stand-in for MPAndroidChart's LineDataSet (own code, written from the callers).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

/** One line: its entries and how it is drawn (sizes in dp). */
public class LineDataSet implements ILineDataSet {

    public enum Mode { LINEAR, CUBIC_BEZIER }

    private final List<Entry> entries;
    private int color = Color.rgb(64, 140, 220);
    private GradientColor gradientColor;
    private float lineWidth = 1f;
    private Mode mode = Mode.LINEAR;
    private boolean drawCircles = true;
    private float circleRadius = 4f;
    private int circleColor = color;
    private boolean drawValues = true;
    private boolean drawIcons = true;
    private int highLightColor = Color.GRAY;
    private float highlightLineWidth = 1f;
    private boolean verticalHighlight = true;
    private boolean horizontalHighlight = true;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

    /** The label would name the set in a legend; no caller shows one. */
    public LineDataSet(List<Entry> entries, String label) {
        // The label is dropped in this stub; MPAndroidChart keeps it as the set's label and
        // returns it from getLabel.
        this.entries = entries != null ? entries : new ArrayList<>();
    }

    // ---- entries

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public int getEntryIndex(Entry e) {
        return entries.indexOf(e);
    }

    /** Every entry at x. */
    public List<Entry> getEntriesForXValue(float x) {
        List<Entry> found = new ArrayList<>();
        for (Entry e : entries) {
            if (e.getX() == x) {
                found.add(e);
            }
        }
        return found;
    }

    /** The entry nearest x, and of those the one nearest closestToY; null when empty. */
    public Entry getEntryForXValue(float x, float closestToY) {
        // This stub scans every entry, so the entries may be in any order; MPAndroidChart
        // binary-searches them and expects them sorted by x.
        Entry best = null;
        for (Entry e : entries) {
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)
                    || (Math.abs(e.getX() - x) == Math.abs(best.getX() - x)
                        && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) {
                best = e;
            }
        }
        return best;
    }

    // ---- line

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setGradientColor(int startColor, int endColor) {
        gradientColor = new GradientColor(startColor, endColor);
    }

    @Override
    public GradientColor getGradientColor() {
        return gradientColor;
    }

    public void setLineWidth(float width) {
        // This stub keeps the width in dp, with no limit. MPAndroidChart clamps it to 0–10 dp and
        // stores pixels, so its getLineWidth returns pixels where this one returns dp.
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    @Override
    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    // ---- points

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    @Override
    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    // ---- highlight

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    @Override
    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        verticalHighlight = enabled;
    }

    @Override
    public boolean isVerticalHighlightIndicatorEnabled() {
        return verticalHighlight;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        horizontalHighlight = enabled;
    }

    @Override
    public boolean isHorizontalHighlightIndicatorEnabled() {
        return horizontalHighlight;
    }
}
