/*
 * Drives the home dashboard for the current shop: a shop header with authorization status,
 * new-dish cards, nine-figure data, history and goods warnings, all filtered by a shared dateType
 * and date. Startup waits for privacy consent before presenter.start. The IHomeView callback
 * onUserInitialized refreshes the header, and unless the shop is unauthorized outside the trial,
 * refreshData sends the current filter to four presenters. The time picker and sticky EventBus
 * events also lead into that path. Runtime permissions gate goods-warning start-up and screenshot
 * sharing to QQ or WeChat.
 */
package com.pelvatix.cookbook.app.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.GlideApp;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.interceptor.LoginInterceptor;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.util.CountlyUtils;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.CookBookApplicationLike;
import com.pelvatix.cookbook.app.home.history.HistoryView;
import com.pelvatix.cookbook.app.home.ninedata.NineDataView;
import com.pelvatix.cookbook.app.home.warn.GoodsWarningView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.HomeInfoResp;
import com.pelvatix.cookbook.event.SwitchStoreEvent;
import com.pelvatix.cookbook.event.WarningMarketSelect;
import com.pelvatix.cookbook.util.ScreenUtils;
import com.pelvatix.cookbook.view.BusinessAboutView;
import com.pelvatix.cookbook.view.HomeSettingView;
import com.pelvatix.cookbook.view.PermissionSetting;
import com.pelvatix.cookbook.view.PrivacyDialog;
import com.pelvatix.cookbook.view.ShareWindow;
import com.pelvatix.cookbook.view.TimePickerView;
import com.pelvatix.cookbook.widget.GlideRoundTransform;
import com.pelvatix.dao.ShopBean;
import com.pelvatix.dao.UserBean;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.LogUtils;
import com.pelvatix.supplychain.util_android.ToastUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/app/home")
public class HomeActivity extends BaseActivity implements HomeContract.IHomeView, Rationale<List<String>> {


    /**
     * Dish for the low-sales card, set or cleared by showHomeInfo and passed unchanged to the
     * food analysis screen on click, so it may be null there.
     */
    private FoodDetailsBean minSaleFood;
    /**
     * Dish for the max-gross card, kept in the same way as minSaleFood and passed to the same
     * analysis route by openMaxGrossAnalysis.
     */
    private FoodDetailsBean maxGrossFood;

    @BindView(R.id.rl_shop_info)              RelativeLayout          mRlShopInfo;
    @BindView(R.id.iv_shop_head)              ImageView               mIvShopHead;
    @BindView(R.id.txt_shop_name)             TextView                mTxtShopName;
    @BindView(R.id.txt_shop_time)             TextView                mTxtShopTime;
    @BindView(R.id.cl_new_state)              ConstraintLayout        mClNewState;
    @BindView(R.id.iv_min_sale_icon)          ImageView               mIvMinSaleIcon;
    @BindView(R.id.txt_min_sale_name)         TextView                mTxtMinSaleName;
    @BindView(R.id.txt_min_sale_day)          TextView                mTxtMinSaleDay;
    @BindView(R.id.txt_min_sale_low)          TextView                mTxtMinSaleLow;
    @BindView(R.id.iv_max_gross_icon)         ImageView               mIvMaxGrossIcon;
    @BindView(R.id.txt_max_gross_name)        TextView                mTxtMaxGrossName;
    @BindView(R.id.txt_max_gross_day)         TextView                mTxtMaxGrossDay;
    @BindView(R.id.txt_max_gross_high)        TextView                mTxtMaxGrossHigh;
    @BindView(R.id.img_new_loading)           ImageView               mImgNewLoading;
    @BindView(R.id.sr_layout)                 SwipeRefreshLayout      mSrLayout;
    @BindView(R.id.nested_scroll_view)        NestedScrollView        mNestedScrollView;
    @BindView(R.id.view_nine_data)            NineDataView            mViewNineData;
    @BindView(R.id.rl_max_gross)              RelativeLayout          mRlMaxGross;
    @BindView(R.id.rl_min_sale)               RelativeLayout          mRlMinSale;
    @BindView(R.id.view_goods_warning)        GoodsWarningView        mViewGoodsWarning;
    @BindView(R.id.view_history)              HistoryView             mViewHistory;
    @BindView(R.id.time_picker_view)          TimePickerView          mTimePickerView;
    @BindView(R.id.business_about_view)       BusinessAboutView       mBusinessAboutView;

    private HomePresenter    presenter;
    /**
     * Current period filter. It starts as 1 with today's date in onCreate and is replaced together
     * with date by setDateFilter. Every query in refreshData and the goods-warning event reads
     * both values.
     */
    private int              dateType;
    private String           date;
    private HomeSettingView  settingView;
    private ShareWindow      shareWindow;
    private IWXAPI           wxApi;
    private Tencent          qqApi;
    /**
     * Time of the last Back press that showed the exit toast. Zero puts the first press outside
     * the window.
     */
    private long             lastBackPressTime = 0;


    private void shareScreenshot(int type) {
        // Captures the full scrollable content, not only the visible part, and hands it to the
        // presenter with the share type chosen in ShareWindow.
        presenter.shareImage(type, ScreenUtils.captureScrollView(mNestedScrollView));
    }

    // 切换日期筛选后刷新数据
    private void setDateFilter(int type, String date) {
        // Both fields are set before refreshData because each of the four queries reads them.
        dateType = type;
        this.date = date;
        refreshData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTranslucentStatusBar();
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Share clients are created once per activity. sendToQQ checks qqApi for null and reports
        // an initialization failure rather than sharing.
        wxApi = WXAPIFactory.createWXAPI(this, CookBookApplicationLike.WECHAT_APP_ID);
        qqApi = Tencent.createInstance(getString(R.string.tencent_app_id), this);
        presenter = HomePresenter.create(this);
        initListeners();
        dateType = 1;
        date = CalendarUtils.getCurrentDate();
        // When consent is still needed, neither this method nor onResume starts the presenter;
        // only agreeing in the dialog does.
        if (UserConfig.isNeedShowPrivacy()) {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        new PrivacyDialog(this).setDialogListener(new PrivacyDialog.OnClickListener() {
            @Override
            public void onCancel() {
                // Declining closes the screen without the presenter ever being started.
                HomeActivity.this.finish();
            }

            @Override
            public void onVerify() {
                // The consent flag is saved before starting, so later onResume calls start the
                // presenter themselves.
                UserConfig.updateShowPrivaced();
                HomeActivity.this.presenter.start();
            }
        }).show();
    }


    @Subscribe(sticky = true)
    public void onEvent(SwitchStoreEvent event) {
        // Sticky events are delivered again on every register in onStart, so removing it means one
        // shop switch is handled once.
        EventBus.getDefault().removeStickyEvent(event);
        refreshShopInfo();
    }

    @Subscribe(sticky = true)
    public void onEvent(WarningMarketSelect event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Without a selected shop the warning view is left untouched. Market, area and type are
        // set before the query so it uses them together with the current filter.
        if (UserConfig.getShop() != null) {
            mViewGoodsWarning.getPresenter().setMarketAndArea(event.getMarket(), event.getArea());
            mViewGoodsWarning.getPresenter().setWarningType(event.getType());
            mViewGoodsWarning.getPresenter().queryWarnings(dateType, date);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from other screens, so the presenter restarts
        // each time once consent has been given.
        if (!UserConfig.isNeedShowPrivacy()) {
            presenter.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The location request is repeated on every start. When granted, onLocationGranted starts
        // the goods-warning presenter.
        requestLocationPermission();
        // Registering here delivers any pending sticky SwitchStoreEvent or WarningMarketSelect.
        // Because of unregister in onStop, sticky events posted while stopped are handled on the
        // next start.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("DefaultLocale")
    private void refreshShopInfo() {
        UserBean user = UserConfig.getUser();
        // Without a user the header keeps its previous content and no data is loaded.
        if (user == null) return;
        GlideApp.with(this)
            .load("http://res.cookbook.example/" + user.getBrandLogoImg())
            .placeholder(R.drawable.icon_home_shop_head)
            .error(R.drawable.icon_home_shop_head)
            .circleCrop()
            .into(mIvShopHead);
        ShopBean shop = user.getShop();
        mTxtShopName.setText(shop.getOrgName());
        // Set to false only for an unauthorized shop outside the trial, which shows a warning but
        // loads no dashboard data.
        boolean refreshData = true;
        if (shop.getAuthState() == 1) {
            // In the authorized branch authDay is the number of days left. Above 30 it shows an
            // end date, so 45 gives today plus 45 days. A value of -1 means no expiry. Any other
            // value, such as 10, shows a countdown and a warning via showError, and data still
            // loads.
            if (shop.getAuthDay() > 30) {
                Date date = CalendarUtils.addDays(new Date(), shop.getAuthDay());
                mTxtShopTime.setText(String.format("授权到%s", CalendarUtils.format(date, "yyyy.MM.dd")));
            } else if (shop.getAuthDay() == -1) {
                mTxtShopTime.setText("永久授权");
            } else {
                mTxtShopTime.setText(String.format("授权%d天后到期", shop.getAuthDay()));
                UseCaseException useCaseException = UseCaseException.newBuilder()
                                                                    .setCode("提示")
                                                                    .setMsg(String.format("授权%d天后到期，请及时购买授权", shop.getAuthDay()))
                                                                    .create();
                showError(useCaseException);
            }
        } else {
            // Unauthorized shops whose cookbook flag is "1" get trial text and a warning but still
            // load data, and only while the current year is below the cutoff in this condition.
            // Every other unauthorized shop falls to the no-authorization branch.
            if ("1".equals(shop.getCookbook()) && Calendar.getInstance().get(Calendar.YEAR) < 2021) {
                String tip = "试用到2020.12.31";
                mTxtShopTime.setText(tip);
                tip = "当前门店未授权，可试用至2020.12.31，请及时购买授权";
                UseCaseException useCaseException = UseCaseException.newBuilder()
                                                                    .setCode("提示")
                                                                    .setMsg(tip)
                                                                    .create();
                showError(useCaseException);
            } else {
                mTxtShopTime.setText("无授权");
                UseCaseException useCaseException = UseCaseException.newBuilder()
                                                                    .setCode("提示")
                                                                    .setMsg("当前门店未授权，请购买授权后使用")
                                                                    .create();
                showError(useCaseException);
                refreshData = false;
            }
        }
        if (refreshData) {
            refreshData();
        }
    }


    /**
     * Sends one filter to the nine-data, home info, history and goods-warning presenters. Each
     * starts its own query, so the order only affects which request starts first.
     */
    private void refreshData() {
        mViewNineData.getPresenter().loadNineData(dateType, date);
        presenter.queryHomeInfo(dateType, date);
        mViewHistory.getPresenter().loadHistory(dateType, date);
        mViewGoodsWarning.getPresenter().queryWarnings(dateType, date);
    }

    @Override
    public void onUserInitialized() {
        // Data loading is decided inside refreshShopInfo by the authorization state, so this
        // callback never queries data directly.
        refreshShopInfo();

    }

    private void requestLocationPermission() {
        // rationale(this) sends the explanation step to showRationale before the system prompt.
        AndPermission.with(this)
                     .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                     .rationale(this)
                     .onGranted(this::onLocationGranted)
                     .onDenied(this::onLocationPermissionDenied)
                     .start();
    }

    private void onLocationGranted(List<String> permissions) {
        // Goods warnings start only after the location grant; on denial they stay unstarted.
        mViewGoodsWarning.getPresenter().start();
    }

    private void onLocationPermissionDenied(List<String> permissions) {
        ToastUtils.showToast(this, "没有获取权限，无法使用");
        // The settings dialog is offered only when the system will no longer show its own prompt
        // for these permissions.
        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            new PermissionSetting(this).showSettingDialog(permissions);
        }
    }

    @Override
    public void showRationale(Context context, List<String> list, RequestExecutor executor) {
        String message = "请授权该下的权限\n" + Permission.transformText(context, list);
        // Not cancelable, so the request is settled only through one of the two buttons, each
        // passing the choice back to the executor.
        new AlertDialog.Builder(context).setCancelable(false)
                                        .setTitle("提示")
                                        .setMessage(message)
                                        .setPositiveButton("确定", (dialog, which) -> confirmPermissionRequest(executor, dialog, which))
                                        .setNegativeButton("取消", (dialog, which) -> cancelPermissionRequest(executor, dialog, which))
                                        .show();
    }

    private static void confirmPermissionRequest(RequestExecutor executor, DialogInterface dialog, int which) {
        executor.execute();
    }

    private static void cancelPermissionRequest(RequestExecutor executor, DialogInterface dialog, int which) {
        executor.cancel();
    }

    @OnClick({R.id.rl_shop_info, R.id.iv_screenshot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_shop_info:
                showSettingView();
                break;
            case R.id.iv_screenshot:
                // Storage access is requested on every tap. showShareWindow and
                // onStoragePermissionDenied are the handlers passed for this request.
                AndPermission.with(this)
                             .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                             .rationale(this)
                             .onGranted(this::showShareWindow)
                             .onDenied(this::onStoragePermissionDenied)
                             .start();
                break;
            default:
                break;
        }
    }

    private void showSettingView() {
        // Created once and reused. updateShopInfo runs on every open so the panel reflects a shop
        // switch.
        if (null == settingView) {
            settingView = new HomeSettingView(this);
        }
        settingView.updateShopInfo();
        settingView.showAtStart();
        // Records an analytics event each time the settings panel opens.
        CountlyUtils.recordEvent("设置", "首页");
    }

    private void showShareWindow(List<String> permissions) {
        // The listener is attached only at creation, and the reused window keeps sending
        // selections to shareScreenshot.
        if (null == shareWindow) {
            shareWindow = new ShareWindow(this);
            shareWindow.setOnShareSelectedListener(this::shareScreenshot);
        }
        shareWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void onStoragePermissionDenied(List<String> permissions) {
        ToastUtils.showToast(this, "没有获取权限，无法使用");
        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            new PermissionSetting(this).showSettingDialog(permissions);
        }
    }

    private void initListeners() {
        // Date changes go through setDateFilter, which reloads all dashboard sections.
        mTimePickerView.setOnDataChangeListener(this::setDateFilter);
        mSrLayout.setColorSchemeResources(R.color.base_app_blue);
        // Pull to refresh reloads user info rather than calling refreshData directly. The spinner
        // is stopped in hideLoading.
        mSrLayout.setOnRefreshListener(this::onSwipeRefresh);
        mRlMinSale.setOnClickListener(this::openMinSaleAnalysis);
        mRlMaxGross.setOnClickListener(this::openMaxGrossAnalysis);
    }

    private void openMinSaleAnalysis(View view) {
        // Passes the card's dish and the current filter to the analysis screen, with a
        // LoginInterceptor set as the provider for this navigation.
        ARouter.getInstance()
               .build("/app/foodanalysis")
               .withParcelable("FoodDetailsBean", minSaleFood)
               .withInt("Type", dateType)
               .withString("Date", date)
               .setProvider(new LoginInterceptor())
               .navigation();
        // Both cards record the same analytics event name.
        CountlyUtils.recordEvent("新菜情况", "首页");
    }

    private void openMaxGrossAnalysis(View view) {
        ARouter.getInstance()
               .build("/app/foodanalysis")
               .withParcelable("FoodDetailsBean", maxGrossFood)
               .withInt("Type", dateType)
               .withString("Date", date)
               .setProvider(new LoginInterceptor())
               .navigation();
        CountlyUtils.recordEvent("新菜情况", "首页");
    }

    private void onSwipeRefresh() {
        presenter.loadUserInfo(false);
    }

    private void startLoadingAnimation() {
        // The loading view's background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable anim = (AnimationDrawable) mImgNewLoading.getBackground();
        anim.start();
    }

    @Override
    public void showRequestStart() {
        mImgNewLoading.setVisibility(View.VISIBLE);
        startLoadingAnimation();
    }

    @Override
    public void onRequestFinished() {
        mImgNewLoading.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Guarded because the field is only set once ButterKnife.bind runs in onCreate.
        if (mSrLayout != null) mSrLayout.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        // Two-second double-press window: a press at t shows the toast and stores t. A press at
        // t+1500 finishes the activity, while a press at t+2500 shows the toast again and restarts
        // the window.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2 * 1000) {
            ToastUtils.showToast(this, "再按一次退出应用程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public void sendToQQ(Bundle params) {
        // A null client from createInstance is reported as an initialization failure.
        if (qqApi != null) {
            if (!qqApi.isQQInstalled(this)) {
                ToastUtils.showToast(HomeActivity.this, "分享失败，请确认手机是否安装QQ");
                return;
            }
            // Completion and cancel do nothing; errors are only logged.
            qqApi.shareToQQ(this, params, new IUiListener() {
                @Override
                public void onComplete(Object response) {
                }

                @Override
                public void onError(UiError uiError) {
                    LogUtils.e("Share", uiError.errorMessage + " : " + uiError.errorCode);
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            ToastUtils.showToast(HomeActivity.this, "QQ分享初始化失败");
        }
    }

    @Override
    public void sendToWechat(SendMessageToWX.Req req) {
        // If this check fails, the request is not sent and the user is asked to install the app.
        if (wxApi.isWXAppInstalled()) {
            wxApi.sendReq(req);
        } else {
            ToastUtils.showToast(HomeActivity.this, "分享失败，请确认手机是否安装微");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showHomeInfo(FoodDetailsBean data, FoodDetailsBean maxGross, HomeInfoResp.SaleInfo saleInfo) {

        // Each card is filled or cleared on its own. A null dish also clears its stored field, so
        // a later click passes null to the analysis screen.
        if (data != null) {
            minSaleFood = data;
            mClNewState.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                   .load("http://res.cookbook.example/" + data.getImgePath())
                   .placeholder(R.drawable.icon_default_foods)
                   .error(R.drawable.icon_default_foods)
                   .centerCrop()
                   .transform(new GlideRoundTransform(8))
                   .into(mIvMinSaleIcon);
            // Test shops show names masked by maskPrefix; the stored bean keeps the unmasked name.
            if (UserConfig.isTestShop()) {
                mTxtMinSaleName.setText(CommonUitls.maskPrefix(data.getFoodName()));
            } else {
                mTxtMinSaleName.setText(data.getFoodName());
            }
            // Average sales and the similar-dish average are rendered through toPlainDecimal with
            // 2 as its second argument.
            mTxtMinSaleDay.setText(CommonUitls.toPlainDecimal(data.getSalesAvg(), 2));
            mTxtMinSaleLow.setText(CommonUitls.toPlainDecimal(data.getSimilarSalesAvg(), 2));
        } else {
            minSaleFood = null;
            mClNewState.setVisibility(View.GONE);
            mTxtMinSaleName.setText("");
            mTxtMinSaleDay.setText("");
            mTxtMinSaleLow.setText("");
        }

        // The shared container stays visible while either card has a dish, so a null max-gross
        // dish hides it only when the low-sales card is empty too.
        if (maxGross != null) {
            maxGrossFood = maxGross;
            mClNewState.setVisibility(View.VISIBLE);
            GlideApp.with(this)
                   .load("http://res.cookbook.example/" + maxGross.getImgePath())
                   .centerCrop()
                   .placeholder(R.drawable.icon_default_foods)
                   .error(R.drawable.icon_default_foods)
                   .centerCrop()
                   .transform(new GlideRoundTransform(8))
                   .into(mIvMaxGrossIcon);
            if (UserConfig.isTestShop()) {
                mTxtMaxGrossName.setText(CommonUitls.maskPrefix(maxGross.getFoodName()));
            } else {
                mTxtMaxGrossName.setText(maxGross.getFoodName());
            }
            // Shows this dish's profit and the similar-dish gross average, in the same format as
            // the low-sales figures.
            mTxtMaxGrossDay.setText(CommonUitls.toPlainDecimal(maxGross.getFoodProfit(), 2));
            mTxtMaxGrossHigh.setText(CommonUitls.toPlainDecimal(maxGross.getSimilarGrossAvg(), 2));
        } else {
            maxGrossFood = null;
            mClNewState.setVisibility(minSaleFood != null ? View.VISIBLE : View.GONE);
            mTxtMaxGrossName.setText("");
            mTxtMaxGrossDay.setText("");
            mTxtMaxGrossHigh.setText("");
        }


        // Both branches hand the value to setData, and a null value is passed as null.
        if (saleInfo != null) {
            mBusinessAboutView.setData(saleInfo);
        } else {
            mBusinessAboutView.setData(null);
        }

    }
}
