/*
 * Binds MarketSelectActivity's toolbar, province label, search view and recycler view into its
 * fields and sends clicks on the province label to onClickView. unbind clears those fields and the
 * click listener; target is nulled on the first call, so a second call throws
 * IllegalStateException.
 */
package com.pelvatix.cookbook.app.market.select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvinia.base.widget.SearchView;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;

public class MarketSelectActivity_ViewBinding implements Unbinder {
  private MarketSelectActivity target;

  private View txtProvinceView;

  @UiThread
  public MarketSelectActivity_ViewBinding(MarketSelectActivity target) {
    // Without a given source view, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketSelectActivity_ViewBinding(final MarketSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    // The province label is kept in txtProvinceView so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.txt_province, "field 'mTxtProvince' and method 'onClickView'");
    target.mTxtProvince = Utils.castView(view, R.id.txt_province, "field 'mTxtProvince'", TextView.class);
    txtProvinceView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Each required lookup throws if the view is missing or of another type.
    target.mSvSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'mSvSearch'", SearchView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTxtProvince = null;
    target.mSvSearch = null;
    target.mRecyclerView = null;

    txtProvinceView.setOnClickListener(null);
    txtProvinceView = null;
  }
}
