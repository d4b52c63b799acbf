// Stand-in for MPAndroidChart's PieChart (own code, written from the callers).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * A pie (a ring when the hole is on): slices clockwise from the top, each its share of the total,
 * with an optional text in the centre.
 */
public class PieChart extends Chart<PieData> {

    private boolean drawCenterText = true;
    private String centerText;
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private Typeface centerTextTypeface;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private boolean usePercentValues;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(String text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Slice values are written as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** No effect: slice labels are not drawn (every caller turns them off). */
    public void setDrawEntryLabels(boolean enabled) {
    }

    /** No effect: the pie takes no taps. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = mData != null ? mData.getDataSet() : null;
        List<PieEntry> entries = set != null ? set.getEntries() : null;
        float total = 0f;
        if (entries != null) {
            for (PieEntry e : entries) {
                total += e.getY();
            }
        }
        if (!(total > 0)) {
            drawNoData(canvas);
            return;
        }
        float left = Utils.convertDpToPixel(extraOffsets[0]);
        float top = Utils.convertDpToPixel(extraOffsets[1]);
        float right = getWidth() - Utils.convertDpToPixel(extraOffsets[2]);
        float bottom = getHeight() - Utils.convertDpToPixel(extraOffsets[3]);
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        float radius = Math.min(right - left, bottom - top) / 2;
        float inner = drawHole ? radius * holeRadius / 100f : 0f;
        // each slice is a stroke between the hole and the rim, so a transparent hole stays open
        float middle = (radius + inner) / 2;
        ring.set(cx - middle, cy - middle, cx + middle, cy + middle);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius - inner);
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getY() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(ring, angle, sweep, false, paint);
            if (mData.isDrawValuesEnabled()) {
                drawValue(canvas, entries.get(i).getY(), total, cx, cy, middle, angle + sweep / 2);
            }
            angle += sweep;
        }
        // In this stub only the hole is filled. MPAndroidChart by default also draws a translucent
        // circle slightly wider than the hole, which this stub never draws.
        if (drawHole && Color.alpha(holeColor) > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, paint);
        }
        if (drawCenterText && centerText != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(centerTextColor);
            paint.setTextSize(Utils.convertDpToPixel(centerTextSize));
            paint.setTypeface(centerTextTypeface);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    private void drawValue(Canvas canvas, float value, float total, float cx, float cy, float r, float angle) {
        String text = usePercentValues
                ? new DecimalFormat("0.#").format(value / total * 100f) + " %"
                : new DecimalFormat("#.##").format(value);
        double rad = Math.toRadians(angle);
        // Value labels here are always white, 10 dp, and formatted in this method. The data set's
        // value colour, size and formatter are ignored, whereas MPAndroidChart uses them.
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Utils.convertDpToPixel(10f));
        canvas.drawText(text, cx + (float) (r * Math.cos(rad)), cy + (float) (r * Math.sin(rad)), textPaint);
    }
}
