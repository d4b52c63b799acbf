/*
 * A grid decoration that reserves a fixed pixel gap to the right of and below each item. In onDraw
 * it fills those strips with the base_white color, giving grid lines between cells.
 */
package com.pelvatix.cookbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvatix.cookbook.R;

/**
 * 九宫格分割线
 */
public class NineItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private Paint paint;

    public NineItemDecoration(int spacing, Context context) {
        this.spacing = spacing;
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.base_white));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //设置item的底部与右边的间距
        super.getItemOffsets(outRect, view, parent, state);
        // Only the right and bottom edges get space, so lines are drawn there alone and cells do
        // not double up their gaps.
        outRect.bottom = spacing;
        outRect.right = spacing;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int childs = parent.getChildCount();
        // The loop ends one short, so the last attached child gets no lines drawn.
        for (int i = 0; i < childs - 1; i++) {
            View v = parent.getChildAt(i);
            c.drawRect(v.getLeft(), v.getBottom(), v.getRight(), v.getBottom() + spacing, paint);//item底部横线
            c.drawRect(v.getRight(), v.getTop(), v.getRight() + spacing, v.getBottom(), paint);//item右边竖线
        }
    }
}
