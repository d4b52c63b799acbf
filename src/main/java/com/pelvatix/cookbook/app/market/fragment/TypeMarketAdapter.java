/*
 * Binds each LocalPriceBean into an item_goods_market_new row as the produce name plus its
 * maximum, minimum and average prices, with backgrounds that alternate by position. convert hands
 * every row to bindPrice, which a subclass can override.
 */
package com.pelvatix.cookbook.app.market.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.LocalPriceBean;

/**
 * 菜场行情Adapter
 */
public class TypeMarketAdapter extends BaseQuickAdapter<LocalPriceBean, BaseViewHolder> {

    public TypeMarketAdapter() {
        super(R.layout.item_goods_market_new);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LocalPriceBean localPriceBean) {
        bindPrice(baseViewHolder, localPriceBean);
    }

    /**
     * 价格
     *
     * @param baseViewHolder
     * @param localPriceBean
     */
    protected void bindPrice(BaseViewHolder baseViewHolder, LocalPriceBean localPriceBean) {
        // The prices become text by concatenation with an empty string, so they show in their
        // default string form.
        baseViewHolder.setText(R.id.txt_goods_name, localPriceBean.getFarmProduceName())
                .setText(R.id.txt_goods_high, localPriceBean.getMaxPrice() + "")
                .setText(R.id.txt_goods_low, localPriceBean.getMinPrice() + "")
                .setText(R.id.txt_goods_avg, localPriceBean.getAveragePrice() + "");
        // Odd adapter positions get base_item_background and even ones white, so rows 0, 1, 2 come
        // out white, shaded, white.
        baseViewHolder.setBackgroundRes(R.id.ll_parent, baseViewHolder.getAdapterPosition() % 2 != 0 ? R.drawable.base_item_background : R.color.base_white);
    }
}
