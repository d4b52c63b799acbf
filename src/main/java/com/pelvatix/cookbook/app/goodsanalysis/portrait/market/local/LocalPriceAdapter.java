/*
 * Renders one local price record per row of the item_goods_market layout, showing product name,
 * market and the high, low and average prices as text, and alternating the row background by
 * position.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait.market.local;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.LocalPriceBean;

public class LocalPriceAdapter extends BaseQuickAdapter<LocalPriceBean, BaseViewHolder> {

    public LocalPriceAdapter() {
        super(R.layout.item_goods_market);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalPriceBean item) {
        holder.setText(R.id.txt_goods_name, item.getFarmProduceName())
              .setText(R.id.txt_goods_market, item.getMarketName())
              .setText(R.id.txt_goods_high, item.getMaxPrice() + "")
              .setText(R.id.txt_goods_low, item.getMinPrice() + "")
              .setText(R.id.txt_goods_avg, item.getAveragePrice() + "");
        // Even positions take the item background drawable and odd ones plain white; the position
        // counts any header the adapter holds, so a header shifts the stripes by one.
        holder.setBackgroundRes(R.id.ll_parent, holder.getAdapterPosition() % 2 == 0 ? R.drawable.base_item_background : R.color.base_white);
    }
}
