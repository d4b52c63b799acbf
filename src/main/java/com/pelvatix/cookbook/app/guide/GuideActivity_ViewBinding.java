/*
 * Binds the guide pager and the entry text view into GuideActivity by id, searching either the
 * window's decor view or a given root, and unbind clears both fields. A second unbind throws
 * because the stored target is nulled on the first call.
 */
package com.pelvatix.cookbook.app.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches the whole window, so it only finds the views after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mViewPagerGuide = Utils.findRequiredViewAsType(source, R.id.view_pager_guide, "field 'mViewPagerGuide'", ViewPager.class);
    target.mTxtInter = Utils.findRequiredViewAsType(source, R.id.txt_inter, "field 'mTxtInter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerGuide = null;
    target.mTxtInter = null;
  }
}
