/*
 * Connects the activity's @BindView fields to views in a layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * under source, checks its type and assigns the field. unbind nulls every field and drops the
 * target, so the binding no longer holds the activity's views.
 */
package com.pelvatix.cookbook.app.goodsanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.view.GoodsAnalysisTotalView;
import com.pelvatix.cookbook.view.TimePickerView;

public class GoodsAnalysisActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null afterwards marks the binding as already
     * used.
     */
    private GoodsAnalysisActivity target;

    @UiThread
    public GoodsAnalysisActivity_ViewBinding(GoodsAnalysisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsAnalysisActivity_ViewBinding(GoodsAnalysisActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing under source or the view has a
        // different type, and the message names the field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
        target.mTimePickerView = Utils.findRequiredViewAsType(source, R.id.time_picker_view, "field 'mTimePickerView'", TimePickerView.class);
        target.mTxtGoodsTotal = Utils.findRequiredViewAsType(source, R.id.txt_goods_total, "field 'mTxtGoodsTotal'", TextView.class);
        target.mTxtNumA = Utils.findRequiredViewAsType(source, R.id.txt_num_a, "field 'mTxtNumA'", TextView.class);
        target.mTxtNumB = Utils.findRequiredViewAsType(source, R.id.txt_num_b, "field 'mTxtNumB'", TextView.class);
        target.mTxtNumC = Utils.findRequiredViewAsType(source, R.id.txt_num_c, "field 'mTxtNumC'", TextView.class);
        target.mGoodsAnalysisTotal = Utils.findRequiredViewAsType(source, R.id.goods_analysis_total, "field 'mGoodsAnalysisTotal'", GoodsAnalysisTotalView.class);
        target.mTxtListType = Utils.findRequiredViewAsType(source, R.id.txt_list_type, "field 'mTxtListType'", TextView.class);
        target.mRecyclerGoods = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mRecyclerGoods'", RecyclerView.class);
        target.mImgListLoading = Utils.findRequiredViewAsType(source, R.id.img_list_loading, "field 'mImgListLoading'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsAnalysisActivity target = this.target;
        // A second unbind call fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding stops referring to the activity.
        this.target = null;

        target.mToolbar = null;
        target.mTimePickerView = null;
        target.mTxtGoodsTotal = null;
        target.mTxtNumA = null;
        target.mTxtNumB = null;
        target.mTxtNumC = null;
        target.mGoodsAnalysisTotal = null;
        target.mTxtListType = null;
        target.mRecyclerGoods = null;
        target.mImgListLoading = null;
    }
}
