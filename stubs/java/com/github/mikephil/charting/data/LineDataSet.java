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

    /** getEntryForIndex */
    public Entry f(int index) {
        return getEntryForIndex(index);
    }

    public int getEntryIndex(Entry e) {
        return entries.indexOf(e);
    }

    /** getEntryIndex */
    public int d(Entry e) {
        return getEntryIndex(e);
    }

    /** getEntriesForXValue: every entry at x */
    public List<Entry> a(float x) {
        List<Entry> found = new ArrayList<>();
        for (Entry e : entries) {
            if (e.j() == x) {
                found.add(e);
            }
        }
        return found;
    }

    /** getEntryForXValue: the entry nearest x, and of those the one nearest closestToY; null when empty */
    public Entry b(float x, float closestToY) {
        Entry best = null;
        for (Entry e : entries) {
            if (best == null || Math.abs(e.j() - x) < Math.abs(best.j() - x)
                    || (Math.abs(e.j() - x) == Math.abs(best.j() - x)
                        && Math.abs(e.b() - closestToY) < Math.abs(best.b() - closestToY))) {
                best = e;
            }
        }
        return best;
    }

    // ---- line

    /** setColor */
    public void d(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    /** setGradientColor */
    public void a(int startColor, int endColor) {
        gradientColor = new GradientColor(startColor, endColor);
    }

    @Override
    public GradientColor k() {
        return gradientColor;
    }

    /** setLineWidth */
    public void c(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** setMode */
    public void a(Mode mode) {
        setMode(mode);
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

    /** setDrawCircles */
    public void f(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /** setCircleRadius */
    public void b(float radius) {
        circleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    /** setCircleColor */
    public void h(int color) {
        circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    /** setDrawValues */
    public void b(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** setDrawIcons */
    public void a(boolean enabled) {
        drawIcons = enabled;
    }

    @Override
    public boolean isDrawIconsEnabled() {
        return drawIcons;
    }

    // ---- highlight

    /** setHighLightColor */
    public void a(int color) {
        highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    /** setHighlightLineWidth */
    public void d(float width) {
        highlightLineWidth = width;
    }

    @Override
    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    /** setDrawVerticalHighlightIndicator */
    public void e(boolean enabled) {
        verticalHighlight = enabled;
    }

    @Override
    public boolean isVerticalHighlightIndicatorEnabled() {
        return verticalHighlight;
    }

    /** setDrawHorizontalHighlightIndicator */
    public void c(boolean enabled) {
        horizontalHighlight = enabled;
    }

    @Override
    public boolean isHorizontalHighlightIndicatorEnabled() {
        return horizontalHighlight;
    }
}
