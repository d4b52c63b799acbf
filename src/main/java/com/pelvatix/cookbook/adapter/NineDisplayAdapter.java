/*
 * Draws a grid of up to nine named tiles whose look depends on each cell's position, not on the
 * Boolean item. The name comes from the home_nine_name string array at that index. The tile at
 * selectedPosition gets larger text, a location icon and the strong version of its background. All
 * other tiles get the pale version.
 */
package com.pelvatix.cookbook.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.cookbook.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class NineDisplayAdapter extends BaseQuickAdapter<Boolean,BaseViewHolder> {
    private Context context;
    private String[] names;
    /**
     * Starts at 0, so the first tile is drawn as selected until setSelectedPosition is called.
     */
    private int selectedPosition;
    public NineDisplayAdapter( Context context) {
        super(R.layout.item_nine_display);
        this.context = context;
        names = context.getResources().getStringArray(R.array.home_nine_name);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; rows already on screen keep their look until the adapter is
        // notified to rebind them.
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Boolean aBoolean) {
        bindNine(baseViewHolder,aBoolean);
    }
    protected void bindNine(BaseViewHolder baseViewHolder,Boolean aBoolean) {
        // The names array must have an entry for every item position, or this index goes out of
        // bounds.
        baseViewHolder.setText(R.id.txt_name, names[baseViewHolder.getAdapterPosition()]);
        TextView txtName = baseViewHolder.getView(R.id.txt_name);
        Drawable nav_up=context.getResources().getDrawable(R.drawable.icon_food_location);
        // Bounds must be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, does not size the drawable itself.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        if(baseViewHolder.getAdapterPosition() == selectedPosition){
            txtName.setTextSize(AutoSizeUtils.dp2px(context,5));
            txtName.setCompoundDrawables(nav_up,null,null,null);
        }else{
            txtName.setTextSize(AutoSizeUtils.dp2px(context,4));
            txtName.setCompoundDrawables(null,null,null,null);
        }
        // Positions past 8 match no case and keep whatever background the layout or a recycled
        // view already has.
        switch (baseViewHolder.getAdapterPosition()){
            case 0: baseViewHolder.setBackgroundRes(R.id.ll_parent,selectedPosition == 0 ? R.drawable.home_nine_one:R.drawable.home_nine_one_shallow);break;
            case 1: baseViewHolder.setBackgroundRes(R.id.ll_parent,selectedPosition == 1 ? R.drawable.home_nine_two:R.drawable.home_nine_two_shallow);break;
            case 2: baseViewHolder.setBackgroundRes(R.id.ll_parent,selectedPosition == 2 ? R.drawable.home_nine_three:R.drawable.home_nine_three_shallow);break;
            case 3: baseViewHolder.setBackgroundRes(R.id.ll_parent,selectedPosition == 3 ? R.drawable.home_nine_four:R.drawable.home_nine_four_shallow);break;
            case 4: baseViewHolder.setBackgroundRes(R.id.ll_parent,selectedPosition == 4 ? R.drawable.home_nine_five:R.drawable.home_nine_five_shallow);break;
            case 5: baseViewHolder.setBackgroundRes(R.id.ll_parent,selectedPosition == 5 ? R.drawable.home_nine_six:R.drawable.home_nine_six_shallow);break;
            case 6: baseViewHolder.setBackgroundRes(R.id.ll_parent,selectedPosition == 6 ? R.drawable.home_nine_seven:R.drawable.home_nine_seven_shallow);break;
            case 7: baseViewHolder.setBackgroundRes(R.id.ll_parent,selectedPosition == 7 ? R.drawable.home_nine_eight:R.drawable.home_nine_eight_shallow);break;
            case 8: baseViewHolder.setBackgroundRes(R.id.ll_parent,selectedPosition == 8 ? R.drawable.home_nine_nine:R.drawable.home_nine_nine_shallow);break;
        }

    }
}
