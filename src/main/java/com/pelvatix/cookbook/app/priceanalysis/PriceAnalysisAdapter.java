/*
 * Binds each food row of the price-band list to the item_foods_details layout: convert hands every
 * item to convertFoodItem, which fills category, menu price, sold count and name.
 */
package com.pelvatix.cookbook.app.priceanalysis;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvinia.base.config.UserConfig;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.PriceMenuInfoResp;
import com.pelvatix.supplychain.util_java.CommonUitls;

/**
 * 价格段分析 Adapter
 */
public class PriceAnalysisAdapter extends BaseQuickAdapter<PriceMenuInfoResp.FoodMenuDetailes, BaseViewHolder> {

    public PriceAnalysisAdapter() {
        super(R.layout.item_foods_details);
    }

    protected void convertFoodItem(BaseViewHolder helper, PriceMenuInfoResp.FoodMenuDetailes item) {

        // The numbers are appended to an empty string so the CharSequence overload of setText is
        // used rather than one taking an int.
        helper.setText(R.id.txt_food_type, item.getFoodCategoryName())
                .setText(R.id.txt_food_price, item.getMenuPrice() + "")
                .setText(R.id.txt_food_sale, item.getFoodCnt() + "");
        // For a test shop the name is shown through CommonUitls.maskPrefix instead of as stored.
        helper.setText(R.id.txt_food_name, UserConfig.isTestShop() ?
                CommonUitls.maskPrefix(item.getFoodName()) : item.getFoodName());
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceMenuInfoResp.FoodMenuDetailes item) {

        convertFoodItem(helper, item);
    }
}
