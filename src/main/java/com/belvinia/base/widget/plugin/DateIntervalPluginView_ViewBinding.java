/*
 * Fills the three annotated TextView fields of a DateIntervalPluginView by looking up their ids in
 * a source view, and clears them again on unbind.
 */
package com.belvinia.base.widget.plugin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.R;

public class DateIntervalPluginView_ViewBinding implements Unbinder {
  private DateIntervalPluginView target;

  @UiThread
  public DateIntervalPluginView_ViewBinding(DateIntervalPluginView target) {
    // The view itself serves as the search root for its own children.
    this(target, target);
  }

  @UiThread
  public DateIntervalPluginView_ViewBinding(DateIntervalPluginView target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'mTxtStart'", TextView.class);
    target.mTxtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'mTxtEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateIntervalPluginView target = this.target;
    // Clearing target before the fields means any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtStart = null;
    target.mTxtEnd = null;
  }
}
