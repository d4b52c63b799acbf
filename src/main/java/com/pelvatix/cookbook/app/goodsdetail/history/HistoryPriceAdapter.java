/*
 * Renders each LocalPriceBean as one item_history_price row showing the date and the high, low and
 * average prices. Numeric prices are turned into text by concatenating them with an empty string.
 */
package com.pelvatix.cookbook.app.goodsdetail.history;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.LocalPriceBean;

public class HistoryPriceAdapter extends BaseQuickAdapter<LocalPriceBean, BaseViewHolder> {
    public HistoryPriceAdapter() {
        super(R.layout.item_history_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalPriceBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, LocalPriceBean item) {
        helper.setText(R.id.txt_goods_date, item.getReportDate())
                .setText(R.id.txt_goods_high, item.getMaxPrice() + "")
                .setText(R.id.txt_goods_low, item.getMinPrice() + "")
                .setText(R.id.txt_goods_avg, item.getAveragePrice() + "");
        // alternate row backgrounds
        helper.setBackgroundRes(R.id.ll_parent, helper.getAdapterPosition() % 2 == 0 ?
                R.drawable.base_item_background : R.color.base_white);
    }
}
