/*
 * Dashboard block showing turnover, gross profit and purchase amounts as item rows, plus gross
 * profit rate and purchase ratio as ring charts. The constructor inflates and binds five child
 * views; setData copies one HomeInfoResp.SaleInfo into them, or resets all of them when given
 * null.
 */
package com.pelvatix.cookbook.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.bean.HomeInfoResp;
import com.pelvatix.supplychain.util_android.Utils;
import com.pelvatix.supplychain.util_java.CommonUitls;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BusinessAboutView extends LinearLayout {

    @BindView(R.id.view_gross_profit_rate)
    BusinessHeadItemView mViewGrossProfitRate;
    @BindView(R.id.view_purchase_rate)
    BusinessHeadItemView mViewPurchaseRate;
    @BindView(R.id.view_turnover)
    BusinessAboutItemView mViewTurnover;
    @BindView(R.id.view_gross_profit)
    BusinessAboutItemView mViewGrossProfit;
    @BindView(R.id.view_purchase)
    BusinessAboutItemView mViewPurchase;

    public BusinessAboutView(Context context) {
        this(context, null);
    }

    public BusinessAboutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessAboutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A null root on inflate means the layout root's params are ignored, so match-parent
        // params are given explicitly before binding looks up the children.
        ViewGroup view = (ViewGroup) inflate(context, R.layout.view_business_about, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this);
    }

    public void setData(HomeInfoResp.SaleInfo saleInfo) {
        if (saleInfo != null) {
            // Each amount gets a yen sign before the CommonUitls.toPlainDecimal text, and its
            // period change goes to the row's rate and arrow.
            mViewTurnover.setResultAndRate("¥" + CommonUitls.toPlainDecimal(saleInfo.getFoodAmt(), 2), saleInfo.getFoodAmtPercent());
            mViewGrossProfit.setResultAndRate("¥" + CommonUitls.toPlainDecimal(saleInfo.getFoodProfitAmt(), 2), saleInfo.getProfitAmtPercent());
            // Both gradient stops use the same color, so this ring has no visible gradient; the
            // ring text size is 14 dp converted to pixels.
            mViewGrossProfitRate.setRateAndProgress(saleInfo.getProfitRate(), saleInfo.getProfitRatePercent(), new int[]{Color.parseColor("#ee9340"), Color.parseColor("#ee9340")},
                    Color.parseColor("#ee9340"), AutoSizeUtils.dp2px(Utils.getContext(), 14));
            mViewPurchase.setResultAndRate("¥" + CommonUitls.toPlainDecimal(saleInfo.getTaxAmount(), 2), saleInfo.getTaxAmtPercent());
            // Unlike the gross profit ring, two distinct stops give the purchase ring a gradient
            // that ends at the ratio's share of the circle.
            mViewPurchaseRate.setRateAndProgress(saleInfo.getPurchaseRatio(), saleInfo.getPurchaseRatioPercent(), new int[]{Color.parseColor("#4789f7"), Color.parseColor("#51a3f1")},
                    Color.parseColor("#4789f7"), AutoSizeUtils.dp2px(Utils.getContext(), 14));
        } else {
            // Without data each row shows an empty amount and a zero rate with no arrow, and each
            // ring gets progress 0, white colors and text size 0, so no colored arc is drawn.
            mViewTurnover.setResultAndRate("", 0.0);
            mViewGrossProfit.setResultAndRate("", 0.0);
            mViewGrossProfitRate.setRateAndProgress(0, 0.0, new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")},
                    Color.parseColor("#FFFFFF"), 0);
            mViewPurchase.setResultAndRate("", 0.0);
            mViewPurchaseRate.setRateAndProgress(0, 0.0, new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF")},
                    Color.parseColor("#FFFFFF"), 0);
        }
    }
}
