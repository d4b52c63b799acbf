/*
 * Draws a circular progress ring with a percentage label in its middle. Attributes set stroke
 * width, text padding, colors and text size; updateProgress stores the label, target progress and
 * gradient, then animates animatedProgress from 0 to the target over 600 ms. Each animation step
 * requests a redraw, and onDraw derives the radius from the measured width, draws the ellipsized
 * label, then a light full circle with the progress arc over it starting at the top.
 */
package com.pelvatix.cookbook.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.pelvatix.cookbook.R;
import com.pelvatix.supplychain.util_android.Utils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CircleView extends View {

    // 基础画笔
    private Paint arcPaint;
    private Paint textPaint;
    /**
     * Recomputed in every onDraw from the measured width, and read by drawText and drawArc.
     */
    private int radius;
    // 基础配置
    private float strokeWidth;
    private int progressColor;
    private int textColor;
    private float textSize;
    private float textPadding;
    private int[] gradientColors = new int[]{0xFF203BFF, 0xFF7DB3FF};
    private String text = "0%";
    private int progress;
    /**
     * The value actually drawn; it moves toward progress while the animation runs.
     */
    private int animatedProgress;

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read first because both paints are set up from the fields they fill.
        readAttributes(context.obtainStyledAttributes(attrs, R.styleable.BaseCircleView));
        initArcPaint();
        initTextPaint();
    }

    private void initTextPaint() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setShader(null);
    }

    private void initArcPaint() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeJoin(Paint.Join.ROUND);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(progressColor);
    }

    private void readAttributes(TypedArray attributes) {
        textPadding = attributes.getDimension(3, AutoSizeUtils.dp2px(Utils.getContext(), 1));
        strokeWidth = attributes.getDimension(2, AutoSizeUtils.dp2px(Utils.getContext(), 4));
        textColor = attributes.getColor(4, Color.parseColor("#3c4049"));
        textSize = attributes.getDimension(5, AutoSizeUtils.dp2px(Utils.getContext(), 10));
        progressColor = attributes.getColor(0, Color.parseColor("#1AA1DD"));
        attributes.recycle();
    }

    private void drawText(Canvas canvas, int center) {
        if (!TextUtils.isEmpty(text)) {
            Rect bounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            // 设置字体加粗
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

            // 设置字符串的渲染坐标
            // 扣除textPadding的距离

            int width = (bounds.width() > radius * 2 - textPadding) ? (int) (radius * 2 - textPadding) : bounds.width();
            // The label width is capped at the diameter minus textPadding and centered on center:
            // radius 48 and padding 2 cap it at 94 pixels, so left is center minus 47.
            int left = center - width / 2;
            // The baseline is placed a fixed 6 dp below the center rather than derived from the
            // text bounds.
            int bottom = center + (int) AutoSizeUtils.dp2px(Utils.getContext(), 6);
            // 截断过长字符串兼容小屏
            CharSequence txt = TextUtils.ellipsize(text,
                    new TextPaint(textPaint),
                    (int) (radius * 2 - textPadding),
                    TextUtils.TruncateAt.END);


            canvas.drawText(txt.toString(), left, bottom, textPaint);
        }
    }

    private void setAnimatedProgress(ValueAnimator valueAnimator) {
        // Runs on each animator frame; postInvalidate schedules onDraw so the arc grows with the
        // value.
        animatedProgress = (int) valueAnimator.getAnimatedValue();
        postInvalidate();
    }


    private void drawArc(Canvas canvas, int center) {
        RectF rectF = new RectF(center - radius, center - radius, center + radius, center + radius);
        Paint wRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        wRingPaint.setStrokeCap(Paint.Cap.ROUND);
        wRingPaint.setStrokeJoin(Paint.Join.ROUND);
        wRingPaint.setStrokeCap(Paint.Cap.ROUND);
        wRingPaint.setStrokeJoin(Paint.Join.ROUND);
        wRingPaint.setStrokeWidth(strokeWidth);
        wRingPaint.setStyle(Paint.Style.STROKE);
        wRingPaint.setColor(Color.parseColor("#f1f4f6"));

        canvas.drawArc(rectF, 0, 360, false, wRingPaint);
        // The arc starts at -90 degrees, the top, and each progress unit is 3.6 degrees, so 50
        // sweeps 180 degrees clockwise over the full background ring.
        canvas.drawArc(rectF, -90, (float) animatedProgress * 3.6f, false, arcPaint);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke is taken off the radius so the stroke stays inside the view: width 100
        // and stroke 4 give center 50 and radius 48.
        super.onDraw(canvas);
        // 计算半径
        radius = (int) (getMeasuredWidth() / 2 - strokeWidth / 2f);
        // 计算中心点（原点）
        int center = getMeasuredWidth() / 2;
        // 渲染文字
        drawText(canvas, center);
        // 渲染弧线
        drawArc(canvas, center);
    }

    /**
     * 带渐变效果，请调用此方法
     *
     * @param centerText     中心text文字
     * @param progress       进度
     * @param gradientColors 渐变色
     */
    public void setProgress(String centerText, int progress, int[] gradientColors) {
        // Keeps the current text color and size, so only the label, progress and gradient change.
        updateProgress(centerText, progress, gradientColors, textColor, (int) textSize);
        invalidate();
    }


    /**
     * 带渐变效果，请调用此方法
     *
     * @param centerText     中心text文字
     * @param progress       进度
     * @param gradientColors 渐变色
     * @param textColor      文字颜色
     * @param textSize       文字大小
     */
    public void updateProgress(String centerText, int progress, int[] gradientColors, int textColor, int textSize) {
        // centerText must parse as a number once its percent sign is removed, since it also sets
        // the gradient end; otherwise Float.parseFloat throws.
        this.text = centerText;
        this.progress = progress;
        this.gradientColors = gradientColors;
        this.textColor = textColor;
        this.textSize = textSize;

        textPaint.setColor(this.textColor);
        textPaint.setTextSize(this.textSize);

        // The gradient runs from the first color at 0 to the second at the label's value over 100,
        // so "75%" gives 0.75; the -90 degree rotation aligns its start with the arc's start at
        // the top. gradientColors must hold two colors to match these two positions.
        int center = getWidth() / 2;
        SweepGradient shader =
                new SweepGradient(
                        center, center, this.gradientColors, new float[]{0, Float.parseFloat(text.replace("%", "")) / 100});
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, center, center);
        shader.setLocalMatrix(matrix);
        arcPaint.setShader(shader);

        // Each call restarts from 0, so the arc regrows from empty even when the value has not
        // changed.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, this.progress).setDuration(600);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> setAnimatedProgress(animation));
        valueAnimator.start();
    }
}
