/*
 * Binds each shop row to item_store_select. It shows the shop name and marks opened shops by
 * selecting the name view and showing the VIP icon.
 */
package com.pelvatix.cookbook.app.store;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.cookbook.R;
import com.pelvatix.dao.ShopBean;

import java.util.Calendar;
import java.util.List;

public class StoreSelectAdapter extends BaseQuickAdapter {

    public StoreSelectAdapter(List data) {
        super(R.layout.item_store_select, data);
    }

    protected void bindStore(BaseViewHolder helper, ShopBean shopBean) {
        // && binds tighter than ||, so an auth day of 1 alone opens the shop. Otherwise the
        // cookbook flag must be "1" and the current year must be below a fixed cutoff.
        boolean isOpened = shopBean.getAuthDay() == 1
                || "1".equals(shopBean.getCookbook()) && Calendar.getInstance().get(Calendar.YEAR) < 2021;
        helper.setText(R.id.txt_store_name, shopBean.getOrgName())
                .getView(R.id.txt_store_name)
                .setSelected(isOpened);
        helper.getView(R.id.img_vip)
                .setVisibility(isOpened ?
                        View.VISIBLE: View.GONE);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindStore(helper, (ShopBean) item);
    }
}
