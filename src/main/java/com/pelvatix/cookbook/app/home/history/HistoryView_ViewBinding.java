/*
 * Binds HistoryView for Butter Knife: the constructor finds the four annotated views in the source
 * view, assigns them to the target's fields, and puts a debounced click listener on the select
 * label that calls onViewClicked. unbind nulls those fields and removes the listener.
 */
package com.pelvatix.cookbook.app.home.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.view.LineChartNew;

public class HistoryView_ViewBinding implements Unbinder {
  private HistoryView target;

  private View selectView;

  @UiThread
  public HistoryView_ViewBinding(HistoryView target) {
    // Uses the target as its own source, matching ButterKnife.bind(this) in HistoryView.
    this(target, target);
  }

  @UiThread
  public HistoryView_ViewBinding(final HistoryView target, View source) {
    this.target = target;

    View view;
    target.mImgTendLoading = Utils.findRequiredViewAsType(source, R.id.img_tend_loading, "field 'mImgTendLoading'", ImageView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChartNew.class);
    target.mTxtInfoTitle = Utils.findRequiredViewAsType(source, R.id.txt_info_title, "field 'mTxtInfoTitle'", TextView.class);
    // A required lookup fails if the id is missing from the layout; the description names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.txt_chart_select, "field 'mTxtChartSelect' and method 'onViewClicked'");
    target.mTxtChartSelect = Utils.castView(view, R.id.txt_chart_select, "field 'mTxtChartSelect'", TextView.class);
    // Kept so unbind can remove the click listener.
    selectView = view;
    // The debouncing listener drops rapid repeat clicks, so the dialog is not opened several times
    // by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.mImgTendLoading = null;
    target.mLineChart = null;
    target.mTxtInfoTitle = null;
    target.mTxtChartSelect = null;

    selectView.setOnClickListener(null);
    selectView = null;
  }
}
