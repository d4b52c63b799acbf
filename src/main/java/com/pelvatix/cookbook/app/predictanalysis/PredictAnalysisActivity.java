/*
 * Plots actual values against forecast values for one chosen dish across four line charts, each
 * fed by one list from a FoodAnalysisResp. The user picks a dish through the /app/food route. The
 * choice comes back as a sticky ChooseFoodEvent, which sets the title, resets the price box,
 * clears the charts and passes the dish to the presenter. Pressing OK with a price stores it in
 * the presenter's request and asks for a load. The presenter then calls showAnalysis, which fills
 * every chart through bindChartData. All charts share the same marker and selection logic, which
 * pair each point with the point at the same index in the other curve.
 */
package com.pelvatix.cookbook.app.predictanalysis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.interceptor.LoginInterceptor;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.food.FoodSelectPresenter;
import com.pelvatix.cookbook.bean.FoodAnalysisResp;
import com.pelvatix.cookbook.bean.FoodDetailsBean;
import com.pelvatix.cookbook.event.ChooseFoodEvent;
import com.pelvatix.cookbook.view.LineChartNew;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.ToastUtils;
import com.pelvatix.supplychain.util_android.ViewUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path, so other screens open it by route rather than by class.
 */
@Route(path = "/app/predictanalysis")
public class PredictAnalysisActivity extends BaseActivity
        implements PredictAnalysisContract.IPredictAnalysisView {
    /**
     * Created in onCreate and kept for the activity's life; it owns the request that dish choice
     * and price edits build up between loads.
     */
    private PredictAnalysisPresenter presenter;

    @BindView(R.id.toolbar) ToolBar mToolbar;
    @BindView(R.id.txt_food_name) TextView mTxtFoodName;
    @BindView(R.id.et_change_price) EditText mEtChangePrice;
    @BindView(R.id.line_chart_sale) LineChartNew mLineChartSale;
    @BindView(R.id.line_chart_business) LineChartNew mLineChartBusiness;
    @BindView(R.id.line_chart_avg) LineChartNew mLineChartAvg;
    @BindView(R.id.line_chart_gross) LineChartNew mLineChartGross;
    @BindView(R.id.ll_choose_foods) LinearLayout mLlChooseFoods;
    @BindView(R.id.n_scroll_view) NestedScrollView mNScrollView;

    /**
     * Indexed by the lineIndex passed to bindChartData and paired element by element with
     * gradientEndColors, so the two arrays must keep the same length and order.
     */
    private int[] gradientStartColors = (new int[]{
            Color.parseColor("#203bff"),
            Color.parseColor("#5e1ffe"),
            Color.parseColor("#39ca33"),
            Color.parseColor("#203bff"),
    });
    private int[] gradientEndColors = new int[]{
            Color.parseColor("#7db3ff"),
            Color.parseColor("#f253ff"),
            Color.parseColor("#d7da59"),
            Color.parseColor("#7db3ff")
    };

    /**
     * Set to the current date in onCreate and sent as the "Date" extra whenever the food selection
     * screen is opened.
     */
    private String date;

    /**
     * Shrinks the two characters after the price and resets them to normal style; for "Tofu" and
     * "12" the text is "Tofu(¥12原价)", so the span runs from 4+2+2=8 to 10, covering those two
     * characters and leaving out the closing bracket.
     */
    private SpannableString buildFoodTitle(String foodName, String price) {
        SpannableString str = new SpannableString(foodName + "(¥" + price + "原价)");
        str.setSpan(new RelativeSizeSpan(0.6f),
                foodName.length() + 2 + price.length(),
                foodName.length() + 4 + price.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.NORMAL), foodName.length() + 2 + price.length(),
                foodName.length() + 4 + price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return str;
    }

    /**
     * Must run after ButterKnife.bind, because it reads the bound toolbar and chart fields;
     * onCreate calls it once.
     */
    private void initListeners() {
        mToolbar.setOnLeftImgClickListener(v -> onBackClick(v));

        mToolbar.setOnRightImgClickListener(v -> openFoodSelect(v));

        setupChart(mLineChartSale);
        setupChart(mLineChartBusiness);
        setupChart(mLineChartAvg);
        setupChart(mLineChartGross);
    }

    private void openFoodSelect(View view){
        ARouter.getInstance()
                .build("/app/food")
                .withInt("Type", 1)
                .withInt("type", FoodSelectPresenter.TYPE_DAILY)
                .withString("Date", date)
                .setProvider(new LoginInterceptor())
                .navigation();
    }

    /**
     * Each chart gets its own marker built around that chart, because the marker reads both data
     * sets from the chart it is attached to.
     */
    private void setupChart(LineChartNew lineChartNew) {
        MyMarkerView myMarkerView = new MyMarkerView(this, R.layout.item_marker_sales_trend, lineChartNew);
        myMarkerView.setChartView(lineChartNew);
        lineChartNew.setMarker(myMarkerView);
        lineChartNew.setDrawBorders(false);
        lineChartNew.setDrawGridBackground(false);
        lineChartNew.setDescription(null);
        lineChartNew.setNoDataText("暂无数据");
        // enable touch gestures
        lineChartNew.setDragEnabled(true);
        // Dragging stays on while scaling is off, so the user can pan along the x axis but cannot
        // zoom in or out.
        lineChartNew.setScaleEnabled(false);
        lineChartNew.getLegend().setEnabled(false);
        // The listener remembers which two entries it gave icons to, so the next selection or a
        // deselection can remove exactly those icons.
        lineChartNew.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            private Entry blueEntry;
            private Entry redEntry;

            @Override
            public void onNothingSelected() {
                if (blueEntry != null)
                    blueEntry.setIcon(null);
                if (redEntry != null)
                    redEntry.setIcon(null);
            }

            @SuppressLint("NewApi")
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Old icons are cleared first; otherwise every point ever tapped would keep its
                // hint icon.
                if (blueEntry != null) {
                    blueEntry.setIcon(null);
                }
                if (redEntry != null) {
                    redEntry.setIcon(null);
                }
                LineData data = lineChartNew.getLineData();
                LineDataSet blueData = (LineDataSet) data.getDataSetByIndex(0);
                LineDataSet redData = (LineDataSet) data.getDataSetByIndex(1);
                // When h.getDataSetIndex() is 0 the tapped entry's index is looked up in the first data set,
                // otherwise in the second, so both curves are then read at the same x index.
                int i = h.getDataSetIndex() == 0 ? blueData.getEntryIndex(e) : redData.getEntryIndex(e);
                // only the first 21 points have a history value
                blueEntry = i < 21 ? blueData.getEntryForIndex(i) : null;
                // The second data set always has an entry at index i, because it covers the whole
                // list; only the first set stops at 21.
                redEntry = redData.getEntryForIndex(i);
                if (blueEntry != null)
                    blueEntry.setIcon(PredictAnalysisActivity.this.getDrawable(R.drawable.icon_linechart_blue_hint));
                redEntry.setIcon(PredictAnalysisActivity.this.getDrawable(R.drawable.icon_linechart_red_hint));
            }
        });

        XAxis xAxis = lineChartNew.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(8f);
        xAxis.setTextColor(getResources().getColor(R.color.base_txt_desc));
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = lineChartNew.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.enableGridDashedLine(2f, 10f, 0f);
        leftAxis.setDrawLabels(true);
        leftAxis.setYOffset(8f);
        leftAxis.setTextColor(getResources().getColor(R.color.base_txt_desc));
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = lineChartNew.getAxisRight();
        // Only the left axis shows labels; the right axis is hidden on every chart.
        rightAxis.setEnabled(false);
    }

    /**
     * A null or empty list returns at once and leaves the chart as it was, which after clearCharts
     * means empty. Otherwise the list must hold at least 21 items, because the first loop reads
     * indices 0 to 20 without checking the size.
     */
    private void bindChartData(LineChartNew lineChartNew, List<FoodAnalysisResp.analysisChild> dataList, int lineIndex) {
        if (CommonUitls.isEmpty(dataList)) {
            return;
        }
        lineChartNew.clear();
        // The formatter gets the same list, so x value i is labelled with the date of dataList
        // item i.
        lineChartNew.getXAxis().setValueFormatter(new XAxisValueFormatter(dataList));

        ArrayList<Entry> values = new ArrayList<>();

        // The first 21 items form the history curve. The number 21 matches the i < 21 checks in
        // the selection listener and in MyMarkerView, so all three must change together.
        for(int i=0;i<21;i++){
            values.add(new Entry(i, ((float)dataList.get(i).getTrueValue()), dataList.get(i).getDate()));
        }

        LineDataSet set1 = new LineDataSet(values, "");

        set1.setGradientColor(gradientStartColors[lineIndex], gradientEndColors[lineIndex]);

        set1.setLineWidth(2f);
        set1.setCircleRadius(3f);
        set1.setDrawValues(false);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawCircles(false);
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setDrawIcons(true);
        set1.setHighlightLineWidth(0.75f);
        set1.setHighLightColor(getResources().getColor(R.color.linechart_line));
        set1.setDrawVerticalHighlightIndicator(true);

        ArrayList<Entry> values2 = new ArrayList<>();

        // The forecast curve spans the whole list. With 28 items, history covers x 0 to 20 and the
        // forecast covers x 0 to 27, so only the forecast has points past 20.
        for(int i=0;i<dataList.size();i++){
            values2.add(new Entry(i, ((float)dataList.get(i).getForecastValue()), dataList.get(i).getDate()));
        }

        LineDataSet set2 = new LineDataSet(values2, "");
        set2.setGradientColor((Color.parseColor("#e72221")), Color.parseColor("#f1e697"));
        set2.setLineWidth(2f);
        set2.setCircleRadius(3f);
        set2.setDrawHorizontalHighlightIndicator(false);
        set2.setHighlightLineWidth(0f);
        set2.setDrawCircles(false);
        set2.setDrawValues(false);
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.setDrawIcons(true);
        set2.setHighlightLineWidth(0.75f);
        set2.setHighLightColor(getResources().getColor(R.color.linechart_line));
        set2.setDrawVerticalHighlightIndicator(true);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // The order matters: the listener and the marker read the first curve with
        // getDataSetByIndex(0) and the second with getDataSetByIndex(1).
        dataSets.add(set1);
        dataSets.add(set2);

        LineData data = new LineData(dataSets);
        lineChartNew.setData(data);
        // Forces a redraw with the new data.
        lineChartNew.invalidate();
        lineChartNew.animateX(300);
    }

    /**
     * Used when a new dish is chosen, so the old dish's curves do not stay on screen until the
     * next load.
     */
    private void clearCharts(){
        mLineChartSale.clear();
        mLineChartBusiness.clear();
        mLineChartAvg.clear();
        mLineChartGross.clear();
    }

    /**
     * Static, so it holds only the list it is given and no reference to the activity.
     */
    private static class XAxisValueFormatter extends ValueFormatter {
        private List<FoodAnalysisResp.analysisChild> analysisList;

        XAxisValueFormatter(List<FoodAnalysisResp.analysisChild> analysisList) {
            this.analysisList = analysisList;
        }

        @Override
        public String getFormattedValue(float value) {
            if (CommonUitls.isEmpty(analysisList)) {
                return String.valueOf(value);
            }

            // An x value outside the list gives an empty label. Values inside it are truncated by
            // the int cast, so 3.7 reads item 3.
            if (value < 0 || value >= analysisList.size()) {
                return "";
            }

            return CalendarUtils.formatAxisDate(analysisList.get((int) value).getDate());
        }
    }

    /**
     * A marker layout with three text views, filled from both curves at the selected index.
     */
    public class MyMarkerView extends MarkerView {
        private TextView historyNumText;
        private TextView predictNumText;
        private TextView dateText;
        private MPPointF offset = new MPPointF();
        private LineChartNew chart;

        public MyMarkerView(Context context, int layoutResource, LineChartNew chart) {
            super(context, layoutResource);
            this.chart = chart;
            historyNumText = findViewById(R.id.txt_history_num);
            predictNumText = findViewById(R.id.txt_predict_num);
            dateText = findViewById(R.id.txt_date);
        }

        @Override
        public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {
            offset.x = getOffset().getX();

            // Flips the box to the side with more room. On a chart whose right edge is at 1000, a
            // point at x 600 puts the box width+20 pixels to the left, and a point at x 300 puts
            // it 20 pixels to the right. A point below half the height is lifted by the box
            // height.
            offset.x = xpos > getChartView().getRight() / 2 ? -getWidth() - 20 : 20;
            offset.y = ypos > getChartView().getHeight() / 2 ? -getHeight() : 0;
            return offset;
        }

        /**
         * Uses the same index lookup as the selection listener. The history text is blank when the
         * index is 21 or more, the values are formatted to 2 decimals, and the date always comes
         * from the second curve's entry, because that curve has every index.
         */
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            LineData data = chart.getLineData();
            LineDataSet blueData = (LineDataSet) data.getDataSetByIndex(0);
            LineDataSet redData = (LineDataSet) data.getDataSetByIndex(1);
            int i = highlight.getDataSetIndex() == 0 ? blueData.getEntryIndex(e) : redData.getEntryIndex(e);
            Entry blueEntry = i < 21 ? blueData.getEntryForIndex(i) : null;
            Entry redEntry = redData.getEntryForIndex(i);
            if (blueEntry != null) {
                historyNumText.setText(CommonUitls.toPlainDecimal(Double.valueOf(blueEntry.getY()), 2));
            } else {
                historyNumText.setText("");
            }
            predictNumText.setText(CommonUitls.toPlainDecimal(Double.valueOf(redEntry.getY()), 2));
            dateText.setText(CalendarUtils.formatMarkerDate((String)redEntry.getData()));
            super.refreshContent(e, highlight);
        }
    }

    /**
     * The views are bound before the presenter is created and before initListeners, because both
     * use the bound fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLightStatusBar(getResources().getColor(R.color.base_white));
        setContentView(R.layout.activity_predict_analysis);
        ButterKnife.bind(this);
        presenter = PredictAnalysisPresenter.create(this);

        // Captured once, so food selection always gets the date this screen was opened on.
        date = CalendarUtils.getCurrentDate();
        initListeners();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The gross chart reuses gradient index 0, the same colours as the sales chart.
     */
    @Override
    public void showAnalysis(FoodAnalysisResp resp) {
        bindChartData(mLineChartSale, resp.getFoodDaySaleResult(), 0);
        bindChartData(mLineChartBusiness, resp.getShopDayAmountResult(), 1);
        bindChartData(mLineChartAvg, resp.getMeanDayOrderResult(), 2);
        bindChartData(mLineChartGross, resp.getTotalDayGrossResult(), 0);
    }

    @Override
    public void showLoading() {
        mToolbar.showLoading();
    }

    @Override
    public void hideLoading() {
        mToolbar.hideLoading();
    }


    /**
     * Both clickable views share this handler, which branches on the view id.
     */
    @OnClick({R.id.txt_btn_ok, R.id.txt_choose_foods})
    void onClickView(View v) {
        switch (v.getId()) {
            case R.id.txt_choose_foods:
                ARouter.getInstance()
                        .build("/app/food")
                        .withInt("Type", 1)
                        .withInt("type", FoodSelectPresenter.TYPE_DAILY)
                        .withString("Date", date)
                        .setProvider(new LoginInterceptor())
                        .navigation();
                break;
            case R.id.txt_btn_ok:
                // A load only starts when a price has been typed; an empty box shows a toast and
                // sends no request.
                if (!TextUtils.isEmpty(mEtChangePrice.getText().toString())) {
                    ViewUtils.hideSoftInput((View) mEtChangePrice);
                    // The price must be stored before loadAnalysis, because the load sends the
                    // presenter's current request as it stands.
                    presenter.applyChangedPrice(mEtChangePrice.getText().toString());
                    presenter.loadAnalysis();
                } else {
                    ToastUtils.showToast(this, "请输入调整价格");
                }
                break;
        }
    }

    /**
     * Sticky delivery means a choice posted while the food selection screen was in front still
     * arrives here once onStart registers again.
     */
    @Subscribe(sticky = true)
    public void onEvent(ChooseFoodEvent event) {
        // Removing the sticky event stops it from being delivered again on the next onStart.
        EventBus.getDefault().removeStickyEvent(event);
        FoodDetailsBean foodDetails = event.foodDetails;

        // An event without food details changes nothing on screen.
        if(foodDetails == null){
            return;
        }

        // Clearing the price box means a new load needs a fresh price for the new dish.
        mEtChangePrice.setText("");
        mLlChooseFoods.setVisibility(View.GONE);
        mToolbar.setRightDrawble(getResources().getDrawable(R.drawable.icon_food_portrait_select));
        presenter.applyFood(foodDetails);

        // Test shops see the food name passed through CommonUitls.maskPrefix; other shops see the
        // name as it is.
        if(UserConfig.isTestShop()){
            mTxtFoodName.setText(
                    buildFoodTitle(CommonUitls.maskPrefix(foodDetails.getFoodName()), foodDetails.getMenuPrice() + ""));
        }else{
            mTxtFoodName.setText(
                    buildFoodTitle(foodDetails.getFoodName(), foodDetails.getMenuPrice() + ""));
        }
        // No load starts here; the charts stay empty until the user enters a price and presses OK.
        clearCharts();
        ViewUtils.hideSoftInput(mEtChangePrice);
    }

    /**
     * Registration only lasts from onStart to onStop, so events are received only while the screen
     * is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
