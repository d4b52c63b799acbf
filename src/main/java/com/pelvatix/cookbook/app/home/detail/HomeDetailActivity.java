/*
 * Shows the detail page for one grid cell chosen on the previous screen. It reads the query type,
 * date and a HomeNineBean from the launch intent, labels the page from the bean's location number,
 * and asks HomeDetailPresenter for two things: a summary of four metrics and a list of dishes. The
 * presenter answers through the IHomeDetailView methods. showHomeDetail fills the header cards,
 * and showFoodList stores the dishes, which are sorted by the rank picked in the radio group
 * before they reach HomeDetailAdapter. Changing the period in the time picker reruns both queries,
 * and tapping a row opens the dish portrait route with the same type and date.
 */
package com.pelvatix.cookbook.app.home.detail;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvinia.base.interceptor.LoginInterceptor;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.HomeDetailesResp;
import com.pelvatix.cookbook.bean.HomeNineBean;
import com.pelvatix.cookbook.view.HomeDetailItemView;
import com.pelvatix.cookbook.view.NumTextView;
import com.pelvatix.cookbook.view.TimePickerView;
import com.pelvatix.cookbook.widget.LineItemDecoration;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ARouter resolves this path to the activity, so callers must build this exact string and pass
 * extras keyed "Type", "Date" and "HomeNineBean".
 */
@Route(path = "/app/home/detail")
public class HomeDetailActivity extends BaseActivity implements HomeDetailContract.IHomeDetailView {
    /**
     * These values are used for rankType. Only their equality matters: sortAndRefresh compares
     * against them to pick a comparator.
     */
    private static final int RANK_BY_BUSINESS = 1;
    private static final int RANK_BY_GROSS = 2;

    @BindView(R.id.toolbar)
    ToolBar mToolbar;
    @BindView(R.id.time_picker_view)
    TimePickerView mTimePickerView;
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.txt_num)
    NumTextView mTxtNum;
    @BindView(R.id.detail_item_sales)
    HomeDetailItemView mDetailItemSales;
    @BindView(R.id.detail_item_turnover)
    HomeDetailItemView mDetailItemTurnover;
    @BindView(R.id.detail_item_gross)
    HomeDetailItemView mDetailItemGross;
    @BindView(R.id.detail_item_flow)
    HomeDetailItemView mDetailItemFlow;
    @BindView(R.id.view_recycler)
    RecyclerView mRecyclerDetail;
    @BindView(R.id.rb_group_details)
    RadioGroup mRbGroup;
    @BindView(R.id.img_list_loading)
    ImageView mImgListLoading;

    /**
     * Starts at business rank, so a list that arrives before any radio change is ordered by
     * getFoodAmtRank ascending.
     */
    private int rankType = RANK_BY_BUSINESS;

    private HomeDetailPresenter presenter;
    private HomeDetailAdapter adapter;
    /**
     * Null until the first showFoodList call. sortAndRefresh treats null and empty alike and hands
     * the adapter an empty list, which shows its empty view.
     */
    @Nullable
    private List<FoodDetailsBean> foodList;

    /**
     * The current query type and date. loadData overwrites them when the picker changes, and
     * onItemClick forwards them to the next screen.
     */
    private int type;
    private String date;
    private HomeNineBean homeNine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(getResources().getColor(R.color.base_white));
        setContentView(R.layout.activity_home_detail);
        // Views must be bound before initListeners, which touches the toolbar, picker, recycler
        // and radio group.
        ButterKnife.bind(this);
        // The presenter is created before initData because initData sends the first queries
        // through it.
        presenter = HomeDetailPresenter.create(this);
        // Listeners and the adapter are attached before initData, so results that come back find a
        // bound adapter.
        initListeners();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
    }

    private void initData() {
        // Type falls back to 1 when the extra is absent, and date falls back to
        // CalendarUtils.getDefaultDate().
        type = getIntent().getIntExtra("Type", 1);
        date = getIntent().getStringExtra("Date");
        if (date == null) {
            date = CalendarUtils.getDefaultDate();
        }

        homeNine = getIntent().getParcelableExtra("HomeNineBean");
        // Without the bean there is no location number to query, so the page keeps its layout
        // label, the picker keeps its own period and no request is sent.
        if (homeNine == null) return;

        // Location numbers map to fixed labels, and pairs such as 11 and 21 share one label. A
        // number not listed leaves the name view unchanged.
        switch (homeNine.getLocationNo()) {
            case 11:
            case 21:
                mTxtName.setText("淘汰菜");
                break;
            case 12:
            case 22:
                mTxtName.setText("辅菜");
                break;
            case 13:
                mTxtName.setText("改善菜");
                break;
            case 23:
                mTxtName.setText("核心菜");
                break;
            case 31:
                mTxtName.setText("引流菜");
                break;
            case 32:
                mTxtName.setText("特色菜");
                break;
            case 33:
                mTxtName.setText("招牌菜");
                break;
            default:
                break;
        }
        // The picker is set to the intent's type and date before querying, so the period it shows
        // matches the first results.
        mTimePickerView.setDateByType(type, date);
        // Both requests go out together. Each keeps its own disposable in the presenter, so one
        // does not cancel the other.
        presenter.queryFoodList(type, date, homeNine.getLocationNo());
        presenter.queryDetail(type, date, homeNine.getLocationNo());
    }

    private void initListeners() {
        mToolbar.setOnLeftImgClickListener(this::onBackClick);
        mTimePickerView.setOnDataChangeListener(this::loadData);
        mRecyclerDetail.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerDetail.addItemDecoration(new LineItemDecoration());
        adapter = new HomeDetailAdapter();
        adapter.bindToRecyclerView(mRecyclerDetail);
        adapter.setEmptyView(R.layout.base_view_empty);
        adapter.setOnItemClickListener(this::onItemClick);
        mRbGroup.setOnCheckedChangeListener(this::onRankChanged);
    }

    /**
     * Called by the picker with the new type and date. It stores them so later row taps forward
     * the same period, then reruns both queries for the same location.
     */
    private void loadData(int type, String date) {
        this.type = type;
        this.date = date;
        if (homeNine == null) return;
        presenter.queryFoodList(this.type, this.date, homeNine.getLocationNo());
        presenter.queryDetail(this.type, this.date, homeNine.getLocationNo());
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Ids other than the two rank buttons return early without re-sorting.
     */
    private void onRankChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_rank_business:
                rankType = RANK_BY_BUSINESS;
                break;
            case R.id.rb_rank_gross:
                rankType = RANK_BY_GROSS;
                break;

            default:
                return;
        }
        sortAndRefresh();
    }

    /**
     * Sends the tapped dish, plus the current type and date, to the portrait route, with a
     * LoginInterceptor set as the navigation provider.
     */
    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        ARouter.getInstance()
                .build("/app/foodportrait")
                .withParcelable("FoodDetailsBean", adapter.getItem(position))
                .withInt("Type", type)
                .withString("Date", date)
                .setProvider(new LoginInterceptor())
                .navigation();
    }

    /**
     * 根据排序获取数据并刷新
     */
    private void sortAndRefresh() {
        // Sorts foodList in place, so the field itself keeps the last chosen order, and a later
        // rank change re-sorts that same list.
        List<FoodDetailsBean> result;
        if (CommonUitls.isEmpty(foodList)) {
            result = new ArrayList<>();
        } else {
            if (rankType == RANK_BY_BUSINESS) {
                // Ascending by getFoodAmtRank: ranks 3, 1, 2 become 1, 2, 3.
                Collections.sort(foodList, HomeDetailActivity::compareByAmtRank);
            } else if (rankType == RANK_BY_GROSS) {
                // Descending by getGrossAvg: averages 5.0, 12.5, 8.0 become 12.5, 8.0, 5.0.
                Collections.sort(foodList, HomeDetailActivity::compareByGross);
            }

            result = foodList;
        }
        adapter.replaceData(result);
    }

    /**
     * 比较菜品的营业额排名,升序.数值越小,排名越靠前
     *
     * @param left  左侧
     * @param right 右侧
     * @return 比较结果
     */
    private static int compareByAmtRank(FoodDetailsBean left, FoodDetailsBean right) {
        // A smaller left rank gives a negative result, e.g. 2 - 5 = -3, so rank 2 sorts first.
        return left.getFoodAmtRank() - right.getFoodAmtRank();
    }

    /**
     * 比较成交菜品的毛利,降序.数值越大排名越靠前
     *
     * @param left  左侧
     * @param right 右侧
     * @return 比较结果
     */
    private static int compareByGross(FoodDetailsBean left, FoodDetailsBean right) {
        // The arguments are swapped to get descending order. With left 7.5 and right 3.0,
        // Double.compare(3.0, 7.5) is negative, so 7.5 sorts first.
        return Double.compare(right.getGrossAvg(), left.getGrossAvg());
    }

    private void startLoadingAnimation() {
        // The cast requires the loading image's background to be an AnimationDrawable, so the
        // layout must give it an animation background.
        AnimationDrawable animation = (AnimationDrawable) mImgListLoading.getBackground();
        animation.start();
    }

    @Override
    public void showLoading() {
        // The toolbar indicator serves the summary request, and the list request uses the separate
        // image below.
        mToolbar.showLoading();
    }

    @Override
    public void hideLoading() {
        mToolbar.hideLoading();
    }

    @Override
    public void showListLoading() {
        mImgListLoading.setVisibility(View.VISIBLE);
        startLoadingAnimation();
    }

    @Override
    public void hideListLoading() {
        mImgListLoading.setVisibility(View.GONE);
    }

    @Override
    public void showHomeDetail(int num, HomeDetailesResp resp) {
        // num is shown as plain integer text.
        mTxtNum.setText(num + "");
        // Each card gets its value formatted to two places, the up value, and the ratio rounded to
        // zero places and then cast to int. A null metric writes zeros, so the card is reset
        // rather than keeping the previous period's numbers.
        if (resp.getSaleNum() != null) {
            mDetailItemSales.setData(CommonUitls.toPlainDecimal(resp.getSaleNum().getNum(), 2),
                    resp.getSaleNum().getUp(),
                    (int) CommonUitls.roundDouble(resp.getSaleNum().getRatio(), 0),
                    new int[]{Color.parseColor("#203bff"), Color.parseColor("#7db3ff")});
        } else {
            mDetailItemSales.setData(CommonUitls.toPlainDecimal(0.0, 2), 0.0, 0, new int[]{Color.parseColor("#203bff"), Color.parseColor("#7db3ff")});
        }

        if (resp.getSaleAmount() != null) {
            mDetailItemTurnover.setData(CommonUitls.toPlainDecimal(resp.getSaleAmount().getNum(), 2), resp.getSaleAmount().getUp(),
                    (int) CommonUitls.roundDouble(resp.getSaleAmount().getRatio(), 0),
                    new int[]{Color.parseColor("#5e1ffe"), Color.parseColor("#f253ff")});
        } else {
            mDetailItemTurnover.setData(CommonUitls.toPlainDecimal(0.0, 2), 0.0, 0, new int[]{Color.parseColor("#5e1ffe"), Color.parseColor("#f253ff")});
        }

        if (resp.getGrossProfit() != null) {
            mDetailItemGross.setData(CommonUitls.toPlainDecimal(resp.getGrossProfit().getNum(), 2), resp.getGrossProfit().getUp(),
                    (int) CommonUitls.roundDouble(resp.getGrossProfit().getRatio(), 0),
                    new int[]{Color.parseColor("#203bff"), Color.parseColor("#7db3ff")});
        } else {
            mDetailItemGross.setData(CommonUitls.toPlainDecimal(0.0, 2), 0.0, 0, new int[]{Color.parseColor("#203bff"), Color.parseColor("#7db3ff")});
        }

        if (resp.getFootfall() != null) {
            mDetailItemFlow.setData(CommonUitls.toPlainDecimal(resp.getFootfall().getNum(), 2), resp.getFootfall().getUp(),
                    (int) CommonUitls.roundDouble(resp.getFootfall().getRatio(), 0),
                    new int[]{Color.parseColor("#fe7d21"), Color.parseColor("#f7fe3d")});
        } else {
            mDetailItemFlow.setData(CommonUitls.toPlainDecimal(0.0, 2), 0.0, 0, new int[]{Color.parseColor("#fe7d21"), Color.parseColor("#f7fe3d")});
        }
    }

    @Override
    public void showFoodList(List<FoodDetailsBean> foodList) {
        // The list is kept so later radio changes can re-sort it without a new request, and it is
        // shown at once in the current rank order.
        this.foodList = foodList;
        sortAndRefresh();
    }
}
