/*
 * Binds HomeSettingView's five display views by id. It attaches a debouncing click listener to
 * each of the switch, privacy, protocol and exit texts, all routed to onViewClicked, which tells
 * them apart by view id. unbind nulls the target's fields, detaches each listener and drops its
 * stored view; calling it a second time throws.
 */
package com.pelvatix.cookbook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class HomeSettingView_ViewBinding implements Unbinder {
  private HomeSettingView target;

  private View viewSwitch;

  private View viewPrivacy;

  private View viewProto;

  private View viewExit;

  @UiThread
  public HomeSettingView_ViewBinding(final HomeSettingView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when an id is absent or the view
    // has another type, so the layout and these fields must stay in step.
    target.mTxtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'mTxtVersion'", TextView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mTxtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'mTxtShopName'", TextView.class);
    target.mTxtTimeLine = Utils.findRequiredViewAsType(source, R.id.txt_time_line, "field 'mTxtTimeLine'", TextView.class);
    target.mImgStore = Utils.findRequiredViewAsType(source, R.id.img_store, "field 'mImgStore'", ImageView.class);
    // The local view is reused for each clickable; keeping each in its own field is what lets
    // unbind detach its listener later.
    view = Utils.findRequiredView(source, R.id.txt_switch, "method 'onViewClicked'");
    viewSwitch = view;
    // Debouncing drops a click that follows another too quickly, so a double tap cannot open two
    // pages or navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_privacy, "method 'onViewClicked'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_proto, "method 'onViewClicked'");
    viewProto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_exit, "method 'onViewClicked'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSettingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtVersion = null;
    target.mTxtName = null;
    target.mTxtShopName = null;
    target.mTxtTimeLine = null;
    target.mImgStore = null;

    // Removing the listeners stops the anonymous listeners, which hold the target, from outliving
    // the binding.
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewProto.setOnClickListener(null);
    viewProto = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
