/*
 * Assigns the title and message TextViews of an ObjectPluginView from its layout by id, and clears
 * them on unbind, which may run only once.
 */
package com.belvinia.base.widget.plugin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.R;

public class ObjectPluginView_ViewBinding implements Unbinder {
  private ObjectPluginView target;

  @UiThread
  public ObjectPluginView_ViewBinding(ObjectPluginView target) {
    // The view is its own search root.
    this(target, target);
  }

  @UiThread
  public ObjectPluginView_ViewBinding(ObjectPluginView target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'mTxtMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObjectPluginView target = this.target;
    // Clearing target first makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtMsg = null;
  }
}
