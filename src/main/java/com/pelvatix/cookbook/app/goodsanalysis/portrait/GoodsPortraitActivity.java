/*
 * Shows a goods item's profile screen: its picture, name and tag row, plus four line charts with
 * their averages for purchase price, usage quantity, usage amount and loss rate. The intent
 * supplies the goods, a date and a period type. initData turns the date into yyyyMMdd and asks the
 * presenter for the goods details and the per-day row list, whose replies come back through
 * showGoodsDetail and showBomList. Changing the date in the picker, or choosing other goods on the
 * list screen (returned as a sticky ChooseGoodsEvent), repeats the same two loads. setupChart
 * configures each chart once and fillChart refills it, while the shared hasCityPrice flag decides
 * whether the purchase-price chart, its selection listener and its marker handle a second
 * city-price series.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.components.LimitLine;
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
import com.belvinia.base.GlideApp;
import com.belvinia.base.config.UserConfig;
import com.belvinia.base.interceptor.LoginInterceptor;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.util.RouterUtils;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.BomInfoListBean;
import com.pelvatix.cookbook.bean.BomInfoListResp;
import com.pelvatix.cookbook.bean.DataType;
import com.pelvatix.cookbook.bean.GoodsDetailsBean;
import com.pelvatix.cookbook.event.ChooseGoodsEvent;
import com.pelvatix.cookbook.view.LineChartNew;
import com.pelvatix.cookbook.view.NumTextView;
import com.pelvatix.cookbook.view.TimePickerView;
import com.pelvatix.cookbook.widget.GlideRoundTransform;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品画像
 */
@Route(path = "/app/goodsanalysis/portrait")
public class GoodsPortraitActivity extends BaseActivity implements GoodsPortraitContract.IGoodsPortraitView {
  @BindView(R.id.toolbar)
  ToolBar      mToolbar;
  @BindView(R.id.iv_icon)
  ImageView    mIvIcon;
  @BindView(R.id.txt_food_name)
  TextView     mTxtFoodName;
  @BindView(R.id.tf_layout)
  TagFlowLayout   mTfLayout;
  // 顶部切换图标
  @BindView(R.id.time_picker_view)
  TimePickerView mTimePickerView;


  @BindView(R.id.txt_market_quotation)
  TextView mTxtMarketQuotation;  // 市场行情
  @BindView(R.id.line_chart_purchase_price)
  LineChartNew mLineChartPurchasePrice;
  @BindView(R.id.txt_price_avg)
  NumTextView mTxtPriceAvg; // 各门店平均采购价格

  @BindView(R.id.line_chart_use_num)
  LineChartNew mLineChartUseNum;
  @BindView(R.id.txt_use_avg)
  NumTextView mTxtUseAvg; // 平均每天使用 aaa 斤

  @BindView(R.id.line_chart_use_price)
  LineChartNew mLineChartUsePrice;
  @BindView(R.id.txt_use_amount_avg)
  NumTextView mTxtUseAmountAvg; // 平均每天使用金额 aaa 元

  @BindView(R.id.line_chart_consume)
  LineChartNew mLineChartConsume;
  @BindView(R.id.txt_consume_avg)
  NumTextView mTxtConsumeAvg;
  @BindView(R.id.txt_consume_all)
  NumTextView mTxtConsumeAll; // 报损总额

  /**
   * Orange city-average series built by the latest fillChart call whose list held any city price;
   * only the type 1 chart adds it to its data.
   */
  private LineDataSet cityPriceSet;
  /**
   * Set true by fillChart when any row of a list carries a city average price. The type 1
   * selection listener and MyMarkerCityView read it to decide whether a second series sits at
   * dataset index 1.
   */
  private boolean hasCityPrice = false;
  private GoodsPortraitPresenter presenter;
  /**
   * Set by initData and onDateChanged, then passed to every presenter load and forwarded to the
   * goods list screen.
   */
  private String date;    // yyyyMMdd
  /**
   * Period type from the intent, defaulting to 1; only initData reads it, to choose how to reparse
   * the incoming date.
   */
  private int type;
  /**
   * Goods being shown. Each non-null showGoodsDetail reply and each chosen-goods event replace it,
   * and it is passed back into later loads.
   */
  private GoodsDetailsBean goodsDetails;

  /**
   * Wires the toolbar, picker and market link, and configures all four charts before any data
   * arrives; onCreate runs it before initData so the charts are ready when the replies fill them.
   */
  private void initListeners() {
    mToolbar.setOnLeftImgClickListener(this::onLeftClick);
    mToolbar.setOnRightImgClickListener(this::goToGoodsList);
    mTimePickerView.hideRadioGroup();
    mTimePickerView.setOnDataChangeListener(this::onDateChanged);
    mTxtMarketQuotation.setOnClickListener(GoodsPortraitActivity::goToMarket);

    // The second argument selects the marker and selection behaviour: 1 purchase price, 2 usage
    // quantity, 3 usage amount, 4 loss rate, matching the type that showBomList passes to
    // fillChart for the same chart.
    setupChart(mLineChartPurchasePrice, 1);
    setupChart(mLineChartUseNum, 2);
    setupChart(mLineChartUsePrice, 3);
    setupChart(mLineChartConsume, 4);
  }

  /**
   * Only the new date is kept; the picker's type argument is not stored. Both datasets reload for
   * the current goods.
   */
  private void onDateChanged(int type, String date) {
    this.date = date;
    presenter.loadGoodsDetail(date, this.goodsDetails);
    presenter.loadBomListForRoute(date, this.goodsDetails);
  }

  private static void goToMarket(View v) {
    RouterUtils.goToActivity("/app/goodsanalysis/portrait/market");
  }

  /**
   * Applies the marker, look, touch and axis settings that do not depend on data; fillChart later
   * sets only the x label formatter, the limit line and the series.
   */
  private void setupChart(LineChartNew chart, int type) {

    MarkerView myMarkerView;
    // The purchase-price chart gets a two-value marker for purchase and city price; the others get
    // a single-value marker captioned by type.
    if (type == 1) {
      myMarkerView = new MyMarkerCityView(this, R.layout.item_marker_goods_portrait_city);
      ((MyMarkerCityView)myMarkerView).setChartView(chart); // For bounds control
    } else {
      myMarkerView = new MyMarkerView(this, R.layout.item_marker_goods_portrait, type);
      ((MyMarkerView)myMarkerView).setChartView(chart); // 为了能够计算绘制的位置信息
    }
    chart.setMarker(myMarkerView);


    chart.setDrawBorders(false);
    chart.setDrawGridBackground(false);
    chart.setDescription(null);
    chart.setNoDataText("暂无数据");
    chart.getLegend().setEnabled(false);

    // enable touch gestures
    chart.setDragEnabled(true);
    // Dragging stays on while scaling is off, and with deceleration off a drag stops where the
    // finger lifts.
    chart.setScaleEnabled(false);

    chart.setDragDecelerationEnabled(false);
    // Selecting a point puts a hint icon on it, which shows because fillChart enables icon drawing
    // on both series. Each listener remembers the entries it decorated and clears their icons on
    // the next selection or deselection, so at most one point per series carries an icon.
    chart.setOnChartValueSelectedListener(type ==1 ? new OnChartValueSelectedListener() {
      private Entry blueEntry;
      private Entry orangeEntry;

      @Override
      public void onNothingSelected() {
        if (blueEntry != null) {
          blueEntry.setIcon(null);
        }
        if (orangeEntry != null) {
          orangeEntry.setIcon(null);
        }
      }

      @Override
      @SuppressLint("NewApi")
      public void onValueSelected(Entry e, Highlight h) {
        if (blueEntry != null) {
          blueEntry.setIcon(null);
        }
        if (orangeEntry != null) {
          orangeEntry.setIcon(null);
        }
        LineData data = chart.getLineData();
        LineDataSet blueSet = (LineDataSet) data.getDataSetByIndex(0);
        // Index 1 exists only when fillChart added the city set, which it does just for type 1
        // when city prices exist.
        LineDataSet orangeSet = hasCityPrice ? (LineDataSet) data.getDataSetByIndex(1) : null;
        // The blue series has one entry per row index, so the tapped x matches one of its entries
        // even when the tap landed on the orange line.
        blueEntry = blueSet.getEntryForXValue(e.getX(), 0f);
        blueEntry.setIcon(getDrawable(R.drawable.icon_linechart_blue_hint));
        if (hasCityPrice) {
          // The city series skips rows without a city price, so no entry may exist at this x.
          // Example: a tap at x 2 where row 2 has no city price returns an empty list, and no
          // orange icon is set.
          List<Entry> orangeEntryList = orangeSet.getEntriesForXValue(e.getX());
          orangeEntry = orangeEntryList.size() > 0 ? orangeEntryList.get(0) : null;
          if (orangeEntry != null) {
            orangeEntry.setIcon(getDrawable(R.drawable.icon_linechart_orange_hint));
          }
        }

      }
    } : new OnChartValueSelectedListener() {
      private Entry blueEntry;

      @Override
      public void onNothingSelected() {
        if (blueEntry != null) {
          blueEntry.setIcon(null);
        }
      }

      @Override
      @SuppressLint("NewApi")
      public void onValueSelected(Entry e, Highlight h) {
        if (blueEntry != null) {
          blueEntry.setIcon(null);
        }

        LineData data = chart.getLineData();
        LineDataSet blueSet = (LineDataSet) data.getDataSetByIndex(0);

        // The other charts hold only set 0, so the selected entry is found by its own index in
        // that set.
        blueEntry = blueSet.getEntryForIndex(blueSet.getEntryIndex(e));
        blueEntry.setIcon(getDrawable(R.drawable.icon_linechart_blue_hint));

      }
    });

    XAxis xAxis = chart.getXAxis();
    xAxis.setDrawAxisLine(false);
    xAxis.setDrawGridLines(false);
    xAxis.setDrawLabels(true);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setYOffset(8f);
    xAxis.setTextColor(getResources().getColor(R.color.base_txt_desc));
    // Granularity 1 keeps x labels on whole numbers, which are the row indices XAxisValueFormatter
    // maps to dates.
    xAxis.setGranularityEnabled(true);
    xAxis.setGranularity(1f);

    YAxis leftAxis = chart.getAxisLeft();
    leftAxis.setDrawAxisLine(false);
    leftAxis.enableGridDashedLine(2, 10f, 0);
    leftAxis.setDrawLabels(true);
    leftAxis.setYOffset(8f);
    leftAxis.setTextColor(getResources().getColor(R.color.base_txt_desc));
    // All four measures start their y axis at zero.
    leftAxis.setAxisMinimum(0f);

    YAxis rightAxis = chart.getAxisRight();
    rightAxis.setEnabled(false);
  }

  /**
   * Rebuilds one chart from the per-day rows. Each row i becomes the point x = i, with the row
   * itself stored as entry data for the markers to read back. avgAmt becomes a red limit line, and
   * old limit lines are removed first so repeated fills don't stack them.
   */
  private void fillChart(LineChartNew chart, List<BomInfoListBean> list, double avgAmt, int type) {
    if (CommonUitls.isEmpty(list))
      return;

    chart.clear();

    XAxis xAxis = chart.getXAxis();
    xAxis.setValueFormatter(new XAxisValueFormatter(list));

    LimitLine l1 = new LimitLine((float)avgAmt);
    l1.setLineColor(Color.RED);
    chart.getAxisLeft().removeAllLimitLines();


    YAxis leftAxis = chart.getAxisLeft();
    leftAxis.addLimitLine(l1);

    // The type chooses which row field is plotted on y. Example: for type 2 and rows with counts
    // 3, 5 and 4, the entries are (0,3), (1,5) and (2,4).
    ArrayList<Entry> values = new ArrayList<>();
    switch (type) {
      case 1:
        for (int i = 0; i < list.size(); i++) {
          values.add(new Entry(i, list.get(i).getGoodsAvgAmt(), list.get(i)));
        }
        break;
      case 2:
        for (int i = 0; i < list.size(); i++) {
          values.add(new Entry(i, list.get(i).getGoodsCnt(), list.get(i)));
        }
        break;
      case 3:
        for (int i = 0; i < list.size(); i++) {
          values.add(new Entry(i, list.get(i).getGoodsAmt(), list.get(i)));
        }
        break;
      case 4:
        for (int i = 0; i < list.size(); i++) {
          values.add(new Entry(i, list.get(i).getLossPercent(), list.get(i)));
        }
        break;
    }

    LineDataSet set1 = new LineDataSet(values, "");
    set1.setGradientColor(getResources().getColor(R.color.blue_start), getResources().getColor(R.color.blue_end));
    set1.setColor(getResources().getColor(R.color.base_blue));
    set1.setCircleColor(getResources().getColor(R.color.base_blue));
    set1.setLineWidth(2f);
    set1.setCircleRadius(3f);
    set1.setHighlightLineWidth(0f);
    set1.setDrawCircles(false);
    set1.setDrawValues(false);
    set1.setDrawHorizontalHighlightIndicator(false);
    set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
    set1.setDrawIcons(true);
    set1.setHighlightLineWidth(0.75f);
    set1.setHighLightColor(getResources().getColor(R.color.linechart_line));
    set1.setDrawVerticalHighlightIndicator(true);

    ArrayList<Entry> values2 = new ArrayList<>();
    // A single non-null city price is enough to build the orange series.
    for (BomInfoListBean bom : list) {
      if (bom.getCityAvgPrice() != null) {
        hasCityPrice = true;
        break;
      }
    }
    if (hasCityPrice) {
      // Rows without a city price are skipped, but the kept rows keep their own index as x so both
      // lines line up by day. Example: prices at rows 0 and 2 give entries at x 0 and x 2 only.
      for (int i = 0; i < list.size(); i++) {
        if (list.get(i).getCityAvgPrice() != null) {
          values2.add(new Entry(i, list.get(i).getCityAvgPrice().floatValue(), list.get(i)));
        }
      }
      cityPriceSet = new LineDataSet(values2, "");
      cityPriceSet.setGradientColor(getResources().getColor(R.color.price_orange), getResources().getColor(R.color.price_orange));
      cityPriceSet.setColor(getResources().getColor(R.color.price_orange));
      cityPriceSet.setCircleColor(getResources().getColor(R.color.price_orange));
      cityPriceSet.setLineWidth(2f);
      cityPriceSet.setCircleRadius(3f);
      cityPriceSet.setHighlightLineWidth(0f);
      cityPriceSet.setDrawCircles(false);
      cityPriceSet.setDrawValues(false);
      cityPriceSet.setDrawHorizontalHighlightIndicator(false);
      cityPriceSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
      cityPriceSet.setDrawIcons(true);
      cityPriceSet.setHighlightLineWidth(0.75f);
      cityPriceSet.setHighLightColor(getResources().getColor(R.color.linechart_line));
      cityPriceSet.setDrawVerticalHighlightIndicator(true);

    }

    List<ILineDataSet> dataSets = new ArrayList<>();
    dataSets.add(set1);
    // The city series is built for any type when prices exist, but only the purchase-price chart
    // shows it. It always goes second, so the listener finds it at index 1.
    if (type == 1 && hasCityPrice) {
      dataSets.add(cityPriceSet);
    }

    LineData lineData = new LineData(dataSets);

    // set data
    chart.setData(lineData);
    // Triggers a redraw with the new data.
    chart.invalidate();
  }

  /**
   * Reads the goods, date and type from the intent, turns the date into yyyyMMdd, sets the picker
   * and starts both loads. It relies on the presenter that onCreate created just before.
   */
  private void initData() {
    goodsDetails = getIntent().getParcelableExtra("GoodsDetailsBean");
    date = getIntent().getStringExtra("Date");
    type = getIntent().getIntExtra("Type", 1);

    // Type 2 carries a year and week number and becomes the first day of that week; type 3 is a
    // yyyyMM month, reparsed. Both end as yyyyMMdd.
    if (type == 2) {
      // The first four characters are read as the year and the next two as the week; for example,
      // 202315 gives year 2023, week 15.
      Date d = CalendarUtils.getDateOfWeek(Integer.valueOf(date.substring(0, 4).toString()),
              Integer.valueOf(date.substring(4, 6).toString()));
      date = CalendarUtils.format(d, "yyyyMMdd");
    } else if (type == 3) {
      Date d = CalendarUtils.parseDate(date);
      date = CalendarUtils.format(d, "yyyyMMdd");
    }
    // Falls back to today when no date is left after the steps above.
    if (date == null) {
      date = CalendarUtils.getToday();
    }
    // The picker is always opened in day mode, whatever type came in the intent.
    mTimePickerView.setDateByType(DataType.TYPE_DAY, date);
    presenter.loadGoodsDetail(date, goodsDetails);
    presenter.loadBomListForRoute(date, goodsDetails);
  }

  /**
   * Opens the goods list screen with the current date, supplying the login interceptor as the
   * route's provider. A choice made there comes back as a sticky ChooseGoodsEvent handled in
   * onEvent.
   */
  private void goToGoodsList(View view) {
    ARouter.getInstance()
            .build("/app/goods")
            .withString("Date", date)
            .setProvider(new LoginInterceptor())
            .navigation();
  }

  private void onLeftClick(View v) {
    finish();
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
   * Fills the four charts from the same row list, each plotting a different field against its own
   * average; a null list clears all four. The average labels are set in both cases, with the loss
   * average shown as a percentage.
   */
  @Override
  public void showBomList(BomInfoListResp resp) {
    if (resp.getStatiList() != null) {
      fillChart(mLineChartPurchasePrice, resp.getStatiList(), resp.getPriceAvg(), 1);
      fillChart(mLineChartUseNum, resp.getStatiList(), resp.getConsumptionAvg(), 2);
      fillChart(mLineChartUsePrice, resp.getStatiList(), resp.getConsumpPriceAvg(), 3);
      fillChart(mLineChartConsume, resp.getStatiList(), resp.getLossAvg(), 4);
    } else {
      mLineChartPurchasePrice.clear();
      mLineChartUseNum.clear();
      mLineChartUsePrice.clear();
      mLineChartConsume.clear();
    }

    mTxtPriceAvg.setText(CommonUitls.toPlainDecimal(resp.getPriceAvg(), 2));
    mTxtUseAvg.setText(CommonUitls.toPlainDecimal(resp.getConsumptionAvg(), 2));
    mTxtUseAmountAvg.setText(CommonUitls.toPlainDecimal(resp.getConsumpPriceAvg(), 2));
    mTxtConsumeAvg.setText(CommonUitls.toPlainDecimal(resp.getLossAvg(), 2) + "%");
    mTxtConsumeAll.setText(CommonUitls.toPlainDecimal(resp.getTotalBreakageAmt(), 2));

  }

  @Override
  public void showGoodsDetail(GoodsDetailsBean goodsDetail) {
    if (goodsDetail != null) {
      goodsDetails = goodsDetail;
      GlideApp.with(this)
              .load("http://res.images.example/" + goodsDetail.getGoodsTags()).placeholder(R.drawable.icon_default_good_big)
              .error(R.drawable.icon_default_good_big).centerCrop()
              .transform(new GlideRoundTransform(8))
              .into(mIvIcon);
      // Test shops show the name through maskPrefix instead of in full.
      if (UserConfig.isTestShop()) {
        mTxtFoodName.setText(CommonUitls.maskPrefix(goodsDetail.getGoodsName()));
      } else {
        mTxtFoodName.setText(goodsDetail.getGoodsName());
      }
      List<String> tags = new ArrayList<>();
      // The category path is always the first tag. The goods tag and the supplier follow only when
      // each is non-empty and not the placeholder 未知.
      tags.add(goodsDetail.getCategoryMaxName() + "/" + goodsDetail.getCategoryMidName() + "/" + goodsDetail.getCategoryMinName());
      if (goodsDetail.getGoodsTags() != null && !"".equals(goodsDetail.getGoodsTags()) && !"未知".equals(goodsDetail.getGoodsTags())) {
        tags.add(goodsDetail.getGoodsTags());
      }
      if (goodsDetail.getSupplierName() != null && !"".equals(goodsDetail.getSupplierName()) && !"未知".equals(goodsDetail.getSupplierName())) {
        tags.add(goodsDetail.getSupplierName());
      }
      mTfLayout.setVisibility(View.VISIBLE);
      mTfLayout.setAdapter(new TagAdapter<String>(tags) {
        @Override
        public View getView(FlowLayout parent, int position, String o) {
          TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_food_tag, parent, false);
          tv.setText(o);
          return tv;
        }
      });
    } else {
      mIvIcon.setImageResource(R.drawable.icon_default_foods_big);
      mTxtFoodName.setText("");
      mTfLayout.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Order matters here: views are bound before use, the presenter exists before initListeners
    // and initData call it, and the charts are set up before initData starts the loads.
    super.onCreate(savedInstanceState);
    setLightStatusBar(getResources().getColor(R.color.base_white));
    setContentView(R.layout.activity_goods_portrait);
    ButterKnife.bind(this);
    presenter = GoodsPortraitPresenter.newInstance(this);
    initListeners();
    initData();
  }

  @Subscribe(sticky = true)
  public void onEvent(ChooseGoodsEvent event) {
    EventBus.getDefault().removeStickyEvent(event);
    if (event.goodsDetails == null) {
      return;
    }
    goodsDetails = event.goodsDetails;
    presenter.loadBomListForRoute(date, goodsDetails);
    presenter.loadGoodsDetail(date, goodsDetails);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registration here pairs with the unregister in onStop, so events arrive only between start
    // and stop.
    EventBus.getDefault().register(this);
    presenter.start();
  }

  @Override
  protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void onDestroy() {
    // A reply that comes after the screen is left would update a destroyed view.
    presenter.dispose();
    super.onDestroy();
  }

  /**
   * Maps an x value, which fillChart sets to a row index, to that row's date label. Example: with
   * five rows, 2.0 formats row 2's pt and 5.0 gives an empty label, while an empty or null list
   * prints the raw number.
   */
  private static class XAxisValueFormatter extends ValueFormatter {
    private List<BomInfoListBean> dates;

    XAxisValueFormatter(List<BomInfoListBean> dates) {
      this.dates = dates;
    }

    @Override
    public String getFormattedValue(float value) {
      if (CommonUitls.isEmpty(dates)) {
        return String.valueOf(value);
      }
      return value >= 0 && value < dates.size() ? CalendarUtils.formatAxisDate(dates.get((int) value).getPt()) : "";
    }
  }


  /**
   * Single-value marker for the usage and loss charts; its type selects which row field and
   * caption it shows.
   */
  public class MyMarkerView extends MarkerView {
    private TextView numText, dateText, hintText;
    private int type;

    public MyMarkerView(Context context, int layoutResource, int type) {
      super(context, layoutResource);
      this.type = type;
      numText = findViewById(R.id.txt_num);
      dateText = findViewById(R.id.txt_date);
      hintText = findViewById(R.id.txt_hint);
    }

    /**
     * Reused on each call, so no new point is allocated while drawing.
     */
    private MPPointF offsetBuffer = new MPPointF();

    /**
     * 获取点击点x，y坐标来确定绘制的位置
     * 获取图表边界距离上下左右的位置 getChartView().getRight()
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

      offsetBuffer.x = getOffset().getX();
      // Places the marker beside the touched point, flipping it to the left in the right half of
      // the chart and above it in the lower half. Example: with the chart's right edge at 1000, a
      // touch at x 700 gives an x offset of -(width + 20), so the marker sits to the left.
      offsetBuffer.x = (posX > getChartView().getRight() / 2 ? -getWidth() - 20 : 20);
      offsetBuffer.y = (posY > getChartView().getHeight() / 2 ? -getHeight() : 0);

      return offsetBuffer;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
      // The row was attached to the entry in fillChart. Type 1 does nothing in this class because
      // setupChart gives that chart MyMarkerCityView.
      BomInfoListBean p = (BomInfoListBean) e.getData();
      switch (this.type) {
        case 1:
          break;
        case 2:
          numText.setText(CommonUitls.toPlainDecimal(Double.valueOf(p.getGoodsCnt()), 2));
          hintText.setText("用量");
          break;
        case 3:
          numText.setText(CommonUitls.toPlainDecimal(Double.valueOf(p.getGoodsAmt()), 2));
          hintText.setText("金额");
          break;
        case 4:
          numText.setText(CommonUitls.toPlainDecimal(Double.valueOf(p.getLossPercent()), 2));
          hintText.setText("报损率");
          break;
      }
      dateText.setText(CalendarUtils.formatMarkerDate(p.getPt()));

      // The superclass call measures and lays out the marker again with the new text.
      super.refreshContent(e, highlight);
    }
  }

  /**
   * Two-value marker for the purchase-price chart, showing the row's purchase price and, when
   * present, its city price.
   */
  public class MyMarkerCityView extends MarkerView {
    private TextView num1Text, num2Text, dateText, hint1Text, hint2Text;

    public MyMarkerCityView(Context context, int layoutResource) {
      super(context, layoutResource);
      num1Text = findViewById(R.id.txt_num1);
      num2Text = findViewById(R.id.txt_num2);
      dateText = findViewById(R.id.txt_date);
      hint1Text = findViewById(R.id.txt_hint1);
      hint2Text = findViewById(R.id.txt_hint2);
    }

    private MPPointF offsetBuffer = new MPPointF();

    /**
     * 获取点击点x，y坐标来确定绘制的位置
     * 获取图表边界距离上下左右的位置 getChartView().getRight()
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {

      offsetBuffer.x = getOffset().getX();
      // Same placement rule as MyMarkerView: left of the point in the right half, above it in the
      // lower half.
      offsetBuffer.x = (posX > getChartView().getRight() / 2 ? -getWidth() - 20 : 20);
      offsetBuffer.y = (posY > getChartView().getHeight() / 2 ? -getHeight() : 0);

      return offsetBuffer;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
      BomInfoListBean p = (BomInfoListBean) e.getData();
      dateText.setText(CalendarUtils.formatMarkerDate(p.getPt()));
      hint1Text.setText("采购价格");
      hint2Text.setText("同城价格");
      num1Text.setText(CommonUitls.toPlainDecimal(Double.valueOf(p.getGoodsAvgAmt()), 2));
      // Shows -- when no list had city prices or this row lacks one, so a tap on such a day still
      // shows the purchase price.
      if (!hasCityPrice || p.getCityAvgPrice() == null) {
        num2Text.setText("--");
      } else {
        num2Text.setText(CommonUitls.toPlainDecimal(Double.valueOf(p.getCityAvgPrice().floatValue()), 2));
      }

      super.refreshContent(e, highlight);
    }
  }


}
