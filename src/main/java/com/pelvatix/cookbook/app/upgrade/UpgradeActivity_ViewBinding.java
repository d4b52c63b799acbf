/*
 * Binds UpgradeActivity's five view fields to the views in its window and sends taps on the close
 * image and the update text to onViewClicked. The constructor looks up each required view by id
 * and casts it. unbind reverses this by nulling the fields and detaching both click listeners, and
 * it may run only once.
 */
package com.pelvatix.cookbook.app.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity activity;

  private View closeView;
  private View updateView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  @UiThread public UpgradeActivity_ViewBinding(UpgradeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread public UpgradeActivity_ViewBinding(final UpgradeActivity activity, View view) {
    this.activity = activity;

    View view1;
    // findRequiredView fails on a missing id, and the string names the field and method in its
    // message.
    view1 = Utils.findRequiredView(view, R.id.img_close, "field 'mImgClose' and method 'onViewClicked'");
    activity.mImgClose = Utils.castView(view1, R.id.img_close, "field 'mImgClose'", ImageView.class);
    // Kept so unbind can remove the listener installed below.
    closeView = view1;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mTxtVer = Utils.findRequiredViewAsType(view, R.id.txt_ver, "field 'mTxtVer'", TextView.class);
    activity.mTxtSize = Utils.findRequiredViewAsType(view, R.id.txt_size, "field 'mTxtSize'", TextView.class);
    activity.mTxtInfo = Utils.findRequiredViewAsType(view, R.id.txt_info, "field 'mTxtInfo'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.txt_update, "field 'mTxtUpdate' and method 'onViewClicked'");
    activity.mTxtUpdate = Utils.castView(view1, R.id.txt_update, "field 'mTxtUpdate'", TextView.class);
    updateView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    UpgradeActivity activity = this.activity;
    // A second call throws, because the first one nulled activity.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mImgClose = null;
    activity.mTxtVer = null;
    activity.mTxtSize = null;
    activity.mTxtInfo = null;
    activity.mTxtUpdate = null;

    // Listeners are cleared through the held views, since the activity's fields were just nulled.
    closeView.setOnClickListener(null);
    closeView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
