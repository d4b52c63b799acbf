/*
 * Shows each MarketBean as one item_market_select row holding only its market name; convert
 * delegates to bindMarket, which a subclass can override.
 */
package com.pelvatix.cookbook.app.market.select;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.MarketBean;

/**
 * 菜场选择界面的Adapter
 */
public class MarketSelectAdapter extends BaseQuickAdapter<MarketBean, BaseViewHolder> {

  public MarketSelectAdapter() {
    // Every row uses this single layout.
    super(R.layout.item_market_select);
  }

  @Override
  protected void convert(BaseViewHolder helper, MarketBean item) {
    bindMarket(helper, item);
  }

  protected void bindMarket(BaseViewHolder baseViewHolder, MarketBean localPriceBean) {
    baseViewHolder.setText(R.id.txt_market_name, localPriceBean.getMarketName());
  }
}
