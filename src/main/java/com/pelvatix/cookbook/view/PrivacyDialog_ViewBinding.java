/*
 * ButterKnife binder for PrivacyDialog. It fills mTxtTitle and mTxtMsg and sends clicks from both
 * buttons to onViewClicked, which tells them apart by id. unbind clears the fields and both
 * listeners, and throws if called twice.
 */
package com.pelvatix.cookbook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
  private PrivacyDialog target;

  private View cancelView;

  private View verifyView;

  @UiThread
  public PrivacyDialog_ViewBinding(PrivacyDialog target) {
    // Searches the dialog window's decor view, so the window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a TextView. The text names the field in that error
    // message.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtMsg = Utils.findRequiredViewAsType(source, R.id.dialog_msg, "field 'mTxtMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onViewClicked'");
    cancelView = view;
    // Debounced, so a second tap before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_verify, "method 'onViewClicked'");
    verifyView = view;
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
    // Kept in a local so the fields can be cleared after this.target is nulled.
    PrivacyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtMsg = null;

    // Detaching the listeners stops the views from holding a reference to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    verifyView.setOnClickListener(null);
    verifyView = null;
  }
}
