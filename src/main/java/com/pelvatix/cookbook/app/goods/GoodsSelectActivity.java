/*
 * A screen for picking one goods item, with a level filter, a text search and a list. On start the
 * presenter loads goods for the date passed in the intent. showGoods caches that list, and each
 * text change searches the cached list in a background task whose result replaces the visible
 * rows. Picking a row posts it as a sticky event and closes the screen.
 */
package com.pelvatix.cookbook.app.goods;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.widget.SearchView;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;
import com.pelvatix.cookbook.event.ChooseGoodsEvent;
import com.pelvatix.cookbook.widget.LineItemDecoration;
import com.pelvatix.supplychain.util_android.PinyinUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/goods")
public class GoodsSelectActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, GoodsSelectContract.IGoodsSelectView {
    @BindView(R.id.toolbar)
    ToolBar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rg_select)
    RadioGroup mRgSelect;
    @BindView(R.id.sv_search)
    SearchView mSvSearch;

    private GoodsSelectPresenter presenter;
    private GoodsSelectAdapter adapter;
    private SearchTask searchTask;
    private List<GoodsDetailsBean> goods;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(getResources().getColor(R.color.base_white));
        setContentView(R.layout.activity_goods_select);
        ButterKnife.bind(this);

        // The presenter is created before loadDate, which stores the intent date in its request.
        // The first load waits until onStart.
        presenter = GoodsSelectPresenter.create(this);

        initViews();
        loadDate();
    }

    private void initViews() {
        mToolbar.setOnLeftImgClickListener(this::onBackClick);

        mRgSelect.setOnCheckedChangeListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LineItemDecoration());

        adapter = new GoodsSelectAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.base_view_empty);
        adapter.setOnItemClickListener(this::onItemClick);

        mSvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancelling the previous task stops an older, slower search from overwriting the
                // result for the latest text.
                if (searchTask != null)
                    searchTask.cancel(true);
                searchTask = new SearchTask(GoodsSelectActivity.this, goods);
                searchTask.execute(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A sticky post lets a subscriber that registers after this screen closes still receive
        // the chosen item. The item is read from the adapter, so it comes from the rows currently
        // shown, whether a search has filtered them or not.
        EventBus.getDefault().postSticky(new ChooseGoodsEvent((GoodsDetailsBean) this.adapter.getItem(position)));
        finish();
    }

    private void loadDate() {
        // If the Date extra is absent, this is null, and it replaces the request's default pt of
        // today.
        String date = getIntent().getStringExtra("Date");
        presenter.setDate(date);
    }

    /**
     * Filters the goods list off the main thread. The list is held through a weak reference, and a
     * cancelled task stops its loop.
     */
    private class SearchTask extends AsyncTask<String, Void, List<GoodsDetailsBean>> {
        private WeakReference<List<GoodsDetailsBean>> goodsRef;

        public SearchTask(Context context, List<GoodsDetailsBean> goods) {
            goodsRef = new WeakReference<List<GoodsDetailsBean>>(goods);
        }

        @Override
        protected List<GoodsDetailsBean> doInBackground(String... strings) {
            return searchGoods(strings);
        }

        @Override
        protected void onPostExecute(List<GoodsDetailsBean> goodsDetailsBeans) {
            deliverResult(goodsDetailsBeans);
        }

        protected List<GoodsDetailsBean> searchGoods(String... strings) {
            List<GoodsDetailsBean> result = new ArrayList<>();
            if (CommonUitls.isEmpty(goodsRef.get()))
                return result;
            for (GoodsDetailsBean d : goodsRef.get()) {
                if (isCancelled()) break;

                // Only the first argument is used, and it is matched against each goods name
                // through PinyinUtils.
                if (PinyinUtils.matches(d.getGoodsName(), strings[0]))
                    result.add(d);
            }
            return result;
        }

        protected void deliverResult(List<GoodsDetailsBean> data) {
            if (!isCancelled())
                showSearchResult(data);
        }
    }

    @Override
    public void showGoods(List<GoodsDetailsBean> data) {
        // The full list is kept in goods, so later searches filter the loaded level's result and
        // not the last search result.
        adapter.replaceData(data);
        goods = data;
    }

    public void showSearchResult(List<GoodsDetailsBean> data) {
        // Only the adapter changes here; goods keeps the list from the last load.
        adapter.replaceData(data);
    }

    @Override
    public void hideLoading() {
        mToolbar.hideLoading();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Each radio button maps to a level for the presenter: a, b and c give 1, 2 and 3, and all
        // gives 0. Any other id does nothing.
        switch (i) {
            case R.id.rb_a:
                presenter.filterByLevel(1);
                break;
            case R.id.rb_b:
                presenter.filterByLevel(2);
                break;
            case R.id.rb_c:
                presenter.filterByLevel(3);
                break;
            case R.id.rb_all:
                presenter.filterByLevel(0);
                break;
        }
    }

    @Override
    public void showLoading() {
        mToolbar.showLoading();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Every onStart reloads, so returning to this screen refreshes the list and replaces any
        // search result on screen.
        presenter.start();
    }
}
