/*
 * Renders one row per LocalPriceBean in the other-markets price list, showing the market name and
 * the high, low and average price on a striped background.
 */
package com.pelvatix.cookbook.app.goodsdetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.LocalPriceBean;

public class GoodsDetailsAdapter extends BaseQuickAdapter {
    public GoodsDetailsAdapter() {
        super(R.layout.item_other_price);
    }

    /**
     * Every item must be a LocalPriceBean, because convert casts without checking.
     */
    @Override protected void convert(BaseViewHolder holder, Object o) {
        bindPriceItem(holder, (LocalPriceBean)o);
    }

    protected void bindPriceItem(BaseViewHolder holder, LocalPriceBean bean) {
        holder.setText(R.id.txt_goods_market, bean.getMarketName())
                .setText(R.id.txt_goods_high, "" + bean.getMaxPrice())
                .setText(R.id.txt_goods_low, "" + bean.getMinPrice())
                .setText(R.id.txt_goods_avg, "" + bean.getAveragePrice());
        // Even adapter positions get base_item_background and odd ones plain white, so rows 0, 2
        // and 4 are striped; positions follow the adapter's own numbering.
        int p = holder.getAdapterPosition();
        holder.setBackgroundRes(R.id.ll_parent, p % 2 == 0? R.drawable.base_item_background : R.color.base_white);
    }
}
