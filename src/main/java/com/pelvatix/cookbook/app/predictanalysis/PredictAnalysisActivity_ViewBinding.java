/*
 * Connects PredictAnalysisActivity's @BindView fields and @OnClick handler to the views in its
 * layout, and undoes both in unbind. The constructor looks up each required view by id and sends
 * clicks on the OK and choose-foods views to onClickView. unbind then nulls the activity's fields
 * and detaches those listeners.
 */
package com.pelvatix.cookbook.app.predictanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.view.LineChartNew;

public class PredictAnalysisActivity_ViewBinding implements Unbinder {
  private PredictAnalysisActivity target;

  /**
   * Both click views are kept so unbind can remove their listeners later.
   */
  private View viewBtnOk;

  private View viewChooseFoods;

  /**
   * With no source view given, the activity's window decor view is searched for the ids.
   */
  @UiThread
  public PredictAnalysisActivity_ViewBinding(PredictAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is a required one, so a layout that lacks any of these ids makes binding fail
   * instead of leaving a field null.
   */
  @UiThread
  public PredictAnalysisActivity_ViewBinding(final PredictAnalysisActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolBar.class);
    target.mTxtFoodName = Utils.findRequiredViewAsType(source, R.id.txt_food_name, "field 'mTxtFoodName'", TextView.class);
    target.mEtChangePrice = Utils.findRequiredViewAsType(source, R.id.et_change_price, "field 'mEtChangePrice'", EditText.class);
    target.mLineChartSale = Utils.findRequiredViewAsType(source, R.id.line_chart_sale, "field 'mLineChartSale'", LineChartNew.class);
    target.mLineChartBusiness = Utils.findRequiredViewAsType(source, R.id.line_chart_business, "field 'mLineChartBusiness'", LineChartNew.class);
    target.mLineChartAvg = Utils.findRequiredViewAsType(source, R.id.line_chart_avg, "field 'mLineChartAvg'", LineChartNew.class);
    target.mLineChartGross = Utils.findRequiredViewAsType(source, R.id.line_chart_gross, "field 'mLineChartGross'", LineChartNew.class);
    target.mLlChooseFoods = Utils.findRequiredViewAsType(source, R.id.ll_choose_foods, "field 'mLlChooseFoods'", LinearLayout.class);
    target.mNScrollView = Utils.findRequiredViewAsType(source, R.id.n_scroll_view, "field 'mNScrollView'", NestedScrollView.class);
    // Both views call the same onClickView, which then tells them apart by id. Because of
    // DebouncingOnClickListener, rapid repeated taps produce one call instead of several.
    view = Utils.findRequiredView(source, R.id.txt_btn_ok, "method 'onClickView'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_choose_foods, "method 'onClickView'");
    viewChooseFoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  /**
   * Can run only once: target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PredictAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTxtFoodName = null;
    target.mEtChangePrice = null;
    target.mLineChartSale = null;
    target.mLineChartBusiness = null;
    target.mLineChartAvg = null;
    target.mLineChartGross = null;
    target.mLlChooseFoods = null;
    target.mNScrollView = null;

    // Listeners are removed so the views no longer call back into the activity after unbind.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewChooseFoods.setOnClickListener(null);
    viewChooseFoods = null;
  }
}
