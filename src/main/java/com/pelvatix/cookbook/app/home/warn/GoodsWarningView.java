/*
 * Shows the goods price-warning card and forwards taps to the detail and market-selection pages.
 * The constructor creates a presenter bound to this view, inflates the layout, binds the views,
 * and then starts the presenter, which locates the device and later calls back the loading,
 * warning and title methods. Click handlers read the area, market, warning type and shared request
 * from the presenter, so they depend on location having already chosen an area.
 */
package com.pelvatix.cookbook.app.home.warn;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvinia.base.interceptor.LoginInterceptor;
import com.belvinia.base.ui.BaseView;
import com.belvinia.base.util.CountlyUtils;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.WarningResp;

public class GoodsWarningView extends BaseView implements GoodsWarningContract.IGoodsWarningView {
    /**
     * Created in the constructor and kept for the view's lifetime; getPresenter exposes it through
     * the contract type.
     */
    private GoodsWarningPresenter presenter;
    @BindView(R.id.img_tend_loading)
    ImageView mImgTendLoading;
    @BindView(R.id.txt_out_twenty)
    TextView mTxtOutTwenty;
    @BindView(R.id.txt_out_fifty)
    TextView mTxtOutFifty;
    @BindView(R.id.rl_over_market)
    FrameLayout mRlOverMarket;
    @BindView(R.id.rl_low_market)
    RelativeLayout mRlLowMarket;
    @BindView(R.id.rl_no_info)
    RelativeLayout mRlNoInfo;
    @BindView(R.id.txt_goods_market)
    TextView mTxtGoodsMarket;
    @BindView(R.id.txt_out_twenty_details)
    TextView mTxtOutTwentyDetails;
    @BindView(R.id.txt_out_fifty_details)
    TextView mTxtOutFiftyDetails;
    @BindView(R.id.ll_market)
    LinearLayout mLlMarket;

    public GoodsWarningView(@NonNull Context context) {
        this(context, null);
    }

    public GoodsWarningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Binding has to precede presenter.start() so the annotated fields are assigned before any
     * presenter callback touches them.
     */
    public GoodsWarningView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenter = GoodsWarningPresenter.create(this);
        addView(View.inflate(context, R.layout.view_warning, null));
        ButterKnife.bind(this);
        presenter.start();
    }

    @Override
    public void showLoading() {
        mImgTendLoading.setVisibility(VISIBLE);
        startLoadingAnimation();
    }

    /**
     * Only hides the image; the animation started by showLoading is not stopped.
     */
    @Override
    public void hideLoading() {
        mImgTendLoading.setVisibility(GONE);
    }

    /**
     * Assumes the image's background is an AnimationDrawable; any other drawable makes the cast
     * throw.
     */
    private void startLoadingAnimation() {
        ((AnimationDrawable) mImgTendLoading.getBackground()).start();
    }

    /**
     * Lets callers set market, area and warning type through the contract and rerun queryWarnings.
     */
    public GoodsWarningContract.IGoodsWarningPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showWarnings(WarningResp response) {
        // emptyType 0 shows the over-price panel with counts, 1 the low-price panel and 2 the
        // no-data panel; any other value leaves every view as it was.
        switch (response.getEmptyType()) {
            case 0:
                mRlOverMarket.setVisibility(VISIBLE);
                mRlLowMarket.setVisibility(GONE);
                mRlNoInfo.setVisibility(GONE);
                mLlMarket.setGravity(Gravity.START);
                // Example: if overTwentyPercent is the int 3, overFiftyPercent is 0 and
                // overTwentySting is 白菜, the counts show 3 and 0, the 20% line reads
                // 白菜等3种食材采购价格超出20%-50%, and the 50% line is hidden.
                mTxtOutTwenty.setText(String.valueOf(response.getOverTwentyPercent()));
                mTxtOutFifty.setText(String.valueOf(response.getOverFiftyPercent()));
                mTxtOutTwentyDetails.setVisibility(response.getOverTwentyPercent() != 0 ? VISIBLE : GONE);
                mTxtOutFiftyDetails.setVisibility(response.getOverFiftyPercent() != 0 ? VISIBLE : GONE);
                mTxtOutTwentyDetails.setText(response.getOverTwentySting() + "等" + response.getOverTwentyPercent() + "种食材采购价格超出20%-50%");
                mTxtOutFiftyDetails.setText(response.getOverFiftyString() + "等" + response.getOverFiftyPercent() + "种食材采购价格超出50%");
                break;
            case 1:
                mRlOverMarket.setVisibility(GONE);
                mRlLowMarket.setVisibility(VISIBLE);
                mRlNoInfo.setVisibility(GONE);
                mLlMarket.setGravity(Gravity.CENTER);
                // Cases 1 and 2 only toggle the detail lines by count; their texts keep whatever
                // an earlier case 0 set.
                mTxtOutTwentyDetails.setVisibility(response.getOverTwentyPercent() != 0 ? VISIBLE : GONE);
                mTxtOutFiftyDetails.setVisibility(response.getOverFiftyPercent() != 0 ? VISIBLE : GONE);
                break;
            case 2:
                mRlOverMarket.setVisibility(GONE);
                mRlLowMarket.setVisibility(GONE);
                mRlNoInfo.setVisibility(VISIBLE);
                mLlMarket.setGravity(Gravity.CENTER);
                mTxtOutTwentyDetails.setVisibility(response.getOverTwentyPercent() != 0 ? VISIBLE : GONE);
                mTxtOutFiftyDetails.setVisibility(response.getOverFiftyPercent() != 0 ? VISIBLE : GONE);
                break;
        }
    }

    @Override
    public void showMarketTitle(String marketName, int warningType) {
        // Type 1 ignores marketName and shows the fixed same-city title.
        if (warningType == 1) {
            mTxtGoodsMarket.setText("鲜采同城采购价格");
        } else {
            mTxtGoodsMarket.setText(marketName);
        }
    }

    /**
     * Every branch needs presenter.getArea() to be non-null, which holds once selectAreaByName has
     * run; the detail routes also pass queryType and pt from the last queryWarnings.
     */
    @OnClick({R.id.txt_market_select, R.id.txt_out_twenty_click, R.id.txt_out_fifty_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two detail branches differ only in warningPercentType; each records the same
            // analytics event first and navigates through the login interceptor.
            case R.id.txt_out_twenty_click:
            case R.id.txt_out_twenty_details:
                CountlyUtils.recordEvent("食材价格预警", "首页");
                ARouter.getInstance()
                        .build("/app/home/warn/detail")
                        .withInt("queryType", presenter.getWarningReq().getQueryType())
                        .withString("pt", presenter.getWarningReq().getPt())
                        .withString("areaName", presenter.getArea().getName())
                        .withString("areaCode", presenter.getArea().getCode())
                        .withParcelable("market", presenter.getMarket())
                        .withInt("warningPercentType",  2 /* 高于20%传2，高于50%传1 */)
                        .withInt("warningType", presenter.getWarningType())
                        .setProvider(new LoginInterceptor())
                        .navigation();
                break;
            case R.id.txt_out_fifty_click:
            case R.id.txt_out_fifty_details:
                CountlyUtils.recordEvent("食材价格预警", "首页");
                ARouter.getInstance()
                        .build("/app/home/warn/detail")
                        .withInt("queryType", presenter.getWarningReq().getQueryType())
                        .withString("pt", presenter.getWarningReq().getPt())
                        .withString("areaName", presenter.getArea().getName())
                        .withString("areaCode", presenter.getArea().getCode())
                        .withParcelable("market", presenter.getMarket())
                        .withInt("warningPercentType",  1 /* 高于20%传2，高于50%传1 */)
                        .withInt("warningType", presenter.getWarningType())
                        .setProvider(new LoginInterceptor())
                        .navigation();
                break;
            // Opens market selection with the current area's name and code.
            case R.id.txt_market_select:
                CountlyUtils.recordEvent("更改对比市场", "首页");
                ARouter.getInstance()
                        .build("/app/goodsmarket/select")
                        .withString("areaName", presenter.getArea().getName())
                        .withString("areaCode", presenter.getArea().getCode())
                        .setProvider(new LoginInterceptor())
                        .navigation();
                break;
        }
    }
}
