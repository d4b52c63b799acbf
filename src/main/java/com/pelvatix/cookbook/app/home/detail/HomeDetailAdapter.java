/*
 * Renders each FoodDetailsBean as one row of item_home_detail: counts, amounts, averages and their
 * percentages, the dish name, a temporary-dish marker, and a medal badge on the first three
 * positions. The activity supplies data that is already sorted, so the badge follows list order
 * rather than any rank field in the bean.
 */
package com.pelvatix.cookbook.app.home.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvinia.base.config.UserConfig;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.supplychain.util_java.CommonUitls;

public class HomeDetailAdapter extends BaseQuickAdapter<FoodDetailsBean, BaseViewHolder> {

    public HomeDetailAdapter() {
        super(R.layout.item_home_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoodDetailsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, FoodDetailsBean item) {
        // Integer counts are shown as is. Decimal values go through toPlainDecimal with two
        // places, and percentage fields get a literal "%" appended.
        helper.setText(R.id.txt_sale_num, item.getFoodCnt() + "")
                .setText(R.id.txt_sale_rate, CommonUitls.toPlainDecimal(item.getFoodCntPercent(), 2) + "%")
                .setText(R.id.txt_business_num, CommonUitls.toPlainDecimal(item.getFoodAmt(), 2))
                .setText(R.id.txt_business_rate, CommonUitls.toPlainDecimal(item.getFoodAmtPercent(), 2) + "%")
                .setText(R.id.txt_gross_num, CommonUitls.toPlainDecimal(item.getGrossAvg(), 2))
                .setText(R.id.txt_gross_rate, CommonUitls.toPlainDecimal(item.getGrossPercent(), 2) + "%")
                .setText(R.id.txt_flow_num, item.getBillPersonCnt() + "")
                .setText(R.id.txt_flow_rate, CommonUitls.toPlainDecimal(item.getBillPersonCntPercent(), 2) + "%");
        // For test shops the name passes through CommonUitls.maskPrefix instead of being shown
        // unchanged.
        helper.setText(R.id.txt_name, UserConfig.isTestShop() ? CommonUitls.maskPrefix(item.getFoodName()) : item.getFoodName());
        // The marker shows only when getIsTempfood() is exactly 1, and any other value hides it.
        helper.setVisible(R.id.iv_temp, item.getIsTempfood() == 1 ? true : false);
        // Positions 0, 1 and 2 get rank texts "1", "2" and "3" with their own backgrounds, and
        // later rows hide the badge. Every case sets visibility explicitly, because a recycled
        // holder keeps the previous row's badge otherwise.
        switch (helper.getAdapterPosition()) {
            case 0:
                helper.setGone(R.id.txt_rank, true);
                helper.setBackgroundRes(R.id.txt_rank, R.drawable.icon_rank_first_bg);
                helper.setText(R.id.txt_rank, "1");
                break;
            case 1:
                helper.setGone(R.id.txt_rank, true);
                helper.setBackgroundRes(R.id.txt_rank, R.drawable.icon_rank_second_bg);
                helper.setText(R.id.txt_rank, "2");
                break;
            case 2:
                helper.setGone(R.id.txt_rank, true);
                helper.setBackgroundRes(R.id.txt_rank, R.drawable.icon_rank_third_bg);
                helper.setText(R.id.txt_rank, "3");
                break;
            default:
                helper.setGone(R.id.txt_rank, false);
                break;
        }
    }


}
