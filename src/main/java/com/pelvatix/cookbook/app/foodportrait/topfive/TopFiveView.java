/*
 * A custom view that shows a loading image and the top-five list under a fixed header row. Its
 * constructor inflates the layout, binds the views and creates its own presenter. Callers get that
 * presenter with getPresenter to start loads, and the presenter then calls showLoading,
 * hideLoading and showTopFive back on this view.
 */
package com.pelvatix.cookbook.app.foodportrait.topfive;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.ui.BaseView;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.adapter.TopFiveAdapter;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.widget.LineItemDecoration;
import com.pelvatix.supplychain.util_android.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TopFiveView extends BaseView implements TopFiveContract.ITopFiveView {
    private TopFiveContract.ITopFivePresenter presenter;

    @BindView(R.id.img_top_loading)
    ImageView mImgTopLoading;
    @BindView(R.id.recycler_top)
    RecyclerView mRecyclerTop;
    private TopFiveAdapter adapter;

    public TopFiveView(@NonNull Context context) {
        this(context, null);
    }

    public TopFiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopFiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before ButterKnife.bind; otherwise the bound
        // fields would stay null.
        inflate(context, R.layout.view_top_five, this);
        ButterKnife.bind(this);

        presenter = TopFivePresenter.create(this);

        mRecyclerTop.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerTop.addItemDecoration(new LineItemDecoration(10.0F, 15.0F, 15.0F));

        adapter = new TopFiveAdapter();
        adapter.addHeaderView(LinearLayout.inflate(context, R.layout.item_top_five_head, null));
        adapter.bindToRecyclerView(mRecyclerTop);
        // This is set after bindToRecyclerView because the adapter inflates the empty layout by id
        // against its bound RecyclerView.
        adapter.setEmptyView(R.layout.base_view_empty);
    }

    private void startLoadingAnimation() {
        // The image's background must be an AnimationDrawable, or this cast fails.
        AnimationDrawable anim = (AnimationDrawable) mImgTopLoading.getBackground();
        anim.start();
    }

    @Override
    public void showTopFive(List<FoodDetailsBean> data) {
        // A null list, which comes from a failed call or a missing dish, becomes an empty list.
        // The adapter then shows its empty view instead of the old rows.
        if (data != null) {
            adapter.replaceData(data);
        } else
            adapter.replaceData(new ArrayList<FoodDetailsBean>());
    }

    public TopFiveContract.ITopFivePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void hideLoading() {
        mImgTopLoading.setVisibility(GONE);
    }

    @Override
    public void showError(UseCaseException e) {
        ToastUtils.showToast(getContext(), e.getMsg());
    }

    @Override
    public void showLoading(boolean idLongTime) {
        mImgTopLoading.setVisibility(VISIBLE);
        startLoadingAnimation();
    }
}
