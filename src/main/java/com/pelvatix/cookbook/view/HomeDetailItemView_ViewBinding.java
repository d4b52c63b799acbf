/*
 * Wires a HomeDetailItemView to its child views through ButterKnife. The constructor looks up the
 * title text, two NumTextViewNew number fields and the CircleView by id under a source view, and
 * stores them in the target's fields. unbind clears those fields again. Construction must come
 * before unbind, and unbind works only once.
 */
package com.pelvatix.cookbook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class HomeDetailItemView_ViewBinding implements Unbinder {
  private HomeDetailItemView target;

  @UiThread
  public HomeDetailItemView_ViewBinding(HomeDetailItemView target) {
    // Searches the target's own hierarchy, so the item view must already contain its inflated
    // layout.
    this(target, target);
  }

  @UiThread
  public HomeDetailItemView_ViewBinding(HomeDetailItemView target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'mTxtNum'", NumTextViewNew.class);
    target.mTxtRate = Utils.findRequiredViewAsType(source, R.id.txt_rate, "field 'mTxtRate'", NumTextViewNew.class);
    target.circularView = Utils.findRequiredViewAsType(source, R.id.circular_view, "field 'circularView'", CircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDetailItemView target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtNum = null;
    target.mTxtRate = null;
    target.circularView = null;
  }
}
