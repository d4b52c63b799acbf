/*
 * Sets the spacing around items in a RecyclerView list, given in dp and converted to pixels on
 * every call. The first data item gets the full top spacing and the last data item the full bottom
 * spacing. Every gap between neighbours is split in half, so adjacent items add up to the item
 * spacing. Headers of a BaseQuickAdapter are subtracted first, so positions count data items only.
 */
package com.pelvatix.cookbook.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * recycler item间距
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {
    private float topSpacing=0.75f;
    private float bottomSpacing=0.75f;
    private float itemSpacing=0.75f;
    private float leftSpacing=0;
    private float rightSpacing=0;

    public LineItemDecoration() { }

    //四边设置的间距
    public LineItemDecoration(float allSpacing){
        this.leftSpacing = allSpacing;
        this.topSpacing = allSpacing;
        this.rightSpacing = allSpacing;
        this.bottomSpacing = allSpacing;
        this.itemSpacing = allSpacing;
    }



    //上 下   item间间的间距
    public LineItemDecoration(float topSpacing, float bottomSpacing, float itemSpacing) {
        // This form leaves the left and right spacing at 0.
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
        this.itemSpacing = itemSpacing;
    }

    //左 上 右 下   item间间的间距
    public LineItemDecoration(float leftSpacing, float topSpacing, float rightSpacing, float bottomSpacing, float itemSpacing) {
        this.leftSpacing = leftSpacing;
        this.topSpacing = topSpacing;
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Header views get negative positions and so fall into the middle branch.
        int headerCount= parent.getAdapter() instanceof BaseQuickAdapter? ((BaseQuickAdapter) parent.getAdapter()).getHeaderLayoutCount():0;
        int position = parent.getChildAdapterPosition(view)-headerCount; // 数据项相对位置
        int leftSpacing, topSpacing, rightSpacing, bottomSpacing;
        // First data item: full top spacing, but only half of bottomSpacing below it, not half of
        // itemSpacing. A single-item list takes only this branch.
        if (position == 0) {//头
            leftSpacing=AutoSizeUtils.dp2px(parent.getContext(),this.leftSpacing);
            topSpacing=AutoSizeUtils.dp2px(parent.getContext(),this.topSpacing);
            rightSpacing =AutoSizeUtils.dp2px(parent.getContext(),this.rightSpacing);
            bottomSpacing =AutoSizeUtils.dp2px(parent.getContext(),this.bottomSpacing)/2;

        } else if (position == state.getItemCount() - headerCount - 1) {//脚
            leftSpacing=AutoSizeUtils.dp2px(parent.getContext(),this.leftSpacing);
            topSpacing=AutoSizeUtils.dp2px(parent.getContext(),this.itemSpacing)/2;
            rightSpacing =AutoSizeUtils.dp2px(parent.getContext(),this.rightSpacing);
            bottomSpacing =AutoSizeUtils.dp2px(parent.getContext(),this.bottomSpacing);

        } else {//中间
            leftSpacing=AutoSizeUtils.dp2px(parent.getContext(),this.leftSpacing);
            // Example: 10dp at density 2 gives 20px, so each middle item gets 10px above and
            // below, and two neighbours form a 20px gap. Odd pixel counts truncate, e.g. 5/2 = 2.
            topSpacing=AutoSizeUtils.dp2px(parent.getContext(),this.itemSpacing)/2;
            rightSpacing =AutoSizeUtils.dp2px(parent.getContext(),this.rightSpacing);
            bottomSpacing =AutoSizeUtils.dp2px(parent.getContext(),this.itemSpacing)/2;

        }
        outRect.set(leftSpacing, topSpacing, rightSpacing, bottomSpacing);
    }

}
