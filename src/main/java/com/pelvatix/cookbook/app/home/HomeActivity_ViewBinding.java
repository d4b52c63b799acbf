/*
 * Binds HomeActivity's view fields to views found by id in a given root, and wires two clickable
 * views to the activity's onViewClicked; unbind undoes all of it. The one-argument constructor
 * uses the window's decor view as that root, so it must run after the activity's content is set.
 * The constructor fills the target's fields and keeps the two clickable views in its own fields.
 * Unbind clears those fields, detaches both listeners and drops the target, and can run only once.
 */
package com.pelvatix.cookbook.app.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.home.history.HistoryView;
import com.pelvatix.cookbook.app.home.ninedata.NineDataView;
import com.pelvatix.cookbook.app.home.warn.GoodsWarningView;
import com.pelvatix.cookbook.view.BusinessAboutView;
import com.pelvatix.cookbook.view.TimePickerView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields are filled. Unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private HomeActivity target;

  /**
   * Kept only so unbind can remove the screenshot click listener.
   */
  private View screenshotView;

  /**
   * Kept so unbind can remove the shop info click listener; the same view is also stored in the
   * target's mRlShopInfo.
   */
  private View shopInfoView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Delegates with the decor view as root, so every id below is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for the two views that need a click listener as well as, or instead of, a field.
    View view;
    target.mTimePickerView = Utils.findRequiredViewAsType(source, R.id.time_picker_view, "field 'mTimePickerView'", TimePickerView.class);
    target.mViewNineData = Utils.findRequiredViewAsType(source, R.id.view_nine_data, "field 'mViewNineData'", NineDataView.class);
    target.mSrLayout = Utils.findRequiredViewAsType(source, R.id.sr_layout, "field 'mSrLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mViewHistory = Utils.findRequiredViewAsType(source, R.id.view_history, "field 'mViewHistory'", HistoryView.class);
    target.mIvShopHead = Utils.findRequiredViewAsType(source, R.id.iv_shop_head, "field 'mIvShopHead'", ImageView.class);
    target.mTxtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'mTxtShopName'", TextView.class);
    target.mTxtShopTime = Utils.findRequiredViewAsType(source, R.id.txt_shop_time, "field 'mTxtShopTime'", TextView.class);
    // findRequiredView fetches the views that get a click listener. The description names both the
    // field and the method, so a failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.rl_shop_info, "field 'mRlShopInfo' and method 'onViewClicked'");
    target.mRlShopInfo = Utils.castView(view, R.id.rl_shop_info, "field 'mRlShopInfo'", RelativeLayout.class);
    shopInfoView = view;
    // Both listeners forward the clicked view to the same onViewClicked, so that method must tell
    // the shop info row from the screenshot icon by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mBusinessAboutView = Utils.findRequiredViewAsType(source, R.id.business_about_view, "field 'mBusinessAboutView'", BusinessAboutView.class);
    target.mImgNewLoading = Utils.findRequiredViewAsType(source, R.id.img_new_loading, "field 'mImgNewLoading'", ImageView.class);
    target.mIvMinSaleIcon = Utils.findRequiredViewAsType(source, R.id.iv_min_sale_icon, "field 'mIvMinSaleIcon'", ImageView.class);
    target.mTxtMinSaleName = Utils.findRequiredViewAsType(source, R.id.txt_min_sale_name, "field 'mTxtMinSaleName'", TextView.class);
    target.mTxtMinSaleDay = Utils.findRequiredViewAsType(source, R.id.txt_min_sale_day, "field 'mTxtMinSaleDay'", TextView.class);
    target.mTxtMinSaleLow = Utils.findRequiredViewAsType(source, R.id.txt_min_sale_low, "field 'mTxtMinSaleLow'", TextView.class);
    target.mIvMaxGrossIcon = Utils.findRequiredViewAsType(source, R.id.iv_max_gross_icon, "field 'mIvMaxGrossIcon'", ImageView.class);
    target.mTxtMaxGrossName = Utils.findRequiredViewAsType(source, R.id.txt_max_gross_name, "field 'mTxtMaxGrossName'", TextView.class);
    target.mTxtMaxGrossDay = Utils.findRequiredViewAsType(source, R.id.txt_max_gross_day, "field 'mTxtMaxGrossDay'", TextView.class);
    target.mTxtMaxGrossHigh = Utils.findRequiredViewAsType(source, R.id.txt_max_gross_high, "field 'mTxtMaxGrossHigh'", TextView.class);
    target.mClNewState = Utils.findRequiredViewAsType(source, R.id.cl_new_state, "field 'mClNewState'", ConstraintLayout.class);
    target.mRlMinSale = Utils.findRequiredViewAsType(source, R.id.rl_min_sale, "field 'mRlMinSale'", RelativeLayout.class);
    target.mRlMaxGross = Utils.findRequiredViewAsType(source, R.id.rl_max_gross, "field 'mRlMaxGross'", RelativeLayout.class);
    target.mViewGoodsWarning = Utils.findRequiredViewAsType(source, R.id.view_goods_warning, "field 'mViewGoodsWarning'", GoodsWarningView.class);
    // The screenshot icon gets no field on the target; it is held only here in screenshotView and
    // through its listener.
    view = Utils.findRequiredView(source, R.id.iv_screenshot, "method 'onViewClicked'");
    screenshotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimePickerView = null;
    target.mViewNineData = null;
    target.mSrLayout = null;
    target.mNestedScrollView = null;
    target.mViewHistory = null;
    target.mIvShopHead = null;
    target.mTxtShopName = null;
    target.mTxtShopTime = null;
    target.mRlShopInfo = null;
    target.mBusinessAboutView = null;
    target.mImgNewLoading = null;
    target.mIvMinSaleIcon = null;
    target.mTxtMinSaleName = null;
    target.mTxtMinSaleDay = null;
    target.mTxtMinSaleLow = null;
    target.mIvMaxGrossIcon = null;
    target.mTxtMaxGrossName = null;
    target.mTxtMaxGrossDay = null;
    target.mTxtMaxGrossHigh = null;
    target.mClNewState = null;
    target.mRlMinSale = null;
    target.mRlMaxGross = null;
    target.mViewGoodsWarning = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the activity.
    shopInfoView.setOnClickListener(null);
    shopInfoView = null;
    screenshotView.setOnClickListener(null);
    screenshotView = null;
  }
}
