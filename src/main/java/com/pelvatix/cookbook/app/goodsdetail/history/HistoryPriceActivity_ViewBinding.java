/*
 * Connects HistoryPriceActivity's four @BindView fields to the views with matching IDs under a
 * root view, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the root.
 */
package com.pelvatix.cookbook.app.goodsdetail.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryPriceActivity_ViewBinding implements Unbinder {
  private HistoryPriceActivity target;

  @UiThread
  public HistoryPriceActivity_ViewBinding(HistoryPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryPriceActivity_ViewBinding(HistoryPriceActivity target, View source) {
    this.target = target;

    // Each lookup passes the view ID, a field description and the expected class to Utils.a, and
    // assigns the result directly to the activity's package-visible field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    target.mTxtGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'mTxtGoodsName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSRLayout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'mSRLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPriceActivity target = this.target;
    // target is set to null on the first unbind, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTxtGoodsName = null;
    target.mRecyclerView = null;
    target.mSRLayout = null;
  }
}
