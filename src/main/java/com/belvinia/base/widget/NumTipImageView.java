/*
 * An ImageView that draws a red pill-shaped badge with a white count near its top-right corner.
 * The badge size and insets come from XML attributes, and setNumMargin can change the insets
 * later. dispatchDraw paints the badge after the image, and every setter posts a redraw. A zero
 * count is hidden unless setIsHideZero(false) is called.
 */
package com.belvinia.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belvinia.base.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 带角标的图片按钮
 */
@SuppressLint("AppCompatCustomView")
public class NumTipImageView extends ImageView {

    private Paint mBgPaint;
    private TextPaint mNumPaint;

    /* 角标数字距顶部距离 */
    private float mNumMarginTop;
    /* 角标数字距右侧距离 */
    private float mNumMarginRight;
    /* 角标高度 */
    private float mNumHeight;
    /* 数字字体大小 */
    private float mNumSize;

    private int mTipNum = 0;
    private boolean mIsHideZero = true;

    public NumTipImageView(Context context) {
        this(context, null);
    }

    public NumTipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumTipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without XML values, the margins are 0, the badge height is 16 dp and the text size is 11
        // dp.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NumTipImageView);
        mNumMarginTop = array.getDimension(R.styleable.NumTipImageView_numMarginTop, 0);
        mNumMarginRight = array.getDimension(R.styleable.NumTipImageView_numMarginRight, 0);
        mNumHeight = array.getDimension(R.styleable.NumTipImageView_numHeight,
                AutoSizeUtils.dp2px(context, 16));
        mNumSize = array.getDimension(R.styleable.NumTipImageView_numSize,
                AutoSizeUtils.dp2px(context, 11));
        array.recycle();

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(Color.RED);
        mBgPaint.setStyle(Paint.Style.FILL);

        mNumPaint = new TextPaint();
        mNumPaint.setAntiAlias(true);
        mNumPaint.setColor(Color.WHITE);
        mNumPaint.setTextSize(mNumSize);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the superclass draws, so the badge sits on top of the image.
        super.dispatchDraw(canvas);

        // Only zero is hidden. Negative counts are drawn with their minus sign.
        if (mIsHideZero && mTipNum == 0) {
            return;
        }
        float numWidth = mNumPaint.measureText(String.valueOf(mTipNum));
        RectF rect = new RectF();
        rect.right = getMeasuredWidth() - mNumMarginRight;
        // The badge is its height plus the text width. With a height of 16 and a text width of 7,
        // it is 23 wide and grows with each extra digit.
        rect.left = rect.right - mNumHeight - numWidth;
        rect.top = mNumMarginTop;
        rect.bottom = rect.top + mNumHeight;

        // A corner radius of half the height makes both ends semicircles.
        canvas.drawRoundRect(rect, mNumHeight / 2, mNumHeight / 2, mBgPaint);

        // x is the badge's horizontal center minus half the text width. The baseline is the badge
        // center plus half of |ascent + descent|. For example, a height of 16, ascent of -10 and
        // descent of 3 give a baseline at top + 11.5.
        canvas.drawText(String.valueOf(mTipNum), getMeasuredWidth() - rect.width() / 2
                - numWidth / 2 - mNumMarginRight,
                mNumMarginTop + (rect.height() + Math.abs(mNumPaint.ascent() + mNumPaint.descent())) / 2,
                mNumPaint);
    }

    public int getTipNum() {
        return mTipNum;
    }

    /**
     * postInvalidate lets this be called from a non-UI thread.
     */
    public void setIsHideZero(boolean mIsHideZero) {
        this.mIsHideZero = mIsHideZero;

        postInvalidate();
    }

    /**
     * The arguments are in dp and are converted here. The XML attributes are read as dimensions
     * that are already resolved.
     */
    public void setNumMargin(int top, int right) {
        mNumMarginTop = AutoSizeUtils.dp2px(getContext(), top);
        mNumMarginRight = AutoSizeUtils.dp2px(getContext(), right);

        postInvalidate();
    }

    public void setTipNum(int tipNum) {
        mTipNum = tipNum;

        postInvalidate();
    }
}
