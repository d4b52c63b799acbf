/*
 * Binds one row of a top-five dish list: sales count, rank and dish name, with the name masked for
 * test shops.
 */
package com.pelvatix.cookbook.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvinia.base.config.UserConfig;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.supplychain.util_java.CommonUitls;

public class TopFiveAdapter extends BaseQuickAdapter<FoodDetailsBean, BaseViewHolder> {
    public TopFiveAdapter() {
        super(R.layout.item_top_five);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FoodDetailsBean foodDetailsBean) {
         bindFood(baseViewHolder,foodDetailsBean);
    }

    protected void bindFood(BaseViewHolder baseViewHolder,FoodDetailsBean foodDetailsBean){
        // Appending an empty string converts the sales count and rank to text before they are set.
        // The calls can be chained because setText returns the holder.
        baseViewHolder.setText(R.id.txt_food_sale,foodDetailsBean.getFoodNum()+"")
                .setText(R.id.txt_food_rank,foodDetailsBean.getFoodNumOrder()+"");
        baseViewHolder.setText(R.id.txt_food_name,UserConfig.isTestShop() ? CommonUitls.maskPrefix(foodDetailsBean.getFoodName()) : foodDetailsBean.getFoodName());
    }
}
