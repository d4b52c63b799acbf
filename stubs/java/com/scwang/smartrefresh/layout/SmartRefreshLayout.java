// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (own code, written from the callers).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view. Pulling the content down past the header's height and letting go
 * refreshes; pulling it up past the footer's height loads more. Each stays on until b() / c().
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * This stub uses plain int states and gives headers only the new one; SmartRefreshLayout uses
     * its RefreshState enum and passes the old and new state.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_PULL_DOWN = 1;
    public static final int STATE_RELEASE_TO_REFRESH = 2;
    public static final int STATE_REFRESHING = 3;
    public static final int STATE_PULL_UP = 4;
    public static final int STATE_RELEASE_TO_LOAD = 5;
    public static final int STATE_LOADING = 6;

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mHeaderHeight;
    private int mFooterHeight;
    private int[] mPrimaryColors;
    private int mState = STATE_NONE;
    private final int mTouchSlop;
    private float mDownY;
    /** 1 while the content is pulled down, -1 while pulled up, 0 otherwise. */
    private int mDragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = dp(60f);
        mFooterHeight = dp(60f);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        mHeaderHeight = dp(heightDp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float heightDp) {
        mFooterHeight = dp(heightDp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        mPrimaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        if (mHeader != null) mHeader.setPrimaryColors(mPrimaryColors);
        if (mFooter != null) mFooter.setPrimaryColors(mPrimaryColors);
        return this;
    }

    /** Ends a refresh and puts the content back. */
    public RefreshLayout finishRefresh() {
        // This stub jumps straight back; SmartRefreshLayout animates the content back into place.
        if (mState == STATE_REFRESHING) moveTo(0, STATE_NONE);
        return this;
    }

    /** Ends a load-more and puts the content back. */
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) moveTo(0, STATE_NONE);
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This stub always takes the first child as the content. SmartRefreshLayout also accepts a
        // header or footer declared as a child view, which this stub would treat as content or
        // ignore.
        if (getChildCount() > 0) mContent = getChildAt(0);
        // With no creator set, this stub has no header or footer; SmartRefreshLayout falls back to
        // its built-in default header and footer.
        if (sHeaderCreator != null) mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
        if (sFooterCreator != null) mFooter = sFooterCreator.createRefreshFooter(getContext(), this);
        addInternal(mHeader);
        addInternal(mFooter);
    }

    private void addInternal(RefreshInternal internal) {
        if (internal == null) return;
        if (mPrimaryColors != null) internal.setPrimaryColors(mPrimaryColors);
        internal.onStateChanged(STATE_NONE);
        addView(internal.getView());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = mContent.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            height = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int innerWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        if (mHeader != null) mHeader.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        if (mFooter != null) mFooter.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        if (mContent != null) mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        // The header waits just above the content and the footer just below; a pull moves all three.
        if (mHeader != null) mHeader.getView().layout(left, top - mHeaderHeight, right, top);
        if (mFooter != null) mFooter.getView().layout(left, bottom, right, bottom + mFooterHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragDirection = 0;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev.getY() - mDownY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return mState == STATE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && !startDrag(dy)) return true;
                // Half the finger's travel, and never past the start in the other direction.
                float offset = mDragDirection > 0 ? Math.max(0f, dy / 2) : Math.min(0f, dy / 2);
                if (mDragDirection > 0) {
                    moveTo(offset, offset >= mHeaderHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_DOWN);
                } else {
                    moveTo(offset, -offset >= mFooterHeight ? STATE_RELEASE_TO_LOAD : STATE_PULL_UP);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragDirection = 0;
                if (mState == STATE_RELEASE_TO_REFRESH && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveTo(mHeaderHeight, STATE_REFRESHING);
                    mRefreshListener.onRefresh(this);
                } else if (mState == STATE_RELEASE_TO_LOAD && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveTo(-mFooterHeight, STATE_LOADING);
                    mLoadMoreListener.onLoadMore(this);
                } else if (mState != STATE_REFRESHING && mState != STATE_LOADING) {
                    moveTo(0, STATE_NONE);
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a pull once the finger has moved far enough and the content cannot scroll that way. */
    private boolean startDrag(float dy) {
        if (mState != STATE_NONE || mContent == null) return false;
        // This stub starts a pull only when its listener is set. SmartRefreshLayout lets a refresh
        // pull start without one and then finishes that refresh by itself.
        if (dy > mTouchSlop && mRefreshListener != null && !mContent.canScrollVertically(-1)) {
            mDragDirection = 1;
        } else if (dy < -mTouchSlop && mLoadMoreListener != null && !mContent.canScrollVertically(1)) {
            mDragDirection = -1;
        }
        return mDragDirection != 0;
    }

    private void moveTo(float offset, int state) {
        if (mContent != null) mContent.setTranslationY(offset);
        if (mHeader != null) mHeader.getView().setTranslationY(offset);
        if (mFooter != null) mFooter.getView().setTranslationY(offset);
        if (state != mState) {
            mState = state;
            if (mHeader != null) mHeader.onStateChanged(state);
            if (mFooter != null) mFooter.onStateChanged(state);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
