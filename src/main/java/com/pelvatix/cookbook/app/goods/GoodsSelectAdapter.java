/*
 * Shows each goods item as one row holding its name, using the item_goods_select layout.
 */
package com.pelvatix.cookbook.app.goods;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvinia.base.config.UserConfig;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;
import com.pelvatix.supplychain.util_java.CommonUitls;

public class GoodsSelectAdapter extends BaseQuickAdapter<GoodsDetailsBean, BaseViewHolder> {
    public GoodsSelectAdapter() {
        super(R.layout.item_goods_select);
    }

    protected void convertGoods(BaseViewHolder helper, GoodsDetailsBean item) {
        // For a test shop the name goes through CommonUitls.maskPrefix before display; otherwise
        // it is shown unchanged. Only the displayed text changes, so a selection still returns the
        // whole item.
        helper.setText(R.id.txt_good_name, UserConfig.isTestShop() ? CommonUitls.maskPrefix(item.getGoodsName()) : item.getGoodsName());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsDetailsBean goodsDetailsBean) {
        convertGoods(baseViewHolder, goodsDetailsBean);
    }
}
