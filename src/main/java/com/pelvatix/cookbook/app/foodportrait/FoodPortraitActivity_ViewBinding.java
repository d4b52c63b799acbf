/*
 * Connects each @BindView field of FoodPortraitActivity to its view in the inflated layout, and
 * clears those fields again on unbind. ButterKnife.bind(this) in the activity's onCreate reaches
 * this class, so setContentView must already have run. Every lookup goes through
 * findRequiredViewAsType. That call fails at bind time when an id is missing from the layout or
 * its view has another type, and the quoted field description appears in the error.
 */
package com.pelvatix.cookbook.app.foodportrait;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.foodportrait.saletrend.SalesTrendView;
import com.pelvatix.cookbook.app.foodportrait.topfive.TopFiveView;
import com.pelvatix.cookbook.view.CircleView;
import com.pelvatix.cookbook.view.TimePickerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FoodPortraitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private FoodPortraitActivity target;

  @UiThread
  public FoodPortraitActivity_ViewBinding(FoodPortraitActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodPortraitActivity_ViewBinding(FoodPortraitActivity target, View source) {
    this.target = target;

    // Lines follow the field declaration order. A new @BindView field needs a matching lookup here
    // and a matching null assignment in unbind.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    target.mTimePickerView = Utils.findRequiredViewAsType(source, R.id.time_picker_view, "field 'mTimePickerView'", TimePickerView.class);
    target.mTxtFoodName = Utils.findRequiredViewAsType(source, R.id.txt_food_name, "field 'mTxtFoodName'", TextView.class);
    target.mTfLayout = Utils.findRequiredViewAsType(source, R.id.tf_layout, "field 'mTfLayout'", TagFlowLayout.class);
    target.mRecyclerNine = Utils.findRequiredViewAsType(source, R.id.recycler_nine, "field 'mRecyclerNine'", RecyclerView.class);
    target.mTxtSaleNum = Utils.findRequiredViewAsType(source, R.id.txt_sale_num, "field 'mTxtSaleNum'", TextView.class);
    target.mTxtSaleTitle = Utils.findRequiredViewAsType(source, R.id.txt_sale_title, "field 'mTxtSaleTitle'", TextView.class);
    target.mTxtBusinessTitle = Utils.findRequiredViewAsType(source, R.id.txt_business_title, "field 'mTxtBusinessTitle'", TextView.class);
    target.mTxtBusinessNum = Utils.findRequiredViewAsType(source, R.id.txt_business_num, "field 'mTxtBusinessNum'", TextView.class);
    target.mTxtGrossTitle = Utils.findRequiredViewAsType(source, R.id.txt_gross_title, "field 'mTxtGrossTitle'", TextView.class);
    target.mTxtGrossNum = Utils.findRequiredViewAsType(source, R.id.txt_gross_num, "field 'mTxtGrossNum'", TextView.class);
    target.mTxtFlowTitle = Utils.findRequiredViewAsType(source, R.id.txt_flow_title, "field 'mTxtFlowTitle'", TextView.class);
    target.mTxtFlowNum = Utils.findRequiredViewAsType(source, R.id.txt_flow_num, "field 'mTxtFlowNum'", TextView.class);
    target.mRecyclerAnalysis = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mRecyclerAnalysis'", RecyclerView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mClRankParent = Utils.findRequiredViewAsType(source, R.id.cl_rank_parent, "field 'mClRankParent'", ConstraintLayout.class);
    target.mViewSalesTrend = Utils.findRequiredViewAsType(source, R.id.view_sales_trend, "field 'mViewSalesTrend'", SalesTrendView.class);
    target.mViewTopFive = Utils.findRequiredViewAsType(source, R.id.view_top_five, "field 'mViewTopFive'", TopFiveView.class);
    target.llSaleTitle = Utils.findRequiredViewAsType(source, R.id.ll_sale_title, "field 'llSaleTitle'", LinearLayout.class);
    target.mCircularViewSale = Utils.findRequiredViewAsType(source, R.id.circular_view_sale, "field 'mCircularViewSale'", CircleView.class);
    target.mCircularViewBusiness = Utils.findRequiredViewAsType(source, R.id.circular_view_business, "field 'mCircularViewBusiness'", CircleView.class);
    target.mCircularViewGross = Utils.findRequiredViewAsType(source, R.id.circular_view_gross, "field 'mCircularViewGross'", CircleView.class);
    target.mCircularViewFlow = Utils.findRequiredViewAsType(source, R.id.circular_view_flow, "field 'mCircularViewFlow'", CircleView.class);
    // The view found here must have an AnimationDrawable background, because the activity's
    // startLoadingAnimation casts it.
    target.mImgFoodLoading = Utils.findRequiredViewAsType(source, R.id.img_food_loading, "field 'mImgFoodLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodPortraitActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so any later unbind hits the
    // check above.
    this.target = null;

    // After these assignments the activity no longer references its views. Any code that touches
    // these fields after unbind gets null.
    target.mToolbar = null;
    target.mTimePickerView = null;
    target.mTxtFoodName = null;
    target.mTfLayout = null;
    target.mRecyclerNine = null;
    target.mTxtSaleNum = null;
    target.mTxtSaleTitle = null;
    target.mTxtBusinessTitle = null;
    target.mTxtBusinessNum = null;
    target.mTxtGrossTitle = null;
    target.mTxtGrossNum = null;
    target.mTxtFlowTitle = null;
    target.mTxtFlowNum = null;
    target.mRecyclerAnalysis = null;
    target.mIvIcon = null;
    target.mClRankParent = null;
    target.mViewSalesTrend = null;
    target.mViewTopFive = null;
    target.llSaleTitle = null;
    target.mCircularViewSale = null;
    target.mCircularViewBusiness = null;
    target.mCircularViewGross = null;
    target.mCircularViewFlow = null;
    target.mImgFoodLoading = null;
  }
}
