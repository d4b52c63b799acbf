/*
 * ButterKnife binder for PriceHintView: it finds iv_cancel in the inflated layout and routes its
 * clicks to onViewClicked. unbind removes that listener and can run only once.
 */
package com.pelvatix.cookbook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class PriceHintView_ViewBinding implements Unbinder {
  private PriceHintView target;

  private View cancelView;

  @UiThread
  public PriceHintView_ViewBinding(final PriceHintView target, View source) {
    this.target = target;

    View view;
    // Throws if iv_cancel is absent. The text names the binding in that error message.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled.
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
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
