/*
 * Assigns BusinessHeadItemView's title, rate and ring fields from views with matching ids and
 * clears them on unbind. ButterKnife.bind(this) in the view's constructor creates it, with the
 * view as both target and source.
 */
package com.pelvatix.cookbook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class BusinessHeadItemView_ViewBinding implements Unbinder {
  private BusinessHeadItemView target;

  @UiThread
  public BusinessHeadItemView_ViewBinding(BusinessHeadItemView target) {
    this(target, target);
  }

  @UiThread
  public BusinessHeadItemView_ViewBinding(BusinessHeadItemView target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtRate = Utils.findRequiredViewAsType(source, R.id.txt_rate, "field 'mTxtRate'", TextView.class);
    // Each lookup throws if its id is missing or the view is of another class.
    target.mCircularView = Utils.findRequiredViewAsType(source, R.id.circular_view, "field 'mCircularView'", CircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessHeadItemView target = this.target;
    // A second unbind throws, because the first nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtRate = null;
    target.mCircularView = null;
  }
}
