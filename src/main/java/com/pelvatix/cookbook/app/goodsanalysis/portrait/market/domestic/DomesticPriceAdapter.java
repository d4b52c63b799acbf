/*
 * Binds one price-rank row per PriceRankBean into item_price_rank, showing its id, produce name
 * and average price. convert runs for each row and delegates to bindPriceRank.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait.market.domestic;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.PriceRankBean;
import com.pelvatix.supplychain.util_java.CommonUitls;

public class DomesticPriceAdapter extends BaseQuickAdapter<PriceRankBean, BaseViewHolder> {
    public DomesticPriceAdapter() {
        super(R.layout.item_price_rank);
    }

    /**
     * The average price goes through toPlainDecimal with 2 as the second argument. The id becomes
     * text by being joined with an empty string.
     */
    protected void bindPriceRank(BaseViewHolder holder, PriceRankBean priceRankBean) {
        holder.setText(R.id.txt_goods_id, priceRankBean.getId() + "")
                .setText(R.id.txt_goods_name, priceRankBean.getFarmProduceName())
                .setText(R.id.txt_goods_avg, CommonUitls.toPlainDecimal(priceRankBean.getAveragePrice(),2));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PriceRankBean priceRankBean) {
        bindPriceRank(baseViewHolder, priceRankBean);
    }
}
