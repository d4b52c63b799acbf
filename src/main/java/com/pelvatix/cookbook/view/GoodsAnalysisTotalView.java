/*
 * Draws three side-by-side coloured bars for key, important and non-important ingredients, each
 * with a fixed percentage inside and a caption underneath, and lets the user pick one by tapping
 * it. onDraw rebuilds the three RectF fields from the top/bottom floats. drawPercentages and
 * drawLabels then read those rects, so drawRects must run first. On ACTION_DOWN a tap stores
 * selectedType and starts a short animation whose frames rewrite the top/bottom floats and
 * invalidate. It also reports 1, 2 or 3 to the listener. The rect fields stay null until the first
 * onDraw, and onTouchEvent reads them.
 */
package com.pelvatix.cookbook.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvatix.cookbook.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GoodsAnalysisTotalView extends View {


    /**
     * Vertical pixel bounds of each bar, which drawRects reads on every draw. resetBounds puts all
     * of them at 8dp/44dp, and updateBounds widens only the selected bar.
     */
    private float topNonImportantRect;
    private float bottomNonImportantRect;
    private float topImportantRect;
    private float bottomImportantRect;
    private float topKeyRect;
    private float bottomKeyRect;


    private Paint paint;


    private Context context;


    /**
     * Rebuilt on every drawRects call, so the captions, the percentages and the hit test all use
     * the bars from the latest draw.
     */
    private RectF keyRect;
    private RectF importantRect;
    private RectF nonImportantRect;


    //选择类型

    private int selectedType = 1;//1,关键       2,重要     3，非重要

    public GoodsAnalysisTotalView(Context context) {
        this(context, null);
    }

    public GoodsAnalysisTotalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsAnalysisTotalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);


        // All bars start from the resting 8dp/44dp bounds, then the key bar is widened to
        // 4dp/48dp. That is the end state of its highlight animation (8 − 4 and 44 + 4), so the
        // default selectedType of 1 appears highlighted from the first frame.
        resetBounds();

        topKeyRect = AutoSizeUtils.dp2px(getContext(), 4);

        bottomKeyRect = AutoSizeUtils.dp2px(getContext(), 48);

    }

    private void resetBounds() {
        topNonImportantRect = AutoSizeUtils.dp2px(getContext(), 8);
        bottomNonImportantRect = AutoSizeUtils.dp2px(getContext(), 44);

        topImportantRect = AutoSizeUtils.dp2px(getContext(), 8);
        bottomImportantRect = AutoSizeUtils.dp2px(getContext(), 44);

        topKeyRect = AutoSizeUtils.dp2px(getContext(), 8);
        bottomKeyRect = AutoSizeUtils.dp2px(getContext(), 44);
    }

    /**
     * Animates an int from 0 to 4 over 100 ms. Each frame calls updateBounds with the current
     * value, so the chosen bar grows by that many dp above and below.
     */
    private void startHighlightAnimation(int selectedType) {
        //高亮动画，这里就是下面的矩形块拉伸了一下
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 4);
        valueAnimator.setDuration(100);
        valueAnimator.addUpdateListener(
                (animation) -> updateBounds(selectedType, animation)
        );
        valueAnimator.start();
    }

    /**
     * resetBounds runs before each stretch so the offset is applied to the resting values rather
     * than added to the last frame, and so a previously highlighted bar snaps back. Example for
     * type 2 at value 3: top 8 − 3 = 5dp, bottom 44 + 3 = 47dp, while the other two bars stay at
     * 8dp/44dp. A type other than 1–3 changes nothing but still invalidates.
     */
    private void updateBounds(int selectedType, ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();

        //根据选中的类型给予上下伸展
        if (selectedType == 1) {
            resetBounds();
            topKeyRect -= AutoSizeUtils.dp2px(getContext(), value);
            bottomKeyRect += AutoSizeUtils.dp2px(getContext(), value);
        } else if (selectedType == 2) {
            resetBounds();
            topImportantRect -= AutoSizeUtils.dp2px(getContext(), value);
            bottomImportantRect += AutoSizeUtils.dp2px(getContext(), value);
        } else if (selectedType == 3) {
            resetBounds();

            topNonImportantRect -= AutoSizeUtils.dp2px(getContext(), value);
            bottomNonImportantRect += AutoSizeUtils.dp2px(getContext(), value);
        }

        invalidate();
    }


    /**
     * The selected caption is drawn at 15sp in the dark text colour, and the other two at 13sp in
     * the description colour. All captions are centred 70dp from the top under their bar's centre.
     * The paint's colour and size carry over, so the second unselected caption reuses the values
     * set before the first.
     */
    private void drawLabels(Canvas canvas) {

        switch (selectedType) {
            case 1:
                paint.setColor(context.getResources().getColor(R.color.base_text_black));
                paint.setTextSize(AutoSizeUtils.sp2px(getContext(), 15));
                drawCenteredText(canvas, keyRect.centerX(), AutoSizeUtils.dp2px(getContext(), 70), "关键食材", paint);

                paint.setColor(context.getResources().getColor(R.color.base_txt_desc));
                paint.setTextSize(AutoSizeUtils.sp2px(getContext(), 13));
                drawCenteredText(canvas, importantRect.centerX(), AutoSizeUtils.dp2px(getContext(), 70), "重要食材", paint);

                drawCenteredText(canvas, nonImportantRect.centerX(), AutoSizeUtils.dp2px(getContext(), 70), "非重要食材", paint);
                break;
            case 2:
                paint.setColor(context.getResources().getColor(R.color.base_text_black));
                paint.setTextSize(AutoSizeUtils.sp2px(getContext(), 15));
                drawCenteredText(canvas, importantRect.centerX(), AutoSizeUtils.dp2px(getContext(), 70), "重要食材", paint);

                paint.setColor(context.getResources().getColor(R.color.base_txt_desc));
                paint.setTextSize(AutoSizeUtils.sp2px(getContext(), 13));
                drawCenteredText(canvas, keyRect.centerX(), AutoSizeUtils.dp2px(getContext(), 70), "关键食材", paint);
                drawCenteredText(canvas, nonImportantRect.centerX(), AutoSizeUtils.dp2px(getContext(), 70), "非重要食材", paint);
                break;
            case 3:
                paint.setColor(context.getResources().getColor(R.color.base_text_black));
                paint.setTextSize(AutoSizeUtils.sp2px(getContext(), 15));
                drawCenteredText(canvas, nonImportantRect.centerX(), AutoSizeUtils.dp2px(getContext(), 70), "非重要食材", paint);

                paint.setColor(context.getResources().getColor(R.color.base_txt_desc));
                paint.setTextSize(AutoSizeUtils.sp2px(getContext(), 13));

                drawCenteredText(canvas, keyRect.centerX(), AutoSizeUtils.dp2px(getContext(), 70), "关键食材", paint);
                drawCenteredText(canvas, importantRect.centerX(), AutoSizeUtils.dp2px(getContext(), 70), "重要食材", paint);
                break;
        }



    }

    /**
     * Centres text horizontally by shifting it left by half its measured width. Vertically, the
     * baseline is placed so the box between the font's top and bottom metrics straddles y.
     * Example: with top −20 and bottom 5, the height is 25 and the baseline is y + 12.5 − 5 = y +
     * 7.5.
     */
    private void drawCenteredText(Canvas canvas, float x, float y, String text, Paint paint) {
        float textWidth = paint.measureText(text);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        canvas.drawText(text, x - textWidth / 2, y + (textHeight / 2) - fontMetrics.bottom, paint);
    }


    private void drawPercentages(Canvas canvas) {
        paint.setColor(context.getResources().getColor(R.color.base_white));
        paint.setTextSize(AutoSizeUtils.sp2px(getContext(), 16));
        drawCenteredText(canvas, keyRect.centerX(), keyRect.centerY(), "60%", paint);
        drawCenteredText(canvas, importantRect.centerX(), importantRect.centerY(), "10%", paint);
        drawCenteredText(canvas, nonImportantRect.centerX(), nonImportantRect.centerY(), "30%", paint);
    }

    /**
     * The horizontal edges are fixed at 14–196dp, 196–263dp and 263–348dp, so the bars touch. Only
     * their tops and bottoms come from the animated fields.
     */
    private void drawRects(Canvas canvas) {

        paint.setColor(context.getResources().getColor(R.color.goods_A));

        keyRect = new RectF(AutoSizeUtils.dp2px(getContext(), 14)
                , topKeyRect
                , AutoSizeUtils.dp2px(getContext(), 196)
                , bottomKeyRect);
        canvas.drawRect(keyRect, paint);

        paint.setColor(context.getResources().getColor(R.color.goods_B));
        importantRect = new RectF(AutoSizeUtils.dp2px(getContext(), 196)
                , topImportantRect
                , AutoSizeUtils.dp2px(getContext(), 263)
                , bottomImportantRect);
        canvas.drawRect(importantRect, paint);

        paint.setColor(context.getResources().getColor(R.color.goods_C));
        nonImportantRect = new RectF(AutoSizeUtils.dp2px(getContext(), 263)
                , topNonImportantRect
                , AutoSizeUtils.dp2px(getContext(), 348)
                , bottomNonImportantRect);
        canvas.drawRect(nonImportantRect, paint);
    }

    /**
     * Only stores the selection; the caption styling changes on the next draw, which the highlight
     * animation's invalidate triggers.
     */
    private void setTextColor(int selectedType) {
        this.selectedType = selectedType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawRects(canvas);
        drawPercentages(canvas);
        drawLabels(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取点击坐标
        Point clickPoint = new Point();
        // The checks run in key, important, non-important order and the first match wins.
        // RectF.contains includes the left edge and excludes the right, so a tap exactly on a
        // shared edge goes to the bar on the right.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clickPoint.x = (int) event.getX();
            clickPoint.y = (int) event.getY();

            //判断点击的是哪个块
            if (keyRect.contains(clickPoint.x, clickPoint.y)) {
                setTextColor(1);
                startHighlightAnimation(1);
                if (clickListener != null) {
                    clickListener.onChange(1);
                }
            } else if (importantRect.contains(clickPoint.x, clickPoint.y) && !keyRect.contains(clickPoint.x, clickPoint.y)) {
                setTextColor(2);
                startHighlightAnimation(2);
                if (clickListener != null) {
                    clickListener.onChange(2);
                }
            } else if (nonImportantRect.contains(clickPoint.x, clickPoint.y) && !keyRect.contains(clickPoint.x, clickPoint.y) && !importantRect.contains(clickPoint.x, clickPoint.y)) {
                setTextColor(3);
                startHighlightAnimation(3);
                if (clickListener != null) {
                    clickListener.onChange(3);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    // 接口回调
    private onClickListener clickListener;


    // 点击事件接口
    public interface onClickListener {

        /**
         * Receives 1, 2 or 3, with the same meaning as selectedType.
         */
        void onChange(int selectedType);
    }

    /**
     * Overloads rather than overrides View.setOnClickListener, because the parameter type differs.
     * The stored listener is called only from onTouchEvent.
     */
    public void setOnClickListener(onClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
