/*
 * Lets the user pick a province and a market, then shows one tab of market data per goods type for
 * that pair, with a search box that narrows what the tabs show. Once the location permission is
 * granted, the presenter locates the device. onProvinceLocated matches the province against the
 * area list, showMarkets selects the first market and asks for types, and showTypes builds the
 * tabs. Choosing a market or typing posts a sticky RefreshGoodsMarket with the province code,
 * market code and keyword so the tab fragments can reload. selectedArea, selectedMarket and
 * keyword are the shared state that every step reads.
 */
package com.pelvatix.cookbook.app.market;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.interceptor.LoginInterceptor;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.widget.SearchView;
import com.belvinia.base.widget.SingleSelectWindow;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goodsanalysis.portrait.market.GoodsMarketViewPagerAdapter;
import com.pelvatix.cookbook.app.market.fragment.TypeMarketFragment;
import com.pelvatix.cookbook.bean.AreaBean;
import com.pelvatix.cookbook.bean.MarketBean;
import com.pelvatix.cookbook.bean.TypeBean;
import com.pelvatix.cookbook.event.RefreshGoodsMarket;
import com.pelvatix.cookbook.view.PermissionSetting;
import com.pelvatix.supplychain.util_android.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under /app/goodsmarket for ARouter navigation. It also implements Rationale, so
 * showRationale can ask the user before the permission request continues.
 */
@Route(path = "/app/goodsmarket")
public class GoodsMarketActivity extends BaseActivity implements GoodsMarketContract.IGoodsMarketView, Rationale<List<String>> {

    @BindView(R.id.toolbar)
    ToolBar mToolbar;
    @BindView(R.id.txt_province)
    TextView mTxtProvince;
    @BindView(R.id.txt_region)
    TextView mTxtRegion;
    @BindView(R.id.sv_search)
    SearchView mSvSearch;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private GoodsMarketPresenter presenter;
    private GoodsMarketViewPagerAdapter pagerAdapter;

    /**
     * Parsed from the asset in every onStart. onProvinceLocated iterates this list, so it must be
     * loaded before a location result arrives.
     */
    private List<AreaBean> areas;
    /**
     * Built lazily on the first province tap and kept afterwards, so it holds the list that areas
     * had at that moment.
     */
    private SingleSelectWindow<AreaBean> provinceWindow;
    /**
     * Rebuilt in showMarkets for each new market list. It is null until the first list arrives, so
     * a region tap before then shows nothing.
     */
    private SingleSelectWindow<MarketBean> regionWindow;

    private AreaBean selectedArea;
    private MarketBean selectedMarket;
    /**
     * Starts empty, so a refresh posted before any typing carries an empty keyword, not null.
     */
    private String keyword = "";

    private void initListeners() {

        mToolbar.setOnLeftImgClickListener(this::onBackClick);
        mToolbar.setOnRightTxtClickListener(GoodsMarketActivity::openCollection);

        mSvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Every keystroke updates keyword, even while no province or market is selected, so
            // the text is not lost before selections exist.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                GoodsMarketActivity.this.keyword = s.toString();
                // nothing to refresh until a province and a market are selected
                if (selectedArea == null || selectedMarket == null) {
                    return;
                }
                // The event is sticky, so a fragment that subscribes later still receives the
                // latest province, market and keyword.
                EventBus.getDefault().postSticky(new RefreshGoodsMarket(selectedArea.getCode(), selectedMarket.getMarketCode(), keyword));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * A manual province choice only fetches markets and posts no refresh event. showMarkets then
     * selects a market and rebuilds the tabs with the new codes.
     */
    private void selectArea(final AreaBean area) {
        selectedArea = area;
        mTxtProvince.setText(selectedArea.getName());
        presenter.fetchMarkets(selectedArea.getCode());
    }

    /**
     * A manual market choice keeps the current tabs and broadcasts the new market code with the
     * current province and keyword. selectedArea is already set here, because the region window
     * only exists after a province has produced a market list.
     */
    private void selectMarket(final MarketBean market) {
        selectedMarket = market;
        mTxtRegion.setText(selectedMarket.getMarketName());
        EventBus.getDefault().postSticky(new RefreshGoodsMarket(selectedArea.getCode(), selectedMarket.getMarketCode(), keyword));
    }

    private static void cancelPermissionRequest(RequestExecutor executor, DialogInterface dialog, int which) {
        executor.cancel();
    }

    private static String areaName(AreaBean bean) {
        return bean.getName();
    }

    /**
     * Called from every onStart, so the request repeats each time the activity returns to the
     * foreground. The outcome is routed to onPermissionGranted or onPermissionDenied.
     */
    private void requestLocationPermission() {
        AndPermission.with(this)
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .rationale(this)
                .onGranted(this::onPermissionGranted)
                .onDenied(this::onPermissionDenied)
                .start();
    }

    private static String marketName(MarketBean bean) {
        return bean.getMarketName();
    }

    private void onBackClick(View v) {
        finish();
    }

    private static void confirmPermissionRequest(RequestExecutor executor, DialogInterface dialog, int which) {
        executor.execute();
    }

    private static void openCollection(View v) {
        ARouter.getInstance().build("/app/mycollection")
                .setProvider(new LoginInterceptor())
                .navigation();
    }

    /**
     * The toast always appears. The settings dialog appears only when
     * AndPermission.hasAlwaysDeniedPermission(this, permissions) returns true for the denied list.
     */
    private void onPermissionDenied(List<String> permissions) {
        ToastUtils.showToast(this, "没有获取权限，无法使用");
        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            new PermissionSetting(this).showSettingDialog(permissions);
        }
    }

    /**
     * Permission may be granted on every onStart, but the presenter's start begins location only
     * once per presenter.
     */
    private void onPermissionGranted(List<String> permissions) {
        presenter.start();
    }

    /**
     * The dialog cannot be cancelled, so it closes only through one of its buttons, each of which
     * hands the executor to confirmPermissionRequest or cancelPermissionRequest. The message
     * appends text built from the requested permissions.
     */
    @Override
    public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
        String message = "请授权该下的权限\n" + Permission.transformText(context, permissions);
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> confirmPermissionRequest(executor, dialog, which))
                .setNegativeButton("取消", (dialog, which) -> cancelPermissionRequest(executor, dialog, which))
                .show();
    }

    @Override
    public void onProvinceLocated(String provinceName) {
        // Matches by containment: a located name such as "北京市" contains "北京" and selects that
        // area. The first match wins. If selectedArea was already set and nothing matches, the
        // earlier area stays and the fallback below is skipped.
        for (AreaBean bean : areas) {
            if (provinceName.contains(bean.getName())) {
                selectedArea = bean;
                break;
            }
        }
        // fall back to Beijing when the located province is not in the list
        if (selectedArea == null) {
            selectedArea = new AreaBean();
            selectedArea.setCode("11");
            selectedArea.setName("北京");
        }

        mTxtProvince.setText(selectedArea.getName());
        presenter.fetchMarkets(selectedArea.getCode());
    }

    @Override
    public void showMarkets(List<MarketBean> markets) {

        // The first market is selected automatically and triggers the type request. An empty list
        // clears the market, shows the placeholder text and empties the pager through
        // showTypes(null).
        if (markets.size() > 0) {
            selectedMarket = markets.get(0);
            mTxtRegion.setText(selectedMarket.getMarketName());
            presenter.fetchTypes();
        } else {
            selectedMarket = null;
            mTxtRegion.setText("暂无");
            showTypes(null);
        }

        // Rebuilt even for an empty list, so the dropdown never offers the markets of a previous
        // province.
        regionWindow = new SingleSelectWindow<>(this, markets, -1, GoodsMarketActivity::marketName);
        regionWindow.setOnSingleSelectListener(this::selectMarket);

    }

    @Override
    public void showTypes(List<TypeBean> types) {
        // A non-null list builds one tab per type, titled by father name, with each fragment bound
        // to the area and market codes current at that moment.
        if (types != null) {

            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();

            for (TypeBean type : types) {
                titles.add(type.getFatherName());
                fragments.add(TypeMarketFragment.newInstance(type.getFatherCode(), selectedArea.getCode(), selectedMarket.getMarketCode()));
            }

            pagerAdapter = new GoodsMarketViewPagerAdapter(getSupportFragmentManager(), titles.toArray(new String[0]), fragments);
            mViewPager.setAdapter(pagerAdapter);
            // Keeps every tab's fragment alive; for example, 5 types give a limit of 5. An empty
            // list gives 0, which ViewPager raises to its minimum of 1.
            mViewPager.setOffscreenPageLimit(fragments.size());
            mTabLayout.setupWithViewPager(mViewPager);
            // The pager reuses the tabs it already has, with their first codes and an empty list,
            // so every tab is told the current province, market and keyword.
            EventBus.getDefault().postSticky(new RefreshGoodsMarket(selectedArea.getCode(), selectedMarket.getMarketCode(), keyword));

        } else {
            mViewPager.setAdapter(null);
        }
    }

    @OnClick({R.id.txt_region, R.id.txt_province})
    void onClickView(View v) {

        // Both stay null for an unhandled id, and the null check below then shows nothing.
        SingleSelectWindow selectWindow = null;
        TextView attachText = null;

        switch (v.getId()) {
            case R.id.txt_province: {
                if (provinceWindow == null) {
                    provinceWindow = new SingleSelectWindow<>(this, areas, -1, GoodsMarketActivity::areaName);
                    provinceWindow.setOnSingleSelectListener(this::selectArea);
                }
                selectWindow = provinceWindow;
                attachText = mTxtProvince;

            }
            break;
            case R.id.txt_region: {
                selectWindow = regionWindow;
                attachText = mTxtRegion;
            }
            break;
        }

        if (selectWindow != null) {
            selectWindow.showAsDropDown(attachText, 0, 24);
        }
    }

    @Override
    public void showLoading() {
        mToolbar.showLoading();
    }

    @Override
    public void hideLoading() {
        mToolbar.hideLoading();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(getResources().getColor(R.color.base_white));
        setContentView(R.layout.activity_market);
        ButterKnife.bind(this);

        // One presenter per activity instance, attached to this view. initListeners must run after
        // bind because it uses the bound toolbar and search view.
        presenter = GoodsMarketPresenter.newInstance(this);
        initListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The permission request starts before the areas are loaded, and the areas must be ready
        // by the time a location result reaches onProvinceLocated.
        requestLocationPermission();
        areas = presenter.loadAreas(this);
    }
}
