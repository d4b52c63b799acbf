/*
 * A LinearLayout used as a sliding indicator. Its first child is the bar: on the first layout
 * change the bar is sized to half the measured width, and setOffsetX moves it horizontally after
 * that. A position of 1 set before layout places the bar on the right half.
 */
package com.belvinia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AnimBar extends LinearLayout {

    /**
     * 0 puts the bar on the left half, 1 on the right. It only takes effect on a later layout
     * change.
     */
    private int position;
    private View bar;

    public AnimBar(Context context) {
        super(context);
    }

    public AnimBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout (boolean changed, int l, int t, int r, int b){
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // The bar is captured and sized only once. With a width of 720 it becomes 360 wide,
            // and at position 1 it starts at x = 360.
            if (bar == null) {
                bar = getChildAt(0);
                LayoutParams params = (LayoutParams) bar.getLayoutParams();
                params.width = (int) (getMeasuredWidth() * 0.5f);
                bar.setLayoutParams(params);
            }
            if (this.position == 1) {
                bar.setX(getMeasuredWidth() * 0.5f);
            }
        }
    }

    /**
     * Does nothing before the first layout has captured the bar.
     */
    public void setOffsetX(float offsetX) {
        if (bar != null) {
            bar.setX(offsetX);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
