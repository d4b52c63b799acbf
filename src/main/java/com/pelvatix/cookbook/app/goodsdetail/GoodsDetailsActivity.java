/*
 * Shows one farm product's price details: header text, a scrollable line chart of average prices
 * over a selectable period, up to eight related products as tags, and a list of prices at other
 * markets. onCreate reads the product from the intent, creates the presenter and hands it the
 * product through showGoodsInfo. The presenter then answers through the IGoodsDetailsView methods
 * below. The period radio group, pull-to-refresh and a tap on a related tag all go back to the
 * presenter. The chart marker reads back the bean attached to each chart entry.
 */
package com.pelvatix.cookbook.app.goodsdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.belvinia.base.interceptor.LoginInterceptor;
import com.belvinia.base.ui.BaseActivity;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.LocalPriceBean;
import com.pelvatix.cookbook.bean.PriceTrendResp;
import com.pelvatix.cookbook.bean.RelativeGoodsBean;
import com.pelvatix.cookbook.view.LineChartNew;
import com.pelvatix.cookbook.widget.LineItemDecoration;
import com.pelvatix.supplychain.util_java.CommonUitls;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商品详情
 */
@Route(path = "/app/goodsdetail")
public class GoodsDetailsActivity extends BaseActivity implements GoodsDetailsContract.IGoodsDetailsView {

    /**
     * Period codes kept in period and passed to presenter.setDataType; only MODE_THREE_YEAR
     * changes how showPriceTrend builds its list.
     */
    public static int MODE_MONTH = 0;
    public static int MODE_QUARTER = 1;
    public static int MODE_YEAR = 2;
    public static int MODE_THREE_YEAR = 3;
    @BindView(R.id.txt_title) TextView mTxtTitle;
    @BindView(R.id.txt_collection) TextView mTxtCollection;
    @BindView(R.id.txt_province) TextView mTxtProvince;
    @BindView(R.id.txt_market) TextView mTxtMarket;
    @BindView(R.id.txt_price) TextView mTxtPrice;
    @BindView(R.id.txt_price_date) TextView mTxtPriceDate;
    @BindView(R.id.rb_group) RadioGroup mRbGroup;
    @BindView(R.id.tf_layout) TagFlowLayout mTfLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.line_chart) LineChartNew mLineChart;
    @BindView(R.id.home_layout) SwipeRefreshLayout mHomeLayout;

    /**
     * Product currently shown; replaced when a related tag is tapped, and passed on to the history
     * screen.
     */
    private LocalPriceBean goodsPrice; // 商品信息
    private GoodsDetailsPresenter presenter;
    private GoodsDetailsAdapter adapter;
    /**
     * Mirrors the last value given to setCollected and decides which presenter call the collection
     * button makes.
     */
    private Boolean collected = false;
    private int period = MODE_MONTH;
    /**
     * Holds at most eight items, set by showRelativeGoods; tag positions index into it.
     */
    private List<RelativeGoodsBean> relativeGoods;

    @OnClick({R.id.txt_collection, R.id.iv_back, R.id.txt_history})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.txt_history:
                // Passes the current product under the same "goodsbean" key that onCreate reads,
                // with LoginInterceptor set as the provider.
                ARouter.getInstance().build("/app/history/historyprice")
                        .withParcelable("goodsbean", goodsPrice)
                        .setProvider(new LoginInterceptor())
                        .navigation();
                break;
            case R.id.txt_collection:
                // Chooses toggleFavorite when the last setCollected call reported true, otherwise
                // submitPrice.
                if (collected) presenter.toggleFavorite();
                else presenter.submitPrice();
                break;
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTranslucentStatusBar();
        // The layout must be set before ButterKnife.bind so that the bound views exist.
        setContentView(R.layout.activity_goods_details);
        ButterKnife.bind(this);

        // The launching intent must carry a "goodsbean" parcelable, since showGoodsInfo
        // dereferences it straight away.
        goodsPrice = getIntent().getParcelableExtra("goodsbean");
        presenter = GoodsDetailsPresenter.create(this);
        showGoodsInfo();
        initViews();
    }

    /**
     * Hands the product to the presenter first, then fills the header from it. It runs on create,
     * on refresh and after a related tag tap, so each of these reloads data for whatever
     * goodsPrice now holds.
     */
    private void showGoodsInfo() {
        presenter.bindGoods(goodsPrice);
        mTxtTitle.setText(goodsPrice.getFarmProduceName());
        mTxtProvince.setText(goodsPrice.getProvice());
        mTxtMarket.setText(goodsPrice.getMarketName());
    }

    /**
     * Maps the checked radio button id to a period code and asks the presenter for that period; an
     * unknown id leaves period as it was but still calls setDataType.
     */
    private void onPeriodChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_three_year:
                period = MODE_THREE_YEAR;
                break;
            case R.id.rb_month:
                period = MODE_MONTH;
                break;
            case R.id.rb_quarter:
                period = MODE_QUARTER;
                break;
            case R.id.rb_year:
                period = MODE_YEAR;
                break;
        }
        presenter.setDataType(period);
    }

    /**
     * Turns the tapped related product into a LocalPriceBean and reloads the screen for it;
     * returning true reports the click as handled.
     */
    private boolean onRelativeTagClick(View view, int i/* index of clicked tag */, FlowLayout flowLayout) {
        this.goodsPrice = LocalPriceBean.createLocalPriceBean(relativeGoods.get(i));
        showGoodsInfo();
        return true;
    }

    private void initViews() {
        mRbGroup.setOnCheckedChangeListener(this::onPeriodChanged);
        setupChart();
        mHomeLayout.setColorSchemeResources(R.color.base_app_blue);
        // Pulling to refresh only re-runs showGoodsInfo; the spinner is stopped in hideLoading.
        mHomeLayout.setOnRefreshListener(this::onRefresh);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LineItemDecoration(2f));
        adapter = new GoodsDetailsAdapter();
        // The header and empty view are added after the adapter is bound to the RecyclerView.
        adapter.bindToRecyclerView(mRecyclerView);
        View head = LinearLayout.inflate(this, R.layout.item_other_price_head, null);
        adapter.addHeaderView(head);
        adapter.setEmptyView(R.layout.base_view_empty);
    }

    private void setupChart() {
        // The marker keeps a reference to the chart so that refreshContent can look up entries in
        // its data.
        final MyMarkerView mv = new MyMarkerView(this, R.layout.item_marker_goods_portrait, mLineChart);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv); // Set the marker to the chart
        mLineChart.setDrawBorders(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDescription(null);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.getLegend().setEnabled(false);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setDragDecelerationEnabled(true);
        mLineChart.setHorizontalScrollBarEnabled(true);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(3f); // 文字与轴之间的距离
        xAxis.setTextColor(getResources().getColor(R.color.base_txt_desc));
        xAxis.setGranularity(1f); // 两个数字之间的间隔
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.enableGridDashedLine(2f, 10f, 0f);
        leftAxis.setDrawLabels(true);
        leftAxis.setYOffset(8f);
        leftAxis.setTextColor(getResources().getColor(R.color.base_txt_desc));
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    private void onRefresh() {
        showGoodsInfo();
    }

    @Override
    @SuppressLint("NewApi")
    public void showPriceTrend(PriceTrendResp resp) {
        // A null response leaves the current chart untouched.
        if (resp == null) return;
        mLineChart.clear();

        List<LocalPriceBean> list;
        // For the three-year period the two extra lists are appended after the first list, in that
        // order, so x indices run across all three.
        if (period != GoodsDetailsActivity.MODE_THREE_YEAR) {
            list = resp.getData().getList();
        } else {
            list = resp.getData().getList();
            list.addAll(resp.getData().getTwoYearList());
            list.addAll(resp.getData().getThreeYearList());
        }

        if (list.isEmpty()) return;

        // X value formatter
        mLineChart.getXAxis().setValueFormatter(new XAxisValueFormatter(list));
        mLineChart.getXAxis().setLabelRotationAngle(-60f); // 文字倾斜
        mLineChart.getXAxis().setAxisMaximum((float) list.size());

        mLineChart.setVisibleXRange(0f, 14f); // 一次显示(X轴有效数）
        mLineChart.getXAxis().setLabelCount(15, true);
        ArrayList<Entry> y = new ArrayList<>();
        // Entry x is the list index and y is the parsed average price, and the bean itself rides
        // along as entry data for MyMarkerView. Every average price must parse as a float; for
        // example, item 0 with average "3.5" becomes an entry at (0, 3.5).
        for (int i = 0; i < list.size(); i++) {
            y.add(new Entry(i, Float.parseFloat(list.get(i).getAveragePrice()), list.get(i)));
        }

        // Set the left axis
        YAxis yAxis = mLineChart.getAxisLeft();
        // Collections.min and max pick beans by LocalPriceBean's natural ordering, then scale that
        // bean's average price: with 2.0 and 5.0 the values passed are 1.8 and 6.5.
        yAxis.setAxisMinimum((float) (0.9 * Float.parseFloat(Collections.min(list).getAveragePrice()))); // 最小值
        yAxis.setAxisMaximum((float) (1.3 * Float.parseFloat(Collections.max(list).getAveragePrice()))); // 最大值
        yAxis.setLabelCount(4, true);

        // Create a dataset
        LineDataSet set1 = new LineDataSet(y, "");

        // 每个数据点的图标
        for (int i = 0; i < list.size(); i++) {
            set1.getEntryForIndex(i).setIcon(getDrawable(R.drawable.icon_linechart_blue_hint));
        }

        set1.setColor(getResources().getColor(R.color.base_blue));
        set1.setLineWidth(2f);
        set1.setCircleRadius(3f);
        set1.setHighlightLineWidth(0f);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawIcons(true);
        set1.setHighlightLineWidth(0.75f);
        set1.setHighLightColor(getResources().getColor(R.color.linechart_line));
        set1.setDrawVerticalHighlightIndicator(true);

        ArrayList<ILineDataSet> dataList = new ArrayList<>();
        dataList.add(set1); // Add the datasets
        LineData data = new LineData(dataList); // Create a data object with the datasets

        mLineChart.setData(data);
        mLineChart.invalidate();
    }

    /**
     * Maps an x value to the report date of the list item at that index, truncating the float.
     * With 30 labels, 12.0 and 12.7 both give item 12's date, 30.0 or -1.0 give an empty string,
     * and an empty list shows the raw number, such as "3.0".
     */
    private static class XAxisValueFormatter extends ValueFormatter {
        private List<LocalPriceBean> labels;

        XAxisValueFormatter(List<LocalPriceBean> labels) {
            this.labels = labels;
        }

        @Override public String getFormattedValue(float value) {
            if (CommonUitls.isEmpty(labels)) return String.valueOf(value);
            if (value >= 0 && value < labels.size()) {
                return labels.get((int)value).getReportDate();
            } else { // invalid value
                return "";
            }
        }
    }

    /**
     * Only the first list item is shown; an empty list leaves the previous price and date in
     * place.
     */
    @Override public void showLatestPrice(List<LocalPriceBean> list) {
        if (list.size() > 0) {
            mTxtPrice.setText(list.get(0).getAveragePrice());
            mTxtPriceDate.setText(list.get(0).getReportDate() + "更新");
        }
    }

    /**
     * Stores the state for the next collection click and swaps the label and icon to match it.
     */
    @Override public void setCollected(boolean collected) {
        this.collected = collected;
        Drawable drawable;
        if (collected) {
            mTxtCollection.setText("已收藏");
            drawable = getResources().getDrawable(R.drawable.icon_has_collection);
        } else {
            mTxtCollection.setText("收藏");
            drawable = getResources().getDrawable(R.drawable.icon_no_collection);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTxtCollection.setCompoundDrawables(drawable, null, null, null);
    }

    @Override public void showRelativeGoods(List<RelativeGoodsBean> list) {
        // Keeps at most the first eight items, so twelve related products show as tags 0 to 7;
        // subList is a view over the list passed in.
        relativeGoods = list.size() > 8 ? list.subList(0, 8) : list;
        mTfLayout.setAdapter(new TagAdapter<RelativeGoodsBean>(relativeGoods) {
            @Override public View getView(FlowLayout parent, int position, RelativeGoodsBean bean) {
                return createTagView(parent, position, bean);
            }

            public View createTagView(FlowLayout parent, int position, RelativeGoodsBean bean) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_relative_food_tag, parent, false);
                tv.setText(bean.getProductName());
                return tv;
            }
        });
        // Tag positions match relativeGoods indices, which onRelativeTagClick relies on.
        mTfLayout.setOnTagClickListener(this::onRelativeTagClick);
    }

    @Override public void showMarketPrices(List<LocalPriceBean> list) {
        // replaceData swaps the adapter's whole list for this one.
        adapter.replaceData(list);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // GoodsDetailsActivity_ViewBinding.unbind sets mHomeLayout to null, so the check covers a
        // call that arrives after unbinding.
        if (mHomeLayout != null) mHomeLayout.setRefreshing(false);
    }

    /**
     * Chart popup for the highlighted point, showing its average price and report date under a
     * fixed "价格" label.
     */
    public class MyMarkerView extends MarkerView {

        private LineChartNew chart;
        private TextView hintText; // value's hint,如‘价格’
        private TextView numText; // value
        private TextView dateText;

        /**
         * Reused on every draw rather than allocated per call.
         */
        private MPPointF offset = new MPPointF();

        public MyMarkerView(Context context, int layoutResource, LineChartNew chart) {
            super(context, layoutResource);
            this.chart = chart;
            hintText = findViewById(R.id.txt_hint);
            numText = findViewById(R.id.txt_num);
            dateText = findViewById(R.id.txt_date);
            hintText.setText("价格");
        }

        @Override
        public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {
            offset.x = getOffset().getX();

            // Compares against half of the chart view's right coordinate using integer division.
            // With getRight() 1080, xpos 600 exceeds 540, so the value becomes minus the marker
            // width minus 20; at xpos 400 it is 20.
            if (xpos > getChartView().getRight() / 2) {
                this.offset.x = -getWidth() - 20;
            } else this.offset.x = 20;
            // Uses the same test against half the chart height: a point below the midpoint gives
            // minus the marker height, otherwise 0.
            if (ypos > getChartView().getHeight() / 2) {
                this.offset.y = -getHeight();
            } else this.offset.y = 0;
            return offset;
        }

        /**
         * Looks up the highlighted entry in the chart's first dataset and casts its attached data
         * to LocalPriceBean, which relies on showPriceTrend having built every entry with its
         * bean. The texts are set before super.refreshContent is called.
         */
        @Override public void refreshContent(Entry e, Highlight highlight) {
            LineDataSet dataSet = (LineDataSet) chart.getLineData().getDataSetByIndex(0);
            int index = dataSet.getEntryIndex(e); // 在 dataset 中的 index
            LocalPriceBean bean = (LocalPriceBean) dataSet.getEntryForIndex(index).getData();

            numText.setText(bean.getAveragePrice());
            dateText.setText(bean.getReportDate());
            super.refreshContent(e, highlight);
        }
    }
}
