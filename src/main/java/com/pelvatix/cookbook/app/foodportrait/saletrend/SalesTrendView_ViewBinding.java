/*
 * Connects SalesTrendView's annotated fields to views found by id: the constructor looks up each
 * id in source, checks the view's type and stores it in the matching field of the target. unbind
 * reverses this by nulling every field and dropping the target, and it may be called only once per
 * instance.
 */
package com.pelvatix.cookbook.app.foodportrait.saletrend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.view.LineChartNew;
import com.pelvatix.cookbook.view.NumTextView;

public class SalesTrendView_ViewBinding implements Unbinder {
  private SalesTrendView target;

  @UiThread
  public SalesTrendView_ViewBinding(SalesTrendView target) {
    // Uses the target view itself as the place to search for the ids.
    this(target, target);
  }

  @UiThread
  public SalesTrendView_ViewBinding(SalesTrendView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or its view is not of the given class; the
    // quoted text names the field in that error.
    target.mImgTendLoading = Utils.findRequiredViewAsType(source, R.id.img_tend_loading, "field 'mImgTendLoading'", ImageView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChartNew.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.mTxtOnePerson = Utils.findRequiredViewAsType(source, R.id.txt_one_person, "field 'mTxtOnePerson'", NumTextView.class);
    target.mTxtTwoPerson = Utils.findRequiredViewAsType(source, R.id.txt_two_person, "field 'mTxtTwoPerson'", NumTextView.class);
    target.mTxtThreePerson = Utils.findRequiredViewAsType(source, R.id.txt_three_person, "field 'mTxtThreePerson'", NumTextView.class);
    target.mTxtFivePerson = Utils.findRequiredViewAsType(source, R.id.txt_five_person, "field 'mTxtFivePerson'", NumTextView.class);
    target.mTxtSevenPerson = Utils.findRequiredViewAsType(source, R.id.txt_seven_person, "field 'mTxtSevenPerson'", NumTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesTrendView target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so this instance no longer holds the view.
    this.target = null;

    target.mImgTendLoading = null;
    target.mLineChart = null;
    target.mPieChart = null;
    target.mTxtOnePerson = null;
    target.mTxtTwoPerson = null;
    target.mTxtThreePerson = null;
    target.mTxtFivePerson = null;
    target.mTxtSevenPerson = null;
  }
}
