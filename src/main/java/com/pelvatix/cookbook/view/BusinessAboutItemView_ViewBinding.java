/*
 * Wires BusinessAboutItemView's three fields to views in its layout and clears them again.
 * ButterKnife.bind(this) in the view's constructor creates it with the view as both target and
 * source; each lookup throws if the id is missing or the view has another type.
 */
package com.pelvatix.cookbook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class BusinessAboutItemView_ViewBinding implements Unbinder {
  private BusinessAboutItemView target;

  @UiThread
  public BusinessAboutItemView_ViewBinding(BusinessAboutItemView target) {
    this(target, target);
  }

  @UiThread
  public BusinessAboutItemView_ViewBinding(BusinessAboutItemView target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtResult = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'mTxtResult'", NumTextViewNew.class);
    target.mTxtRate = Utils.findRequiredViewAsType(source, R.id.txt_rate, "field 'mTxtRate'", NumTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessAboutItemView target = this.target;
    // unbind may run once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtResult = null;
    target.mTxtRate = null;
  }
}
