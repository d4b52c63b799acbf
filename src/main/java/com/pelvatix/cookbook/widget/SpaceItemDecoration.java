/*
 * Gives every RecyclerView item the same pixel gap on its left, right and bottom. The top offset
 * is never set, so vertically adjacent items are separated by one bottom gap.
 */
package com.pelvatix.cookbook.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{

    private int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
    }
}
