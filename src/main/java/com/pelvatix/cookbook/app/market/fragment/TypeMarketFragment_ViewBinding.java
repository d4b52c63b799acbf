/*
 * Binds the fragment's ll_head view into mLlHead and clears it on unbind; target is nulled on the
 * first unbind, so a second call throws IllegalStateException.
 */
package com.pelvatix.cookbook.app.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class TypeMarketFragment_ViewBinding implements Unbinder {
  private TypeMarketFragment target;

  @UiThread
  public TypeMarketFragment_ViewBinding(TypeMarketFragment target, View source) {
    this.target = target;

    // Throws if the view has no ll_head or it is not a LinearLayout.
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeMarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlHead = null;
  }
}
