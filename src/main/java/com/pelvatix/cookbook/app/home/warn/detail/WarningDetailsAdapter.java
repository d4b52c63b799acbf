/*
 * Builds a two-level list. Each outer row shows a date and hosts its own nested RecyclerView,
 * whose inner adapter lists that date's warning entries below a header row. The mode, taken from
 * the activity's warningType, decides which price the second numeric column shows.
 */
package com.pelvatix.cookbook.app.home.warn.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.WarningDetailResp;
import com.pelvatix.supplychain.util_android.Utils;
import com.pelvatix.supplychain.util_java.CommonUitls;

public class WarningDetailsAdapter extends BaseQuickAdapter<WarningDetailResp, BaseViewHolder> {
    /**
     * 1 shows the city average price in txt_goods_low, and any other value shows the average
     * price.
     */
    private int mode;

    public WarningDetailsAdapter(int mode) {
        super(R.layout.item_warn_details);
        this.mode = mode;
    }

    private class DetailsListAdapter extends BaseQuickAdapter<WarningDetailResp.details, BaseViewHolder> {
        public DetailsListAdapter() {
            super(R.layout.item_warning_details_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, WarningDetailResp.details item) {
            bindDetail(helper, item);
        }

        /**
         * All numbers are formatted to 2 decimals, and the over-rate gets a "%" suffix. The
         * adapter position counts the header, which sits at 0. So the first data row, at position
         * 1, is white, and the second, at position 2, gets base_item_background.
         */
        private void bindDetail(BaseViewHolder holder, WarningDetailResp.details item) {
            holder.setText(R.id.txt_goods_name, item.getFarmProduceName())
                    .setText(R.id.txt_goods_high, CommonUitls.toPlainDecimal(item.getGoodsAvgAmt(), 2))
                    .setText(R.id.txt_goods_low, CommonUitls.toPlainDecimal(mode == 1 ? item.getCityAvgPrice()
                            : item.getAveragePrice(), 2))
                    .setText(R.id.txt_goods_avg, CommonUitls.toPlainDecimal(item.getOverRate(), 2) + "%");
            holder.setBackgroundRes(R.id.ll_parent, holder.getAdapterPosition() % 2 == 0 ?
                    R.drawable.base_item_background : R.color.base_white);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, WarningDetailResp item) {
        bindItem(helper, item);
    }

    /**
     * A fresh layout manager and inner adapter are created on every bind, because outer rows are
     * recycled across dates. The header is inflated with no parent and added to each new inner
     * adapter.
     */
    private void bindItem(BaseViewHolder holder, WarningDetailResp item) {
        holder.setText(R.id.txt_date, item.getDate());
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(Utils.getContext()));
        DetailsListAdapter listAdapter = new DetailsListAdapter();
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(R.layout.base_view_empty);
        listAdapter.addHeaderView(LinearLayout.inflate(Utils.getContext(), R.layout.item_warning_details_head, null));
        listAdapter.replaceData(item.getWarningDetails());
    }
}
