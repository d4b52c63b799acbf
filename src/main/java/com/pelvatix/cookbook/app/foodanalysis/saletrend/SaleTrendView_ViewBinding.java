/*
 * Binds SaleTrendView's line chart and loading image by id and clears both fields again on unbind.
 */
package com.pelvatix.cookbook.app.foodanalysis.saletrend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.pelvatix.cookbook.R;

public class SaleTrendView_ViewBinding implements Unbinder {
  private SaleTrendView target;

  @UiThread
  public SaleTrendView_ViewBinding(SaleTrendView target) {
    // The target itself serves as the root that ids are looked up in.
    this(target, target);
  }

  @UiThread
  public SaleTrendView_ViewBinding(SaleTrendView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mImgTendLoading = Utils.findRequiredViewAsType(source, R.id.img_tend_loading, "field 'mImgTendLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleTrendView target = this.target;
    // target is nulled after the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.mImgTendLoading = null;
  }
}
