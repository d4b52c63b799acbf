/*
 * Butter Knife binding for the details activity. It looks up required views from a root view and
 * casts them into the activity's fields. Clicks on the province and region texts are routed to
 * onClickView through debouncing listeners. unbind reverses all of this.
 */
package com.pelvatix.cookbook.app.home.warn.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;

public class WarningDetailsActivity_ViewBinding implements Unbinder {
  private WarningDetailsActivity target;

  private View txtProvinceView;

  private View txtRegionView;

  @UiThread
  public WarningDetailsActivity_ViewBinding(WarningDetailsActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarningDetailsActivity_ViewBinding(final WarningDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    // One view serves as both the field and the click target. Its reference is kept in
    // txtProvinceView so that unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.txt_province, "field 'mTxtProvince' and method 'onClickView'");
    target.mTxtProvince = Utils.castView(view, R.id.txt_province, "field 'mTxtProvince'", TextView.class);
    txtProvinceView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one, so a double tap cannot
    // open two drop-down windows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_region, "field 'mTxtRegion' and method 'onClickView'");
    target.mTxtRegion = Utils.castView(view, R.id.txt_region, "field 'mTxtRegion'", TextView.class);
    txtRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlProvince = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'mLlProvince'", LinearLayout.class);
    target.mLlCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'mLlCity'", LinearLayout.class);
  }

  /**
   * Nulls target first, so a second call fails with IllegalStateException instead of clearing
   * anything twice. It then drops the field references and detaches both click listeners, so the
   * views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    WarningDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTxtProvince = null;
    target.mTxtRegion = null;
    target.mRecyclerView = null;
    target.mLlProvince = null;
    target.mLlCity = null;

    txtProvinceView.setOnClickListener(null);
    txtProvinceView = null;
    txtRegionView.setOnClickListener(null);
    txtRegionView = null;
  }
}
