/*
 * Binds the goods portrait screen's views into the activity's fields, and clears them again on
 * unbind. The views are a toolbar, a time picker, text and number fields, a tag flow layout, four
 * line charts and an icon. The one-argument constructor passes the window's decor view to the
 * two-argument one, which looks up each view by id and expected type. Call unbind at most once
 * after construction, since it nulls target and a second call then throws.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.view.LineChartNew;
import com.pelvatix.cookbook.view.NumTextView;
import com.pelvatix.cookbook.view.TimePickerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsPortraitActivity_ViewBinding implements Unbinder {
  private GoodsPortraitActivity target;

  @UiThread
  public GoodsPortraitActivity_ViewBinding(GoodsPortraitActivity target) {
    // The decor view holds the whole window, so any id in the content layout set on the activity
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsPortraitActivity_ViewBinding(GoodsPortraitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name appears in that error, so a layout change surfaces at binding time rather
    // than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    target.mTimePickerView = Utils.findRequiredViewAsType(source, R.id.time_picker_view, "field 'mTimePickerView'", TimePickerView.class);
    target.mTxtFoodName = Utils.findRequiredViewAsType(source, R.id.txt_food_name, "field 'mTxtFoodName'", TextView.class);
    target.mTfLayout = Utils.findRequiredViewAsType(source, R.id.tf_layout, "field 'mTfLayout'", TagFlowLayout.class);
    target.mLineChartPurchasePrice = Utils.findRequiredViewAsType(source, R.id.line_chart_purchase_price, "field 'mLineChartPurchasePrice'", LineChartNew.class);
    target.mLineChartUseNum = Utils.findRequiredViewAsType(source, R.id.line_chart_use_num, "field 'mLineChartUseNum'", LineChartNew.class);
    target.mLineChartUsePrice = Utils.findRequiredViewAsType(source, R.id.line_chart_use_price, "field 'mLineChartUsePrice'", LineChartNew.class);
    target.mLineChartConsume = Utils.findRequiredViewAsType(source, R.id.line_chart_consume, "field 'mLineChartConsume'", LineChartNew.class);
    target.mTxtMarketQuotation = Utils.findRequiredViewAsType(source, R.id.txt_market_quotation, "field 'mTxtMarketQuotation'", TextView.class);
    target.mTxtPriceAvg = Utils.findRequiredViewAsType(source, R.id.txt_price_avg, "field 'mTxtPriceAvg'", NumTextView.class);
    target.mTxtUseAvg = Utils.findRequiredViewAsType(source, R.id.txt_use_avg, "field 'mTxtUseAvg'", NumTextView.class);
    target.mTxtUseAmountAvg = Utils.findRequiredViewAsType(source, R.id.txt_use_amount_avg, "field 'mTxtUseAmountAvg'", NumTextView.class);
    target.mTxtConsumeAvg = Utils.findRequiredViewAsType(source, R.id.txt_consume_avg, "field 'mTxtConsumeAvg'", NumTextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTxtConsumeAll = Utils.findRequiredViewAsType(source, R.id.txt_consume_all, "field 'mTxtConsumeAll'", NumTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsPortraitActivity target = this.target;
    // Guards against a second unbind, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any later unbind call hits the guard above.
    this.target = null;

    // Dropping every view reference lets the activity outlive its view hierarchy without holding
    // on to destroyed views.
    target.mToolbar = null;
    target.mTimePickerView = null;
    target.mTxtFoodName = null;
    target.mTfLayout = null;
    target.mLineChartPurchasePrice = null;
    target.mLineChartUseNum = null;
    target.mLineChartUsePrice = null;
    target.mLineChartConsume = null;
    target.mTxtMarketQuotation = null;
    target.mTxtPriceAvg = null;
    target.mTxtUseAvg = null;
    target.mTxtUseAmountAvg = null;
    target.mTxtConsumeAvg = null;
    target.mIvIcon = null;
    target.mTxtConsumeAll = null;
  }
}
