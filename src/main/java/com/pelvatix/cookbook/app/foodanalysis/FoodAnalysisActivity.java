/*
 * Shows the analysis screen for one dish. It reads a dish, a period type and a date from the
 * launch intent and asks FoodAnalysisPresenter for the dish's details. The presenter answers
 * through showFoodDetails, which fills the header, the tags, the nine-cell position grid, four
 * metric rings with rank badges and two comparison bars. mFoodDetails, mType and mDate are the
 * state every query reuses; the time picker replaces the period, and a sticky ChooseFoodEvent from
 * the selection screen (opened by the toolbar's right button) replaces the dish. EventBus
 * registration follows onStart/onStop, and onStart re-runs the query each time the screen becomes
 * visible.
 */
package com.pelvatix.cookbook.app.foodanalysis;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.GlideApp;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.interceptor.LoginInterceptor;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.adapter.NineDisplayAdapter;
import com.pelvatix.cookbook.app.food.FoodSelectPresenter;
import com.pelvatix.cookbook.app.foodanalysis.saletrend.SaleTrendView;
import com.pelvatix.cookbook.app.foodportrait.topfive.TopFiveView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.event.ChooseFoodEvent;
import com.pelvatix.cookbook.view.CircleView;
import com.pelvatix.cookbook.view.NumTextView;
import com.pelvatix.cookbook.view.TimePickerView;
import com.pelvatix.cookbook.widget.GlideRoundTransform;
import com.pelvatix.cookbook.widget.NineItemDecoration;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.Utils;
import com.pelvatix.supplychain.util_java.CommonUitls;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：菜品分析
 */
@Route(path = "/app/foodanalysis")
public class FoodAnalysisActivity extends BaseActivity implements FoodAnalysisContract.IFoodAnalysisView {
    @BindView(R.id.toolbar)
    ToolBar mToolbar;
    @BindView(R.id.time_picker_view)
    TimePickerView mTimePickerView;
    @BindView(R.id.txt_food_name)
    TextView mTxtFoodName;
    @BindView(R.id.recycler_nine)
    RecyclerView mRecyclerNine;
    @BindView(R.id.txt_sale_title)
    NumTextView mTxtSaleTitle;
    @BindView(R.id.txt_sale_num)
    NumTextView mTxtSaleNum;
    @BindView(R.id.txt_business_title)
    NumTextView mTxtBusinessTitle;
    @BindView(R.id.txt_business_num)
    NumTextView mTxtBusinessNum;
    @BindView(R.id.txt_gross_title)
    NumTextView mTxtGrossTitle;
    @BindView(R.id.txt_gross_num)
    NumTextView mTxtGrossNum;
    @BindView(R.id.txt_flow_title)
    NumTextView mTxtFlowTitle;
    @BindView(R.id.txt_flow_num)
    NumTextView mTxtFlowNum;
    @BindView(R.id.txt_day_sales)
    NumTextView mTxtDaySales;
    @BindView(R.id.txt_day_sales_avg)
    NumTextView mTxtDaySalesAvg;
    @BindView(R.id.txt_day_gross)
    NumTextView mTxtDayGross;
    @BindView(R.id.txt_day_gross_avg)
    NumTextView mTxtDayGrossAvg;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tf_layout)
    TagFlowLayout mTfLayout;
    @BindView(R.id.cl_rank_parent)
    ConstraintLayout mClRankParent;
    @BindView(R.id.ll_parent)
    LinearLayout mLl_parent;
    @BindView(R.id.n_scroll_view)
    NestedScrollView mNScrollView;
    @BindView(R.id.view_sale_trend)
    SaleTrendView mViewSaleTrend;
    @BindView(R.id.view_top_five)
    TopFiveView mViewTopFive;
    @BindView(R.id.circular_view_sale)
    CircleView mCircularViewSale;
    @BindView(R.id.circular_view_business)
    CircleView mCircularViewBusiness;
    @BindView(R.id.circular_view_gross)
    CircleView mCircularViewGross;
    @BindView(R.id.circular_view_flow)
    CircleView mCircularViewFlow;
    /**
     * mViewLineSaleAvg and mViewLineGrossAvg serve as reference lengths; the bars below them are
     * resized relative to their layout widths in showFoodDetails.
     */
    @BindView(R.id.view_line_sale_avg)
    View mViewLineSaleAvg;
    @BindView(R.id.view_line_sale)
    View mViewLineSale;
    @BindView(R.id.view_line_gross_avg)
    View mViewLineGrossAvg;
    @BindView(R.id.view_line_gross)
    View mViewLineGross;

    /**
     * Created in onCreate after binding; every query goes through it, and results come back
     * through showFoodDetails, showLoading and hideLoading.
     */
    private FoodAnalysisPresenter mPresenter;
    /**
     * Backs the 3x3 grid; highlightRank feeds it nine booleans with at most one true.
     */
    private NineDisplayAdapter mNineDisplayAdapter;

    /**
     * Dish being analysed; it is null when the intent carries no FoodDetailsBean and is passed to
     * the presenter as is. A null result from the presenter leaves it unchanged.
     */
    private FoodDetailsBean mFoodDetails;
    /**
     * Period date and type are shared by every query and handed to the child views; initData sets
     * them and loadAnalysis replaces them.
     */
    private String mDate;
    private int mType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(getResources().getColor(R.color.base_white));
        // The layout must be inflated before binding, because the generated binding looks views up
        // in the window's decor view and throws on any missing id.
        setContentView(R.layout.activity_food_analysis);
        ButterKnife.bind(this);
        // Created before setupViews and initData, since initData issues the first query.
        mPresenter = FoodAnalysisPresenter.create(this);
        setupViews();
        initData();
    }

    private void setupViews() {
        mToolbar.setOnLeftImgClickListener(this::onBackClick);
        mToolbar.setOnRightImgClickListener(this::openFoodSelect);
        // Each picker change stores the new type and date and re-queries through loadAnalysis.
        mTimePickerView.setOnDataChangeListener(this::loadAnalysis);
        // Three columns turn the nine cells into a 3x3 grid, which the index arithmetic in
        // highlightRank relies on.
        mRecyclerNine.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerNine.addItemDecoration(new NineItemDecoration(1, this));
        mNineDisplayAdapter = new NineDisplayAdapter(this);
        mNineDisplayAdapter.bindToRecyclerView(mRecyclerNine);
        // Shown while the adapter holds no data, as after a null result clears it.
        mNineDisplayAdapter.setEmptyView(R.layout.base_view_empty);
    }

    private void initData() {
        // A missing Date falls back to today and a missing Type falls back to 1.
        mDate = getIntent().getStringExtra("Date");
        if (mDate == null) {
            mDate = CalendarUtils.getCurrentDate();
        }
        mType = getIntent().getIntExtra("Type", 1);
        mFoodDetails = getIntent().getParcelableExtra("FoodDetailsBean");
        // The picker is set to the incoming period before the first query, so it displays the same
        // type and date that are being loaded.
        mTimePickerView.setDateByType(mType, mDate);
        mPresenter.query(mFoodDetails, mType, mDate);
    }

    /**
     * Sticky, so a ChooseFoodEvent posted while this screen was stopped is delivered as soon as
     * onStart registers.
     */
    @Subscribe(sticky = true)
    public void onEvent(ChooseFoodEvent event) {
        // Removed at once so the same choice is not delivered again on every later onStart.
        EventBus.getDefault().removeStickyEvent(event);
        // A null choice keeps the current dish and skips the query.
        if (event.foodDetails == null) return;
        mFoodDetails = event.foodDetails;
        mPresenter.query(mFoodDetails, mType, mDate);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Opens the selection screen with the current period. "Type" and "type" are distinct keys: the
     * first carries the period type and the second FoodSelectPresenter.TYPE_PORTRAIT. The chosen
     * dish comes back as a sticky ChooseFoodEvent.
     */
    private void openFoodSelect(View view) {
        ARouter.getInstance()
                .build("/app/food")
                .withInt("Type", mType)
                .withInt("type", FoodSelectPresenter.TYPE_PORTRAIT)
                .withString("Date", mDate)
                .setProvider(new LoginInterceptor())
                .navigation();
    }

    private void loadAnalysis(int type, String date) {
        mType = type;
        mDate = date;
        mPresenter.query(mFoodDetails, mType, mDate);
    }

    @Override
    public void showFoodDetails(FoodDetailsBean foodDetails) {
        // The child views are queried before the null check, so they get the current period even
        // when the dish is null.
        mViewSaleTrend.getPresenter().query(foodDetails, mType, mDate);
        mViewTopFive.getPresenter().loadTopFive(foodDetails, mType, mDate);

        if (foodDetails != null) {
            mFoodDetails = foodDetails;
            // 数据正常
            mClRankParent.setVisibility(View.VISIBLE);
            mLl_parent.setVisibility(View.VISIBLE);
            // The default dish picture is used both as the placeholder and on load failure; the
            // image is center-cropped and then rounded by GlideRoundTransform with argument 8.
            GlideApp.
                    with(FoodAnalysisActivity.this)
                    .load("http://res.example/" + foodDetails.getImgePath())
                    .placeholder(R.drawable.icon_default_foods_big)
                    .error(R.drawable.icon_default_foods_big)
                    .centerCrop()
                    .transform(new GlideRoundTransform(8))
                    .into(mIvIcon);
            // Test shops show the name through CommonUitls.maskPrefix instead of in full.
            if (UserConfig.isTestShop())
                mTxtFoodName.setText(CommonUitls.maskPrefix(foodDetails.getFoodName()));
            else mTxtFoodName.setText(foodDetails.getFoodName());
            // Null or empty category, tag and hot-tag strings are skipped, so the list holds zero
            // to three entries. The hot tag is joined with its rank, so hot tag "A" with rank 2
            // becomes "A/2".
            List<String> tags = new ArrayList<>();
            if (foodDetails.getFoodCategoryName() != null && !"".equals(foodDetails.getFoodCategoryName()))
                tags.add(foodDetails.getFoodCategoryName());
            if (foodDetails.getTagsStr() != null && !"".equals(foodDetails.getTagsStr()))
                tags.add(foodDetails.getTagsStr());
            if (foodDetails.getHotTagStr() != null && !"".equals(foodDetails.getHotTagStr()))
                tags.add(foodDetails.getHotTagStr() + "/" + foodDetails.getHotRank());
            // Made visible again because an earlier null result hides it.
            mTfLayout.setVisibility(View.VISIBLE);
            mTfLayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    return createTagView(parent, position, o);
                }

                protected View createTagView(FlowLayout parent, int position, String text) {
                    // Inflated against the flow layout without attaching, so the flow layout adds
                    // the returned view itself.
                    TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_food_tag, parent, false);
                    textView.setText(text);
                    return textView;
                }
            });
            // 菜品排序
            highlightRank(foodDetails.getLocationNo());
            // 销量
            mTxtSaleNum.setText(foodDetails.getFoodCnt() + "");
            // The label keeps the formatted decimal while the progress gets the percent truncated
            // to an int: 45.67 gives toPlainDecimal(45.67, 2) plus "%" and progress 45. The last
            // argument is 14dp converted to pixels.
            mCircularViewSale.updateProgress(
                    CommonUitls.toPlainDecimal(foodDetails.getFoodCntPercent(), 2) + "%"
                    , (int) foodDetails.getFoodCntPercent(),
                    new int[]{Color.parseColor("#ee9340"), Color.parseColor("#ee9340")},
                    Color.parseColor("#ee9340"),
                    AutoSizeUtils.dp2px(Utils.getContext(), 14));
            // 营业额
            mTxtBusinessNum.setText("¥" + CommonUitls.toPlainDecimal(foodDetails.getFoodAmt(), 2));
            // Same pattern as the sales ring, but the colour array holds two different colours.
            mCircularViewBusiness.updateProgress(
                    CommonUitls.toPlainDecimal(foodDetails.getFoodAmtPercent(), 2) + "%"
                    , (int)foodDetails.getFoodAmtPercent()
                    , new int[]{Color.parseColor("#4789f7"), Color.parseColor("#51a3f1")},
                    Color.parseColor("#4789f7"),
                    AutoSizeUtils.dp2px(Utils.getContext(), 14));
            // 毛利
            mTxtGrossNum.setText("¥" + CommonUitls.toPlainDecimal(foodDetails.getGrossAvg(), 2));
            mCircularViewGross.updateProgress(
                    CommonUitls.toPlainDecimal(foodDetails.getGrossPercent(), 2) + "%"
                    ,  (int) foodDetails.getGrossPercent(), new int[]{Color.parseColor("#4789f7"), Color.parseColor("#51a3f1")},
                    Color.parseColor("#4789f7"),
                    AutoSizeUtils.dp2px(Utils.getContext(), 14));
            // 流水
            mTxtFlowNum.setText(foodDetails.getBillPersonCnt() + "");
            mCircularViewFlow.updateProgress(
                    CommonUitls.toPlainDecimal(foodDetails.getBillPersonCntPercent(), 2) + "%"
                    , (int)foodDetails.getBillPersonCntPercent(), new int[]{Color.parseColor("#ee4145"), Color.parseColor("#f2716c")},
                    Color.parseColor("#ee4145"),
                    AutoSizeUtils.dp2px(Utils.getContext(), 14));
            // top123
            setRankStyle(mTxtSaleTitle, foodDetails.getFoodCntRank());
            // Each metric title shows its rank number, with the background chosen by setRankStyle.
            setRankStyle(mTxtBusinessTitle, foodDetails.getFoodAmtRank());
            setRankStyle(mTxtGrossTitle, foodDetails.getFoodProfitRank());
            setRankStyle(mTxtFlowTitle, foodDetails.getBillPersonCntRank());
            // 日均销量 同类销量
            mTxtDaySales.setText(CommonUitls.toPlainDecimal(foodDetails.getSalesAvg(), 2));
            mTxtDaySalesAvg.setText(CommonUitls.toPlainDecimal(foodDetails.getSimilarSalesAvg(), 2));
            // The dish's bar width is the reference bar's layout-param width scaled by salesAvg /
            // similarSalesAvg. With a 200px reference, 5 vs 10 gives 100px and 15 vs 10 gives
            // 300px, which is wider than the reference.
            ViewGroup.LayoutParams layoutParamsSaleAvg = mViewLineSaleAvg.getLayoutParams();
            ViewGroup.LayoutParams layoutParamsSale = mViewLineSale.getLayoutParams();
            layoutParamsSale.width = foodDetails.getSimilarSalesAvg() == 0
                    ? (foodDetails.getSalesAvg() > 0 ? layoutParamsSaleAvg.width : 0)
                    : (int) (layoutParamsSaleAvg.width * foodDetails.getSalesAvg() / foodDetails.getSimilarSalesAvg());
            // Setting the params back requests a layout pass, so the new width takes effect.
            mViewLineSale.setLayoutParams(layoutParamsSale);
            // 日均毛利
            mTxtDayGross.setText(CommonUitls.toPlainDecimal(foodDetails.getGrossCycAvg(), 2));
            mTxtDayGrossAvg.setText(CommonUitls.toPlainDecimal(foodDetails.getSimilarGrossAvg(), 2));
            // Same proportional scaling for daily gross, using grossCycAvg / similarGrossAvg of
            // the reference bar's width.
            ViewGroup.LayoutParams layoutParamsGrossAvg = mViewLineGrossAvg.getLayoutParams();
            ViewGroup.LayoutParams layoutParamsGross = mViewLineGross.getLayoutParams();
            layoutParamsGross.width = foodDetails.getSimilarGrossAvg() == 0
                    ? (foodDetails.getGrossCycAvg() > 0 ? layoutParamsGrossAvg.width : 0)
                    : (int) (layoutParamsGrossAvg.width * foodDetails.getGrossCycAvg() / foodDetails.getSimilarGrossAvg());
            mViewLineGross.setLayoutParams(layoutParamsGross);
        } else {
            // 数据为空
            mIvIcon.setImageResource(R.drawable.icon_default_foods_big);
            mTxtFoodName.setText("");
            mTfLayout.setVisibility(View.GONE);
            // An empty list makes the adapter show its empty view.
            mNineDisplayAdapter.replaceData(new ArrayList<>());
            mClRankParent.setVisibility(View.GONE);
            mLl_parent.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the location code to a cell of the 3-column grid. The tens digit picks the column (1 to
     * 3, left to right) and the units digit picks the row counted from the bottom, so index = (3 -
     * units) * 3 + (tens - 1). For example, 11 gives 6, 23 gives 1 and 32 gives 5. Any other code
     * leaves -1, which selects no cell.
     */
    private void highlightRank(int position) {
        int temp = -1;
        switch (position) {
            case 11:
                temp = 6;
                break;
            case 12:
                temp = 3;
                break;
            case 13:
                temp = 0;
                break;

            case 21:
                temp = 7;
                break;
            case 22:
                temp = 4;
                break;
            case 23:
                temp = 1;
                break;

            case 31:
                temp = 8;
                break;
            case 32:
                temp = 5;
                break;
            case 33:
                temp = 2;
                break;
        }
        // Holds exactly one true at the chosen index, or all false for -1; the selected position
        // is set before the data is replaced.
        List<Boolean> data = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            data.add(i, i == temp);
        }
        mNineDisplayAdapter.setSelectedPosition(temp);
        mNineDisplayAdapter.replaceData(data);
    }

    /**
     * Ranks 1, 2 and 3 each get their own background; every other value, including 0 or a
     * negative, gets the shared one.
     */
    private void setRankStyle(TextView textView, int rank) {
        textView.setText(rank + "");
        if (rank == 1) {
            textView.setBackground(getResources().getDrawable(R.drawable.icon_rank_first_bg));
        } else if (rank == 2) {
            textView.setBackground(getResources().getDrawable(R.drawable.icon_rank_second_bg));
        } else if (rank == 3) {
            textView.setBackground(getResources().getDrawable(R.drawable.icon_rank_third_bg));
        } else {
            textView.setBackground(getResources().getDrawable(R.drawable.icon_rank_other_bg));
        }
    }

    @Override
    public void showLoading() {
        // Loading progress shows on the toolbar rather than over the content.
        mToolbar.showLoading();
    }

    @Override
    public void hideLoading() {
        mToolbar.hideLoading();
    }

    /**
     * Runs after onCreate, so on first show the query from initData is followed by this one with
     * the same arguments. On later returns, such as from the selection screen, it refreshes the
     * data. Registration comes first, so a pending sticky choice updates mFoodDetails before this
     * query runs.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        mPresenter.query(mFoodDetails, mType, mDate);
    }

    @Override
    protected void onStop() {
        // A sticky ChooseFoodEvent posted while the screen is stopped waits until the next onStart
        // registers again.
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
