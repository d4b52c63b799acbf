/*
 * Shows price-warning detail lists in one of two modes, picked by the "warningType" intent extra.
 * Mode 1 loads details for the shop's city. Any other value lets the user pick a province and a
 * market from drop-down windows. onCreate binds the views, creates the presenter, reads the extras
 * and then configures the views. onStart triggers the loads every time the screen becomes visible,
 * and the presenter answers through showWarningDetails, showMarkets, showLoading and hideLoading.
 * onStop posts the current market, area and mode as a sticky EventBus event, so the latest
 * selection stays available to subscribers after this screen stops.
 */
package com.pelvatix.cookbook.app.home.warn.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.widget.SingleSelectWindow;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.AreaBean;
import com.pelvatix.cookbook.bean.MarketBean;
import com.pelvatix.cookbook.bean.WarningDetailResp;
import com.pelvatix.cookbook.event.WarningMarketSelect;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/home/warn/detail")
public class WarningDetailsActivity extends BaseActivity implements WarningDetailsContract.IWarningDetailsView {
    @BindView(R.id.toolbar)
    ToolBar mToolbar;
    @BindView(R.id.txt_province)
    TextView mTxtProvince;
    @BindView(R.id.txt_region)
    TextView mTxtRegion;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_province)
    LinearLayout mLlProvince;
    @BindView(R.id.ll_city)
    LinearLayout mLlCity;

    private WarningDetailsPresenter presenter;
    private WarningDetailsAdapter adapter;
    private int    warningType;
    private int    warningPercentType;
    private AreaBean          area;
    private MarketBean        market;
    private SingleSelectWindow<AreaBean>   provinceWindow;
    private SingleSelectWindow<MarketBean> regionWindow;
    private List<MarketBean>  markets;
    private List<AreaBean> areas;


    /**
     * Must run after the presenter is created, because it also seeds the presenter's request.
     * Missing extras default to warningPercentType 2, warningType 1 and queryType 1.
     * warningPercentType is passed as the presenter's warningType argument. The area is rebuilt
     * from separate code and name extras. In any mode other than 1, initViews and onStart
     * dereference market, so the caller must supply the "market" parcelable.
     */
    private void readIntentData() {
        warningPercentType = getIntent().getIntExtra("warningPercentType", 2);
        warningType = getIntent().getIntExtra("warningType", 1);
        area = new AreaBean();
        area.setCode(getIntent().getStringExtra("areaCode"));
        area.setName(getIntent().getStringExtra("areaName"));
        market = getIntent().getParcelableExtra("market");
        presenter.setQueryParams(getIntent().getIntExtra("queryType", 1),
                getIntent().getStringExtra("pt"), warningPercentType);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Loads markets with keepMarket false, so showMarkets replaces market with the first market of
     * the new province. The list is cleared, and details are not reloaded until a market is
     * picked.
     */
    private void onProvinceSelected(AreaBean areaBean) {
        this.area = areaBean;
        mTxtProvince.setText(area.getName());
        presenter.loadMarkets(area.getCode(), false);
        adapter.replaceData(new ArrayList<>());
    }

    /**
     * The presenter disposes any in-flight details request before starting this one, so a slow
     * earlier response cannot overwrite the new market's results.
     */
    private void onMarketSelected(MarketBean marketBean) {
        market = marketBean;
        mTxtRegion.setText(market.getMarketName());
        presenter.loadDetailsByMarket(area.getCode(), market.getMarketCode());
    }

    private static String getAreaName(AreaBean areaBean) {
        return areaBean.getName();
    }

    private static String getMarketName(MarketBean marketBean) {
        return marketBean.getMarketName();
    }

    /**
     * The title depends on warningPercentType: 1 gives the over-50% title and any other value
     * gives the 20%-50% title. The adapter receives warningType, which decides which price column
     * its nested rows show.
     */
    private void initViews() {
        mToolbar.setOnLeftImgClickListener(this::onBackClick);
        mToolbar.setTitle(warningPercentType == 1 ? "价格预警详情(超50%)" : "价格预警详情(超20%-50%)");
        if (warningType == 1) {
            mLlProvince.setVisibility(View.GONE);
            mLlCity.setVisibility(View.VISIBLE);
        } else {
            mLlProvince.setVisibility(View.VISIBLE);
            mLlCity.setVisibility(View.GONE);
            mTxtProvince.setText(area.getName());
            mTxtRegion.setText(market.getMarketName());
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WarningDetailsAdapter(warningType);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.base_view_empty);
    }

    @Override
    public void showWarningDetails(List<WarningDetailResp> warningDetails) {
        adapter.replaceData(warningDetails);
    }

    /**
     * keepMarket is true only for the onStart load, which keeps the market from the intent. When
     * it is false, the list must hold at least one market, because the first one becomes the
     * current selection.
     */
    @Override
    public void showMarkets(List<MarketBean> markets, boolean keepMarket) {
        this.markets = markets;
        if (!keepMarket) {
            this.market = markets.get(0);
            mTxtRegion.setText(market.getMarketName());
        }
    }

    @Override
    public void hideLoading() {
        mToolbar.hideLoading();
    }

    /**
     * The province window is built once, since the area list is fixed after onStart. The region
     * window is rebuilt on every click, because markets changes whenever a new province is chosen.
     * Both drop down 24 px below their anchor text.
     */
    @OnClick({R.id.txt_province, R.id.txt_region})
    void onClickView(View v) {
        SingleSelectWindow currentWindow;
        View             dropDownView;
        switch (v.getId()) {
            case R.id.txt_province://省
                if (provinceWindow == null) {
                    provinceWindow = new SingleSelectWindow<>(this, areas, -1, WarningDetailsActivity::getAreaName);
                    provinceWindow.setOnSingleSelectListener(this::onProvinceSelected);
                }
                currentWindow = provinceWindow;
                dropDownView = mTxtProvince;
                break;

            case R.id.txt_region:
                regionWindow = new SingleSelectWindow<>(this, markets, -1, WarningDetailsActivity::getMarketName);
                regionWindow.setOnSingleSelectListener(this::onMarketSelected);
                currentWindow = regionWindow;
                dropDownView = mTxtRegion;
                break;

            default:
                currentWindow = null;
                dropDownView = null;
        }
        if (currentWindow != null) {
            currentWindow.showAsDropDown(dropDownView, 0, 24);
        }
    }

    /**
     * Order matters: views must be bound before initViews, and the presenter must exist before
     * readIntentData calls it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(getResources().getColor(R.color.base_white));
        setContentView(R.layout.activity_warning_details);
        ButterKnife.bind(this);
        presenter = WarningDetailsPresenter.create(this);
        readIntentData();
        initViews();
    }

    /**
     * Runs on every return to the foreground, so data is reloaded each time. In province mode, the
     * asset areas are parsed, markets are loaded while keeping the intent's market, and details
     * are fetched for that market.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (warningType == 1) {
            presenter.loadWarningDetails();
        } else {
            areas = presenter.loadAreas(this);
            presenter.loadMarkets(area.getCode(), true);
            presenter.loadDetailsByMarket(area.getCode(), market.getMarketCode());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sticky, so a subscriber registered later still receives the last selection.
        EventBus.getDefault().postSticky(new WarningMarketSelect(market, area, warningType));
    }

    @Override
    public void showLoading() {
        mToolbar.showLoading();
    }
}
