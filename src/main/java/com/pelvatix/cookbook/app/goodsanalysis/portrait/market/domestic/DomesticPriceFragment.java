/*
 * Shows a screen where the user picks a report date and a market class, then taps the price-rank
 * or gain-rank label to fill one shared RecyclerView. The presenter is created in onCreate, which
 * Android runs before onStart, where the presenter is told to load market classes. Each label tap
 * sends the selected class's breed type code to the presenter, which answers through showPriceRank
 * or showGainRank. Changing the date or the class clears the list.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait.market.domestic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvinia.base.ui.BaseFragment;
import com.belvinia.base.widget.SingleSelectWindow;
import com.belvinia.base.widget.plugin.DateWindow;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.GainRankBean;
import com.pelvatix.cookbook.bean.MarketClassResp;
import com.pelvatix.cookbook.bean.PriceRankBean;
import com.pelvatix.supplychain.util_android.CalendarUtils;
import com.pelvatix.supplychain.util_android.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DomesticPriceFragment extends BaseFragment implements View.OnClickListener, DomesticPriceContract.IDomesticPriceView {
    /**
     * Filled by the presenter once classes load and null before that. The class dropdown is built
     * from whatever this holds at the first tap on the class label.
     */
    private List<MarketClassResp.MarketClassBean> marketClasses;
    private DomesticPricePresenter presenter;
    private TextView priceRankText;
    private TextView gainRankText;
    private RecyclerView recyclerView;
    private TextView dateText;
    private TextView classText;
    /**
     * Holds the chosen report date. It is created in initData, updated on each date pick, and used
     * to preset the date window.
     */
    private Calendar calendar;
    private SingleSelectWindow<MarketClassResp.MarketClassBean> classWindow;
    private DateWindow dateWindow;
    /**
     * A new adapter is made for each result and bound to the shared recyclerView, replacing the
     * one shown before.
     */
    private DomesticPriceAdapter priceAdapter;
    private DomesticGainAdapter gainAdapter;
    /**
     * Null until the user picks a class, and both rank labels refuse to load without it.
     */
    private MarketClassResp.MarketClassBean selectedClass;

    public static DomesticPriceFragment newInstance() {
        return new DomesticPriceFragment();
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout parameters are not resolved
        // against the container.
        View view = View.inflate(getContext(), R.layout.fragment_demoestic_price, null);
        dateText = view.findViewById(R.id.txt_date);
        classText = view.findViewById(R.id.txt_class);
        gainRankText = view.findViewById(R.id.txt_gain_rank);
        priceRankText = view.findViewById(R.id.txt_price_rank);
        recyclerView = view.findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        dateText.setOnClickListener(this);
        classText.setOnClickListener(this);
        gainRankText.setOnClickListener(this);
        priceRankText.setOnClickListener(this);

        return view;
    }

    @Override
    protected void initData() {
        // Today's date is shown as yyyy.MM.dd but sent as yyyy-MM-dd. setDate also calls
        // resetViews, so the views found in initViews must exist here, and presenter must already
        // be set by onCreate.
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        dateText.setText(CalendarUtils.format(calendar.getTime(), "yyyy.MM.dd"));
        presenter.setDate(CalendarUtils.format(calendar.getTime(), "yyyy-MM-dd"));
    }

    @Override
    public void resetViews() {
        // Returns both rank labels to the normal text color and detaches the adapter, so nothing
        // is highlighted and the list stays empty until a label is tapped.
        gainRankText.setTextColor(getResources().getColor(R.color.base_txt_content));
        priceRankText.setTextColor(getResources().getColor(R.color.base_txt_content));
        recyclerView.setAdapter(null);
    }

    @Override
    public void setMarketClasses(List<MarketClassResp.MarketClassBean> marketClasses) {
        this.marketClasses = marketClasses;
    }

    @Override
    public void showPriceRank(List<PriceRankBean> list) {
        // bindToRecyclerView comes first because setEmptyView with a layout id inflates against
        // the bound RecyclerView. The header row sits above the data, and the empty layout shows
        // when the list has no rows.
        priceAdapter = new DomesticPriceAdapter();
        priceAdapter.bindToRecyclerView(recyclerView);
        priceAdapter.addHeaderView(LinearLayout.inflate(getContext(), R.layout.item_price_rank_head, null));
        priceAdapter.setEmptyView(R.layout.base_view_empty);
        priceAdapter.replaceData(list);
    }

    @Override
    public void showGainRank(List<GainRankBean> list) {
        // Same sequence as showPriceRank, with the gain-rank header and adapter.
        gainAdapter = new DomesticGainAdapter();
        gainAdapter.bindToRecyclerView(recyclerView);
        gainAdapter.addHeaderView(LinearLayout.inflate(getContext(), R.layout.item_gain_rank_head, null));
        gainAdapter.setEmptyView(R.layout.base_view_empty);
        gainAdapter.replaceData(list);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before initData calls setDate and before onStart calls start.
        presenter = DomesticPricePresenter.create(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every onStart fetches the market classes again.
        presenter.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_date:
                showDateWindow();
                break;
            case R.id.txt_class:
                // Built only once, with -1 as the initial selection and each item labeled by its
                // breed type name, then reused on later taps.
                if (classWindow == null) {
                    classWindow = new SingleSelectWindow<>(getActivity(), marketClasses, -1, DomesticPriceFragment::getBreedName);
                    classWindow.setOnSingleSelectListener(this::selectClass);
                }
                classWindow.showAsDropDownFix(classText, Gravity.END);
                break;
            case R.id.txt_gain_rank:
                // The tapped label turns red and the other goes back to normal before the request.
                // Without a selected class, nothing is requested and a toast is shown instead.
                if (selectedClass != null) {
                    gainRankText.setTextColor(getResources().getColor(R.color.base_bg_red_btn_normal));
                    priceRankText.setTextColor(getResources().getColor(R.color.base_txt_content));
                    presenter.loadGainRank(selectedClass.getBreedTypeCode());
                    return;
                }
                ToastUtils.showToast(getActivity(), "请先选择类别");
                break;
            case R.id.txt_price_rank:
                if (selectedClass != null) {
                    gainRankText.setTextColor(getResources().getColor(R.color.base_txt_content));
                    priceRankText.setTextColor(getResources().getColor(R.color.base_bg_red_btn_normal));
                    presenter.loadPriceRank(selectedClass.getBreedTypeCode());
                    return;
                }
                ToastUtils.showToast(getActivity(), "请先选择类别");
                break;
        }
    }

    private static String getBreedName(MarketClassResp.MarketClassBean item) {
        return item.getBreedTypeName();
    }


    /**
     * Clears the list because its rows belong to the previous class. The label colors stay as they
     * were until a label is tapped.
     */
    private void selectClass(MarketClassResp.MarketClassBean item) {
        selectedClass = item;
        classText.setText(selectedClass.getBreedTypeName());
        recyclerView.setAdapter(null);
    }

    /**
     * The window is created once and reused. Each opening presets it to the date in calendar, so
     * it shows the last choice.
     */
    private void showDateWindow() {
        if (dateWindow == null) {
            dateWindow = new DateWindow(getActivity());
            dateWindow.setOnSelectListener(this::onDateSelected);
        }
        dateWindow.setCurrentDate(calendar.getTime());
        dateWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Updates the label, the calendar used to preset the window next time, and the presenter's
     * date. The presenter's setDate also clears the list and the label colors.
     */
    private void onDateSelected(Date date) {
        dateText.setText(CalendarUtils.formatDate(date, "yyyy.MM.dd"));
        calendar.setTime(date);
        presenter.setDate(CalendarUtils.formatDate(date, "yyyy-MM-dd"));
    }
}
