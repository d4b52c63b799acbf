/*
 * Connects GoodsDetailsActivity's bound fields and its onClickView handler to views found under a
 * root view, and clears them again on unbind. The constructor looks up each id under the source
 * view and assigns the result to the matching field. The collection text, back icon and history
 * text also get debouncing click listeners that all call onClickView. Those three views are kept
 * in fields so that unbind can remove their listeners.
 */
package com.pelvatix.cookbook.app.goodsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.view.LineChartNew;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null to detect a second call.
   */
  private GoodsDetailsActivity target;

  private View viewTxtCollection;

  private View viewIvBack;

  private View viewTxtHistory;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // Without an explicit root, views are searched for from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // txt_collection is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.txt_collection, "field 'mTxtCollection' and method 'onClickView'");
    target.mTxtCollection = Utils.castView(view, R.id.txt_collection, "field 'mTxtCollection'", TextView.class);
    viewTxtCollection = view;
    // DebouncingOnClickListener forwards to doClick; every clickable view routes to onClickView,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mTxtProvince = Utils.findRequiredViewAsType(source, R.id.txt_province, "field 'mTxtProvince'", TextView.class);
    target.mTxtMarket = Utils.findRequiredViewAsType(source, R.id.txt_market, "field 'mTxtMarket'", TextView.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mTxtPrice'", TextView.class);
    target.mTxtPriceDate = Utils.findRequiredViewAsType(source, R.id.txt_price_date, "field 'mTxtPriceDate'", TextView.class);
    target.mRbGroup = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'mRbGroup'", RadioGroup.class);
    target.mTfLayout = Utils.findRequiredViewAsType(source, R.id.tf_layout, "field 'mTfLayout'", TagFlowLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChartNew.class);
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'mHomeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_history, "method 'onClickView'");
    viewTxtHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtCollection = null;
    target.mTxtProvince = null;
    target.mTxtMarket = null;
    target.mTxtPrice = null;
    target.mTxtPriceDate = null;
    target.mRbGroup = null;
    target.mTfLayout = null;
    target.mRecyclerView = null;
    target.mLineChart = null;
    target.mHomeLayout = null;

    // Listeners are removed before the stored views are dropped, so the views no longer call back
    // into the activity.
    viewTxtCollection.setOnClickListener(null);
    viewTxtCollection = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTxtHistory.setOnClickListener(null);
    viewTxtHistory = null;
  }
}
