package com.belvinia.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Description : 声纹控件
 */

public class VoiceView extends RelativeLayout {

    /**
     * Overwritten with the measured minimum radius on first pre-draw; setMinLevel uses it as its
     * base.
     */
    private int DEFAULT_RADIUS = 8;

    private Paint mPaint = new Paint();

    private Point mCenterPoint = null;
    private int mRadius = DEFAULT_RADIUS;
    private int mTargetRadius = DEFAULT_RADIUS;
    private int mMaxRadius = DEFAULT_RADIUS;
    private int mMinRadius = DEFAULT_RADIUS;
    private int mColor = Color.parseColor("#d7e3fc");

    // 每次缩放的步长
    private int mRadiusStep = 2;
    private View mTargetView;

    // 设置最大的声音级别
    private int mMaxLevel = 4;

    /**
     * 构造函数
     *
     * @param context The {@link Context} the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public VoiceView(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     *
     * @param context The {@link Context} the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public VoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     *
     * @param context      The {@link Context} the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     */
    public VoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        // Runs once, after measurement, so child and own sizes are known. Returning false skips
        // that first frame.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                resetRadius();
                return false;
            }
        });

        // Layout preview skips the drawing setup below.
        if (isInEditMode())
            return;

        // A ViewGroup skips its own drawing by default; the ripple needs dispatchDraw to run.
        this.setWillNotDraw(false);
        this.setDrawingCacheEnabled(true);
    }

    private void drawRippleIfNecessary(Canvas canvas) {
        if (isFoundTouchedSubView()) {
            // Snaps when within one step so the radius cannot oscillate around the target.
            if (Math.abs(mRadius - mTargetRadius) < mRadiusStep) {
                mRadius = mTargetRadius;
            }

            if (mRadius < mTargetRadius) {
                mRadius += mRadiusStep;
            } else if (mRadius > mTargetRadius) {
                mRadius -= mRadiusStep;
            }
            canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mRadius, mPaint);
        }

        // Keeps redrawing every 4ms until the radius reaches its target.
        if (!isAnimEnd()) {
            invalidateDelayed();
        }
    }

    private void initPaint() {
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);
    }

    private void invalidateDelayed() {
        this.postDelayed(this::invalidate, 4);
    }

    private boolean isAnimEnd() {
        return mRadius == mTargetRadius;
    }

    private boolean isFoundTouchedSubView() {
        return mCenterPoint != null && mTargetView != null;
    }

    private void resetRadius() {
        if (mTargetView == null) {
            mTargetView = getChildAt(0);
            if (mTargetView == null) {
                return;
            }
            mTargetView.setEnabled(isEnabled());
            mCenterPoint = new Point(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
            // Ripple starts 24px beyond the first child's half-size; only the first child is ever
            // the target.
            mMinRadius = Math.max(mTargetView.getMeasuredWidth(), mTargetView.getMeasuredHeight()) / 2 + 24;//最小半径
            // Largest radius that fits in this view.
            mMaxRadius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2;
            DEFAULT_RADIUS = mMinRadius;
        }
        // 重置
        mTargetRadius = mMinRadius;
        mRadius = mMinRadius;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        drawRippleIfNecessary(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mTargetView != null) {
            mTargetView.setEnabled(enabled);
        }
    }

    /**
     * 设置最小的声音级别
     *
     * @param level level
     */
    public void setMinLevel(int level) {
        // Raises the floor for later setVolume calls, e.g. min 50, max 130, level 2 gives 50 +
        // 80/4*2 = 90. Integer division truncates the step.
        mTargetRadius = DEFAULT_RADIUS + (mMaxRadius - DEFAULT_RADIUS) / mMaxLevel * level;
        mMinRadius = mTargetRadius;
        // 延时更新
        invalidateDelayed();
    }

    /**
     * 设置声音级别
     *
     * @param volume volume
     */
    public void setVolume(int volume) {
        // Volume maps to level in buckets of mMaxLevel: volume 0-3 is level 0, 8-11 is level 2.
        // Volumes above 19 push the target past mMaxRadius.
        int level = volume / mMaxLevel;
        // 按声音大小控制半径
        mTargetRadius = mMinRadius + (mMaxRadius - mMinRadius) / mMaxLevel * (level);
        // 延时更新
        invalidateDelayed();
    }
}
