/*
 * Lists the user's shops for picking one, with a search box that filters the list by name on a
 * background task. The presenter fills the list on the first onStart through showStores, which
 * also keeps the full list as the source for searches. Each keystroke cancels the previous search,
 * so only the latest result is shown. In mode 1 a tap asks the presenter to switch store, and
 * success posts a sticky event and closes.
 */
package com.pelvatix.cookbook.app.store;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.widget.SearchView;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.event.SwitchStoreEvent;
import com.pelvatix.cookbook.widget.LineItemDecoration;
import com.pelvatix.dao.ShopBean;
import com.pelvatix.supplychain.util_android.PinyinUtils;
import com.pelvatix.supplychain.util_android.ToastUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/store")
public class StoreSelectActivity extends BaseActivity
        implements StoreSelectContract.IStoreSelectView {

	@BindView(R.id.toolbar)
	ToolBar       mToolbar;
	@BindView(R.id.cbox_all)
	CheckBox      mCboxAll;
	@BindView(R.id.txt_ok)
	TextView      mTxtOk;
	@BindView(R.id.recycler_view)
	RecyclerView  mRecyclerView;
	@BindView(R.id.rl_bottom)
	RelativeLayout mRlBottom;
	@BindView(R.id.sv_search)
	SearchView mSvSearch;

	private StoreSelectPresenter presenter;

	private StoreSelectAdapter adapter;

	/**
	 * Full list last passed to showStores; every search filters this list, never the subset
	 * currently displayed.
	 */
	private List<ShopBean> shops;

	/**
	 * Mode read from the "TYPE_CHOOSE" extra: 1 switches store on tap, and 2 shows the bottom bar
	 * with OK. Any other value, including the -1 default for a missing extra, makes taps do
	 * nothing.
	 */
	private int type = 0;

	private SearchTask searchTask;

	/**
	 * Reads the shop from the field adapter, not the parameter. It compares org IDs with the
	 * current shop, so re-selecting that shop only shows a toast and makes no switch request.
	 */
	private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		if (type == 1) {
			ShopBean shopBean = (ShopBean) this.adapter.getItem(position);
			if (shopBean.getOrgID().equals(UserConfig.getShop().getOrgID())) {
				ToastUtils.showToast(this, "已是当前门店");
				return;
			}
			presenter.switchStore(shopBean);
		} else if (type == 2) {
			// Multi-select mode: nothing happens on item click
		}
	}

	private void onOkClick(View view) {
		finish();
	}

	private void onBackClick(View view) {
		finish();
	}

	private void initType() {
		type = getIntent().getIntExtra("TYPE_CHOOSE", -1);
		if (type == -1) {
		}
	}

	private void initViews() {
		mToolbar.setOnLeftImgClickListener(this::onBackClick);
		adapter = new StoreSelectAdapter(new ArrayList<>());
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addItemDecoration(new LineItemDecoration(2.0F));
		mRecyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this::onItemClick);

		mRlBottom.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
		mTxtOk.setOnClickListener(this::onOkClick);

		mSvSearch.addTextChangedListener(new TextWatcher() {

			// Held here, because the search task keeps its callback only weakly.
			private final SearchResult result = list -> applyFilter(list);

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Cancelling the running task makes its isCancelled checks stop the scan and drop
				// its result, so a slow older query cannot overwrite a newer one.
				if (searchTask != null) searchTask.cancel(true);
				searchTask = new SearchTask(shops, result);
				searchTask.execute(s.toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			private void applyFilter(List<ShopBean> list) {
				showFilteredStores(list);
			}
		});
	}

	@Override
	public void onSwitchSuccess() {
		// Sticky, so a subscriber that registers after this screen finishes still receives the
		// switch notice.
		EventBus.getDefault().postSticky(new SwitchStoreEvent());
		finish();
	}

	@Override
	public void showStores(List<ShopBean> shops) {
		this.shops = shops;
		adapter.replaceData(shops);
	}

	public void showFilteredStores(List<ShopBean> list) {
		adapter.replaceData(list);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLightStatusBar(getResources().getColor(R.color.base_white));
		setContentView(R.layout.activity_store_select);
		ButterKnife.bind(this);

		presenter = StoreSelectPresenter.create(this);

		// Must run before initViews, because the bottom bar's visibility depends on type.
		initType();
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs after onCreate has built the adapter that showStores needs.
		presenter.start();
	}

	private interface SearchResult {
		void result(List<ShopBean> shops);
	}

	/**
	 * Static and holding only weak references to the list and the callback, so the task itself
	 * keeps no implicit reference to the activity.
	 */
	private static class SearchTask extends AsyncTask<String, List<ShopBean>, List<ShopBean>> {

		private WeakReference<List<ShopBean>> shopsRef;
		private WeakReference<SearchResult> resultRef;

		public SearchTask(List<ShopBean> shops, SearchResult result) {
			this.shopsRef = new WeakReference<>(shops);
			this.resultRef = new WeakReference<>(result);
		}

		/**
		 * Keeps, in list order, the shops whose org name PinyinUtils.matches against the first
		 * query string. It returns an empty list when isEmpty reports the source empty, and a
		 * partial list if cancelled mid-scan.
		 */
		protected List<ShopBean> doSearch(String... params) {
			List<ShopBean> result = new ArrayList<>();
			if (CommonUitls.isEmpty(shopsRef.get())) return result;

			for (ShopBean shop : shopsRef.get()) {
				if (isCancelled()) break;

				if (PinyinUtils.matches(shop.getOrgName(), params[0])) result.add(shop);
			}
			return result;
		}

		/**
		 * Drops the result if the task was cancelled or the callback has been collected.
		 */
		protected void deliverResult(List<ShopBean> result) {
			if (isCancelled() || resultRef.get() == null) return;
			resultRef.get().result(result);
		}

		@Override
		protected List<ShopBean> doInBackground(String... strings) {
			return doSearch(strings);
		}

		@Override
		protected void onPostExecute(List<ShopBean> shopBeans) {
			deliverResult(shopBeans);
		}
	}
}
