/*
 * A custom view that plots a dish's per-item sale counts as a horizontally draggable line chart,
 * with a loading animation and a tap marker. The constructors inflate the layout, bind the chart
 * and loading image through ButterKnife, and configure the chart once. The presenter is created in
 * a field initializer and reports back through showSaleTrend, which rebuilds the chart data or
 * clears it. The loading callbacks toggle the spinner image. XAxisValueFormatter turns an x index
 * into the date label of that item. MyMarkerView reads the item attached to the tapped entry to
 * show its count, price and date.
 */
package com.pelvatix.cookbook.app.foodanalysis.saletrend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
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
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.ui.BaseView;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.FoodSaleTrendResp;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.ToastUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import java.util.ArrayList;
import java.util.List;

public class SaleTrendView extends BaseView implements SaleTrendContract.ISaleTrendView {

    /**
     * Filled by ButterKnife.bind in the constructor; both fields are null before binding and after
     * unbind.
     */
    @BindView(R.id.line_chart) LineChart mLineChart;
    @BindView(R.id.img_tend_loading) ImageView mImgTendLoading;

    public SaleTrendView(@NonNull Context context) {
        this(context, null);
    }

    public SaleTrendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaleTrendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with no parent and then added, so the layout becomes a child of this view
        // before binding looks up ids.
        View view = inflate(context, R.layout.view_new_sale_trend, null);
        addView(view);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setupChart();
    }

    /**
     * Requires the image's background to be an AnimationDrawable; any other drawable makes this
     * cast throw.
     */
    private void startLoadingAnimation() {
        ((AnimationDrawable) mImgTendLoading.getBackground()).start();
    }

    private void setupChart() {
        // The marker keeps the chart so refreshContent can look up the data set; setChartView lets
        // it keep the marker inside the chart bounds.
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.item_marker_sale_trend, mLineChart);
        mv.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(mv); // Set the marker to the chart

        mLineChart.setDrawBorders(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDescription(null);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.getLegend().setEnabled(false);

        mLineChart.setDragEnabled(true);
        // Dragging on and scaling off, together with setVisibleXRange, give a fixed-width window
        // that scrolls sideways.
        mLineChart.setScaleEnabled(false);
        mLineChart.setDragDecelerationEnabled(true);
        mLineChart.setHorizontalScrollBarEnabled(true);

        XAxis xl = mLineChart.getXAxis();
        xl.setDrawAxisLine(false);
        xl.setDrawGridLines(false);
        xl.setDrawLabels(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setYOffset(8f);
        xl.setTextColor(getResources().getColor(R.color.base_txt_desc));
        xl.setGranularityEnabled(true);
        // A granularity of 1 keeps axis labels on whole indices, one per data item.
        xl.setGranularity(1f);

        YAxis yl = mLineChart.getAxisLeft();
        yl.setDrawAxisLine(false);
        // Dashes 2 units long with 10-unit gaps and no phase offset.
        yl.enableGridDashedLine(2f, 10f, 0f);
        yl.setDrawLabels(true);
        yl.setYOffset(8f);
        yl.setTextColor(getResources().getColor(R.color.base_txt_desc));
        mLineChart.getAxisRight().setEnabled(false);
    }

    @SuppressLint("NewApi")
    private void setChartData(List<FoodSaleTrendResp.FoodSaleTrend> data) {
        // showSaleTrend already clears on empty input, so this guard only returns early without
        // touching the chart.
        if (CommonUitls.isEmpty(data)) return;
        mLineChart.clear();
        mLineChart.getXAxis().setValueFormatter(new XAxisValueFormatter(data));
        // The axis spans item indices 0 to size-1; for example, 15 items give x from 0 to 14.
        mLineChart.getXAxis().setAxisMaximum((float) (data.size() - 1));
        // At most 10 x units fit on screen, so 15 items need a drag to see the rest.
        mLineChart.setVisibleXRange(0f, 10f);
        ArrayList<Entry> values = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            // x is the item index, y is its food count, and the item itself rides along as entry
            // data for the marker.
            values.add(new Entry(i, data.get(i).getFoodCnt(), data.get(i)));
        }

        LineDataSet set1 = new LineDataSet(values, "");

        for (int i = 0; i < data.size(); i++) {
            Entry entry = set1.getEntryForIndex(i);
            // A blue icon marks items whose isChangePrice is 0 and a red one all others;
            // Context.getDrawable(int) requires API 21, which the method's NewApi suppression
            // covers.
            entry.setIcon(data.get(i).getIsChangePrice() == 0 ? getContext().getDrawable(R.drawable.icon_linechart_blue_hint)
                    : getContext().getDrawable(R.drawable.icon_linechart_red_hint));
        }

        set1.setColor(getResources().getColor(R.color.base_blue));
        set1.setLineWidth(2f);
        set1.setCircleRadius(3f);
        set1.setHighlightLineWidth(0f);
        // Circles are off and icons on, so each point is drawn only as its icon.
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawIcons(true);
        // This later call overrides the width of 0 set above, so highlight lines are 0.75 wide.
        set1.setHighlightLineWidth(0.75f);
        set1.setHighLightColor(getResources().getColor(R.color.linechart_line));
        set1.setDrawVerticalHighlightIndicator(true);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData lineData = new LineData(dataSets);

        // set data
        mLineChart.setData(lineData);
        mLineChart.invalidate();
    }

    @Override
    public void showSaleTrend(List<FoodSaleTrendResp.FoodSaleTrend> data) {
        // Null or empty data clears the chart, which then shows its no-data text.
        if (data != null && data.size() > 0) {
            setChartData(data);
        } else {
            mLineChart.clear();
        }
    }

    /**
     * Field initializers run before the constructor body, so the presenter exists by the time the
     * view is bound; create only stores this view.
     */
    private SaleTrendContract.ISaleTrendPresenter presenter = SaleTrendPresenter.create(this);

    public SaleTrendContract.ISaleTrendPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void hideLoading() {
        mImgTendLoading.setVisibility(GONE);
    }

    @Override
    public void showError(UseCaseException e) {
        ToastUtils.showToast(getContext(), e.getMsg());
    }

    @Override
    public void showLoading() {
        mImgTendLoading.setVisibility(VISIBLE);
        startLoadingAnimation();
    }


    /**
     * Static, so it holds only the item list and no reference to the view.
     */
    private static class XAxisValueFormatter extends ValueFormatter {
        private List<FoodSaleTrendResp.FoodSaleTrend> mData;

        XAxisValueFormatter(List<FoodSaleTrendResp.FoodSaleTrend> data) {
            this.mData = data;
        }

        /**
         * x轴数值格式化
         */
        @Override
        public String getFormattedValue(float value) {
            // With no items the raw float is shown as text.
            if (CommonUitls.isEmpty(mData)) return String.valueOf(value);
            // The float index is truncated to an item position; with 15 items, 14 labels the last
            // item and 15 or -1 gives an empty label.
            return value >= 0 && value < mData.size() ? CalendarUtils.formatAxisDate(mData.get((int) value).getPt()) : "";
        }
    }

    /**
     * 点击点的hint显示
     */
    public class MyMarkerView extends MarkerView {

        private TextView  saleNumText;
        private TextView  dateText;
        private TextView  priceText;
        private LineChart chart;

        /**
         * One offset object is reused and returned on each call, so drawing allocates nothing.
         */
        private MPPointF offset = new MPPointF();

        public MyMarkerView(Context context, int layoutResource, LineChart lineChart) {
            super(context, layoutResource);
            this.chart = lineChart;

            priceText = findViewById(R.id.txt_price_num);
            saleNumText = findViewById(R.id.txt_sale_num);
            dateText = findViewById(R.id.txt_date);
        }

        @Override
        public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
            // This value is replaced on the next line.
            offset.x = getOffset().getX(); //offset along the x axis
            // A point past half the chart's right coordinate puts the marker to its left with a
            // 20-pixel gap; otherwise it sits 20 pixels to the right. With a right edge of 1000,
            // posX 600 gives -width-20.
            offset.x = posX > getChartView().getRight() / 2 ? -getWidth() - 20 : 20;
            // Points in the lower half get the marker above them; the rest get it below.
            offset.y = posY > getChartView().getHeight() / 2 ? -getHeight() : 0;
            return offset;
        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            LineDataSet set = (LineDataSet) chart.getLineData().getDataSetByIndex(0);
            // The tapped entry is looked up again by its index in the first data set, which is the
            // chart's only set.
            Entry p = set.getEntryForIndex(set.getEntryIndex(e));
            FoodSaleTrendResp.FoodSaleTrend trend = (FoodSaleTrendResp.FoodSaleTrend) p.getData();
            // The count is shown as a float string, so 12 appears as "12.0".
            saleNumText.setText(p.getY() + "");
            priceText.setText(CommonUitls.toPlainDecimal((double) trend.getMenuPrice(), 2));
            dateText.setText(CalendarUtils.formatMarkerDate(trend.getPt()));
            // Called last, because MarkerView measures and lays out its content there and must see
            // the new texts.
            super.refreshContent(e, highlight);
        }
    }
}
