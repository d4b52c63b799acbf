/*
 * Binds one gain-rank row per GainRankBean into the item_gain_rank layout, showing its id, produce
 * name, last and this week's average prices and its rise/fall rate. The list library calls convert
 * for each row, and convert hands off to bindGainRank.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait.market.domestic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.GainRankBean;
import com.pelvatix.supplychain.util_java.CommonUitls;

public class DomesticGainAdapter extends BaseQuickAdapter<GainRankBean, BaseViewHolder> {
    public DomesticGainAdapter() {
        super(R.layout.item_gain_rank);
    }

    /**
     * Both prices go through toPlainDecimal with 2 as the second argument. The id is joined with
     * an empty string to turn it into text.
     */
    protected void bindGainRank(BaseViewHolder holder, GainRankBean gainRankBean) {
        holder.setText(R.id.txt_goods_id, gainRankBean.getId() + "")
                .setText(R.id.txt_goods_name, gainRankBean.getFarmProduceName())
                .setText(R.id.txt_goods_last, CommonUitls.toPlainDecimal(gainRankBean.getLastWeekAveragePrice(), 2))
                .setText(R.id.txt_goods_this, CommonUitls.toPlainDecimal(gainRankBean.getThisWeekAveragePrice(), 2))
                .setText(R.id.txt_goods_rate, gainRankBean.getRiseFallRate());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GainRankBean gainRankBean) {
        bindGainRank(baseViewHolder, gainRankBean);
    }
}
