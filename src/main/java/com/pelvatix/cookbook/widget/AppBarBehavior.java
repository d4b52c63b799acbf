/*
 * Limits how far an AppBarLayout may collapse, so it scrolls no further than needed to bring the
 * end of the view_recycler list into view below the view_fixed view. On every layout pass,
 * onLayoutChild calls computeOffsets before the normal layout and stores maxOffset.
 * setTopAndBottomOffset then clamps each offset applied through it to that value. Both ids must
 * exist in the layout, because their sizes are read without checks.
 */
package com.pelvatix.cookbook.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.pelvatix.cookbook.R;

/**
 * AppBarLayout behavior
 */
public class AppBarBehavior extends AppBarLayout.Behavior {

    public AppBarBehavior() {
        super();
    }

    public AppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int maxOffset = 0;
    private int recyclerExtraHeight = 0;

    //根据AppBarLayout计算可滚动的高度
    private int getCollapsibleHeight(AppBarLayout abl) {
        // Sums height plus margins of the leading scrollable children, stopping at the first
        // non-scrolling one; GONE children count nothing. Example: children of 200 and 100, the
        // second exit-until-collapsed with a minimum height of 56, give 300 − 56 = 244.
        int height = 0;
        for (int i = 0, child = abl.getChildCount(); i < child; i++) {
            View childView = abl.getChildAt(i);
            AppBarLayout.LayoutParams childParams = (AppBarLayout.LayoutParams) ((childView).getLayoutParams());
            final int childHeight = childView.getMeasuredHeight();
            final int flags = childParams.getScrollFlags();
            //该视图是可以向上滚动的
            if ((flags & AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) != 0) {
                if (childView.getVisibility() != View.GONE) {
                    // Only visible children are counted here; GONE children add nothing to the
                    // total.
                    height += childHeight + childParams.topMargin + childParams.bottomMargin;

                    if ((flags & AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) != 0) {
                        return height - ViewCompat.getMinimumHeight(childView);
                    }
                }
                //不可以向上滚，就结束
            } else {
                break;
            }
        }
        return height;
    }


    private void computeOffsets(CoordinatorLayout parent, AppBarLayout appBarLayout) {
        //找出对应的控件
        RecyclerView recyclerView = parent.findViewById(R.id.view_recycler);
        View stickyView = appBarLayout.findViewById(R.id.view_fixed);

        int actualParentHeight = parent.getMeasuredHeight();  //父布局高度
        int abHeight = appBarLayout.getTotalScrollRange();  //AppBarLayout可滚动范围
        CoordinatorLayout.LayoutParams recLp = (CoordinatorLayout.LayoutParams) recyclerView.getLayoutParams();

        // How much taller the list is than the part of the app bar that collapses. Example: a 2000
        // list with a 600 collapsible height gives 1400.
        recyclerExtraHeight = recyclerView.getMeasuredHeight()
                + recLp.topMargin + recLp.bottomMargin
                - getCollapsibleHeight(appBarLayout);
        // Example: a scroll range of 600, a parent of 1800, an extra of 1400 and a sticky view of
        // 100 give 600 − 1800 + 1400 + 100 = 300.
        maxOffset = abHeight - actualParentHeight + recyclerExtraHeight + stickyView.getMeasuredHeight();
        if (maxOffset < 0) maxOffset = 0;   //视图可以完全显示，就不需要滚动
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        computeOffsets(parent, child);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        //如果AppBarLayout滚动高度超过最大高度，就设置最大高度
        if (maxOffset <= Math.abs(offset)) offset = -maxOffset;
        return super.setTopAndBottomOffset(offset);
    }
}
