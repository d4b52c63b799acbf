/*
 * Custom view that shows a line chart of true values against forecast values, and a pie chart plus
 * five labels of person counts by level. The constructor inflates the layout, binds the views,
 * creates its presenter and styles both charts. Data then arrives through showSalesTrend and
 * showPersonNum, where a null clears the matching widgets. The history line is capped at 23
 * points, while the forecast line takes every point; both the selection listener and the marker
 * pair the two lines by entry index. showLoading starts a frame animation on the loading image,
 * and hideLoading hides it.
 */
package com.pelvatix.cookbook.app.foodportrait.saletrend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.ui.BaseView;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.PersonNumInfoResp;
import com.pelvatix.cookbook.bean.SalesTrendBean;
import com.pelvatix.cookbook.view.LineChartNew;
import com.pelvatix.cookbook.view.NumTextView;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.ToastUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品画像
 * 用餐人数
 * 卖出份数
 */
public class SalesTrendView extends BaseView implements SalesTrendContract.ISaleTendView {

    /**
     * Its background must be an AnimationDrawable, since startLoadingAnimation casts it.
     */
    @BindView(R.id.img_tend_loading)
    ImageView mImgTendLoading;
    @BindView(R.id.line_chart)
    LineChartNew mLineChart;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    /**
     * The five count labels show the first to fifth level counts, in the order they are declared.
     */
    @BindView(R.id.txt_one_person)
    NumTextView mTxtOnePerson;
    @BindView(R.id.txt_two_person)
    NumTextView mTxtTwoPerson;
    @BindView(R.id.txt_three_person)
    NumTextView mTxtThreePerson;
    @BindView(R.id.txt_five_person)
    NumTextView mTxtFivePerson;
    @BindView(R.id.txt_seven_person)
    NumTextView mTxtSevenPerson;

    /**
     * Created in the constructor with this view already attached.
     */
    private SalesTrendContract.ISaleTendPresenter presenter;

    public SalesTrendView(@NonNull Context context) {
        this(context, null);
    }

    public SalesTrendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SalesTrendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before ButterKnife.bind, so the bound fields exist
        // when initCharts runs.
        View.inflate(context, R.layout.view_sale_trend,this);
        ButterKnife.bind(this);

        this.presenter = SalesTrendPresenter.create(this);

        initCharts();
    }

    private void initCharts() {

        setupLineChart();
        setupPieChart();
    }

    /**
     * Writes each level count as text, or blanks all five labels when given null.
     */
    private void bindPersonNum(PersonNumInfoResp.PersonNum personNum) {

        if (personNum != null) {

            mTxtOnePerson.setText(personNum.getFirstLevelCnt() + "");
            mTxtTwoPerson.setText(personNum.getSecondLevelCnt() + "");
            mTxtThreePerson.setText(personNum.getThirdLevelCnt() + "");
            mTxtFivePerson.setText(personNum.getFourthLevelCnt() + "");
            mTxtSevenPerson.setText(personNum.getFifthLevelCnt() + "");
        } else {
            mTxtOnePerson.setText("");
            mTxtTwoPerson.setText("");
            mTxtThreePerson.setText("");
            mTxtFivePerson.setText("");
            mTxtSevenPerson.setText("");
        }
    }

    /**
     * Styles the line chart once: a marker popup, horizontal drag without zoom, no legend or
     * description, and only the left Y axis, drawn with dashed grid lines.
     */
    private void setupLineChart() {

        // MarkerView
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.item_marker_sales_trend, mLineChart);
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);

        mLineChart.setDrawBorders(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(false);
        mLineChart.setDragDecelerationEnabled(false);
        mLineChart.setDescription(null);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            // The entries that were last given an icon, kept so that the next selection or
            // deselection can remove those icons.
            Entry historyEntry;
            Entry predictEntry;

            @Override
            public void onNothingSelected() {

                if (historyEntry != null)
                    historyEntry.setIcon(null);

                if (predictEntry != null)
                    predictEntry.setIcon(null);
            }

            @SuppressLint("NewApi")
            @Override
            public void onValueSelected(Entry e, Highlight highlight) {

                if (historyEntry != null)
                    historyEntry.setIcon(null);

                if (predictEntry != null)
                    predictEntry.setIcon(null);

                LineData lineData = mLineChart.getLineData();
                LineDataSet dataSet1 = (LineDataSet) lineData.getDataSetByIndex(0);
                LineDataSet dataSet2 = (LineDataSet) lineData.getDataSetByIndex(1);

                int index;
                // The tapped entry may belong to either line; its index in its own set is the same
                // position in both sets, since both use x = i.
                if (highlight.getDataSetIndex() == 0) {
                    index = dataSet1.getEntryIndex(e);
                }else {
                    index = dataSet2.getEntryIndex(e);
                }

                // The history set holds at most 23 entries, so from index 23 on only the forecast
                // point is marked. Example: with 30 points, tapping index 25 gives historyEntry
                // null and marks only forecast entry 25.
                if (index < 23) {
                    historyEntry = dataSet1.getEntryForIndex(index);
                }else {
                    historyEntry = null;
                }

                predictEntry = dataSet2.getEntryForIndex(index);

                if (historyEntry != null) {
                    historyEntry.setIcon(getContext().getDrawable(R.drawable.icon_linechart_blue_hint));
                }
                predictEntry.setIcon(getContext().getDrawable(R.drawable.icon_linechart_red_hint));
            }
        });

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(8f);
        xAxis.setTextColor(getResources().getColor(R.color.base_txt_desc));
        xAxis.setGranularityEnabled(true);
        // Granularity 1 keeps axis labels on whole x values, which XAxisValueFormatter uses as
        // indexes into the trend list.
        xAxis.setGranularity(1f);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        // Dashed grid lines, 2 long with gaps of 10 and no phase.
        leftAxis.enableGridDashedLine(2f, 10f, 0f);
        leftAxis.setDrawLabels(true);
        leftAxis.setYOffset(8f);
        leftAxis.setTextColor(getResources().getColor(R.color.base_txt_desc));

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Pie with a large transparent hole whose centre shows the total count; slices carry no labels
     * or values, and taps do not highlight.
     */
    private void setupPieChart() {

        mPieChart.setDescription(null);
        mPieChart.setDrawCenterText(true);
        mPieChart.setCenterTextColor(getResources().getColor(R.color.base_txt_high));
        mPieChart.setCenterTextSize(24f);
        mPieChart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);

        mPieChart.setDrawEntryLabels(false);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setUsePercentValues(true);
        mPieChart.setHighlightPerTapEnabled(false);
        mPieChart.setHoleColor(Color.TRANSPARENT);
        mPieChart.setHoleRadius(80f);
        mPieChart.setExtraOffsets(0f, 0f, 0f, 0f);
        mPieChart.setNoDataText("暂无数据");
        mPieChart.getLegend().setEnabled(false);
    }

    private void startLoadingAnimation() {

        // The cast fails unless the layout gives the image an AnimationDrawable background.
        AnimationDrawable background = (AnimationDrawable) mImgTendLoading.getBackground();
        background.start();
    }

    private void setLineChartData(List<SalesTrendBean.TrendBean> trendBeans) {

        // A null or empty list returns early, leaving the chart as it was.
        if (CommonUitls.isEmpty(trendBeans)) return;

        mLineChart.clear();

        XAxis xAxis = mLineChart.getXAxis();
        // A new formatter on each load, so the axis labels read dates from the current list.
        xAxis.setValueFormatter(new XAxisValueFormatter(trendBeans));

        ArrayList<Entry> historyEntries = new ArrayList<>();
        // History takes the first 23 points at most, and each entry keeps its date string as data
        // for the marker. Example: 30 points give history x 0..22 and forecast x 0..29.
        if (trendBeans.size() > 23) {
            for (int i = 0; i < 23; i++) {
                historyEntries.add(new Entry(i, trendBeans.get(i).getTrueValue(), trendBeans.get(i).getDate()));
            }
        } else {
            for (int i = 0; i < trendBeans.size(); i++) {
                historyEntries.add(new Entry(i, trendBeans.get(i).getTrueValue(), trendBeans.get(i).getDate()));
            }
        }
        LineDataSet dataSet = new LineDataSet(historyEntries, "历史销售");
        dataSet.setGradientColor(getResources().getColor(R.color.blue_start), getResources().getColor(R.color.blue_end));
        dataSet.setCircleColor(getResources().getColor(R.color.blue_start));
        dataSet.setColor(getResources().getColor(R.color.blue_start));
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(3f);
        dataSet.setHighlightLineWidth(0f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawIcons(true);
        dataSet.setHighlightLineWidth(0.75f);
        dataSet.setHighLightColor(getResources().getColor(R.color.linechart_line));
        dataSet.setDrawVerticalHighlightIndicator(true);

        // 折线预测
        ArrayList<Entry> priedictEntries = new ArrayList<>();
        // The forecast line covers every point, so it is at least as long as the history line and
        // has an entry at any index the user can select.
        for (int i = 0; i < trendBeans.size(); i++) {
            priedictEntries.add(new Entry(i, trendBeans.get(i).getForecastValue(), trendBeans.get(i).getDate()));
        }
        LineDataSet dataSet2 = new LineDataSet(priedictEntries, "预测销售");
        dataSet2.setGradientColor(getResources().getColor(R.color.yellow_start), getResources().getColor(R.color.yellow_end));
        dataSet2.setCircleColor(getResources().getColor(R.color.yellow_start));
        dataSet2.setColor(getResources().getColor(R.color.yellow_start));
        dataSet2.setLineWidth(2f);
        dataSet2.setCircleRadius(3f);
        dataSet2.setHighlightLineWidth(0f);
        dataSet2.setDrawCircles(false);
        dataSet2.setDrawValues(false);
        dataSet2.setDrawHorizontalHighlightIndicator(false);
        dataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet2.setDrawIcons(true);
        dataSet2.setHighlightLineWidth(0.75f);
        dataSet2.setHighLightColor(getResources().getColor(R.color.linechart_line));
        dataSet2.setDrawVerticalHighlightIndicator(true);

        // Adding order fixes the dataset index, 0 for history and 1 for forecast, which the
        // listener and the marker rely on.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        dataSets.add(dataSet2);

        LineData lineData = new LineData(dataSets);
        mLineChart.setData(lineData);
        mLineChart.invalidate();
    }

    private void setPiaChartData(PersonNumInfoResp.PersonNum personNum) {

        // Sum of the five level counts, used for the slice fractions and for the centre text.
        int totalNum = personNum.getFirstLevelCnt()
                + personNum.getSecondLevelCnt()
                + personNum.getThirdLevelCnt()
                + personNum.getFourthLevelCnt()
                + personNum.getFifthLevelCnt();

        // A zero total would divide by zero, so the chart is cleared instead.
        if (totalNum == 0) {
            mPieChart.clear();
            return;
        }

        List<PieEntry> pieEntries = new ArrayList<>();
        // Each slice is its share of the total. Example: counts 2, 3, 5, 0, 0 give slices 0.2,
        // 0.3, 0.5, 0, 0 and centre text 10.
        pieEntries.add(new PieEntry(personNum.getFirstLevelCnt() / (float) totalNum, ""));
        pieEntries.add(new PieEntry(personNum.getSecondLevelCnt() / (float) totalNum, ""));
        pieEntries.add(new PieEntry(personNum.getThirdLevelCnt() / (float) totalNum, ""));
        pieEntries.add(new PieEntry(personNum.getFourthLevelCnt() / (float) totalNum, ""));
        pieEntries.add(new PieEntry(personNum.getFifthLevelCnt() / (float) totalNum, ""));

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");

        // One colour per slice, in level order.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.par_color1));
        colors.add(getResources().getColor(R.color.par_color2));
        colors.add(getResources().getColor(R.color.par_color3));
        colors.add(getResources().getColor(R.color.par_color4));
        colors.add(getResources().getColor(R.color.par_color5));
        pieDataSet.setColors(colors);

        PieData pieData = new PieData(pieDataSet);
        pieData.setDrawValues(false);
        mPieChart.setData(pieData);

        mPieChart.setCenterText(totalNum + "");
        mPieChart.invalidate();
    }

    @Override
    public void showSalesTrend(SalesTrendBean salesTrendBean) {

        // A null bean clears the chart, while a bean whose result list is empty leaves the chart
        // unchanged through the early return in setLineChartData.
        if (salesTrendBean != null) {
            setLineChartData(salesTrendBean.getResult());
        } else {
            mLineChart.clear();
        }
    }

    @Override
    public void showPersonNum(List<PersonNumInfoResp.PersonNum> personNumList) {

        // Only the first element is shown; a null or empty list clears the pie and the labels.
        if (personNumList == null || personNumList.size() <= 0) {
            mPieChart.clear();
            bindPersonNum(null);
        } else {
            bindPersonNum(personNumList.get(0));
            setPiaChartData(personNumList.get(0));
        }
    }

    /**
     * Exposes the presenter the constructor created, so callers can request data through
     * loadTrendData.
     */
    public SalesTrendContract.ISaleTendPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void hideLoading() {

        mImgTendLoading.setVisibility(GONE);
    }

    /**
     * Always reports false, whatever environment hosts the view.
     */
    @Override
    public boolean isInEditMode() {
        return false;
    }

    @Override
    public void showError(UseCaseException e) {

        ToastUtils.showToast(getContext(), e.getMsg());
    }

    /**
     * The flag is ignored: the image is shown and its animation started on every call.
     */
    @Override
    public void showLoading(boolean b) {

        mImgTendLoading.setVisibility(VISIBLE);
        startLoadingAnimation();
    }

    /**
     * Maps an x value to the date label of the trend item at that index.
     */
    private static class XAxisValueFormatter extends ValueFormatter {

        private List<SalesTrendBean.TrendBean> trendList;

        XAxisValueFormatter(List<SalesTrendBean.TrendBean> trendList) {
            this.trendList = trendList;
        }

        @Override
        public String getFormattedValue(float v) {

            // Example: with 30 items, v = 3 formats item 3's date, while v = -1 or v = 30 gives an
            // empty label; with no items, the raw number, such as 3.0, is shown.
            if (CommonUitls.isEmpty(trendList)) {
                return String.valueOf(v);
            }

            return v >= 0 && v < trendList.size() ? CalendarUtils.formatAxisDate(trendList.get((int) v).getDate()) : "";
        }
    }

    /**
     * Popup drawn at a highlighted point, showing the history value, the forecast value and the
     * date at that position.
     */
    public class MyMarkerView extends MarkerView {

        private TextView historyNumText;
        private TextView predictNumText;
        private TextView dateText;
        /**
         * One instance, reused and returned by each getOffsetForDrawingAtPoint call.
         */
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
        public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

            offset.x = getOffset().getX();

            // Puts the popup to the left of the point when the point lies in the right half, with
            // a 20 px gap, and above the point when it lies in the lower half.
            offset.x = posX > getChartView().getRight() / 2 ? -getWidth() - 20 : 20;
            offset.y = posY > getChartView().getHeight() / 2 ? -getHeight() : 0;

            return offset;
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {

            LineData lineData = chart.getLineData();
            LineDataSet dataSet1 = (LineDataSet) lineData.getDataSetByIndex(0);
            LineDataSet dataSet2 = (LineDataSet) lineData.getDataSetByIndex(1);

            int index;
            if (highlight.getDataSetIndex() == 0) {
                index = dataSet1.getEntryIndex(e);
            }else {
                index = dataSet2.getEntryIndex(e);
            }

            Entry historyEntry;
            // Same index pairing as the selection listener; from index 23 on, the history text is
            // left blank.
            if (index < 23) {
                historyEntry = dataSet1.getEntryForIndex(index);
            }else {
                historyEntry = null;
            }

            Entry predictEntry = dataSet2.getEntryForIndex(index);

            if (historyEntry != null) {
                historyNumText.setText(CommonUitls.toPlainDecimal(Double.valueOf(historyEntry.getY()), 2));
            } else{
                historyNumText.setText("");
            }

            predictNumText.setText(CommonUitls.toPlainDecimal(Double.valueOf(predictEntry.getY()), 2));
            // The date comes from the forecast entry's data, which setLineChartData sets to the
            // item's date string.
            dateText.setText(CalendarUtils.formatMarkerDate((String) predictEntry.getData()));
            super.refreshContent(e, highlight);
        }
    }
}
