/*
 * Shows a paged list of local farm produce prices that can be filtered by area, market and produce
 * type, each picked from a drop-down window. The presenter is made in onCreate and started in
 * onStart, which also reads the area list again from an asset file; types and markets arrive later
 * through the view callbacks. Every pick and every pull-down asks the presenter for page one with
 * the current filters, while pulling up asks for the next page. The presenter's hideLoading after
 * each price request stops both refresh animations.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait.market.local;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvinia.base.ui.BaseFragment;
import com.belvinia.base.widget.SingleSelectWindow;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.AreaBean;
import com.pelvatix.cookbook.bean.LocalPriceBean;
import com.pelvatix.cookbook.bean.MarketBean;
import com.pelvatix.cookbook.bean.TypeBean;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocalPriceFragment extends BaseFragment implements View.OnClickListener, LocalPriceContract.ILocalPriceView {

    private TextView                                titleView;
    private TextView                                addressView;
    private TextView                                marketView;
    private TextView                                categoryView;
    private RecyclerView                            recyclerView;
    private SmartRefreshLayout                      refreshLayout;
    private SingleSelectWindow<AreaBean>            areaWindow;
    private SingleSelectWindow<MarketBean>          marketWindow;
    private SingleSelectWindow<TypeBean.Child>      typeWindow;
    /**
     * Read from the asset file on each onStart; the area window is built from the list held at its
     * first opening.
     */
    private List<AreaBean>                          areas;
    /**
     * Flattened children of all type groups; null until the type request succeeds, and while null
     * the category button does nothing.
     */
    private List<TypeBean.Child>                    types;
    /**
     * Current filters, passed to every price request; a null filter is left out of the request.
     */
    private AreaBean                                selectedArea;
    private MarketBean                              selectedMarket;
    private TypeBean.Child                          selectedType;
    private LocalPricePresenter                     presenter;
    private LocalPriceAdapter                       adapter;

    public static LocalPriceFragment newInstance() {
        return new LocalPriceFragment();
    }

    @Override
    public void showMarkets(List<MarketBean> markets) {
        // The market window is built anew with each market list it receives, so it offers the
        // markets of the area chosen last.
        marketWindow = new SingleSelectWindow<>(getActivity(), markets, -1, item -> item.getMarketName());
        marketWindow.setOnSingleSelectListener(item -> {
            selectedMarket = item;
            marketView.setText(selectedMarket.getMarketName());
            presenter.loadPrices(false, false, selectedArea, selectedMarket, selectedType);
        });
        marketWindow.showAsDropDownFix(marketView, Gravity.END);
    }

    @Override
    public void showPrices(List<LocalPriceBean> prices, boolean append) {
        // Load-more pages go below the existing rows; a first page replaces them.
        if (append) {
            adapter.addData(prices);
        } else {
            adapter.replaceData(prices);
        }
    }

    @Override
    public void showTypes(List<TypeBean> types) {
        // Replaces any earlier list and copies each group's children in order, so two groups of
        // two children each give four entries.
        this.types = new ArrayList<>();
        for (TypeBean type : types) {
            for (int i = 0; i < type.getChildren().size(); i++) {
                this.types.add(type.getChildren()
                        .get(i));
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Both are finished because the same hideLoading ends every price request, whether it came
        // from a refresh, a load-more or a filter pick.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void initData() {
        // The title is today's date in the given pattern followed by a fixed label.
        titleView.setText(CalendarUtils.format(new Date(), "yyyy年MM月dd日") + "价格行情");
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_local_price, null);
        titleView = view.findViewById(R.id.txt_title);
        addressView = view.findViewById(R.id.txt_address);
        marketView = view.findViewById(R.id.txt_market);
        categoryView = view.findViewById(R.id.txt_category);
        refreshLayout = view.findViewById(R.id.sr_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Pull-down reloads page one and pull-up fetches the next page, neither with the blocking
        // loading indicator.
        refreshLayout.setOnRefreshListener(layout -> refresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> loadMore(layout));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LocalPriceAdapter();
        adapter.bindToRecyclerView(recyclerView);
        // The header takes adapter position 0, so data rows start at 1 and the striping begins
        // with white.
        adapter.addHeaderView(LinearLayout.inflate(getContext(), R.layout.item_local_price_head, null));
        adapter.setEmptyView(R.layout.base_view_empty);
        addressView.setOnClickListener(this);
        marketView.setOnClickListener(this);
        categoryView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_address:
                // Built once, on the first click, from the areas list held at that moment.
                if (areaWindow == null) {
                    areaWindow = new SingleSelectWindow<>(getActivity(), areas, -1, item -> item.getName());
                    areaWindow.setOnSingleSelectListener(item -> {
                        selectedArea = item;
                        // Markets are looked up by the area's code, so picking an area clears the
                        // market and resets its label before prices are reloaded.
                        selectedMarket = null;
                        addressView.setText(selectedArea.getName());
                        marketView.setText("市场");
                        presenter.loadPrices(false, false, selectedArea, selectedMarket, selectedType);
                    });
                }
                areaWindow.showAsDropDownFix(addressView, Gravity.END);
                break;
            case R.id.txt_market:
                // Markets are fetched per province code, so without an area there is nothing to
                // ask for.
                if (selectedArea == null) {
                    ToastUtils.showToast(getActivity(), "请先选择地区");
                    return;
                }
                // Each click fetches markets afresh; the window opens in showMarkets when the
                // reply arrives, and not at all if the request fails.
                presenter.loadMarkets(selectedArea.getCode());
                break;
            case R.id.txt_category:
                // Before the type list has arrived the click is ignored without any message.
                if (types == null) {
                    break;
                }
                // Built once, from the type list held at the first click.
                if (typeWindow == null) {
                    typeWindow = new SingleSelectWindow<>(getActivity(), types, -1, item -> item.getFarmProduceName());
                    typeWindow.setOnSingleSelectListener(item -> {
                        selectedType = item;
                        categoryView.setText(selectedType.getFarmProduceName());
                        presenter.loadPrices(false, false, selectedArea, selectedMarket, selectedType);
                    });
                }
                // Anchored to the category view.
                typeWindow.showAsDropDownFix(categoryView, Gravity.END);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here so it exists before any click, refresh or onStart uses it; create also
        // attaches this fragment as the view.
        this.presenter = LocalPricePresenter.create(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // start issues its loads only on the presenter's first start, while the areas are read
        // again on every start.
        presenter.start();
        areas = presenter.loadAreas(getContext());
    }

    private void loadMore(@NonNull RefreshLayout refreshLayout) {
        // isLoadMore true moves the presenter to the next page, and that page is appended.
        presenter.loadPrices(false, true, selectedArea, selectedMarket, selectedType);
    }

    private void refresh(@NonNull RefreshLayout refreshLayout) {
        // Starts again from page one, so the rows are replaced.
        presenter.loadPrices(false, false, selectedArea, selectedMarket, selectedType);
    }
}
