/*
 * Connects NineDataView to its layout and click handlers. The constructor looks up every required
 * view in source by id, assigns the typed views to the target's fields, and attaches debounced
 * click listeners that forward to onViewClicked. It keeps each clickable view in its own field so
 * unbind can later remove its listener. unbind clears those fields and the target's fields. It
 * must run at most once, because a second call throws.
 */
package com.pelvatix.cookbook.app.home.ninedata;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class NineDataView_ViewBinding implements Unbinder {
  private NineDataView target;

  private View hintIconView;

  private View foodView;

  private View priceView;

  private View materialView;

  private View newView;

  private View forecastView;

  private View marketView;

  @UiThread
  public NineDataView_ViewBinding(NineDataView target) {
    // With no separate source, the target itself is searched, since the inflated layout sits among
    // its children.
    this(target, target);
  }

  @UiThread
  public NineDataView_ViewBinding(NineDataView target, View source) {
    this.target = target;

    // The required lookups fail with an exception naming the field if an id is missing or has the
    // wrong type, so a layout mismatch shows up at bind time.
    target.mRecyclerNine = Utils.findRequiredViewAsType(source, R.id.recycler_nine, "field 'mRecyclerNine'", RecyclerView.class);
    target.mImgNineLoading = Utils.findRequiredViewAsType(source, R.id.img_nine_loading, "field 'mImgNineLoading'", ImageView.class);
    target.mImgNewLoading = Utils.findRequiredViewAsType(source, R.id.img_new_loading, "field 'mImgNewLoading'", ImageView.class);
    target.mRecyclerAdvise = Utils.findRequiredViewAsType(source, R.id.recycler_advise, "field 'mRecyclerAdvise'", RecyclerView.class);
    View view;
    // The hint icon is looked up once and serves both as the mIvHint field and as a click source;
    // its description string names both uses.
    view = Utils.findRequiredView(source, R.id.iv_hint, "field 'mIvHint' and method 'onViewClicked'");
    target.mIvHint = Utils.castView(view, R.id.iv_hint, "field 'mIvHint'", ImageView.class);
    hintIconView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before the previous one has
    // been handled, so a double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_home_food, "method 'onViewClicked'");
    foodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_home_price, "method 'onViewClicked'");
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_home_material, "method 'onViewClicked'");
    materialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_home_new, "method 'onViewClicked'");
    newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_home_forecast, "method 'onViewClicked'");
    forecastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_home_market, "method 'onViewClicked'");
    marketView = view;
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
    NineDataView target = this.target;
    // target is nulled first, which is what makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerNine = null;
    target.mImgNineLoading = null;
    target.mImgNewLoading = null;
    target.mRecyclerAdvise = null;
    target.mIvHint = null;

    // Removing the listeners drops their references to target, so the views no longer keep it
    // alive after unbind.
    hintIconView.setOnClickListener(null);
    hintIconView = null;
    foodView.setOnClickListener(null);
    foodView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    materialView.setOnClickListener(null);
    materialView = null;
    newView.setOnClickListener(null);
    newView = null;
    forecastView.setOnClickListener(null);
    forecastView = null;
    marketView.setOnClickListener(null);
    marketView = null;
  }
}
