/*
 * Shows a price-band analysis screen: a time picker, three sales counts, an advice text, a bar
 * chart of price bands and a list of foods for one band. The activity holds the current query type
 * and date and hands every network call to PriceAnalysisPresenter, which reports back through the
 * IPriceAnalysisView methods. Loading runs in a chain: onStart or a date change requests the
 * summary, then showPriceInfo picks the band that holds the price pp and requests its foods.
 * Tapping a bar requests that band's foods directly.
 */
package com.pelvatix.cookbook.app.priceanalysis;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.PriceInfoResp;
import com.pelvatix.cookbook.bean.PriceMenuInfoResp;
import com.pelvatix.cookbook.view.NumTextView;
import com.pelvatix.cookbook.view.PriceAnalysisView;
import com.pelvatix.cookbook.view.PriceHintView;
import com.pelvatix.cookbook.view.TimePickerView;
import com.pelvatix.cookbook.widget.LineItemDecoration;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import java.util.ArrayList;
import java.util.List;

/**
 * Go route => ARouter
 * 价格段分析页面
 *
 */
@Route(path = "/app/priceanalysis")
public class PriceAnalysisActivity extends BaseActivity implements
        PriceAnalysisContract.IPriceAnalysisView {

    @BindView(R.id.toolbar)
    ToolBar mToolbar;
    @BindView(R.id.time_picker_view)
    TimePickerView mTimePickerView;
    @BindView(R.id.txt_foods_all)
    NumTextView mTxtFoodsAll; //菜品总数
    @BindView(R.id.txt_foods_num)
    NumTextView mTxtFoodsNum; //本店菜品款数
    @BindView(R.id.txt_foods_change)
    NumTextView mTxtFoodsChange; //平均每款商品销量
    @BindView(R.id.txt_advise)
    TextView mTxtAdvise; //优化建议
    @BindView(R.id.price_analysis_view)
    PriceAnalysisView mPriceAnalysisView; //价格段分析柱状图
    @BindView(R.id.view_recycler)
    RecyclerView mRecyclerFoods; //菜品列表
    @BindView(R.id.txt_list_title)
    TextView mTxtListTitle;
    @BindView(R.id.img_list_loading)
    ImageView mImgListLoading;

    private PriceAnalysisPresenter presenter;
    private PriceAnalysisAdapter adapter;

    /**
     * Query type and date shared by the summary and food-list requests; onCreate starts them at 1
     * and today, and the time picker replaces them.
     */
    private int queryType;
    private String date;


    /**
     * Maps a price to band levels 1 to 7, with lower bounds inclusive and upper bounds exclusive,
     * sets the list title and requests that band's foods. For example, a pp of 35 falls in 20 to
     * 50, giving level 3 and the twenty title. A price of zero or less matches no branch, so the
     * title and the list stay as they were.
     */
    private void showTitleForPriceLevel(double price) {
        if (price > 0 && price < 10) {
            mTxtListTitle.setText(getResources().getString(R.string.zero));
            presenter.requestMenuFoods(queryType,date, 1);
        } else if (price >= 10 && price < 20) {
            mTxtListTitle.setText(getResources().getString(R.string.ten));
            presenter.requestMenuFoods(queryType,date,2);
        } else if (price >= 20 && price < 50) {
            mTxtListTitle.setText(getResources().getString(R.string.twenty));
            presenter.requestMenuFoods(queryType,date,3);

        } else if (price >= 50 && price < 70) {
            mTxtListTitle.setText(getResources().getString(R.string.fifty));
            presenter.requestMenuFoods(queryType,date,4);

        } else if (price >= 70 && price < 100) {
            mTxtListTitle.setText(getResources().getString(R.string.seventy));
            presenter.requestMenuFoods(queryType,date,5);

        } else if (price >= 100 && price < 150) {
            mTxtListTitle.setText(getResources().getString(R.string.hundred));
            presenter.requestMenuFoods(queryType,date,6);

        } else if (price >= 150) {
            mTxtListTitle.setText(getResources().getString(R.string.hundredandfifty));
            presenter.requestMenuFoods(queryType,date,7);
        }
    }

    /**
     * Handles a bar tap: the request goes out first, then the title is set; a level outside 1 to 7
     * still triggers a request but leaves the title unchanged.
     */
    private void onLevelChanged(int level) {
        //每次柱子条改变，都请求一次新的数据
        presenter.requestMenuFoods(queryType,date,level);
        switch(level) {
            case 1:
                mTxtListTitle.setText(getResources().getString(R.string.zero));
                break;
            case 2:
                mTxtListTitle.setText(getResources().getString(R.string.ten));
                break;
            case 3:
                mTxtListTitle.setText(getResources().getString(R.string.twenty));
                break;
            case 4:
                mTxtListTitle.setText(getResources().getString(R.string.fifty));
                break;
            case 5:
                mTxtListTitle.setText(getResources().getString(R.string.seventy));
                break;
            case 6:
                mTxtListTitle.setText(getResources().getString(R.string.hundred));
                break;
            case 7:
                mTxtListTitle.setText(getResources().getString(R.string.hundredandfifty));
                break;
        }
    }

    /**
     * Stores the new values before requesting, so later bar taps ask for foods with the same type
     * and date as the summary on screen.
     */
    private void setQueryParams(int queryType, String date) {

        this.queryType = queryType;
        this.date = date;
        this.presenter.requestPriceInfo(this.queryType, this.date);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void initViews() {
        mToolbar.setOnLeftImgClickListener(view -> {
            onBackClicked(view);
        });
        mTimePickerView.hideRadioGroup();
        // Every date change reloads the summary, which in turn reloads the food list through
        // showPriceInfo.
        mTimePickerView.setOnDataChangeListener((type, pt) -> {
            setQueryParams(type, pt);
        });
        mRecyclerFoods.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerFoods.addItemDecoration(new LineItemDecoration(10, 15, 15));
        adapter = new PriceAnalysisAdapter();
        // Binding before setEmptyView gives the adapter a RecyclerView to inflate the empty layout
        // into; that layout shows whenever the data list is empty.
        adapter.bindToRecyclerView(mRecyclerFoods);
        adapter.setEmptyView(R.layout.base_view_empty);

        // The cast picks PriceAnalysisView's own listener type, whose callback receives the tapped
        // band level, over View.OnClickListener.
        mPriceAnalysisView.setOnClickListener((PriceAnalysisView.OnClickListener) level -> {
            onLevelChanged(level);
        });


    }

    /**
     * Requires the loading image's background to be an AnimationDrawable; any other drawable
     * throws ClassCastException here.
     */
    private void startListLoadingAnimation() {
        ((AnimationDrawable) mImgListLoading.getBackground()).start();
    }

    @Override
    public void showListLoading() {
        mImgListLoading.setVisibility(View.VISIBLE);
        startListLoadingAnimation();
    }

    @Override
    public void showPriceInfo(PriceInfoResp priceInfo) {
        mTxtAdvise.setText(priceInfo.getAdvice());
        if (priceInfo.getSalesInfo() != null) {
            mTxtFoodsAll.setText(priceInfo.getSalesInfo().getFoodCnt()+"");
            mTxtFoodsNum.setText(priceInfo.getSalesInfo().getShopFoodCnt()+"");
            // Dividing by a zero shop count would give Infinity or NaN, so the ratio shows 0
            // instead.
            if (priceInfo.getSalesInfo().getShopFoodCnt() != 0) {
                // Multiplying by 1.0 forces floating-point division, so 45 foods over 20 shop
                // foods gives 2.25 rather than 2; the result then goes through
                // CommonUitls.toPlainDecimal with 2.
                mTxtFoodsChange.setText(CommonUitls.toPlainDecimal(1.0*priceInfo.getSalesInfo().getFoodCnt()/priceInfo.getSalesInfo().getShopFoodCnt(), 2)+"");
            } else {
                mTxtFoodsChange.setText("0");
            }
            // The chart gets the band list plus pp, and the same pp then selects which band's
            // foods are loaded.
            mPriceAnalysisView.setData(priceInfo.getFoodPriceAnalyzeList(),priceInfo.getSalesInfo().getPp());
            showTitleForPriceLevel(priceInfo.getSalesInfo().getPp());
        } else {
            mTxtFoodsAll.setText("");
            mTxtFoodsNum.setText("");
            mTxtFoodsChange.setText("");
            mPriceAnalysisView.setData(null,0.0);
        }

    }

    @Override
    public void showFoods(List<PriceMenuInfoResp.FoodMenuDetailes> foods) {
        // A null list is replaced with an empty one, so old rows are cleared and the empty view
        // shows.
        if (foods != null) {
            adapter.replaceData(foods);
        } else {
            adapter.replaceData(new ArrayList<>());
        }
    }

    @Override
    public void hideListLoading() {
        mImgListLoading.setVisibility(View.GONE);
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
        setContentView(R.layout.activity_price_analysis);
        ButterKnife.bind(this);
        presenter = PriceAnalysisPresenter.create(this);
        this.queryType = 1;
        this.date = CalendarUtils.getCurrentDate();
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens, so the summary and its food
        // list refresh each time with the stored type and date.
        presenter.requestPriceInfo(this.queryType,this.date);
    }

    @OnClick(R.id.iv_hint)
    public void onViewClicked(View view) {
        new PriceHintView(this).showAtLocation(view, Gravity.CENTER,0,0);
    }


}
