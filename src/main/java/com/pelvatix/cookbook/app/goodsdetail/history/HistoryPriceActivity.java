/*
 * Shows a paged table of historical prices for one goods item, passed in the intent under
 * "goodsbean". onCreate binds the views, builds the list with a header row and an empty view, then
 * reads the goods. Every onStart reloads page one with the loading indicator. Pull-to-refresh
 * reloads page one without it, and load-more asks the presenter for the next page. The presenter
 * calls back showHistoryPrices to replace or append rows, and hideLoading after every request.
 */
package com.pelvatix.cookbook.app.goodsdetail.history;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.LocalPriceBean;
import com.pelvatix.cookbook.widget.LineItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

@Route(path = "/app/history/historyprice")
public class HistoryPriceActivity extends BaseActivity implements HistoryPriceContract.IHistoryPriceView{

    @BindView(R.id.toolbar)
    ToolBar mToolbar;
    @BindView(R.id.txt_goods_name)
    TextView mTxtGoodsName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.sr_layout)
    SmartRefreshLayout mSRLayout;

    private HistoryPricePresenter presenter;
    private LocalPriceBean goodsBean;
    private HistoryPriceAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(getResources().getColor(R.color.base_white));
        setContentView(R.layout.activity_history_price);
        ButterKnife.bind(this);
        presenter = HistoryPricePresenter.create(this);
        setupViews();
        readGoodsExtra();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads from page one on every start, including when the user returns from another
        // screen, with the toolbar indicator shown.
        presenter.loadHistory(true, false, goodsBean);
    }

    private void setupViews() {
        mToolbar.setOnLeftImgClickListener(this::onBackClick);
        mSRLayout.setOnRefreshListener(this::onRefresh);
        mSRLayout.setOnLoadMoreListener(this::onLoadMore);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LineItemDecoration(2.0F));
        adapter = new HistoryPriceAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        View header = LinearLayout.inflate(this, R.layout.item_history_price_head, null);
        adapter.addHeaderView(header);
        adapter.setEmptyView(R.layout.base_view_empty);
    }

    private void readGoodsExtra() {
        // Without the extra the screen finishes instead of showing an empty table. With it, the
        // goods name fills the title text.
        goodsBean = getIntent().getParcelableExtra("goodsbean");
        if (goodsBean == null) {
            finish();
            return;
        }
        mTxtGoodsName.setText(goodsBean.getFarmProduceName());
    }

    /**
     * Asks for the next page, which the presenter reports with isNextPage true so the rows are
     * appended. No toolbar indicator is shown.
     */
    private void onLoadMore(RefreshLayout layout) {
        presenter.loadHistory(false, true, goodsBean);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Resets to page one without the toolbar indicator, leaving the refresh layout's own header as
     * the only sign of loading.
     */
    private void onRefresh(RefreshLayout layout) {
        presenter.loadHistory(false, false, goodsBean);
    }

    @Override
    public void showLoading() {
        mToolbar.showLoading();
    }

    /**
     * The presenter wires this through doFinally, so it runs after every request whether it
     * succeeded or failed, and it ends the refresh layout's work before hiding the toolbar
     * indicator.
     */
    @Override
    public void hideLoading() {
        mSRLayout.finishRefresh();
        mSRLayout.finishLoadMore();
        mToolbar.hideLoading();
    }

    @Override
    public void showHistoryPrices(List<LocalPriceBean> list, boolean isNextPage) {
        // The presenter sets isNextPage whenever its page number is not 1. Load-more results are
        // therefore appended, and page-one results replace the whole list.
        if (isNextPage) {
            adapter.addData(list);
        } else {
            adapter.replaceData(list);
        }
    }
}
