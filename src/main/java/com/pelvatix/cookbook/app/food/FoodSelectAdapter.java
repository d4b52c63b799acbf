/*
 * Binds each FoodDetailsBean into an item_food_select row: sale count, amount passed through
 * toPlainDecimal with 2, name, and at most one tag label.
 */
package com.pelvatix.cookbook.app.food;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvinia.base.config.UserConfig;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.supplychain.util_java.CommonUitls;

public class FoodSelectAdapter extends BaseQuickAdapter<FoodDetailsBean, BaseViewHolder> {

    public FoodSelectAdapter() {
        super(R.layout.item_food_select);
    }

    protected void bindFoodItem(BaseViewHolder helper, FoodDetailsBean foodsBean) {
        helper.setText(R.id.txt_sale, foodsBean.getFoodCnt() + "")
                .setText(R.id.txt_business, CommonUitls.toPlainDecimal(foodsBean.getFoodAmt(), 2));
        // Test shops show the name after maskPrefix instead of the raw name.
        helper.setText(R.id.txt_food_name, UserConfig.isTestShop() ?
                CommonUitls.maskPrefix(foodsBean.getFoodName()) : foodsBean.getFoodName());
        // Tags are checked in priority order: new, then specialty, then recommended. For example,
        // isNew=1 together with isRecommend=1 shows 新菜.
        if (foodsBean.getIsNew() == 1) {
            helper.setVisible(R.id.txt_tag, true)
                    .setText(R.id.txt_tag, "新菜");
        } else if (foodsBean.getIsSpecialty() == 1) {
            helper.setVisible(R.id.txt_tag, true)
                    .setText(R.id.txt_tag, "招牌");
        } else if (foodsBean.getIsRecommend() == 1) {
            helper.setVisible(R.id.txt_tag, true)
                    .setText(R.id.txt_tag, "推荐");
        } else {
            helper.setVisible(R.id.txt_tag, false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodDetailsBean item) {
        bindFoodItem(helper, item);
    }
}
