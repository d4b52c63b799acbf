/*
 * Connects WarnDialog's title, content and both button fields to views found by id, and clears all
 * four on unbind.
 */
package com.belvinia.base.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.R;

public class WarnDialog_ViewBinding implements Unbinder {
  private WarnDialog target;

  @UiThread
  public WarnDialog_ViewBinding(WarnDialog target) {
    // Without a source view, the lookups run in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarnDialog_ViewBinding(WarnDialog target, View source) {
    this.target = target;

    // Each lookup requires the id in source and throws when it is absent, so after a successful
    // bind all four fields are non-null.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", TextView.class);
    target.mTxtPosition = Utils.findRequiredViewAsType(source, R.id.txt_position, "field 'mTxtPosition'", TextView.class);
    target.mTxtNegative = Utils.findRequiredViewAsType(source, R.id.txt_negative, "field 'mTxtNegative'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarnDialog target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtContent = null;
    target.mTxtPosition = null;
    target.mTxtNegative = null;
  }
}
