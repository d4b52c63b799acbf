/*
 * Shows a goods analysis screen: counts of items in three levels at the top and a list of the
 * items in one chosen level below. onCreate sets the starting query (the date from CalendarUtils,
 * category 1, query type 1) and wires the listeners. onStart and every time-picker change ask the
 * presenter for both the counts and the list. Tapping the total view changes only the category and
 * reloads the list. The presenter answers through the view methods, which toggle the loading
 * indicators and fill the counts and the list.
 */
package com.pelvatix.cookbook.app.goodsanalysis;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import com.pelvatix.cookbook.adapter.GoodsAnalysisAdapter;
import com.pelvatix.cookbook.bean.BomStatResp;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;
import com.pelvatix.cookbook.view.GoodsAnalysisTotalView;
import com.pelvatix.cookbook.view.TimePickerView;
import com.pelvatix.cookbook.widget.LineItemDecoration;
import com.pelvatix.supplychain.util_android.CalendarUtils;

import java.util.List;

@Route(path = "/app/goodsanalysis")
public class GoodsAnalysisActivity extends BaseActivity implements GoodsAnalysisContract.IGoodsAnalysisView {
    @BindView(R.id.toolbar)
    ToolBar mToolbar;
    @BindView(R.id.time_picker_view)
    TimePickerView mTimePickerView;
    @BindView(R.id.txt_goods_total)
    TextView mTxtGoodsTotal;
    @BindView(R.id.txt_num_a)
    TextView mTxtNumA;
    @BindView(R.id.txt_num_b)
    TextView mTxtNumB;
    @BindView(R.id.txt_num_c)
    TextView mTxtNumC;
    @BindView(R.id.goods_analysis_total)
    GoodsAnalysisTotalView mGoodsAnalysisTotal;
    @BindView(R.id.txt_list_type)
    TextView mTxtListType;
    @BindView(R.id.view_recycler)
    RecyclerView mRecyclerGoods;
    @BindView(R.id.img_list_loading)
    ImageView mImgListLoading;
    private GoodsAnalysisPresenter presenter;
    private GoodsAnalysisAdapter adapter;

    /**
     * Level codes that refreshData compares with category. The matching value is also sent to the
     * presenter as the list level.
     */
    public int categoryA = 1;
    public int categoryB = 2;
    public int categoryC = 3;

    /**
     * Query state read by every request and by the detail navigation; the time picker sets date
     * and queryType, and the total view sets category.
     */
    private String date;
    private int category;
    private int queryType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLightStatusBar(getResources().getColor(R.color.base_white));
        setContentView(R.layout.activity_goods_analysis);
        ButterKnife.bind(this);

        // newInstance attaches this activity as the view, and onStart uses the presenter right
        // away, so it must be created here.
        presenter = GoodsAnalysisPresenter.newInstance(this);
        date = CalendarUtils.getDate();
        category = 1;
        queryType = 1;
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both the counts and the list reload on every start, so coming back from the detail
        // screen shows fresh data.
        presenter.loadBomStat(queryType, date);
        refreshData();
    }

    @Override
    public void showLoading() {
        mToolbar.showLoading();
    }

    @Override
    public void hideLoading() {
        mToolbar.hideLoading();
    }

    private void setCategory(int type) {
        category = type;
        refreshData();
    }

    /**
     * A new date or query mode affects both requests, so the counts and the list are both reloaded
     * with the new values.
     */
    private void updateQuery(int type, String date) {
        this.date = date;
        this.queryType = type;
        presenter.loadBomStat(queryType, this.date);
        refreshData();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Reads the clicked item from the adapter field and casts it to Parcelable, so the item type
     * must implement it. The current date and query type are passed along with it.
     */
    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        ARouter.getInstance().build("/app/goodsanalysis/portrait")
                .withParcelable("GoodsDetailsBean", (Parcelable) adapter.getItem(position))
                .withString("Date",date).withInt("Type",queryType)
                .setProvider(new LoginInterceptor())
                .navigation();
    }

    private void initViews() {
        mTxtListType.setText("A类列表");
        mToolbar.setOnLeftImgClickListener(GoodsAnalysisActivity.this::onBackClick);
        mTimePickerView.setOnDataChangeListener(this::updateQuery);
        // The cast selects the view's own listener type for the method reference; the int it
        // reports becomes the new category.
        mGoodsAnalysisTotal.setOnClickListener((GoodsAnalysisTotalView.onClickListener) this::setCategory);
        mRecyclerGoods.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerGoods.addItemDecoration(new LineItemDecoration());
        // The adapter is bound to the RecyclerView before setEmptyView, which inflates the empty
        // layout into the bound RecyclerView.
        adapter = new GoodsAnalysisAdapter(R.layout.item_goods_analysis_new, GoodsAnalysisAdapter.modeMulti);
        adapter.bindToRecyclerView(mRecyclerGoods);
        adapter.setEmptyView(R.layout.base_view_empty);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Sets the heading for the current level and requests that level's list; a category outside 1
     * to 3 keeps the old heading but still sends a request.
     */
    private void refreshData() {
        if (categoryA == category) {
            mTxtListType.setText("关键食材列表");
        } else if (categoryB == category) {
            mTxtListType.setText("重要食材列表");
        } else if (categoryC == category) {
            mTxtListType.setText("非重要食材列表");
        }
        presenter.loadBomInfoByLevel(queryType, date, category);
    }

    private void startListLoadingAnimation() {
        // The loading image's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) mImgListLoading.getBackground();
        animationDrawable.start();
    }

    @Override
    public void showListLoading() {
        mImgListLoading.setVisibility(View.VISIBLE);
        startListLoadingAnimation();
    }

    @Override
    public void hideListLoading() {
        mImgListLoading.setVisibility(View.GONE);
    }

    @Override
    public void showStat(BomStatResp.Data data) {
        // Shows each level's count and their sum, so counts of 3, 5 and 2 give a total of 10; a
        // null payload blanks all four texts.
        if (data != null) {
            mTxtNumA.setText(data.getCateA() + "种");
            mTxtNumB.setText(data.getCateB() + "种");
            mTxtNumC.setText(data.getCateC() + "种");
            int total = data.getCateA() + data.getCateB() + data.getCateC();
            mTxtGoodsTotal.setText("共" + total + "种品项");
        } else {
            mTxtNumA.setText("");
            mTxtNumB.setText("");
            mTxtNumC.setText("");
            mTxtGoodsTotal.setText("");
        }
    }

    @Override
    public void showGoods(List<GoodsDetailsBean> list) {
        // replaceData swaps the whole list, so each response fully replaces the previous level's
        // items.
        adapter.replaceData(list);
    }

}
