/*
 * Binds and clears the toolbar, list, radio group and search field of GoodsSelectActivity. The
 * one-argument constructor searches the window's decor view, so it needs the content view to be
 * set already. unbind sets the four fields to null and throws if it is called a second time.
 */
package com.pelvatix.cookbook.app.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.widget.SearchView;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;

public class GoodsSelectActivity_ViewBinding implements Unbinder {
  private GoodsSelectActivity target;

  @UiThread
  public GoodsSelectActivity_ViewBinding(GoodsSelectActivity target) {
    // The decor view is the source because an activity is not itself a View.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSelectActivity_ViewBinding(GoodsSelectActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRgSelect = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'mRgSelect'", RadioGroup.class);
    target.mSvSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'mSvSearch'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mRgSelect = null;
    target.mSvSearch = null;
  }
}
