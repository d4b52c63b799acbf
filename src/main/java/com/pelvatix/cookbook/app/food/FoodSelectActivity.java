/*
 * Shows a searchable food list loaded by FoodSelectPresenter and hands the tapped food back
 * through a sticky ChooseFoodEvent. onCreate binds views, creates the presenter, sets up the list
 * and search box, then reads intent extras and starts the load. The presenter calls back
 * showLoading, hideLoading and showFoods. The full result is kept in foods, and each keystroke
 * runs a SearchTask that filters that list off the main thread and shows only the matches.
 */
package com.pelvatix.cookbook.app.food;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.widget.SearchView;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.event.ChooseFoodEvent;
import com.pelvatix.cookbook.widget.LineItemDecoration;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.PinyinUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/app/food")
public class FoodSelectActivity extends BaseActivity implements FoodSelectContract.IFoodSelectView {

    @BindView(R.id.toolbar)
    ToolBar mToolbar;

    @BindView(R.id.sv_search)
    SearchView mSvSearch;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private FoodSelectAdapter adapter;
    private FoodSelectPresenter presenter;

    private int type;
    private int typeExtra;
    private String date;

    /**
     * Full result of the last load. Searches filter this list and never overwrite it, so each
     * query is matched against every food rather than against the previous matches.
     */
    private List<FoodDetailsBean> foods;

    private void initViews() {
        mToolbar.setOnLeftImgClickListener(this::onBackClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LineItemDecoration(10.0F, 15.0F, 15.0F));

        adapter = new FoodSelectAdapter();
        View head = LinearLayout.inflate(this, R.layout.item_food_select_head, null);
        adapter.addHeaderView(head);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.base_view_empty);
        adapter.setOnItemClickListener(this::onFoodItemClick);

        mSvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the newest query may update the list. The previous task is cancelled before
                // a new one starts, so a slow filter for an older query cannot replace newer
                // results.
                if (searchTask != null) {
                    searchTask.cancel(true);
                }
                // The task is handed the current full list. If that list is empty, the task
                // returns no matches.
                searchTask = new SearchTask(FoodSelectActivity.this, foods);
                searchTask.execute(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private SearchTask searchTask;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * pos is the adapter's item position, and the bean is read from the adapter, so after a search
     * it is the filtered row that was tapped.
     */
    private void onFoodItemClick(BaseQuickAdapter adapter, View view, int pos) {
        FoodDetailsBean bean = this.adapter.getItem(pos);
        // Posted sticky, so a subscriber that registers with EventBus after this activity finishes
        // still receives the choice.
        EventBus.getDefault().postSticky(new ChooseFoodEvent(bean));
        finish();
    }

    /**
     * Reads the intent extras. "Date" defaults to today's date and "Type" (default 1) becomes the
     * query type. "type" (default -1) selects the endpoint in loadFoods, where only 1 or 2 start a
     * request, so without it nothing loads and the empty view stays.
     */
    private void loadArguments() {
        date = getIntent().getStringExtra("Date");
        if (date == null) {
            date = CalendarUtils.getCurrentDate();
        }
        type = getIntent().getIntExtra("Type", 1);
        typeExtra = getIntent().getIntExtra("type", -1);
        presenter.loadFoods(typeExtra, type, date);
    }

    @Override
    public void showFoods(List<FoodDetailsBean> beans) {
        adapter.replaceData(beans);
        // Stored so that later searches filter this fresh list.
        foods = beans;
    }

    /**
     * Changes only what is displayed. foods still holds the full list.
     */
    public void replaceFoods(List<FoodDetailsBean> foods) {
        adapter.replaceData(foods);
    }

    /**
     * Filters the loaded foods by their name's pinyin in the background.
     */
    private class SearchTask extends AsyncTask<String, Object, List<FoodDetailsBean>> {

        private WeakReference<List<FoodDetailsBean>> foodsRef;

        public SearchTask(Context context, List<FoodDetailsBean> foods) {
            foodsRef = new WeakReference<>(foods);
        }

        @Override
        protected List<FoodDetailsBean> doInBackground(String... params) {
            List<FoodDetailsBean> filtered = new ArrayList<>();
            // Nothing to filter, so the result is an empty list, which clears the displayed rows.
            if (CommonUitls.isEmpty(foodsRef.get())) {
                return filtered;
            }
            for (FoodDetailsBean bean : foodsRef.get()) {
                // Checked per item so that a cancelled task stops early. Its partial result is
                // never shown, because onPostExecute also checks for cancellation.
                if (isCancelled()) {
                    break;
                }
                // params[0] is the full current search text, matched against each food's name.
                if (PinyinUtils.matches(bean.getFoodName(), params[0])) {
                    filtered.add(bean);
                }
            }
            return filtered;
        }

        @Override
        protected void onPostExecute(List<FoodDetailsBean> beans) {
            if (!isCancelled()) {
                replaceFoods(beans);
            }
        }
    }

    @Override
    public void hideLoading() {
        mToolbar.hideLoading();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(getResources().getColor(R.color.base_white));
        setContentView(R.layout.activity_food_select);
        // Views must be bound before initViews touches them.
        ButterKnife.bind(this);
        presenter = FoodSelectPresenter.create(this);
        initViews();
        // Must run after the presenter exists, because it calls presenter.loadFoods.
        loadArguments();
    }

    @Override
    public void showLoading() {
        mToolbar.showLoading();
    }
}
