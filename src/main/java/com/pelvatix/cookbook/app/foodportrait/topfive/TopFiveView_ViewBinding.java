/*
 * Binds and clears the two child views of TopFiveView. The one-argument constructor uses the view
 * itself as the source to search for the ids. unbind sets both fields to null and can run only
 * once.
 */
package com.pelvatix.cookbook.app.foodportrait.topfive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class TopFiveView_ViewBinding implements Unbinder {
  private TopFiveView target;

  @UiThread
  public TopFiveView_ViewBinding(TopFiveView target) {
    this(target, target);
  }

  @UiThread
  public TopFiveView_ViewBinding(TopFiveView target, View source) {
    this.target = target;

    target.mImgTopLoading = Utils.findRequiredViewAsType(source, R.id.img_top_loading, "field 'mImgTopLoading'", ImageView.class);
    target.mRecyclerTop = Utils.findRequiredViewAsType(source, R.id.recycler_top, "field 'mRecyclerTop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopFiveView target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTopLoading = null;
    target.mRecyclerTop = null;
  }
}
