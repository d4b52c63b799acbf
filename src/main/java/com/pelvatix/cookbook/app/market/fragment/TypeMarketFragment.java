/*
 * Shows one category of market prices in a paged, pull-to-refresh list and leaves every request to
 * TypeMarketPresenter. The category, area and market come from the arguments set by newInstance; a
 * sticky RefreshGoodsMarket event can later replace area, market and keyword. Refresh asks for
 * page 1 and load-more for the next page, and the presenter answers through showPriceList and
 * hideLoading. Tapping a row opens the goods detail route with that row's bean.
 */
package com.pelvatix.cookbook.app.market.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvinia.base.interceptor.LoginInterceptor;
import com.belvinia.base.ui.BaseFragment;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.LocalPriceBean;
import com.pelvatix.cookbook.event.RefreshGoodsMarket;
import com.pelvatix.cookbook.widget.LineItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 菜场行情fragment
 */
public class TypeMarketFragment extends BaseFragment implements TypeMarketContract.ITypeMarketView {

    /**
     * Header above the list, bound in onCreateView and shown only after a replacing result that
     * has rows.
     */
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;

    private SmartRefreshLayout refreshLayout;

    private TypeMarketAdapter adapter;

    private RecyclerView recyclerView;

    private TypeMarketPresenter presenter;

    /**
     * Filters sent with every request; produceName stays null until a RefreshGoodsMarket event
     * supplies a keyword.
     */
    private String marketType;
    private String area;
    private String market;
    private String produceName;

    /**
     * Kept from onCreateView so onDestroyView can release the header binding.
     */
    Unbinder unbinder;

    /**
     * The keys type, area and market are the same keys onCreate reads back.
     */
    public static TypeMarketFragment newInstance(String type,String area,String market) {
        TypeMarketFragment fragment = new TypeMarketFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("area", area);
        args.putString("market", market);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * item的点击事件
     *
     * @param adapter  点击的adapter
     * @param position 行数
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row bean is cast to Parcelable to travel with the route under goodsbean, with a
        // LoginInterceptor set on the route.
        ARouter.getInstance()
                .build("/app/goodsdetail")
                .withParcelable("goodsbean", (Parcelable) this.adapter.getItem(position))
                .setProvider(new LoginInterceptor())
                .navigation();
    }

    /**
     * 简单加载下一页
     *
     * @param layout
     */
    private void loadMore(RefreshLayout layout) {
        // Sends loadMore true without calling showLoading, so the presenter asks for the page
        // after the current one.
        presenter.requestPrices(false, true, area,market,marketType, produceName);
    }

    /**
     * 刷新在这里加载网络数据
     *
     * @param layout
     */
    private void refresh(RefreshLayout layout) {
        // Restarts from page 1 without calling showLoading; the reply replaces the whole list.
        presenter.requestPrices(false,false,area,market,marketType, produceName);

    }

    @Override
    public void showPriceList(List<LocalPriceBean> result, boolean loadMore) {
        // Appended pages leave the header alone; a replacing result of 0 rows hides it and leaves
        // only the empty view.
        if (loadMore) {
            adapter.addData(result);
        } else {
            adapter.replaceData(result);
            mLlHead.setVisibility(result.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Both finish calls run because the presenter calls hideLoading after every request,
        // whether refresh, load-more or the event started it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = View.inflate(getContext(), R.layout.fragment_goods_market, null);
        refreshLayout = contentView.findViewById(R.id.sr_layout);
        recyclerView = contentView.findViewById(R.id.recycler_view);

        refreshLayout.setOnRefreshListener(layout -> refresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> loadMore(layout));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LineItemDecoration());
        adapter = new TypeMarketAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.base_view_empty);

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        return contentView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before onStart registers for events, because onEvent
        // needs it.
        presenter = TypeMarketPresenter.create(this);
        marketType = getArguments().getString("type");
        area = getArguments().getString("area");
        market = getArguments().getString("market");
        // The first load calls showLoading; produceName is still null at this point.
        presenter.requestPrices(true,false,area, market, marketType, produceName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(sticky = true)
    public void onEvent(RefreshGoodsMarket event) {
        // Removing the sticky event keeps EventBus from handing it over again the next time
        // onStart registers this fragment.
        EventBus.getDefault().removeStickyEvent(event);
        area = event.getProvinceCode();
        market = event.getMarketCode();
        produceName = event.getKeyword();
        // marketType keeps its argument value; only area, market and keyword change, and the list
        // restarts from page 1 with loading shown.
        presenter.requestPrices(true,false,area, market, marketType, produceName);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events arrive only between onStart and onStop; a sticky event posted while stopped is
        // delivered on registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
