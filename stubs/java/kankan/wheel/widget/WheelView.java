// Stand-in for android-wheel's WheelView (own code, written from the callers).
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * Shows the current item in the middle with its neighbours above and below. Dragging turns the
 * wheel an item per item height; letting go settles on the item in the middle.
 */
public class WheelView extends View {

    /**
     * Fixed at five here; the library's WheelView lets setVisibleItems change it.
     */
    private static final int VISIBLE_ITEMS = 5;

    private AbstractWheelTextAdapter mAdapter;
    private int mCurrentItem;
    private boolean mCyclic;
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<>();
    private final View[] mItemViews = new View[VISIBLE_ITEMS];
    private final int mItemHeight;
    private final int mTouchSlop;
    private final Paint mCenterPaint = new Paint();
    private float mLastY;
    private float mDragged;
    private boolean mScrolling;
    /** The drag not yet turned into whole items, in pixels. */
    private float mOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The item height is a fixed 40 dp in this stub; the library takes it from the laid-out
        // item views.
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mCenterPaint.setColor(0x14000000);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        mAdapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Out-of-range indexes are ignored unless the wheel is cyclic, which wraps them. */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) return;
        if (index < 0 || index >= count) {
            if (!mCyclic) return;
            index = ((index % count) + count) % count;
        }
        // The library can animate this change and tells its changing listeners of it; this stub
        // only jumps to the item.
        mCurrentItem = index;
        mOffset = 0;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (int i = 0; i < itemsCount(); i++) {
            mItemViews[0] = mAdapter.getItem(i, mItemViews[0], null);
            mItemViews[0].measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            width = Math.max(width, mItemViews[0].getMeasuredWidth());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerTop = (getHeight() - mItemHeight) / 2;
        // The library draws gradient shadows and a centre drawable; this stub shades the middle
        // row and fades the others.
        canvas.drawRect(0, centerTop, getWidth(), centerTop + mItemHeight, mCenterPaint);
        int count = itemsCount();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int k = 0; k < VISIBLE_ITEMS; k++) {
            int distance = k - VISIBLE_ITEMS / 2;
            int index = mCurrentItem + distance;
            if (mCyclic && count > 0) index = ((index % count) + count) % count;
            if (index < 0 || index >= count) continue;
            View item = mAdapter.getItem(index, mItemViews[k], null);
            mItemViews[k] = item;
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
            item.layout(0, 0, width, mItemHeight);
            // Items away from the middle are drawn faded.
            if (distance == 0) canvas.save();
            else canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 0x66);
            canvas.translate(getPaddingLeft(), centerTop + distance * mItemHeight + mOffset);
            item.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemsCount() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mDragged = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                mLastY = event.getY();
                mDragged += Math.abs(dy);
                if (!mScrolling && mDragged > mTouchSlop) {
                    mScrolling = true;
                    for (OnWheelScrollListener l : new ArrayList<>(mScrollingListeners)) l.onScrollingStarted(this);
                }
                if (mScrolling) scrollBy(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Letting go snaps at once to the nearest item; the library animates the settle
                // and flings on with the release speed.
                if (mScrolling) {
                    // Settles on the item nearest the middle.
                    if (mOffset > mItemHeight / 2f) turn(-1);
                    else if (mOffset < -mItemHeight / 2f) turn(1);
                    mOffset = 0;
                    mScrolling = false;
                    invalidate();
                    for (OnWheelScrollListener l : new ArrayList<>(mScrollingListeners)) l.onScrollingFinished(this);
                }
                return true;
            default:
                return true;
        }
    }

    /** Dragging down (dy > 0) brings earlier items to the middle. */
    private void scrollBy(float dy) {
        mOffset += dy;
        while (mOffset >= mItemHeight && turn(-1)) mOffset -= mItemHeight;
        while (mOffset <= -mItemHeight && turn(1)) mOffset += mItemHeight;
        // At either end of a wheel that is not cyclic, the drag stops at the last item.
        if (!mCyclic && (mCurrentItem == 0 && mOffset > 0 || mCurrentItem == itemsCount() - 1 && mOffset < 0)) {
            mOffset = 0;
        }
        invalidate();
    }

    private boolean turn(int step) {
        int count = itemsCount();
        int next = mCurrentItem + step;
        if (next < 0 || next >= count) {
            if (!mCyclic) return false;
            next = (next + count) % count;
        }
        mCurrentItem = next;
        return true;
    }
}
