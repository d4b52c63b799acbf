/*
 * Home-page panel showing the nine-cell grid and the advice list, and acting as the view for its
 * own NineDataPresenter. The constructor creates the presenter, inflates the layout, binds fields
 * and click handlers, and then sets up both lists. The host starts a load through getPresenter;
 * the presenter then drives showLoading, showNineData, hideLoading and showError. Tapping a grid
 * cell opens the detail route with the presenter's current query type and date and the tapped
 * item. The header buttons open analysis routes and record a click event.
 */
package com.pelvatix.cookbook.app.home.ninedata;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.interceptor.LoginInterceptor;
import com.belvinia.base.ui.BaseView;
import com.belvinia.base.util.CountlyUtils;
import com.belvinia.base.util.RouterUtils;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.home.HomeAdviseAdapter;
import com.pelvatix.cookbook.app.home.HomeNineAdapter;
import com.pelvatix.cookbook.bean.HomeAdviseBean;
import com.pelvatix.cookbook.bean.HomeNineBean;
import com.pelvatix.cookbook.view.HomeHintView;
import com.pelvatix.cookbook.widget.LineItemDecoration;
import com.pelvatix.cookbook.widget.NineItemDecoration;
import com.pelvatix.supplychain.util_android.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格数据view
 */

public class NineDataView extends BaseView implements NineDataContract.INineDataView {

    /**
     * Set in the constructor before anything else, so getPresenter never returns null once
     * construction has finished.
     */
    private NineDataContract.INineDataPresenter presenter;

    public NineDataView(@NonNull Context context) {
        this(context, null);
    }

    public NineDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineDataView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenter = NineDataPresenter.create(this);
        // The layout must be added before ButterKnife.bind, since the bound ids only exist in the
        // inflated layout. initViews must come after the bind, because it uses the bound fields.
        addView(inflate(context, R.layout.view_nine_data, null));
        ButterKnife.bind(this);

        initViews();
    }

    @BindView(R.id.recycler_nine)
    RecyclerView mRecyclerNine;
    @BindView(R.id.img_nine_loading)
    ImageView mImgNineLoading;
    @BindView(R.id.img_new_loading)
    ImageView mImgNewLoading;
    @BindView(R.id.recycler_advise)
    RecyclerView mRecyclerAdvise;

    @BindView(R.id.iv_hint)
    ImageView mIvHint;

    private HomeNineAdapter nineAdapter;
    private HomeAdviseAdapter adviseAdapter;

    /**
     * Each adapter is bound to its RecyclerView before setEmptyView, and each list shows its empty
     * layout whenever it has no data.
     */
    private void initViews() {

        mRecyclerAdvise.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerAdvise.addItemDecoration(new LineItemDecoration(0.0F));
        adviseAdapter = new HomeAdviseAdapter(getContext());
        adviseAdapter.bindToRecyclerView(mRecyclerAdvise);
        adviseAdapter.setEmptyView(R.layout.view_advise_empty);

        // Three columns, so nine items fill a three by three grid.
        mRecyclerNine.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerNine.addItemDecoration(new NineItemDecoration(1, getContext()));

        nineAdapter = new HomeNineAdapter(getContext());
        nineAdapter.bindToRecyclerView(mRecyclerNine);
        nineAdapter.setEmptyView(R.layout.base_view_empty);

        nineAdapter.setOnItemClickListener((adapter, view, position) -> onNineItemClick(adapter, view, position));
    }


    /**
     * Records the click and opens the detail route. The tapped item is cast to Parcelable, so
     * HomeNineBean items must be Parcelable or a ClassCastException is thrown. Type and Date come
     * from the presenter's request, so they match the last load.
     */
    private void onNineItemClick(BaseQuickAdapter adapter, View view, int position) {
        CountlyUtils.recordEvent("九宫格", "首页");
        ARouter.getInstance().build("/app/home/detail")
                .withInt("Type", presenter.getQueryType())
                .withString("Date", presenter.getPt())
                .withParcelable("HomeNineBean", (Parcelable) nineAdapter.getItem(position))
                .setProvider(new LoginInterceptor())
                .navigation();
    }

    /**
     * A null list is replaced by an empty one, so the adapter clears its old rows and shows its
     * empty view instead of keeping stale data.
     */
    @Override
    public void showNineData(List<HomeNineBean> nineList, List<HomeAdviseBean> tips) {
        if (nineList != null)
            nineAdapter.replaceData(nineList);
        else
            nineAdapter.replaceData(new ArrayList<HomeNineBean>());
        adviseAdapter.replaceData(tips != null ? tips : new ArrayList<HomeAdviseBean>());
    }

    public NineDataContract.INineDataPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void hideLoading() {

        mImgNineLoading.setVisibility(GONE);
        mImgNewLoading.setVisibility(GONE);
    }

    /**
     * Both loading images must have an AnimationDrawable background, or the casts fail with
     * ClassCastException.
     */
    private void startLoadingAnimation() {
        AnimationDrawable drawable = (AnimationDrawable) mImgNineLoading.getBackground();
        drawable.start();

        AnimationDrawable drawable1 = (AnimationDrawable) mImgNewLoading.getBackground();
        drawable1.start();
    }

    private HomeHintView hintView;

    /**
     * The hint window is created once, on first use, and reused after that. It needs the context
     * to be an Activity. It is shown centred, with mIvHint serving only as the anchor that
     * supplies the window.
     */
    private void showHintView() {

        if (hintView == null) {
            hintView = new HomeHintView((Activity) getContext());
        }

        hintView.showAtLocation(mIvHint, Gravity.CENTER, 0, 0);
    }

    @OnClick({R.id.iv_hint, R.id.txt_home_food, R.id.txt_home_price, R.id.txt_home_material
            , R.id.txt_home_new, R.id.txt_home_forecast, R.id.txt_home_market})
    public void onViewClicked(View view) {

        // evt stays empty for the hint icon, so only the route buttons record an event, after
        // their navigation call.
        String evt = "";
        switch (view.getId()) {
            case R.id.iv_hint:
                showHintView();
                break;
            case R.id.txt_home_food:
                evt = "菜品画像";
                RouterUtils.goToActivity("/app/foodportrait");
                break;
            case R.id.txt_home_price:
                evt = "价格分析";
                RouterUtils.goToActivity("/app/priceanalysis");
                break;
            case R.id.txt_home_material:
                evt = "食材分析";
                RouterUtils.goToActivity("/app/goodsanalysis");
                break;
            case R.id.txt_home_new:
                evt = "新菜分析";
                RouterUtils.goToActivity("/app/foodanalysis");
                break;
            case R.id.txt_home_forecast:
                evt = "预测分析";
                RouterUtils.goToActivity("/app/predictanalysis");
                break;
            case R.id.txt_home_market:
                evt = "食材行情";
                RouterUtils.goToActivity("/app/goodsmarket");
                break;
        }
        if (!evt.isEmpty()) {
            CountlyUtils.recordEvent(evt, "首页");
        }
    }

    @Override
    public void showError(UseCaseException e) {
        // Shows the exception's message as a toast; the current list contents are left unchanged.
        ToastUtils.showToast(getContext(), e.getMsg());
    }

    @Override
    public void showLoading(boolean isShoToast) {
        mImgNineLoading.setVisibility(VISIBLE);
        mImgNewLoading.setVisibility(VISIBLE);
        startLoadingAnimation();
    }
}
