/*
 * Shows a small wrap-content popup inflated from the hint layout. The constructor inflates and
 * configures it, and ButterKnife binds the cancel icon to onViewClicked. Tapping that icon
 * dismisses the popup.
 */
package com.pelvatix.cookbook.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvinia.base.ui.BaseShadowPopupWindow;
import com.pelvatix.cookbook.R;

public class HomeHintView extends BaseShadowPopupWindow {
  private View contentView;


  public HomeHintView(Activity mActivity) {
    super(mActivity);
    contentView = View.inflate(mActivity, R.layout.window_home_hint, null);
    bindView(contentView);
  }

  private void bindView(View contentView) {
    setContentView(contentView);

    setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
    setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    // Focusable plus outside-touchable, with a background drawable set, lets the popup close on
    // back or on a tap outside it.
    setOutsideTouchable(true);
    setBackgroundDrawable(new ColorDrawable(0x00000000));

    ButterKnife.bind(this, contentView);

  }

  @OnClick({R.id.iv_cancel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_cancel:
        dismiss();
        break;
    }
  }
}
