/*
 * Lets the user pick a market within a province and posts the choice as a sticky
 * WarningMarketSelect before closing. The starting province comes from the intent extras; each
 * onStart reloads the province list and requests that province's markets. A drop-down window
 * changes province and refetches, and typing in the search box filters the last loaded markets by
 * pinyin on a background AsyncTask, cancelling any search still running.
 */
package com.pelvatix.cookbook.app.market.select;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.widget.SearchView;
import com.belvinia.base.widget.SingleSelectWindow;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.AreaBean;
import com.pelvatix.cookbook.bean.MarketBean;
import com.pelvatix.cookbook.event.WarningMarketSelect;
import com.pelvatix.supplychain.util_android.PinyinUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/goodsmarket/select")
public class MarketSelectActivity extends BaseActivity implements MarketSelectContract.IMarketSelectView {

  private MarketSelectPresenter presenter;

  @BindView(R.id.toolbar)
  ToolBar mToolbar;
  @BindView(R.id.txt_province)
  TextView mTxtProvince;
  @BindView(R.id.sv_search)
  SearchView mSvSearch;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  private MarketSelectAdapter adapter;

  /**
   * Built on the first tap of the province label and reused, so it lists the provinces loaded at
   * that moment.
   */
  private SingleSelectWindow<AreaBean> provinceWindow;

  // View data
  private AreaBean province;
  /**
   * Assigned only when a market row is tapped.
   */
  private MarketBean selectedMarket;
  private List<AreaBean> provinces;
  /**
   * Last full list from the presenter; searches filter this list while the adapter may show a
   * filtered subset.
   */
  private List<MarketBean> markets;

  /**
   * The search still running, if any, so the next keystroke can cancel it.
   */
  private SearchTask searchTask;

  private void initViews() {
    mToolbar.setOnLeftImgClickListener(this::onLeftClick);
    mToolbar.setRightText("本地行情");
    mToolbar.setOnRightTxtClickListener(this::onRightClick);
    mTxtProvince.setText(province.getName());
    mSvSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cancelling the older task keeps a slower, outdated search from overwriting the newer
        // result.
        if (searchTask != null) {
          searchTask.cancel(true);
        }
        // The task holds the list as it is now; a later showMarkets assigns a new list without
        // affecting a running search.
        searchTask = new SearchTask(MarketSelectActivity.this, markets);
        searchTask.execute(s.toString());
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new MarketSelectAdapter();
    adapter.bindToRecyclerView(mRecyclerView);
    adapter.setEmptyView(R.layout.base_view_empty);
    adapter.setOnItemClickListener(this::onItemClick);
  }

  @OnClick({R.id.txt_province})
  void onClickView(View view) {
    switch (view.getId()) {
      case R.id.txt_province:
        if (provinceWindow == null) {
          // provinceName supplies the label shown for each province.
          provinceWindow = new SingleSelectWindow<>(this, provinces, -1, MarketSelectActivity::provinceName);
          provinceWindow.setOnSingleSelectListener(this::selectProvince);
        }
        provinceWindow.showAsDropDown(mTxtProvince, 0, 24);
        break;
    }
  }

  private void selectProvince(AreaBean bean) {
    province = bean;
    mTxtProvince.setText(province.getName());
    // Changing province refetches markets; the presenter cancels any market request still pending
    // first.
    presenter.requestMarkets(province.getCode());
  }

  private void onRightClick(View view) {
    // The third argument is 1 here and 2 for a row tap, so receivers can tell the two exits apart.
    EventBus.getDefault().postSticky(new WarningMarketSelect(selectedMarket, province, 1));
    finish();
  }

  private void onLeftClick(View view) {
    finish();
  }

  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    selectedMarket = this.adapter.getItem(position);
    // Posted sticky so a subscriber that registers after this screen closes still receives the
    // choice.
    EventBus.getDefault().postSticky(new WarningMarketSelect(selectedMarket, province, 2));
    finish();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLightStatusBar(getResources().getColor(R.color.base_white));
    setContentView(R.layout.activity_market_select);
    ButterKnife.bind(this);
    presenter = MarketSelectPresenter.create(this);
    // readIntent must run before initViews, which shows the province's name.
    readIntent();
    initViews();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Areas are reloaded and markets refetched on every start, not only the first.
    provinces = presenter.loadAreas(this);
    presenter.requestMarkets(province.getCode());
  }

  @Override
  protected void onDestroy() {
    // A market reply that comes after the screen is left would update a destroyed view.
    presenter.dispose();
    super.onDestroy();
  }

  private void readIntent() {
    province = new AreaBean();
    // Only code and name are filled, from the extras areaCode and areaName.
    province.setCode(getIntent().getStringExtra("areaCode"));
    province.setName(getIntent().getStringExtra("areaName"));
  }

  @Override
  public void showLoading() {
    mToolbar.showLoading();
  }

  @Override
  public void showMarkets(List<MarketBean> result) {
    // Stored so later searches filter the newest list.
    markets = result;
    adapter.replaceData(markets);
  }

  private static String provinceName(AreaBean bean) {
    return bean.getName();
  }

  public void showSearchResult(List<MarketBean> result) {
    // Leaves markets unchanged, so each search filters the full list again.
    adapter.replaceData(result);
  }

  @Override
  public void hideLoading() {
    mToolbar.hideLoading();
  }

  /*
  sub classes
   */

  private class SearchTask extends AsyncTask<String, MarketBean, List<MarketBean>> {

    private WeakReference<List<MarketBean>> marketsRef;

    public SearchTask(Context context, List<MarketBean> markets) {
      marketsRef = new WeakReference<>(markets);
    }

    /**
     * Returns an empty list when CommonUitls.isEmpty reports no markets; otherwise keeps each
     * market whose name PinyinUtils.matches against the typed text.
     */
    protected List<MarketBean> searchMarkets(String... params) {
      List<MarketBean> result = new ArrayList<>();
      if (CommonUitls.isEmpty(marketsRef.get())) {
        return result;
      }
      for (MarketBean bean : marketsRef.get()) {
        // Stops early once a newer keystroke has cancelled this task; onSearchResult then drops
        // the partial result.
        if (isCancelled()) {
          break;
        }
        if (PinyinUtils.matches(bean.getMarketName(), params[0])) {
          result.add(bean);
        }
      }
      return result;
    }

    @Override
    protected List<MarketBean> doInBackground(String... params) {
      return searchMarkets(params);
    }

    protected void onSearchResult(List<MarketBean> result) {
      if (!isCancelled()) {
        showSearchResult(result);
      }
    }

    @Override
    protected void onPostExecute(List<MarketBean> result) {
      onSearchResult(result);
    }
  }
}
