/*
 * ButterKnife binding that fills TimeIntervalPluginView's three TextView fields from the view's
 * layout by id, and clears them again on unbind.
 */
package com.belvinia.base.widget.plugin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.R;

public class TimeIntervalPluginView_ViewBinding implements Unbinder {
  private TimeIntervalPluginView target;

  @UiThread
  public TimeIntervalPluginView_ViewBinding(TimeIntervalPluginView target) {
    // The plugin view is its own root, so lookups search inside it.
    this(target, target);
  }

  @UiThread
  public TimeIntervalPluginView_ViewBinding(TimeIntervalPluginView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, naming the field in
    // the message.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'mTxtStart'", TextView.class);
    target.mTxtEnd = Utils.findRequiredViewAsType(source, R.id.txt_end, "field 'mTxtEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeIntervalPluginView target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtStart = null;
    target.mTxtEnd = null;
  }
}
