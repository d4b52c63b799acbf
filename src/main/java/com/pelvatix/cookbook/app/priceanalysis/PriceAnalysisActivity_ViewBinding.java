/*
 * Connects the activity's annotated fields and its hint click handler to views in a layout, and
 * undoes that in unbind. The constructor fills every field from the source view and registers a
 * click listener on the hint icon that forwards to onViewClicked. unbind clears those fields and
 * removes the listener, and it may run only once per binding.
 */
package com.pelvatix.cookbook.app.priceanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.view.NumTextView;
import com.pelvatix.cookbook.view.PriceAnalysisView;
import com.pelvatix.cookbook.view.TimePickerView;

public class PriceAnalysisActivity_ViewBinding implements Unbinder {
  private PriceAnalysisActivity target;

  /**
   * Kept so unbind can detach the click listener from the hint icon.
   */
  private View hintView;

  @UiThread
  public PriceAnalysisActivity_ViewBinding(PriceAnalysisActivity target) {
    // Uses the window's decor view as the source, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceAnalysisActivity_ViewBinding(final PriceAnalysisActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    target.mTimePickerView = Utils.findRequiredViewAsType(source, R.id.time_picker_view, "field 'mTimePickerView'", TimePickerView.class);
    target.mTxtFoodsAll = Utils.findRequiredViewAsType(source, R.id.txt_foods_all, "field 'mTxtFoodsAll'", NumTextView.class);
    target.mTxtFoodsNum = Utils.findRequiredViewAsType(source, R.id.txt_foods_num, "field 'mTxtFoodsNum'", NumTextView.class);
    target.mTxtFoodsChange = Utils.findRequiredViewAsType(source, R.id.txt_foods_change, "field 'mTxtFoodsChange'", NumTextView.class);
    target.mTxtAdvise = Utils.findRequiredViewAsType(source, R.id.txt_advise, "field 'mTxtAdvise'", TextView.class);
    target.mPriceAnalysisView = Utils.findRequiredViewAsType(source, R.id.price_analysis_view, "field 'mPriceAnalysisView'", PriceAnalysisView.class);
    target.mRecyclerFoods = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'mRecyclerFoods'", RecyclerView.class);
    target.mTxtListTitle = Utils.findRequiredViewAsType(source, R.id.txt_list_title, "field 'mTxtListTitle'", TextView.class);
    target.mImgListLoading = Utils.findRequiredViewAsType(source, R.id.img_list_loading, "field 'mImgListLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_hint, "method 'onViewClicked'");
    hintView = view;
    // The debouncing listener forwards each accepted click to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PriceAnalysisActivity target = this.target;
    // A second unbind, after target has been nulled, throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbound.
    target.mToolbar = null;
    target.mTimePickerView = null;
    target.mTxtFoodsAll = null;
    target.mTxtFoodsNum = null;
    target.mTxtFoodsChange = null;
    target.mTxtAdvise = null;
    target.mPriceAnalysisView = null;
    target.mRecyclerFoods = null;
    target.mTxtListTitle = null;
    target.mImgListLoading = null;

    // Removing the listener ends its reference to the activity, which the anonymous class holds
    // through target.
    hintView.setOnClickListener(null);
    hintView = null;
  }
}
