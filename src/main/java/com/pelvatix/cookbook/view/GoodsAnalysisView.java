/*
 * Draws a chart with two labelled axes, three rectangles A, B and C sharing the bottom-left
 * origin, and a cubic curve from that origin; tapping a rectangle shows its letter as a toast. All
 * geometry is recomputed on each draw from getWidth and getHeight minus the two margins. The rects
 * built in drawBars are the ones onTouchEvent tests. The order inside onDraw matters because the
 * paint's style, colour and stroke width carry over from one helper to the next.
 */
package com.pelvatix.cookbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvatix.cookbook.R;
import com.pelvatix.supplychain.util_android.ToastUtils;
import com.pelvatix.supplychain.util_android.Utils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsAnalysisView extends View {

    private Context context;


    private RectF rectA;
    private RectF rectB;
    private RectF rectC;

    private Paint paint;
    private float leftMargin;
    private float bottomMargin;

    private String[] columnLabels = {"A", "B", "C"}; // X-axis labels
    private String[] rowLabels = {"100%", "70%", "60%", "0%"}; // Y-axis labels

    public GoodsAnalysisView(Context context) {
        this(context, null);
    }

    public GoodsAnalysisView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsAnalysisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        // The plot origin sits at x = leftMargin − 8dp and y = height − bottomMargin. Most
        // positions below are fractions of width − leftMargin and height − bottomMargin.
        leftMargin = AutoSizeUtils.dp2px(context, 36);
        bottomMargin = AutoSizeUtils.dp2px(context, 48);
    }


    /**
     * Draws with the paint drawBars leaves behind: blue, STROKE style and 2px width, so the path
     * shows as a line rather than a filled shape. Example for a 400×300px view with 36px and 48px
     * margins: the plot is 364×252, giving control points (72, 151) and (145, 100) and the end
     * point (291, 50) after int truncation. That end point is rectC's top-right corner.
     */
    private void drawCurve(Canvas canvas) {
        Path path = new Path();

        Point pointA = new Point();
        Point pointB = new Point();
        Point pointC = new Point();
        Point pointD = new Point();

        pointA.x = (int) (leftMargin - AutoSizeUtils.dp2px(getContext(), 8));
        pointA.y = (int) (getHeight() - bottomMargin);

        pointB.x = (int) ((getWidth() - leftMargin) / 5.0f);
        pointB.y = (int) ((getHeight() - bottomMargin) * 3.0f / 5.0f);

        pointC.x = (int) ((getWidth() - leftMargin) * 2.0f / 5.0f);
        pointC.y = (int) ((getHeight() - bottomMargin) * 2.0f / 5.0f);

        pointD.x = (int) ((getWidth() - leftMargin) * 4.0f / 5.0f);
        pointD.y = (int) ((getHeight() - bottomMargin) * 1.0f / 5.0f);

        path.moveTo(pointA.x, pointA.y);
        path.cubicTo(pointB.x, pointB.y, pointC.x, pointC.y, pointD.x, pointD.y);

        canvas.drawPath(path, paint);
    }


    private void drawCenteredText(Canvas canvas, float x, float y, String text, Paint paint) {
        float textWidth = paint.measureText(text);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        canvas.drawText(text, x - textWidth / 2, y + (textHeight / 2) - fontMetrics.bottom, paint);
    }

    private void drawBars(Canvas canvas) {

//----------------画A---------------------------------------------------------------------------------------

        paint.setColor(context.getResources().getColor(R.color.goods_A));
        // All three rects start 8dp before leftMargin and end on the X axis, so they grow from the
        // same corner. Their tops are 3/5, 2/5 and 1/5 of the plot height, with 15dp added for A
        // and B. A is filled because onDraw resets the style to FILL before this runs.
        rectA = new RectF(leftMargin - AutoSizeUtils.dp2px(getContext(), 8)
                , (getHeight() - bottomMargin) * 3.0f / 5.0f + AutoSizeUtils.dp2px(getContext(), 15)/*margin*/
                , (getWidth() - leftMargin) / 5.0f + AutoSizeUtils.dp2px(getContext(), 10)/*margin*/
                , getHeight() - bottomMargin);
        canvas.drawRect(rectA, paint);

//----------------画B---------------------------------------------------------------------------------------

        paint.setColor(context.getResources().getColor(R.color.base_blue));
        // B, C and the curve are drawn as outlines; onDraw sets the style back to fill first.
        paint.setStyle(Paint.Style.STROKE);
        // B ends at 2/5 of the plot width. Because it is drawn after A, its outline passes over
        // A's filled area.
        rectB = new RectF(leftMargin - AutoSizeUtils.dp2px(getContext(), 8)
                , (getHeight() - bottomMargin) * 2.0f / 5.0f + AutoSizeUtils.dp2px(getContext(), 15)
                , (getWidth() - leftMargin) * 2.0f / 5.0f
                , getHeight() - bottomMargin);
        canvas.drawRect(rectB, paint);


        // C reaches 4/5 of the width and 1/5 of the height, making it the widest and tallest of
        // the three.
        rectC = new RectF(leftMargin - AutoSizeUtils.dp2px(getContext(), 8)
                , (getHeight() - bottomMargin) * 1.0f / 5.0f
                , (getWidth() - leftMargin) * 4.0f / 5.0f
                , getHeight() - bottomMargin);
        canvas.drawRect(rectC, paint);
    }

    /**
     * Runs first in onDraw while the style is still FILL, so the labels render as solid text. The
     * 2px stroke width set here also applies to B, C and the curve.
     */
    private void drawAxes(Canvas canvas) {
        // Draw axes
        paint.setColor(context.getResources().getColor(R.color.base_txt_desc));
        paint.setStrokeWidth(2);
        canvas.drawLine(leftMargin - AutoSizeUtils.dp2px(getContext(), 8),
                getHeight() - bottomMargin, // X-axis line
                getWidth() - leftMargin / 2.0f,
                getHeight() - bottomMargin, paint);
        canvas.drawLine(leftMargin - AutoSizeUtils.dp2px(getContext(), 8), getHeight() - bottomMargin, // Y-axis line
                leftMargin - AutoSizeUtils.dp2px(getContext(), 8),
                bottomMargin / 2.0f, paint);

        // Draw column labels

        paint.setTextSize(AutoSizeUtils.dp2px(Utils.getApp(), 10));
        // Column labels are centred on the right edges of A, B and C, 10dp below the X axis. The
        // unit label sits at width − leftMargin.
        float columnWidth = (getWidth() - leftMargin) / 5.0f + AutoSizeUtils.dp2px(getContext(), 10);
        drawCenteredText(canvas, columnWidth, getHeight() - bottomMargin + AutoSizeUtils.dp2px(getContext(), 10), columnLabels[0], paint);
        columnWidth = (getWidth() - leftMargin) * 2.0f / 5.0f;
        drawCenteredText(canvas, columnWidth, getHeight() - bottomMargin + AutoSizeUtils.dp2px(getContext(), 10), columnLabels[1], paint);
        columnWidth = (getWidth() - leftMargin) * 4.0f / 5.0f;
        drawCenteredText(canvas, columnWidth, getHeight() - bottomMargin + AutoSizeUtils.dp2px(getContext(), 10), columnLabels[2], paint);
        drawCenteredText(canvas, getWidth() - leftMargin, getHeight() - bottomMargin + AutoSizeUtils.dp2px(getContext(), 10), "品项数", paint);

        // Draw row labels
        float rowHeight = (getHeight() - bottomMargin) / 5.0f;
        // Row labels are centred at leftMargin/2 − 2dp, level with the tops of C, B and A in that
        // order. The axis caption sits at bottomMargin/2, where the Y axis ends.
        drawCenteredText(canvas, leftMargin / 2.0f - AutoSizeUtils.dp2px(getContext(), 2), rowHeight, rowLabels[0], paint);
        rowHeight = (getHeight() - bottomMargin) * 2.0f / 5.0f + AutoSizeUtils.dp2px(getContext(), 15);
        drawCenteredText(canvas, leftMargin / 2.0f - AutoSizeUtils.dp2px(getContext(), 2), rowHeight, rowLabels[1], paint);
        rowHeight = (getHeight() - bottomMargin) * 3.0f / 5.0f + AutoSizeUtils.dp2px(getContext(), 15);
        drawCenteredText(canvas, leftMargin / 2.0f - AutoSizeUtils.dp2px(getContext(), 2), rowHeight, rowLabels[2], paint);
        drawCenteredText(canvas, leftMargin / 2.0f - AutoSizeUtils.dp2px(getContext(), 2), bottomMargin / 2.0f, "金额", paint);
    }


    /**
     * Nothing is cached on resize; every draw reads getWidth and getHeight directly.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawBars leaves the paint in STROKE, so the style is set back to FILL on each frame
        // before the axes and A are drawn.
        paint.setStyle(Paint.Style.FILL);
        drawAxes(canvas);
        drawBars(canvas);
        drawCurve(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取点击坐标
        Point clickPoint = new Point();
        // The rects share their bottom-left corner, so a tap inside A also falls in B and C when
        // the rects nest. Testing A, then B, then C therefore picks the innermost rect that
        // contains the tap. The rects exist only after the first draw.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickPoint.x = (int) event.getX();
            clickPoint.y = (int) event.getY();

            //判断点击的是哪个块
            if (rectA.contains(clickPoint.x, clickPoint.y)) {
                ToastUtils.showToast(Utils.getApp(), "A");
            } else if (rectB.contains(clickPoint.x, clickPoint.y) && !rectA.contains(clickPoint.x, clickPoint.y)) {
                ToastUtils.showToast(Utils.getApp(), "B");
            } else if (rectC.contains(clickPoint.x, clickPoint.y) && !rectA.contains(clickPoint.x, clickPoint.y) && !rectB.contains(clickPoint.x, clickPoint.y)) {
                ToastUtils.showToast(Utils.getApp(), "C");
            }
        }
        return super.onTouchEvent(event);
    }







}
