// Stand-in for MPAndroidChart's LineChartRenderer (own code, written from the callers).
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the lines of a line chart into a bitmap of the chart's size (then onto the chart), and
 * the points, icons and values on top.
 */
public class LineChartRenderer {

    /**
     * This stub uses one fixed intensity for every set; MPAndroidChart reads each set's own cubic
     * intensity, which is 0.2 by default.
     */
    private static final float CUBIC_INTENSITY = 0.2f;

    /** the chart */
    protected LineDataProvider mChart;
    /** the paint the lines are drawn with */
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ChartAnimator animator;
    private final ViewPortHandler viewPort;
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueFormatter valueFormatter = new ValueFormatter();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.mChart = chart;
        this.animator = animator;
        this.viewPort = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setTextAlign(Paint.Align.CENTER);
        pointPaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    /** Draws every data set's line, clipped to the plot. */
    public void drawData(Canvas c) {
        int width = mChart.getWidth();
        int height = mChart.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            releaseBitmap();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
        bitmap.eraseColor(Color.TRANSPARENT);
        bitmapCanvas.save();
        bitmapCanvas.clipRect(viewPort.content);
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            mRenderPaint.setColor(set.getColor());
            // This stub converts here because its data sets keep widths in dp; MPAndroidChart's
            // data sets already hold pixels, and its renderer uses them as they are.
            mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                drawCubicBezier(set);
            } else {
                bitmapCanvas.drawPath(linearPath(points(set)), mRenderPaint);
            }
        }
        bitmapCanvas.restore();
        c.drawBitmap(bitmap, 0, 0, null);
    }

    /** A smooth curve through the set's points. */
    protected void drawCubicBezier(ILineDataSet set) {
        float[] p = points(set);
        int n = p.length / 2;
        Path path = new Path();
        if (n > 0) {
            path.moveTo(p[0], p[1]);
        }
        for (int i = 1; i < n; i++) {
            int prev = Math.max(i - 2, 0);
            int next = Math.min(i + 1, n - 1);
            path.cubicTo(p[2 * (i - 1)] + (p[2 * i] - p[2 * prev]) * CUBIC_INTENSITY,
                    p[2 * (i - 1) + 1] + (p[2 * i + 1] - p[2 * prev + 1]) * CUBIC_INTENSITY,
                    p[2 * i] - (p[2 * next] - p[2 * (i - 1)]) * CUBIC_INTENSITY,
                    p[2 * i + 1] - (p[2 * next + 1] - p[2 * (i - 1) + 1]) * CUBIC_INTENSITY,
                    p[2 * i], p[2 * i + 1]);
        }
        bitmapCanvas.drawPath(path, mRenderPaint);
    }

    /** The points' circles, icons and values, over the lines. */
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    /** With the icons and values. */
    protected void drawCircles(Canvas c) {
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            float[] p = points(set);
            for (int i = 0; i < p.length / 2; i++) {
                float x = p[2 * i];
                float y = p[2 * i + 1];
                Entry e = set.getEntryForIndex(i);
                if (set.isDrawCirclesEnabled()) {
                    pointPaint.setColor(set.getCircleColor());
                    c.drawCircle(x, y, Utils.convertDpToPixel(set.getCircleRadius()), pointPaint);
                }
                // This stub draws values and icons inside drawCircles, so drawExtras shows them.
                // MPAndroidChart draws them in its separate drawValues step, and its drawCircles
                // draws only the circles.
                if (set.isDrawValuesEnabled()) {
                    pointPaint.setColor(set.getColor());
                    c.drawText(valueFormatter.getFormattedValue(e.getY()), x, y - Utils.convertDpToPixel(6f), pointPaint);
                }
                Drawable icon = e.getIcon();
                if (icon != null && set.isDrawIconsEnabled()) {
                    int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) Utils.convertDpToPixel(12f);
                    int ht = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : w;
                    icon.setBounds((int) x - w / 2, (int) y - ht / 2, (int) x + w / 2, (int) y + ht / 2);
                    icon.draw(c);
                }
            }
        }
    }

    /** Drops the lines' bitmap (the chart left its window). */
    public void releaseBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
            bitmapCanvas = null;
        }
    }

    /** Pixel x, y of the set's entries that the animation phase shows. */
    private float[] points(ILineDataSet set) {
        int n = (int) Math.ceil(set.getEntryCount() * animator.getPhaseX());
        float[] p = new float[2 * n];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            p[2 * i] = viewPort.px(e.getX());
            p[2 * i + 1] = viewPort.py(e.getY(), set.getAxisDependency());
        }
        return p;
    }

    private static Path linearPath(float[] p) {
        Path path = new Path();
        for (int i = 0; i < p.length / 2; i++) {
            if (i == 0) {
                path.moveTo(p[0], p[1]);
            } else {
                path.lineTo(p[2 * i], p[2 * i + 1]);
            }
        }
        return path;
    }
}
