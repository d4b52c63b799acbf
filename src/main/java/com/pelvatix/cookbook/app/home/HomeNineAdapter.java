/*
 * Shows a grid of up to nine HomeNineBean counters. Each cell takes its label from a string array
 * and its background from a drawable chosen by the cell's position. The bean supplies only the
 * number; the name and background both depend on position, so the list order must match the array
 * order.
 */
package com.pelvatix.cookbook.app.home;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.HomeNineBean;

public class HomeNineAdapter extends BaseQuickAdapter {
    /**
     * Loaded once from R.array.home_nine_name in the constructor and indexed by adapter position.
     */
    private String[] itemNames;

    public HomeNineAdapter(Context mContext) {
        super(R.layout.item_home_nine);
        // mContext is the base adapter's field. It is set here so resources can be read before any
        // item is bound.
        this.mContext = mContext;
        itemNames = mContext.getResources().getStringArray(R.array.home_nine_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindNine(helper, (HomeNineBean) item);
    }

    protected void bindNine(BaseViewHolder helper, HomeNineBean item) {
        HomeNineBean bean = item;
        helper.setText(R.id.txt_name, itemNames[helper.getAdapterPosition()]);
        // Concatenating with an empty string turns the count into text, so setText receives a
        // String.
        helper.setText(R.id.txt_num, bean.getCountNum() + "");

        int res;
        // Positions 0 to 8 map to the nine backgrounds in order; for example, position 4 gets
        // home_nine_five.
        switch (helper.getAdapterPosition()) {
            case 0:
                res = R.drawable.home_nine_one;
                break;
            case 1:
                res = R.drawable.home_nine_two;
                break;
            case 2:
                res = R.drawable.home_nine_three;
                break;
            case 3:
                res = R.drawable.home_nine_four;
                break;
            case 4:
                res = R.drawable.home_nine_five;
                break;
            case 5:
                res = R.drawable.home_nine_six;
                break;
            case 6:
                res = R.drawable.home_nine_seven;
                break;
            case 7:
                res = R.drawable.home_nine_eight;
                break;
            case 8:
                res = R.drawable.home_nine_nine;
                break;
            // Any position past 8 returns before setBackgroundRes, so that cell keeps the
            // background already on its view.
            default:
                return;
        }
        helper.setBackgroundRes(R.id.ll_parent, res);
    }
}
