/*
 * Binds the market screen's toolbar, tab layout and view pager by id and type, and clears them on
 * unbind. The one-argument constructor searches the window's decor view. unbind may run once only,
 * after construction.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;

public class GoodsMarketActivity_ViewBinding implements Unbinder {
  private GoodsMarketActivity target;

  @UiThread
  public GoodsMarketActivity_ViewBinding(GoodsMarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsMarketActivity_ViewBinding(GoodsMarketActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here with the quoted field name in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsMarketActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
