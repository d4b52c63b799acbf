/*
 * Binds each MonthBean in the list to a MonthView row, handing every row the same MonthManager,
 * and passes each date pick from a row on to an outer listener. In INTERVAL mode a pick first
 * redraws all rows.
 */
package com.pelvatix.supplychain.dateselector;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CalendarAdapter extends CommonAdapter<MonthBean> {
    /**
     * The same instance goes to each MonthView, so every row reads and changes one shared
     * selection state.
     */
    private MonthManager monthManager;
    
    private OnDateSelectListener dateSelectListener;
    
    public CalendarAdapter(Context context, int layoutId, List<MonthBean> datas, MonthManager monthManager) {
        super(context, layoutId, datas);
        this.monthManager = monthManager;
    }

    public void setOnDateSelectListener(OnDateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    @Override
    protected void convert(ViewHolder holder, MonthBean item, int position) {
        MonthView monthView = holder.getView(R.id.m_month);
        monthView.setMonth(item, monthManager);
        // A fresh listener is attached on every bind, whichever month the recycled row now shows.
        monthView.setOnDateSelectListener(new OnDateSelectListener() {
            @Override
            public void onDateSelect(DMode mode, List<String> dates) {
                // An interval pick may change how days in other months are drawn, so all rows are
                // redrawn before the outer listener is told.
                if (mode == DMode.INTERVAL) {
                    notifyDataSetChanged();
                }
                if (dateSelectListener != null) dateSelectListener.onDateSelect(mode, dates);
            }
        });
    }

    /**
     * Clears and refills the existing list rather than replacing it, so the base adapter keeps
     * working on the same list object.
     */
    public void refreshData(List<MonthBean> months) {
        mDatas.clear();
        mDatas.addAll(months);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of zero and view type 0.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas == null ? 0 : super.getItemViewType(position);
    }
}
