/*
 * Fills MyCollectionActivity's view fields from its layout and clears them again on unbind. The
 * constructor with a single argument uses the activity's window decor view as the root for the
 * lookups. unbind nulls its own reference and then the target's fields, so it can run only once.
 */
package com.pelvatix.cookbook.app.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.widget.SearchView;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // The decor view is the root of the whole window, so every view set by setContentView can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // The string labels name the field being filled, with ids matching the @BindView annotations
    // in the activity.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    target.mSvSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'mSvSearch'", SearchView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSrLayout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'mSrLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // target is nulled right after this check, so a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSvSearch = null;
    target.mRecyclerView = null;
    target.mSrLayout = null;
  }
}
