/*
 * Renders the dish portrait screen: a header with image, name and tags, a 3x3 location grid, four
 * ranked metrics with progress rings, a sales-trend view, a top-five view and a goods analysis
 * list. The dish, date type and date come from the launch intent and later from a sticky
 * ChooseFoodEvent or the time picker, and every change ends in
 * FoodPortraitPresenter.refreshFoodDetails. The presenter answers through showFoodDetails, which
 * fills the header and metrics and hands the same dish, foodType and queryDate to the two child
 * views and to presenter.loadGoodsAnalysis. That call answers through showGoodsList. foodType,
 * queryDate and foodDetails are the shared state every refresh reads, so they are updated before
 * each request is issued.
 */
package com.pelvatix.cookbook.app.foodportrait;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.pelvatix.cookbook.adapter.GoodsAnalysisAdapter;
import com.pelvatix.cookbook.adapter.NineDisplayAdapter;
import com.pelvatix.cookbook.app.food.FoodSelectPresenter;
import com.pelvatix.cookbook.app.foodportrait.saletrend.SalesTrendView;
import com.pelvatix.cookbook.app.foodportrait.topfive.TopFiveView;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;
import com.pelvatix.cookbook.event.ChooseFoodEvent;
import com.pelvatix.cookbook.view.CircleView;
import com.pelvatix.cookbook.view.TimePickerView;
import com.pelvatix.cookbook.widget.GlideRoundTransform;
import com.pelvatix.cookbook.widget.LineItemDecoration;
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
 * Description :菜品画像详情页
 */
@Route(path = "/app/foodportrait")
public class FoodPortraitActivity extends BaseActivity implements FoodPortraitContract.IFoodPortraitView {

	@BindView(R.id.toolbar)
	ToolBar mToolbar;
	@BindView(R.id.time_picker_view)
	TimePickerView mTimePickerView;
	@BindView(R.id.txt_food_name)
	TextView mTxtFoodName;
	@BindView(R.id.tf_layout)
	TagFlowLayout mTfLayout;
	@BindView(R.id.recycler_nine)
	RecyclerView mRecyclerNine;
	@BindView(R.id.txt_sale_num)
	TextView mTxtSaleNum;
	@BindView(R.id.txt_sale_title)
	TextView mTxtSaleTitle;
	@BindView(R.id.txt_business_title)
	TextView mTxtBusinessTitle;
	@BindView(R.id.txt_business_num)
	TextView mTxtBusinessNum;
	@BindView(R.id.txt_gross_title)
	TextView mTxtGrossTitle;
	@BindView(R.id.txt_gross_num)
	TextView mTxtGrossNum;
	@BindView(R.id.txt_flow_title)
	TextView mTxtFlowTitle;
	@BindView(R.id.txt_flow_num)
	TextView mTxtFlowNum;
	@BindView(R.id.view_recycler)
	RecyclerView mRecyclerAnalysis;
	@BindView(R.id.iv_icon)
	ImageView mIvIcon;
	@BindView(R.id.cl_rank_parent)
	ConstraintLayout mClRankParent;
	@BindView(R.id.view_sales_trend)
	SalesTrendView mViewSalesTrend;
	@BindView(R.id.view_top_five)
	TopFiveView mViewTopFive;
	@BindView(R.id.ll_sale_title)
	LinearLayout llSaleTitle;
	@BindView(R.id.circular_view_sale)
	CircleView mCircularViewSale;
	@BindView(R.id.circular_view_business)
	CircleView mCircularViewBusiness;
	@BindView(R.id.circular_view_gross)
	CircleView mCircularViewGross;
	@BindView(R.id.circular_view_flow)
	CircleView mCircularViewFlow;
	@BindView(R.id.img_food_loading)
	ImageView mImgFoodLoading;


	/**
	 * Date string sent with every request; comes from the intent, falls back to
	 * CalendarUtils.getDefaultDate(), and is later replaced by the time picker.
	 */
	private String queryDate;
	/**
	 * Date type given to the picker and to every request; 1 when the intent carries no "Type"
	 * extra.
	 */
	private int foodType;
	/**
	 * Dish currently shown. It may be null when the intent has none. It is replaced by a non-null
	 * ChooseFoodEvent and by any non-null details the presenter returns.
	 */
	private FoodDetailsBean foodDetails;
	private NineDisplayAdapter nineAdapter;
	private GoodsAnalysisAdapter analysisAdapter;
	private FoodPortraitPresenter presenter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLightStatusBar(getResources().getColor(R.color.base_white));
		setContentView(R.layout.activity_food_portrait);
		// Binding must happen before setupViews and readIntentArgs, since both dereference the
		// bound fields.
		ButterKnife.bind(this);
		presenter = FoodPortraitPresenter.create(this);
		setupViews();
		// Runs last because it starts the first request, whose results land in the adapters that
		// setupViews created.
		readIntentArgs();
	}

	/**
	 * Sticky delivery means an event posted while this activity was stopped and unregistered still
	 * arrives when onStart registers it again.
	 */
	@Subscribe(sticky = true)
	public void onEvent(ChooseFoodEvent event) {
		// Removed at once so the next onStart does not deliver the same event again and repeat the
		// refresh.
		EventBus.getDefault().removeStickyEvent(event);
		// A null dish is ignored, and the page keeps the dish it already shows.
		if (event.foodDetails == null) return;
		foodDetails = event.foodDetails;
		presenter.refreshFoodDetails(foodDetails, foodType, queryDate);
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Registration lasts only from onStart to onStop, which is why sticky delivery is needed
		// above.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 初始化必入参数
	 */
	private void readIntentArgs() {
		queryDate = getIntent().getStringExtra("Date");
		if (queryDate == null) queryDate = CalendarUtils.getDefaultDate();
		foodType = getIntent().
			getIntExtra("Type", 1);
		foodDetails = getIntent().
			getParcelableExtra("FoodDetailsBean");
		// The picker is synced to the intent values before the first request goes out.
		mTimePickerView.setDateByType(foodType, queryDate);
		presenter.refreshFoodDetails(foodDetails, foodType, queryDate);
	}

	/**
	 * 视图初始化
	 */
	private void setupViews() {
		// TOOLBAR
		mToolbar.setOnLeftImgClickListener(this::onBackClicked);
		mToolbar.setOnRightImgClickListener(this::openFoodSelect);
		// 日期选择器
		mTimePickerView.setOnDataChangeListener(this::onDateTypeChanged);
		// 九宫格分布
		mRecyclerNine.setLayoutManager(new GridLayoutManager(this, 3));
		mRecyclerNine.addItemDecoration(new NineItemDecoration(1, this));
		mRecyclerNine.setHasFixedSize(true);
		nineAdapter = new NineDisplayAdapter(this);
		nineAdapter.bindToRecyclerView(mRecyclerNine);
		// The empty layout appears whenever the grid data is empty, for example after null details
		// clear it.
		nineAdapter.setEmptyView(R.layout.base_view_empty);
		// 购销分析
		mRecyclerAnalysis.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerAnalysis.addItemDecoration(new LineItemDecoration());
		mRecyclerAnalysis.setHasFixedSize(true);
		analysisAdapter = new GoodsAnalysisAdapter(R.layout.item_goods_analysis,
			GoodsAnalysisAdapter.modeSingle);
		analysisAdapter.bindToRecyclerView(mRecyclerAnalysis);
		analysisAdapter.setEmptyView(R.layout.base_view_empty);
	}

	/**
	 * 关闭
	 *
	 * @param view view
	 */
	private void onBackClicked(View view) {
		finish();
	}

	/**
	 * 菜品选择
	 *
	 * @param v view
	 */
	private void openFoodSelect(View v) {
		// The date type and the select mode travel under the keys "Type" and "type", which differ
		// only in case. LoginInterceptor is set as the navigation provider.
		ARouter.getInstance().build("/app/food")
			.withInt("Type", foodType)
			.withInt("type", FoodSelectPresenter.TYPE_DAILY)
			.withString("Date", queryDate)
			.setProvider(new LoginInterceptor())
			.navigation();
	}

	/**
	 * 分布选择联动
	 */
	private void selectNineTab(int locationNo) {
		// The tens digit of locationNo picks the column and the units digit picks the row counted
		// from the bottom, so index = (3 - units) * 3 + (tens - 1) in the 3-column grid. For 21:
		// (3 - 1) * 3 + 1 = 7, the bottom middle cell. Any other value leaves index at -1.
		int index = -1;
		switch (locationNo) {
			case 11:
				index = 6;
				break;
			case 12:
				index = 3;
				break;
			case 13:
				index = 0;
				break;
			case 21:
				index = 7;
				break;
			case 22:
				index = 4;
				break;
			case 23:
				index = 1;
				break;
			case 31:
				index = 8;
				break;
			case 32:
				index = 5;
				break;
			case 33:
				index = 2;
				break;
		}

		// Exactly one flag is true, or none when index stayed -1.
		List<Boolean> flags = new ArrayList<>();
		for (int i = 0; i < 9; i++)
			flags.add(i, i == index);
		nineAdapter.setSelectedPosition(index);
		nineAdapter.replaceData(flags);
	}

	/**
	 * 刷新菜品档案
	 *
	 * @param date     date
	 * @param dateType dateType
	 */
	private void onDateTypeChanged(int dateType, String date) {
		// Both fields are updated before the refresh so the later showFoodDetails forwards the new
		// type and date. The current dish is kept and may be null.
		queryDate = date;
		foodType = dateType;
		presenter.refreshFoodDetails(foodDetails, foodType, queryDate);
	}

	/**
	 * 显示角标
	 */
	private void setRankBadge(TextView textView, int rank) {
		textView.setText(rank + "");
		Drawable drawable;
		// Ranks 1 to 3 each get their own background. Every other value, including 0 or a
		// negative, gets the generic one.
		if (rank == 1)
			drawable = getResources().
				getDrawable(R.drawable.icon_rank_first_bg);
		else if (rank == 2)
			drawable = getResources().
				getDrawable(R.drawable.icon_rank_second_bg);
		else if (rank == 3)
			drawable = getResources().
				getDrawable(R.drawable.icon_rank_third_bg);
		else
			drawable = getResources().
				getDrawable(R.drawable.icon_rank_other_bg);
		textView.setBackground(drawable);
	}

	@Override
	public void showLoading() {
		mToolbar.showLoading();
	}

	private void startLoadingAnimation() {
		// Requires the loading image's background to be an AnimationDrawable; any other drawable
		// makes this cast throw.
		AnimationDrawable animationDrawable =
			(AnimationDrawable) mImgFoodLoading.getBackground();
		animationDrawable.start();
	}

	@Override
	public void showPortraitLoading() {
		mImgFoodLoading.setVisibility(View.VISIBLE);
		startLoadingAnimation();
	}

	@Override
	public void showFoodDetails(FoodDetailsBean details) {
		// The child views and the goods analysis are refreshed before the null check, so they also
		// update when details is null. For a null dish, loadGoodsAnalysis shows an empty list
		// without sending a request.
		mViewSalesTrend.getPresenter().loadTrendData(details, foodType, queryDate);

		presenter.loadGoodsAnalysis(details, foodType, queryDate);
		mViewTopFive.getPresenter().loadTopFive(details, foodType, queryDate);

		if (details != null) {
			// Keeping the returned details means later date changes query with this dish.
			foodDetails = details;
			mClRankParent.setVisibility(View.VISIBLE);
			GlideApp.with(this)
				.load("http://media.example/" + details.getImgePath())
				.placeholder(R.drawable.icon_default_foods_big)
				.error(R.drawable.icon_default_foods_big)
				.centerCrop()
				.transform(new GlideRoundTransform(8))
				.into(mIvIcon);

			// For a test shop the name passes through CommonUitls.maskPrefix before display.
			if (UserConfig.isTestShop())
				mTxtFoodName.setText(CommonUitls.maskPrefix(details.getFoodName()));
			else
				mTxtFoodName.setText(details.getFoodName());

			// Up to three tags, each skipped when null or empty. The hot tag carries its rank
			// after a slash, so hot tag "hot" with rank 2 shows "hot/2".
			List<String> tags = new ArrayList<>();
			if (details.getFoodCategoryName() != null &&
				!"".equals(details.getFoodCategoryName()))
				tags.add(details.getFoodCategoryName());
			if (details.getTagsStr() != null &&
				!"".equals(details.getTagsStr()))
				tags.add(details.getTagsStr());
			if (details.getHotTagStr() != null &&
				!"".equals(details.getHotTagStr()))
				tags.add(details.getHotTagStr() + "/" + details.getHotRank());
			mTfLayout.setVisibility(View.VISIBLE);
			mTfLayout.setAdapter(new TagAdapter<String>(tags) {
				@Override
				public View getView(final FlowLayout parent, final int position, final String s) {
					TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_food_tag, parent, false);
					view.setText(s);
					return view;
				}
			});
			selectNineTab(details.getLocationNo());
			mTxtSaleNum.setText(details.getFoodCnt() + "");
			// The label shows the percentage through toPlainDecimal with 2 decimals plus "%",
			// while the progress is the value truncated to an int, so 37.86 fills 37.
			mCircularViewSale.updateProgress(CommonUitls.toPlainDecimal(details.getFoodCntPercent(), 2) + "%",
				(int) details.getFoodCntPercent(), new int[]{Color.parseColor("#ee9340"), Color.parseColor("#ee9340")},
				Color.parseColor("#ee9340"), AutoSizeUtils.dp2px(Utils.getContext(), 14));

			mTxtBusinessNum.setText("¥" + CommonUitls.toPlainDecimal(details.getFoodAmt(), 2));
			mCircularViewBusiness.updateProgress(CommonUitls.toPlainDecimal(details.getFoodAmtPercent(), 2) + "%",
				(int) details.getFoodAmtPercent(), new int[]{Color.parseColor("#4789f7"), Color.parseColor("#51a3f1")},
				Color.parseColor("#4789f7"), AutoSizeUtils.dp2px(Utils.getContext(), 14));

			mTxtGrossNum.setText("¥" + CommonUitls.toPlainDecimal(details.getGrossAvg(), 2));
			mCircularViewGross.updateProgress(CommonUitls.toPlainDecimal(details.getGrossPercent(), 2) + "%",
				(int) details.getGrossPercent(), new int[]{Color.parseColor("#4789f7"), Color.parseColor("#51a3f1")},
				Color.parseColor("#4789f7"), AutoSizeUtils.dp2px(Utils.getContext(), 14));

			mTxtFlowNum.setText(details.getBillPersonCnt() + "");
			mCircularViewFlow.updateProgress(CommonUitls.toPlainDecimal(details.getBillPersonCntPercent(), 2) + "%",
				(int) details.getBillPersonCntPercent(), new int[]{Color.parseColor("#ee4145"), Color.parseColor("#f2716c")},
				Color.parseColor("#ee4145"), AutoSizeUtils.dp2px(Utils.getContext(), 14));

			// Each metric title shows its rank as text on a badge background chosen by
			// setRankBadge.
			setRankBadge(mTxtSaleTitle, details.getFoodCntRank());
			setRankBadge(mTxtBusinessTitle, details.getFoodAmtRank());
			setRankBadge(mTxtGrossTitle, details.getFoodProfitRank());
			setRankBadge(mTxtFlowTitle, details.getBillPersonCntRank());
		} else {
			// With no details, the header is reset, the tags and rank block are hidden and the
			// grid is emptied; the child views were already refreshed above.
			mIvIcon.setImageResource(R.drawable.icon_default_foods_big);
			mTxtFoodName.setText("");
			mTfLayout.setVisibility(View.GONE);
			nineAdapter.replaceData(new ArrayList<>());
			mClRankParent.setVisibility(View.GONE);
		}
	}


	@Override
	public void hideLoading() {
		mToolbar.hideLoading();
	}

	@Override
	public void showGoodsList(List<GoodsDetailsBean> goods) {
		// Null and empty both become an empty list, so the adapter shows its empty view.
		if (goods != null && goods.size() > 0)
			analysisAdapter.replaceData(goods);
		else analysisAdapter.replaceData(new ArrayList<>());
	}

	@Override
	public void hidePortraitLoading() {
		mImgFoodLoading.setVisibility(View.GONE);
	}
}
