/*
 * Connects BusinessAboutView's two ring items and three row items to the views with matching ids,
 * and nulls those fields on unbind. ButterKnife.bind(this) in the view's constructor creates it
 * with the view itself as source, after the layout has been added.
 */
package com.pelvatix.cookbook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class BusinessAboutView_ViewBinding implements Unbinder {
  private BusinessAboutView target;

  @UiThread
  public BusinessAboutView_ViewBinding(BusinessAboutView target) {
    this(target, target);
  }

  @UiThread
  public BusinessAboutView_ViewBinding(BusinessAboutView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when an id is absent or its view has another
    // class, so the layout must hold all five.
    target.mViewGrossProfitRate = Utils.findRequiredViewAsType(source, R.id.view_gross_profit_rate, "field 'mViewGrossProfitRate'", BusinessHeadItemView.class);
    target.mViewPurchaseRate = Utils.findRequiredViewAsType(source, R.id.view_purchase_rate, "field 'mViewPurchaseRate'", BusinessHeadItemView.class);
    target.mViewTurnover = Utils.findRequiredViewAsType(source, R.id.view_turnover, "field 'mViewTurnover'", BusinessAboutItemView.class);
    target.mViewGrossProfit = Utils.findRequiredViewAsType(source, R.id.view_gross_profit, "field 'mViewGrossProfit'", BusinessAboutItemView.class);
    target.mViewPurchase = Utils.findRequiredViewAsType(source, R.id.view_purchase, "field 'mViewPurchase'", BusinessAboutItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessAboutView target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewGrossProfitRate = null;
    target.mViewPurchaseRate = null;
    target.mViewTurnover = null;
    target.mViewGrossProfit = null;
    target.mViewPurchase = null;
  }
}
