/*
 * Shows the user's saved collection as a paged, searchable list that supports pull-to-refresh and
 * load-more. Every trigger (text typed in the search box, refresh, load more, the first onStart)
 * calls presenter.loadData with the current keyword and two flags. The presenter calls back
 * showPrices, which either appends a page or replaces the list, and hideLoading, which ends both
 * refresh gestures and the toolbar spinner. Tapping a row routes to the goods detail page,
 * carrying that row's bean.
 */
package com.pelvatix.cookbook.app.collection;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvinia.base.interceptor.LoginInterceptor;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.widget.SearchView;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goodsanalysis.portrait.market.local.LocalPriceAdapter;
import com.pelvatix.cookbook.bean.LocalPriceBean;
import com.pelvatix.cookbook.widget.LineItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

@Route(path = "/app/mycollection")
public class MyCollectionActivity extends BaseActivity implements MyCollectionContract.IMyCollectionView {

    @BindView(R.id.toolbar)
    ToolBar mToolbar;

    @BindView(R.id.sv_search)
    SearchView mSvSearch;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.sr_layout)
    SmartRefreshLayout mSrLayout;

    /**
     * The adapter is created in initViews and is used by showPrices and onItemClick, so those
     * calls only work after onCreate.
     */
    private LocalPriceAdapter adapter;
    /**
     * Starts empty so that refresh and load-more before any typing query with no name filter.
     */
    private String keyword = "";

    private MyCollectionPresenter presenter;

    private void initViews() {
        mToolbar.setOnLeftImgClickListener(this::onBackClick);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LineItemDecoration());
        adapter = new LocalPriceAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        // The header is added before data arrives and stays above every page of results.
        adapter.addHeaderView(LinearLayout.inflate(this, R.layout.item_collection_head, null));
        adapter.setEmptyView(R.layout.base_view_empty);
        adapter.setOnItemClickListener(this::onItemClick);

        mSrLayout.setOnLoadMoreListener(this::onLoadMore);
        mSrLayout.setOnRefreshListener(this::onRefresh);

        mSvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke fires a new query; the presenter drops the request still in
                // flight, so only the newest keyword's results are shown.
                keyword = s.toString();
                // The first flag is not read by the presenter; false as the second flag resets
                // paging to page 1.
                presenter.loadData(true, false, keyword);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast needs LocalPriceBean to be Parcelable; the LoginInterceptor provider is
        // attached to the route before navigation.
        ARouter.getInstance().build("/app/goodsdetail")
                .withParcelable("goodsbean", (Parcelable) this.adapter.getItem(position))
                .setProvider(new LoginInterceptor())
                .navigation();
    }

    /**
     * Second flag false resets pageNum to 1, so the reply replaces the whole list.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadData(false, false, keyword);
    }

    /**
     * Second flag true moves pageNum to the next page, so the reply is appended.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadData(false, true, keyword);
    }

    @Override
    public void showPrices(List<LocalPriceBean> list, boolean more) {
        // When more is true the rows are appended as the next page; when false they replace what
        // is shown, for example after a refresh or a new search.
        if (more) adapter.addData(list);
        else
            adapter.replaceData(list);
    }

    /**
     * Called from the presenter's doFinally, so it runs after success, after failure and when a
     * request is disposed.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        mSrLayout.finishRefresh();
        mSrLayout.finishLoadMore();
        mToolbar.hideLoading();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(getResources().getColor(R.color.base_white));
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        // The presenter is created before initViews, so the listeners set up there always find it
        // set.
        presenter = MyCollectionPresenter.create(this);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter loads only on the first start, so coming back to this screen keeps the
        // list already shown.
        presenter.start();
    }

    @Override
    public void showLoading() {
        mToolbar.showLoading();
    }
}
