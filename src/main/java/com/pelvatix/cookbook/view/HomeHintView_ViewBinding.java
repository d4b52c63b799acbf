/*
 * Connects HomeHintView's cancel icon to its onViewClicked handler and removes that connection on
 * unbind. It keeps the found view in a field so the listener can be detached later.
 */
package com.pelvatix.cookbook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class HomeHintView_ViewBinding implements Unbinder {
  private HomeHintView target;

  private View viewCancel;

  @UiThread
  public HomeHintView_ViewBinding(final HomeHintView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
