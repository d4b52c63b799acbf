/*
 * Draws a chart of counts over seven price buckets, plus one marker for a single price. setData
 * turns each bean into one Item per bucket and appends the price marker. It then sets the vertical
 * scale and works out each Item's pixel centre from the view's current size. onDraw paints the
 * grid and labels, the Items and then a row of icons, in that order. The fields items, maxValue,
 * selectedLabel and selectedItem are written by setData and by taps, and read when drawing. A tap
 * on a bucket column reports its range to the listener and moves the highlight to that bucket.
 */
package com.pelvatix.cookbook.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.PriceAnalysisPicBean;
import com.pelvatix.supplychain.util_android.Utils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PriceAnalysisView extends View {
    /**
     * Chart entries, replaced wholesale by buildItems on each setData.
     */
    private List<Item> items;
    /**
     * Bucket label drawn highlighted in drawAxes; the empty string matches no label, so nothing is
     * highlighted.
     */
    private String selectedLabel = "";
    /**
     * Only its range is used: the bucket whose icon drawIcons draws as selected. The default range
     * of 0 matches no bucket.
     */
    private Item selectedItem = new Item();
    /**
     * Seven bucket labels; an Item with range r belongs to labels[r - 1] and sits at x = (width -
     * marginX) * r / 7.
     */
    private String[] labels = {"0-10", "10-20", "20-50", "50-70", "70-100", "100-150", "150以上"};
    /**
     * Replaced by updateYLabels with five entries, top to bottom, ending in "0".
     */
    private String[] yLabels = {"40", "30", "20", "10"};

    /**
     * Largest count rounded by buildItems; the top of the plot stands for maxValue * 5/4.
     */
    private float maxValue;
    private float marginX;
    private float marginBottom;
    private float barWidth;
    private float barPadding;

    private Paint paint;

    private OnClickListener listener;

    public PriceAnalysisView(Context context) {
        this(context, null);
    }

    public PriceAnalysisView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Converts dp sizes to pixels once, so later drawing reuses fixed pixel values.
     */
    public PriceAnalysisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.items = new ArrayList<>();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        this.marginX = AutoSizeUtils.dp2px(context, 36);
        this.marginBottom = AutoSizeUtils.dp2px(context, 48);
        this.barWidth = AutoSizeUtils.dp2px(context, 21);
        this.barPadding = AutoSizeUtils.dp2px(context, 7);
    }

    /**
     * Splits the scale into quarters, truncating each: maxValue 40 gives "40", "30", "20", "10",
     * "0", and 50 gives "50", "37", "25", "12", "0".
     */
    private void updateYLabels() {
        int max = (int) this.maxValue;
        int lv1 = (int) (this.maxValue * 3.0F / 4.0F);
        int lv2 = (int) (this.maxValue / 2.0F);
        int lv3 = (int) (this.maxValue / 4.0F);
        this.yLabels = new String[]{String.valueOf(max), String.valueOf(lv1), String.valueOf(lv2), String.valueOf(lv3), "0"};
    }

    /**
     * Draws one icon per bucket column, using the selected image only where i equals
     * selectedItem.range.
     */
    private void drawIcons(Canvas canvas) {
        Bitmap bitmap;
        for (int i = 1; i <= labels.length; i++) {
            if (i == selectedItem.range) {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_price_analysis_select);
                // Places the bitmap's left edge 11dp left of the column's x and its top 76dp above
                // the baseline.
                canvas.drawBitmap(bitmap, (getWidth() - marginX) * i / labels.length - AutoSizeUtils.dp2px(getContext(), 11), getHeight() - marginBottom - AutoSizeUtils.dp2px(getContext(), 76), null);
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_price_analysis_normal);
                canvas.drawBitmap(bitmap, (getWidth() - marginX) * i / labels.length - AutoSizeUtils.dp2px(getContext(), 11), getHeight() - marginBottom - AutoSizeUtils.dp2px(getContext(), 76), null);
            }
        }
    }

    /**
     * Centres text on (x, y) both ways, using the measured width and the font's top and bottom
     * metrics.
     */
    private void drawCenteredText(Canvas canvas, float x, float y, String text, Paint paint) {
        float textLength = paint.measureText(text);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        // The baseline works out to y - (top + bottom) / 2, which puts the middle of the text box
        // on y.
        canvas.drawText(text, x - (textLength / 2), y + (textHeight / 2) - fontMetrics.bottom, paint);
    }

    /**
     * Adds the price marker (type 2) and selects its bucket label; a value of zero or less adds
     * nothing and leaves selectedLabel unchanged.
     */
    private void addItem(Double value) {
        if(value <= 0){
            return;
        }
        Item item = new Item();
        int range = 1;
        // Each lower bound is inclusive, so 12.5 falls in range 2 ("10-20") and exactly 150 falls
        // in range 7.
        if (value > 0 && value < 10) {
            range = 1;
            item.range = range;
        } else if (value >= 10 && value < 20) {
            range = 2;
            item.range = range;
        } else if (value >= 20 && value < 50) {
            range = 3;
            item.range = range;
        } else if (value >= 50 && value < 70) {
            range = 4;
            item.range = range;
        } else if (value >= 70 && value < 100) {
            range = 5;
            item.range = range;
        } else if (value >= 100 && value < 150) {
            range = 6;
            item.range = range;
        } else if (value >= 150) {
            range = 7;
            item.range = range;
        }
        item.value = value;
        // Type 2 marks the price marker, which layoutItems, drawItems and drawIcons treat apart
        // from the count bars.
        item.type = 2;
        this.selectedLabel = labels[range -1];
        this.items.add(item);
    }

    /**
     * Resets items, then adds seven Items per bean, one per bucket, each carrying that bean's
     * count and type; a null list leaves items empty and maxValue unchanged.
     */
    private void buildItems(List<PriceAnalysisPicBean> datas) {
        this.items = new ArrayList<>();
        if (datas == null) {
            return;
        }
        int max = 0;
        int range;
        for(PriceAnalysisPicBean bean : datas){
            // maxValue is recomputed from the running max on every pass, so after the loops it
            // reflects the largest count of all beans. A largest count of 37 gives (47 / 10) * 10
            // = 40, 40 gives 50, and 0 gives 10.
            for(range = 1; range < 8; range++){
                Item item = new Item();
                item.type = bean.getType();
                item.range = range;
                switch (item.range) {
                    case 1:
                        item.value = bean.getMenuFood0();
                        if(bean.getMenuFood0() > max){
                            max = bean.getMenuFood0();
                        }
                        break;
                    case 2:
                        item.value = bean.getMenuFood10();
                        if(bean.getMenuFood10() > max){
                            max = bean.getMenuFood10();
                        }
                        break;
                    case 3:
                        item.value = bean.getMenuFood20();
                        if(bean.getMenuFood20() > max){
                            max = bean.getMenuFood20();
                        }
                        break;
                    case 4:
                        item.value = bean.getMenuFood50();
                        if(bean.getMenuFood50() > max){
                            max = bean.getMenuFood50();
                        }
                        break;
                    case 5:
                        item.value = bean.getMenuFood70();
                        if(bean.getMenuFood70() > max){
                            max = bean.getMenuFood70();
                        }
                        break;
                    case 6:
                        item.value = bean.getMenuFood100();
                        if(bean.getMenuFood100() > max){
                            max = bean.getMenuFood100();
                        }
                        break;
                    case 7:
                        item.value = bean.getMenuFood150();
                        if(bean.getMenuFood150() > max){
                            max = bean.getMenuFood150();
                        }
                        break;
                }
                // round the largest count up to the next multiple of ten
                this.maxValue = ((max + 10) / 10) * 10;
                this.items.add(item);
            }
        }
    }

    /**
     * Needs maxValue and the view's current size. Positions are computed only here, not when the
     * view is resized.
     */
    private void layoutItems() {
        for (Item item : items) {
            // The value is truncated to int before scaling. With maxValue 40 the top stands for
            // 50, so a count of 40 sits at 1/5 of the plot height, on the first grid line, and a
            // count of 0 on the baseline.
            float x = (getWidth() - marginX) * item.range / labels.length;
            // the top of the chart stands for 5/4 of the maximum
            float y = (getHeight() - marginBottom) * (1 - ((int) item.value) / (maxValue * 5.0F / 4.0F));
            item.x = x;
            item.y = y;
            // The price marker takes the highlighted bucket and is pinned at half of marginBottom
            // from the top, because its value is a price, not a count.
            if(item.type == 2){
                selectedItem.range = item.range;
                item.y = (float)marginBottom / 2;
            }
        }
    }

    /**
     * Colours each Item by type, draws its shape, then writes its value on it in white. The text
     * size is whatever drawAxes last set on the shared paint.
     */
    private void drawItems(Canvas canvas) {
        for (Item item : items) {
            if (item.type == 0) {
                this.paint.setColor(getResources().getColor(R.color.price_orange));
            } else if (item.type == 1) {
                this.paint.setColor(getResources().getColor(R.color.price_blue));
            } else if (item.type == 2) {
                this.paint.setColor(getResources().getColor(R.color.price_red));
            }
            // Sets alpha to 204 of 255 (80% opaque), because setColor resets alpha from the
            // colour.
            this.paint.setAlpha(204);
            float py = 0;
            // The bar's half-height grows by 4dp per quarter of maxValue. With maxValue 40, a
            // count of 25 is above 20 and at most 30, so py = barPadding + 8dp.
            if (item.value <= maxValue / 4) {
                py = barPadding;
            } else if (item.value <= maxValue / 2 && item.value > maxValue / 4) {
                py = barPadding + AutoSizeUtils.dp2px(getContext(), 4);
            } else if (item.value > maxValue / 2 && item.value <= maxValue * 3 / 4) {
                py = barPadding + AutoSizeUtils.dp2px(getContext(), 8);
            } else {
                py = barPadding + AutoSizeUtils.dp2px(getContext(), 12);
            }
            // The price marker is twice as wide as a count bar and keeps a fixed half-height of
            // barPadding.
            if(item.type == 2){
                canvas.drawRoundRect(new RectF(item.x - barWidth, item.y - barPadding, item.x + barWidth, item.y + barPadding), 15, 10, paint);
            } else {
                canvas.drawRoundRect(new RectF(item.x - barWidth / 2, item.y - py, item.x + barWidth / 2, item.y + py), 15, 10, paint);
            }
            // Counts are shown truncated to int. The price is shown as "PP:" plus
            // CommonUitls.toPlainDecimal(value, 1).
            this.paint.setColor(Color.WHITE);
            if(item.type == 2){
                drawCenteredText(canvas, item.x, item.y, "PP:"+ CommonUitls.toPlainDecimal(item.value, 1), paint);
            } else {
                drawCenteredText(canvas, item.x, item.y, String.valueOf((int)item.value), paint);
            }
        }
    }

    /**
     * Draws the bucket labels, the horizontal grid with its scale labels, and the two axis
     * captions. It leaves the shared paint at 10dp text size, which drawItems then uses.
     */
    private void drawAxes(Canvas canvas) {
        for (int i = 1; i <= labels.length; i++) {
            // The selected bucket label is drawn larger, 12dp against 10dp, and in the blue app
            // colour.
            if(selectedLabel.equals(labels[i-1])){
                this.paint.setColor(getResources().getColor(R.color.base_app_blue));
                this.paint.setTextSize( AutoSizeUtils.dp2px(Utils.getContext(), 12));
                drawCenteredText(canvas, (getWidth() - marginX) * i / labels.length, getHeight() - marginBottom + AutoSizeUtils.dp2px(getContext(), 26),  labels[i-1], paint);
            } else {
                this.paint.setColor(getResources().getColor(R.color.base_txt_desc));
                this.paint.setTextSize( AutoSizeUtils.dp2px(Utils.getContext(), 10));
                drawCenteredText(canvas, (getWidth() - marginX) * i / labels.length, getHeight() - marginBottom + AutoSizeUtils.dp2px(getContext(), 26),  labels[i-1], paint);
            }
        }

        this.paint.setColor(getResources().getColor(R.color.base_txt_desc));
        this.paint.setTextSize(AutoSizeUtils.dp2px(Utils.getContext(), 10));

        // With five yLabels, line i lies at i/5 of the plot height, so the last one is the
        // baseline at getHeight() - marginBottom.
        for (int i = 1; i <= yLabels.length; i++) {
            canvas.drawLine(marginX / 2 +AutoSizeUtils.dp2px(getContext(), 8), (getHeight() - marginBottom) * i / yLabels.length,
                    getWidth() - marginX / 2,
                    (getHeight() - marginBottom) * i / yLabels.length, this.paint);
            // Each scale label is centred 2dp left of the grid's left half-margin, level with its
            // line.
            drawCenteredText(canvas, marginX / 2 - AutoSizeUtils.dp2px(getContext(), 2), (getHeight() - marginBottom) * i / yLabels.length, yLabels[i-1],  paint);
        }

        // Axis captions: one under the right end of the x-axis, one above the top-left of the
        // y-axis.
        drawCenteredText(canvas, getWidth() - marginX, getHeight() - marginBottom / 2 + AutoSizeUtils.dp2px(getContext(), 16), "价格",  paint);
        drawCenteredText(canvas, marginX / 2, marginBottom / 2, "数量",  paint);

        // Redraws each grid line in the line colour with a 2px stroke, starting 2dp further right
        // than the first pass.
        Paint backPaint = new Paint();
        backPaint.setColor(getResources().getColor(R.color.line_analysis));
        backPaint.setStrokeWidth(2);
        for (int i = 1; i <= yLabels.length; i++) {
            canvas.drawLine(marginX / 2 +AutoSizeUtils.dp2px(getContext(), 10), (getHeight() - marginBottom) * i / yLabels.length,
                    getWidth() - marginX / 2,
                    (getHeight() - marginBottom) * i / yLabels.length, backPaint);
        }
    }

    /**
     * The order matters: buildItems replaces the list, so addItem must follow it; updateYLabels
     * and layoutItems need the new maxValue.
     */
    public void setData(List<PriceAnalysisPicBean> items, Double btnValue) {
        buildItems(items);
        addItem(btnValue);
        updateYLabels();
        layoutItems();
        invalidate();
    }

    /**
     * Does not call super or layoutItems, so Items keep the positions from the last setData.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

    }

    /**
     * Axes are drawn first so the bars cover the grid. They also set the text size that drawItems
     * uses.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawAxes(canvas);
        drawItems(canvas);
        drawIcons(canvas);

    }

    /**
     * Only ACTION_DOWN is handled, and the hit test uses x alone.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                event.getY();
                for (Item item : items) {
                    // Every Item in the tapped column matches, so the listener fires once per Item
                    // there. Two beans plus the price marker in range 3 give three calls with 3.
                    if (x < item.x+barWidth/2 && x > item.x-barWidth/2) {
                        if (null != this.listener) {
                            this.listener.onClick(item.range);
                        }
                        this.selectedLabel = labels[item.range-1];
                        this.selectedItem.range = item.range;
                        invalidate();
                    }
                }
            }
        }
        // The return value is left to View's default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Takes this class's OnClickListener, which shadows View.OnClickListener here. So this
     * overloads View's setter rather than replacing it, and receives the tapped range from 1 to 7.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * One chart entry: pixel centre (x, y), a count or price in value, a bucket range from 1 to 7,
     * and a type (bean types, or 2 for the price marker).
     */
    static class Item {
        float x;
        float y;
        double value;
        int range;
        int type;
    }

    public interface OnClickListener {
        void onClick(int range);
    }

}
