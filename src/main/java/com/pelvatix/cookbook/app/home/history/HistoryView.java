/*
 * Draws four series from the loaded history on one curved line chart: food amount and food profit
 * amount on the left axis, profit rate and purchase ratio on the right, and shows all values of a
 * tapped point in a marker. The constructor creates the presenter with this view attached;
 * showHistory feeds setChartData, which rebuilds the four LineDataSet fields. displayMode, chosen
 * in the drop-down dialog, decides which sets setHistotyTitle puts on the chart, which entries get
 * hint icons when a point is selected, and which rows the marker shows. The entries that carry
 * icons are kept in fields so clearHighlights can remove them before the next selection.
 */
package com.pelvatix.cookbook.app.home.history;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.ui.BaseView;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.HomeHistoryBean;
import com.pelvatix.cookbook.view.HistorySelectDialog;
import com.pelvatix.cookbook.view.LineChartNew;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.ToastUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import java.util.ArrayList;
import java.util.List;

public class HistoryView extends BaseView implements HistoryContract.IHistoryView {

    @BindView(R.id.img_tend_loading)
    ImageView mImgTendLoading;
    @BindView(R.id.line_chart)
    LineChartNew mLineChart;
    @BindView(R.id.txt_info_title)
    TextView mTxtInfoTitle;
    @BindView(R.id.txt_chart_select)
    TextView mTxtChartSelect;
    private HistoryContract.IHistoryPresenter presenter;
    /**
     * 1 shows all four series, 2 only the amount and profit sets, 3 only the rate and ratio sets;
     * other values match none of the mode branches.
     */
    private int displayMode = 1;
    private MyMarkerView markerView;
    /**
     * Replaced by every non-empty setChartData and null before that; setHistotyTitle uses business
     * being null to tell that no data has been loaded yet.
     */
    LineDataSet business;
    LineDataSet grossProfit;
    LineDataSet grossRate;
    LineDataSet purchaseRatio;
    /**
     * Entries that currently carry a hint icon; after a reload they may still point into sets that
     * were replaced, which clearHighlights tolerates.
     */
    private Entry businessEntry, grossEntry, grossRateEntry, purchaseEntry;

    public HistoryView(@NonNull Context context) {
        this(context, null);
    }

    public HistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // ButterKnife.bind must run after the layout is added so the bound fields exist;
        // setupChart then uses mLineChart.
        addView(inflate(context, R.layout.view_histoty, null));
        ButterKnife.bind(this);
        presenter = HistoryPresenter.create(this);
        init();
    }

    private void init() {
        setupChart();
    }

    /**
     * Stores the mode before rebuilding, so the marker and the selection listener read the new
     * value on the next tap.
     */
    private void setDisplayMode(int mode) {
        displayMode = mode;
        setHistotyTitle(mode);
    }

    /**
     * The image background must be an AnimationDrawable, otherwise this cast throws.
     */
    private void startLoadingAnimation() {
        ((AnimationDrawable) mImgTendLoading.getBackground()).start();
    }

    private void showSelectDialog() {
        // The context must be an Activity or the cast throws; the dialog opens 700 px right and 20
        // px below the select label.
        HistorySelectDialog dialog = new HistorySelectDialog((Activity) getContext());
        dialog.showAsDropDown(mTxtChartSelect, 700, 20);
        // The dialog passes the chosen mode number straight to setDisplayMode.
        dialog.setTypeSelectListener(this::setDisplayMode);
    }

    private void setupChart() {

        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        markerView = new MyMarkerView(getContext(), R.layout.item_marker_home_history);
        markerView.setChartView(mLineChart); // For bounds control
        mLineChart.setMarker(markerView); // Set the marker to the chart
        mLineChart.setDrawBorders(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setDragEnabled(true);
        // Dragging is allowed but zooming is not, so the chart only scrolls sideways at a fixed
        // scale.
        mLineChart.setScaleEnabled(false);
        mLineChart.setDragDecelerationEnabled(false);//拖拽滚动时，手放开是否会持续滚动(false是拖到哪是哪，true拖拽之后还会有缓冲)

        mLineChart.setDescription(null);

        mLineChart.getLegend().setEnabled(false);

        // A tap on any series marks the same x position on every series shown in the current mode.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Removes the previous icons first so only one column of points is marked at a
                // time.
                clearHighlights();
                // The data set index picks which set to search for the tapped entry; any index
                // above 2 falls through to purchaseRatio. The entry index found is then reused on
                // the other sets, which works because setChartData gives each set one entry per
                // record at x = i.
                int data = h.getDataSetIndex();
                switch (data) {
                    case 0:
                        data = business.getEntryIndex(e);
                        break;
                    case 1:
                        data = grossProfit.getEntryIndex(e);
                        break;
                    case 2:
                        data = grossRate.getEntryIndex(e);
                        break;
                    default:
                        data = purchaseRatio.getEntryIndex(e);
                        break;
                }
                // Mode 1 marks all four entries, mode 2 the amount and profit pair, mode 3 the
                // rate and ratio pair; fields of the hidden pair keep older entries whose icons
                // were just cleared.
                if (displayMode == 1) {
                    businessEntry = business.getEntryForIndex(data);
                    grossEntry = grossProfit.getEntryForIndex(data);
                    // Context.getDrawable(int) needs API 21, which is why the NewApi lint warning
                    // is suppressed on this method.
                    businessEntry.setIcon(getContext().getDrawable(R.drawable.icon_linechart_blue_hint));
                    grossEntry.setIcon(getContext().getDrawable(R.drawable.icon_linechart_orange_hint));
                    grossRateEntry = grossRate.getEntryForIndex(data);
                    purchaseEntry = purchaseRatio.getEntryForIndex(data);
                    grossRateEntry.setIcon(getContext().getDrawable(R.drawable.icon_linechart_red_hint));
                    purchaseEntry.setIcon(getContext().getDrawable(R.drawable.icon_linechart_purple_hint));
                } else if (displayMode == 2) {
                    businessEntry = business.getEntryForIndex(data);
                    grossEntry = grossProfit.getEntryForIndex(data);
                    businessEntry.setIcon(getContext().getDrawable(R.drawable.icon_linechart_blue_hint));
                    grossEntry.setIcon(getContext().getDrawable(R.drawable.icon_linechart_orange_hint));
                } else if (displayMode == 3) {
                    grossRateEntry = grossRate.getEntryForIndex(data);
                    purchaseEntry = purchaseRatio.getEntryForIndex(data);
                    grossRateEntry.setIcon(getContext().getDrawable(R.drawable.icon_linechart_red_hint));
                    purchaseEntry.setIcon(getContext().getDrawable(R.drawable.icon_linechart_purple_hint));
                }
            }

            @Override
            public void onNothingSelected() {
                // A tap that hits no point removes the icons without marking anything.
                clearHighlights();
            }
        });

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setYOffset(8f);
        xAxis.setTextColor(getResources().getColor(R.color.base_txt_desc));
        // Granularity 1 keeps axis labels on whole x values, which XAxisValueFormatter maps to
        // record indices.
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1f);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        // Dashed grid lines: 2 px dash, 10 px gap, phase 0.
        leftAxis.enableGridDashedLine(2, 10, 0);
        leftAxis.setDrawLabels(true);
        leftAxis.setYOffset(8f);
        leftAxis.setTextColor(getResources().getColor(R.color.base_txt_desc));

        // The right axis keeps its labels but draws no grid lines, so only the left axis grid
        // shows.
        YAxis leftAxis2 = mLineChart.getAxisRight();
        leftAxis2.setDrawAxisLine(false);
        leftAxis2.enableGridDashedLine(2, 10, 0);
        leftAxis2.setDrawGridLines(false);
        leftAxis2.setDrawLabels(true);
        leftAxis2.setYOffset(8f);
        leftAxis2.setTextColor(getResources().getColor(R.color.base_txt_desc));

    }

    private void clearHighlights() {
        if (businessEntry != null) {
            businessEntry.setIcon(null);
        }
        if (grossEntry != null) {
            grossEntry.setIcon(null);
        }
        if (grossRateEntry != null) {
            grossRateEntry.setIcon(null);
        }
        if (purchaseEntry != null) {
            purchaseEntry.setIcon(null);
        }
    }

    private void setChartData(List<HomeHistoryBean> data) {
        // The title follows the presenter's current query type: 3 selects the monthly title, any
        // other value the 7-day one; it is set before the empty check so it updates even without
        // data.
        mTxtInfoTitle.setText(presenter.getQueryType2() == 3 ? "月营业额与毛利" : "7天营业额与毛利");
        // On an empty list the old chart and the old LineDataSet fields stay as they were.
        if (CommonUitls.isEmpty(data)) {
            return;
        }
        // Clears the old data before a formatter for the new records is installed.
        mLineChart.clear();
        mLineChart.getXAxis().setValueFormatter(new XAxisValueFormatter(data));
        ArrayList<Entry> businessValues = new ArrayList<>();
        ArrayList<Entry> teahouseValues = new ArrayList<>();
        ArrayList<Entry> grossRateValues = new ArrayList<>();
        ArrayList<Entry> purchaseValues = new ArrayList<>();
        // x is the record index, so 7 records give x values 0 to 6; each entry carries its bean so
        // the marker can read all four values from any tapped series.
        for (int i = 0; i < data.size(); i++) {
            businessValues.add(new Entry(i, (float) data.get(i).getFoodAmt(), data.get(i)));
            teahouseValues.add(new Entry(i, (float) data.get(i).getFoodProfitAmt(), data.get(i)));
            grossRateValues.add(new Entry(i, (float) data.get(i).getProfitRate(), data.get(i)));
            purchaseValues.add(new Entry(i, (float) data.get(i).getPurchaseRatio(), data.get(i)));
        }
        //营业额 LineDataSet
        business = new LineDataSet(businessValues, "");
        business.setGradientColor(getResources().getColor(R.color.home_business_hint_start), getResources().getColor(R.color.home_business_hint_end));
        business.setLineWidth(2f);
        business.setCircleRadius(3f);
        business.setDrawValues(false);
        business.setDrawHorizontalHighlightIndicator(false);
        business.setDrawCircles(false);
        business.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // Icons must be enabled here, or the hint drawables set on selection would not be drawn.
        business.setDrawIcons(true);
        business.setHighlightLineWidth(0.75f);
        business.setHighLightColor(getResources().getColor(R.color.linechart_line));
        business.setDrawVerticalHighlightIndicator(true);

        // Both amount series share the left axis; the two rate series use the right axis so their
        // smaller values get their own scale.
        business.setAxisDependency(YAxis.AxisDependency.LEFT);

        //毛利额 LineDataSet
        grossProfit = new LineDataSet(teahouseValues, "");
        grossProfit.setGradientColor(getResources().getColor(R.color.home_gross_hint_start), getResources().getColor(R.color.home_gross_hint_end));
        grossProfit.setLineWidth(2f);
        grossProfit.setCircleRadius(3f);
        grossProfit.setDrawHorizontalHighlightIndicator(false);
        grossProfit.setHighlightLineWidth(0f);
        grossProfit.setDrawCircles(false);
        grossProfit.setDrawValues(false);
        grossProfit.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        grossProfit.setDrawIcons(true);
        grossProfit.setHighlightLineWidth(0.75f);
        grossProfit.setHighLightColor(getResources().getColor(R.color.linechart_line));
        grossProfit.setDrawVerticalHighlightIndicator(true);

        grossProfit.setAxisDependency(YAxis.AxisDependency.LEFT);

        //毛利率 LineDataSet
        grossRate = new LineDataSet(grossRateValues, "");
        grossRate.setGradientColor(getResources().getColor(R.color.home_gross_rate_hint_start), getResources().getColor(R.color.home_gross_rate_hint_end));
        grossRate.setLineWidth(2f);
        grossRate.setCircleRadius(3f);
        grossRate.setDrawHorizontalHighlightIndicator(false);
        grossRate.setHighlightLineWidth(0f);
        grossRate.setDrawCircles(false);
        grossRate.setDrawValues(false);
        grossRate.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        grossRate.setDrawIcons(true);
        grossRate.setHighlightLineWidth(0.75f);
        grossRate.setHighLightColor(getResources().getColor(R.color.linechart_line));
        grossRate.setDrawVerticalHighlightIndicator(true);

        grossRate.setAxisDependency(YAxis.AxisDependency.RIGHT);

        //采购占比 LineDataSet
        purchaseRatio = new LineDataSet(purchaseValues, "");
        purchaseRatio.setGradientColor(getResources().getColor(R.color.home_purchase_rate_hint_start), getResources().getColor(R.color.home_purchase_rate_hint_end));
        purchaseRatio.setLineWidth(2f);
        purchaseRatio.setCircleRadius(3f);
        purchaseRatio.setDrawHorizontalHighlightIndicator(false);
        purchaseRatio.setHighlightLineWidth(0f);
        purchaseRatio.setDrawCircles(false);
        purchaseRatio.setDrawValues(false);
        purchaseRatio.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        purchaseRatio.setDrawIcons(true);
        purchaseRatio.setHighlightLineWidth(0.75f);
        purchaseRatio.setHighLightColor(getResources().getColor(R.color.linechart_line));
        purchaseRatio.setDrawVerticalHighlightIndicator(true);

        purchaseRatio.setAxisDependency(YAxis.AxisDependency.RIGHT);

        // set data
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(business);
        dataSets.add(grossProfit);
        dataSets.add(grossRate);
        dataSets.add(purchaseRatio);

        LineData lineData = new LineData(dataSets);

        mLineChart.setData(lineData);

        mLineChart.invalidate();
    }

    /**
     * Rebuilds chart data from the kept sets. Before any setChartData call there are none, so only
     * the label changes.
     */
    private void setHistotyTitle(int queryType) {
        // queryType here is the display mode from the dialog, not the presenter's query type;
        // modes 1 to 3 clear the chart and icons before rebuilding.
        LineData lineData = null;
        switch (queryType) {
            case 1:
                //全部开放
                mLineChart.clear();
                clearHighlights();
                mTxtChartSelect.setText("全部展示");
                lineData = new LineData(
                        business,
                        grossProfit,
                        grossRate,
                        purchaseRatio);
                break;
            case 2:
                //营业额以及毛利
                mLineChart.clear();
                clearHighlights();
                mTxtChartSelect.setText("营业额、毛利");
                // Value-less placeholder sets hold positions 2 and 3, so business and grossProfit
                // keep indices 0 and 1 as the selection listener expects.
                lineData = new LineData(
                        business,
                        grossProfit, new LineDataSet(null, ""), new LineDataSet(null, ""));
                break;
            case 3:
                //毛利率以及采购占比
                mLineChart.clear();
                clearHighlights();
                mTxtChartSelect.setText("毛利率、采购占销比");
                // Placeholders at 0 and 1 keep grossRate and purchaseRatio at indices 2 and 3.
                lineData = new LineData(new LineDataSet(null, ""), new LineDataSet(null, ""),
                        grossRate, purchaseRatio);
                break;
            default:
                // An unknown mode leaves the chart and label untouched, though displayMode has
                // already been stored.
                return;
        }
        // The chart has already been cleared at this point, so without data it stays empty.
        if (business == null) {
            return;
        }
        mLineChart.setData(lineData);
        mLineChart.invalidate();
    }

    /**
     * Turns an x value into the date of the record at that index; holds the list passed to the
     * latest setChartData.
     */
    private static class XAxisValueFormatter extends ValueFormatter {
        private List<HomeHistoryBean> dates;

        XAxisValueFormatter(List<HomeHistoryBean> dates) {
            this.dates = dates;
        }

        @Override
        public String getFormattedValue(float value) {
            if (CommonUitls.isEmpty(dates)) {
                // With no records the raw number is shown.
                return String.valueOf(value);
            }

            // Values outside 0 to size-1 give an empty label; with 7 records, x = 7 gives "" while
            // x = 3.0 gives the date of the fourth record.
            if (!(value >= 0 && value < dates.size())) {
                return "";
            }
            return CalendarUtils.formatAxisDate(dates.get((int) value).getPt());
        }
    }

    /**
     * Inner, not static, so refreshContent can read displayMode.
     */
    public class MyMarkerView extends MarkerView {
        /**
         * One reused point, so no object is created for each draw.
         */
        private MPPointF offset = new MPPointF();

        private TextView businessText;
        private TextView grossText;
        private TextView grossRateText;
        private TextView purchaseText;
        private TextView dateText;
        private LinearLayout businessLayout;
        private LinearLayout grossLayout;
        private LinearLayout grossRateLayout;
        private LinearLayout purchaseLayout;

        public MyMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            businessText = findViewById(R.id.txt_business_num);
            grossText = findViewById(R.id.txt_gross_num);
            dateText = findViewById(R.id.txt_date);
            grossRateText = findViewById(R.id.txt_gross_rate_num);
            purchaseText = findViewById(R.id.txt_purchase_num);
            businessLayout = findViewById(R.id.ll_business);
            grossLayout = findViewById(R.id.ll_gross);
            grossRateLayout = findViewById(R.id.ll_gross_rate);
            purchaseLayout = findViewById(R.id.ll_purchase);
        }

        @Override
        public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
            offset.x = getOffset().getX();
            // Places the marker 20 px to the left of the point, by its width, once the point
            // passes half the chart's right edge, else 20 px right; e.g. right 1000, posX 600
            // gives x = -width - 20. On the lower half it is drawn above the point, else below.
            offset.x = posX > getChartView().getRight() / 2 ? -getWidth() - 20 : 20;
            offset.y = posY > getChartView().getHeight() / 2 ? -getHeight() : 0;
            return offset;
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // setChartData attaches a HomeHistoryBean to every entry, so the cast holds whichever
            // series was tapped.
            HomeHistoryBean data = (HomeHistoryBean) e.getData();
            // Rows are shown by mode; any other mode keeps the previous visibility.
            if (displayMode == 1) {
                businessLayout.setVisibility(View.VISIBLE);
                grossLayout.setVisibility(View.VISIBLE);
                grossRateLayout.setVisibility(View.VISIBLE);
                purchaseLayout.setVisibility(View.VISIBLE);
            } else if (displayMode == 2) {
                businessLayout.setVisibility(View.VISIBLE);
                grossLayout.setVisibility(View.VISIBLE);
                grossRateLayout.setVisibility(View.GONE);
                purchaseLayout.setVisibility(View.GONE);
            } else if (displayMode == 3) {
                businessLayout.setVisibility(View.GONE);
                grossLayout.setVisibility(View.GONE);
                grossRateLayout.setVisibility(View.VISIBLE);
                purchaseLayout.setVisibility(View.VISIBLE);
            }
            // All four values are written with two decimals, even for rows that are hidden.
            businessText.setText(CommonUitls.toPlainDecimal(data.getFoodAmt(), 2));
            grossText.setText(CommonUitls.toPlainDecimal(data.getFoodProfitAmt(), 2));
            grossRateText.setText(CommonUitls.toPlainDecimal(data.getProfitRate(), 2));
            purchaseText.setText(CommonUitls.toPlainDecimal(data.getPurchaseRatio(), 2));
            dateText.setText(CalendarUtils.formatMarkerDate(data.getPt()));
            // The parent call comes after the texts are set so the marker is measured with its new
            // content.
            super.refreshContent(e, highlight);
        }
    }


    @Override
    public void showHistory(List<HomeHistoryBean> historyBeans) {
        // A null or empty list only clears the chart; the old LineDataSet fields remain, so a
        // later mode change redraws the earlier data.
        if (historyBeans != null && historyBeans.size() > 0) {
            setChartData(historyBeans);
        } else {
            mLineChart.clear();
        }
    }

    /**
     * Exposes the presenter so the owner of this view can call loadHistory.
     */
    public HistoryContract.IHistoryPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void hideLoading() {
        // Only hides the image; the frame animation is not stopped here.
        mImgTendLoading.setVisibility(View.GONE);
    }

    @OnClick({R.id.txt_chart_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_chart_select:
                showSelectDialog();
                break;
        }
    }

    @Override
    public void showError(UseCaseException e) {
        // Shows the exception's message as a toast; the chart keeps what it showed before.
        ToastUtils.showToast(getContext(), e.getMsg());
    }

    @Override
    public void showLoading() {
        mImgTendLoading.setVisibility(View.VISIBLE);
        // The image is made visible before its animation starts.
        startLoadingAnimation();
    }

}
