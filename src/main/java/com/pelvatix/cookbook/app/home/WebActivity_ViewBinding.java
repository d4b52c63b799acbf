/*
 * Binds WebActivity's toolbar, progress bar and content frame to views found by id in the given
 * root, which by default is the window decor view. Unbind clears them and throws if called a
 * second time. No click listeners are set.
 */
package com.pelvatix.cookbook.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mWebContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProgressBar = null;
    target.mWebContent = null;
  }
}
