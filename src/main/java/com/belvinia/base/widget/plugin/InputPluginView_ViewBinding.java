/*
 * Looks up the title TextView and the input EditText of an InputPluginView by id and assigns them
 * to its fields; unbind sets them to null and may run only once.
 */
package com.belvinia.base.widget.plugin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.R;

public class InputPluginView_ViewBinding implements Unbinder {
  private InputPluginView target;

  @UiThread
  public InputPluginView_ViewBinding(InputPluginView target) {
    // Uses the view as its own search root.
    this(target, target);
  }

  @UiThread
  public InputPluginView_ViewBinding(InputPluginView target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    // The lookup fails if the id is absent or the view is not an EditText.
    target.mEdtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'mEdtInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPluginView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mEdtInput = null;
  }
}
