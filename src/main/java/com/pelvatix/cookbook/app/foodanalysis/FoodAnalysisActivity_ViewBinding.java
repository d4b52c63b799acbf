/*
 * Binds the activity's view fields and clears them again: the constructor looks up every id once
 * and assigns it to the matching field, and unbind sets the same fields to null. The one-argument
 * constructor searches the window's decor view, so the content view must be set before it runs.
 * unbind may be called only once per instance.
 */
package com.pelvatix.cookbook.app.foodanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.foodanalysis.saletrend.SaleTrendView;
import com.pelvatix.cookbook.app.foodportrait.topfive.TopFiveView;
import com.pelvatix.cookbook.view.CircleView;
import com.pelvatix.cookbook.view.NumTextView;
import com.pelvatix.cookbook.view.TimePickerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FoodAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as already cleared.
   */
  private FoodAnalysisActivity target;

  /**
   * Uses the decor view as the root, so any view in the activity's window can be found.
   */
  @UiThread
  public FoodAnalysisActivity_ViewBinding(FoodAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is absent from source or the view
   * has a different type. A layout change that drops or retypes one of these views therefore fails
   * at bind time rather than later.
   */
  @UiThread
  public FoodAnalysisActivity_ViewBinding(FoodAnalysisActivity target, View source) {
    this.target = target;

    // The quoted field descriptions are used only to build those error messages.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    target.mTimePickerView = Utils.findRequiredViewAsType(source, R.id.time_picker_view, "field 'mTimePickerView'", TimePickerView.class);
    target.mTxtFoodName = Utils.findRequiredViewAsType(source, R.id.txt_food_name, "field 'mTxtFoodName'", TextView.class);
    target.mRecyclerNine = Utils.findRequiredViewAsType(source, R.id.recycler_nine, "field 'mRecyclerNine'", RecyclerView.class);
    target.mTxtSaleTitle = Utils.findRequiredViewAsType(source, R.id.txt_sale_title, "field 'mTxtSaleTitle'", NumTextView.class);
    target.mTxtSaleNum = Utils.findRequiredViewAsType(source, R.id.txt_sale_num, "field 'mTxtSaleNum'", NumTextView.class);
    target.mTxtBusinessTitle = Utils.findRequiredViewAsType(source, R.id.txt_business_title, "field 'mTxtBusinessTitle'", NumTextView.class);
    target.mTxtBusinessNum = Utils.findRequiredViewAsType(source, R.id.txt_business_num, "field 'mTxtBusinessNum'", NumTextView.class);
    target.mTxtGrossTitle = Utils.findRequiredViewAsType(source, R.id.txt_gross_title, "field 'mTxtGrossTitle'", NumTextView.class);
    target.mTxtGrossNum = Utils.findRequiredViewAsType(source, R.id.txt_gross_num, "field 'mTxtGrossNum'", NumTextView.class);
    target.mTxtFlowTitle = Utils.findRequiredViewAsType(source, R.id.txt_flow_title, "field 'mTxtFlowTitle'", NumTextView.class);
    target.mTxtFlowNum = Utils.findRequiredViewAsType(source, R.id.txt_flow_num, "field 'mTxtFlowNum'", NumTextView.class);
    target.mTxtDaySales = Utils.findRequiredViewAsType(source, R.id.txt_day_sales, "field 'mTxtDaySales'", NumTextView.class);
    target.mTxtDaySalesAvg = Utils.findRequiredViewAsType(source, R.id.txt_day_sales_avg, "field 'mTxtDaySalesAvg'", NumTextView.class);
    target.mTxtDayGross = Utils.findRequiredViewAsType(source, R.id.txt_day_gross, "field 'mTxtDayGross'", NumTextView.class);
    target.mTxtDayGrossAvg = Utils.findRequiredViewAsType(source, R.id.txt_day_gross_avg, "field 'mTxtDayGrossAvg'", NumTextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTfLayout = Utils.findRequiredViewAsType(source, R.id.tf_layout, "field 'mTfLayout'", TagFlowLayout.class);
    target.mClRankParent = Utils.findRequiredViewAsType(source, R.id.cl_rank_parent, "field 'mClRankParent'", ConstraintLayout.class);
    target.mLl_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLl_parent'", LinearLayout.class);
    target.mNScrollView = Utils.findRequiredViewAsType(source, R.id.n_scroll_view, "field 'mNScrollView'", NestedScrollView.class);
    target.mViewSaleTrend = Utils.findRequiredViewAsType(source, R.id.view_sale_trend, "field 'mViewSaleTrend'", SaleTrendView.class);
    target.mViewTopFive = Utils.findRequiredViewAsType(source, R.id.view_top_five, "field 'mViewTopFive'", TopFiveView.class);
    target.mCircularViewSale = Utils.findRequiredViewAsType(source, R.id.circular_view_sale, "field 'mCircularViewSale'", CircleView.class);
    target.mCircularViewBusiness = Utils.findRequiredViewAsType(source, R.id.circular_view_business, "field 'mCircularViewBusiness'", CircleView.class);
    target.mCircularViewGross = Utils.findRequiredViewAsType(source, R.id.circular_view_gross, "field 'mCircularViewGross'", CircleView.class);
    target.mCircularViewFlow = Utils.findRequiredViewAsType(source, R.id.circular_view_flow, "field 'mCircularViewFlow'", CircleView.class);
    // These four fields are declared as plain View, so findRequiredView is used without a type
    // cast.
    target.mViewLineSaleAvg = Utils.findRequiredView(source, R.id.view_line_sale_avg, "field 'mViewLineSaleAvg'");
    target.mViewLineSale = Utils.findRequiredView(source, R.id.view_line_sale, "field 'mViewLineSale'");
    target.mViewLineGrossAvg = Utils.findRequiredView(source, R.id.view_line_gross_avg, "field 'mViewLineGrossAvg'");
    target.mViewLineGross = Utils.findRequiredView(source, R.id.view_line_gross, "field 'mViewLineGross'");
  }

  /**
   * target is cleared before the fields are set to null, so a second call throws
   * IllegalStateException instead of repeating the work.
   */
  @Override
  @CallSuper
  public void unbind() {
    FoodAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the activity's references to its views; this list must
    // match the constructor's assignments one for one.
    target.mToolbar = null;
    target.mTimePickerView = null;
    target.mTxtFoodName = null;
    target.mRecyclerNine = null;
    target.mTxtSaleTitle = null;
    target.mTxtSaleNum = null;
    target.mTxtBusinessTitle = null;
    target.mTxtBusinessNum = null;
    target.mTxtGrossTitle = null;
    target.mTxtGrossNum = null;
    target.mTxtFlowTitle = null;
    target.mTxtFlowNum = null;
    target.mTxtDaySales = null;
    target.mTxtDaySalesAvg = null;
    target.mTxtDayGross = null;
    target.mTxtDayGrossAvg = null;
    target.mIvIcon = null;
    target.mTfLayout = null;
    target.mClRankParent = null;
    target.mLl_parent = null;
    target.mNScrollView = null;
    target.mViewSaleTrend = null;
    target.mViewTopFive = null;
    target.mCircularViewSale = null;
    target.mCircularViewBusiness = null;
    target.mCircularViewGross = null;
    target.mCircularViewFlow = null;
    target.mViewLineSaleAvg = null;
    target.mViewLineSale = null;
    target.mViewLineGrossAvg = null;
    target.mViewLineGross = null;
  }
}
