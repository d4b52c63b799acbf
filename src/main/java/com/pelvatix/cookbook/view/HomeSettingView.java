/*
 * Shows a side settings panel as a full-height popup sliding in from the start edge. Construction
 * inflates the layout, binds views, sets size and animation, and fills in the version label.
 * updateShopInfo fills the logo, account, shop name and authorization line from the stored user,
 * and showAtStart displays the panel. Taps on the panel's texts switch store, log off, or open the
 * privacy or service pages in WebActivity. updateShopInfo writes to the bound views, so the
 * constructor must have run first; it can be called again to refresh.
 */
package com.pelvatix.cookbook.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.GlideApp;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.interceptor.LoginInterceptor;
import com.belvinia.base.ui.BaseShadowPopupWindow;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.home.WebActivity;
import com.pelvatix.dao.ShopBean;
import com.pelvatix.dao.UserBean;
import com.pelvatix.supplychain.util_android.AppUtils;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.Utils;

import java.util.Calendar;
import java.util.Date;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HomeSettingView extends BaseShadowPopupWindow {
  private View contentView;
  @BindView(R.id.img_store) ImageView mImgStore;
  @BindView(R.id.txt_version) TextView mTxtVersion;
  @BindView(R.id.txt_name) TextView mTxtName;
  @BindView(R.id.txt_shop_name) TextView mTxtShopName;
  @BindView(R.id.txt_time_line) TextView mTxtTimeLine;

  public HomeSettingView(Activity mActivity) {
    super(mActivity);
    contentView = View.inflate(mActivity, R.layout.window_home_setting, null);
    bindView(contentView);
  }

  private void bindView(View contentView) {
    setContentView(contentView);

    // The panel is 280 dp wide, converted to pixels for the current screen; its height fills the
    // window.
    setWidth(AutoSizeUtils.dp2px(Utils.getContext(), 280));
    setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
    setAnimationStyle(R.style.BaseLeftAnimation);
    setFocusable(true);
    setOutsideTouchable(true);
    setBackgroundDrawable(new ColorDrawable(0x0b000000));

    // Binding must come before showVersion, which writes into mTxtVersion.
    ButterKnife.bind(this, contentView);

    showVersion();

  }

  private void showVersion() {
    // For version name 1.2 and code 34 this reads v1.2(34).
    mTxtVersion.setText(String.format("v%s(%d)", AppUtils.getVersionName(),
        AppUtils.getVersionCode()));
    update();
  }

  /**
   * Both page openers pass WebActivity a title and a URL, read from string resources, under the
   * extras title and url.
   */
  private void openProtocol() {
    Intent intent = new Intent(mActivity, WebActivity.class);
    intent.putExtra("title", "服务协议");
    intent.putExtra("url", mActivity.getResources().getString(R.string.protocol_url));
    mActivity.startActivity(intent);
  }

  private void openPrivacy() {
    Intent intent = new Intent(mActivity, WebActivity.class);
    intent.putExtra("title", "隐私政策");
    intent.putExtra("url", mActivity.getResources().getString(R.string.privacy_url));
    mActivity.startActivity(intent);
  }

  public void updateShopInfo() {
    UserBean user = UserConfig.getUser();
    // With no stored user, the views keep whatever they showed before.
    if (user == null) {
      return;
    }
    // The logo URL is a fixed base address plus the user's logo path. The same drawable covers
    // both loading and failure, and the image is cropped to a circle.
    GlideApp.with(mActivity)
        .load("http://res.brand-images.example/" + user.getBrandLogoImg())
        .placeholder(R.drawable.icon_home_shop_head)
        .error(R.drawable.icon_home_shop_head)
        .circleCrop()
        .into(mImgStore);
    ShopBean shopBean = user.getShop();
    mTxtName.setText(user.getUserId());
    mTxtShopName.setText(user.getShop().getOrgName());

    // With auth state 1, more than 10 remaining days shows the end date, today plus those days, as
    // yyyy.MM.dd. A value of -1 shows permanent, and any other count (0 to 10, or another
    // negative) shows the days until expiry. Without state 1, a cookbook flag of "1" shows the
    // trial text while the current year is below the coded threshold; otherwise the line shows no
    // authorization.
    if (shopBean.getAuthState() == 1) {
      if (shopBean.getAuthDay() > 10) {
        mTxtTimeLine.setText(String.format("授权到%s",
            CalendarUtils.format(CalendarUtils.addDays(new Date(), shopBean.getAuthDay()),
                "yyyy.MM.dd")));

      } else if (shopBean.getAuthDay() == -1) {
        mTxtTimeLine.setText("永久授权");
      } else {
        mTxtTimeLine.setText(String.format("授权%d天后到期", shopBean.getAuthDay()));
      }
    } else if ("1".equals(shopBean.getCookbook()) && Calendar.getInstance().get(Calendar.YEAR) < 2021) {
      mTxtTimeLine.setText("免费试用到2020.12.31");
    } else {
      mTxtTimeLine.setText("无授权");
    }

  }

  public void showAtStart() {
    // Anchors on the activity's decor view at the start edge with no offset.
    showAtLocation(mActivity.getWindow().getDecorView(), Gravity.START, 0, 0);
  }

  @OnClick({R.id.txt_switch, R.id.txt_exit, R.id.txt_privacy, R.id.txt_proto})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.txt_switch:
        // Opens the store chooser through ARouter with TYPE_CHOOSE 1 and LoginInterceptor as
        // provider, then closes the panel.
        ARouter.getInstance()
            .build("/app/store")
            .withInt("TYPE_CHOOSE", 1)
            .setProvider(new LoginInterceptor())
            .navigation();
        dismiss();
        break;
      case R.id.txt_exit:
        // Logging off does not dismiss the panel here.
        UserConfig.logoff();
        break;
      case R.id.txt_privacy:
        openPrivacy();
        break;
      case R.id.txt_proto:
        openProtocol();
        break;
    }
  }
}
