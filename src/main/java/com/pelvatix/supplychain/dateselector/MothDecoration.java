/*
 * Reserves headerHeight above every RecyclerView child in getItemOffsets. onDraw then paints each
 * visible child's month title into that gap, asking the provider for the MonthBean at the child's
 * adapter position. Sizes are converted from dp once, in the constructor, through
 * SystemUtils.dp2px.
 */
package com.pelvatix.supplychain.dateselector;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a "yyyy年M月" header above each month row, in the space it reserves there.
 */
public class MothDecoration extends RecyclerView.ItemDecoration {

    public interface ItemProvider {
        /**
         * The MonthBean at an adapter position.
         */
        Object getItem(int position);
    }

    private final ItemProvider provider;
    private final int headerHeight;
    private final int textLeft;
    private final Paint textPaint;

    public MothDecoration(Context context, ItemProvider provider) {
        this.provider = provider;
        headerHeight = SystemUtils.dp2px(context, 36);
        textLeft = SystemUtils.dp2px(context, 16);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(SystemUtils.dp2px(context, 15));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, headerHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // A child with no known adapter position has no item to look up, so it is skipped.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // This cast requires every item the provider returns to be a MonthBean.
            MonthBean month = (MonthBean) provider.getItem(position);
            // Month is 0-based, so month 2 of 2024 shows as 2024年3月.
            String title = month.getYear() + "年" + (month.getMonth() + 1) + "月";
            // Centres the text in the gap. The gap's middle is headerHeight/2 above the child's
            // top, and subtracting half of ascent plus descent (ascent is negative) puts the
            // glyphs' middle on that line.
            float baseline = child.getTop() - headerHeight / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
            c.drawText(title, textLeft, baseline, textPaint);
        }
    }
}
