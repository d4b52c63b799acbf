/*
 * Wraps an inflated item layout that shows a result string and a percentage rate, with ButterKnife
 * filling the two text fields. setResultAndRate shows the rate as given. setResultAndRateWithArrow
 * shows its magnitude with an up or down icon for the sign. setSingleData changes only the result
 * text.
 */
package com.pelvatix.cookbook.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvatix.cookbook.R;
import com.pelvatix.supplychain.util_java.CommonUitls;

public class GoodsDetailsItemView extends LinearLayout {


    @BindView(R.id.txt_goods_result)
    TextView mTxtResult;
    @BindView(R.id.txt_goods_rate)
    NumTextView mTxtGoodsRate;

    public GoodsDetailsItemView(Context context) {
        this(context, null);
    }

    public GoodsDetailsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsDetailsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent and then added with MATCH_PARENT so it fills this
        // LinearLayout. Binding must come after addView because the ids are looked up under this
        // view.
        View view = View.inflate(context, R.layout.view_goods_detail_item, null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this);
    }

    public void setResultAndRate(String resultStr, Double rate) {
        mTxtResult.setText(resultStr);
        mTxtGoodsRate.setText(CommonUitls.toPlainDecimal(rate, 2) + "%");
    }

    /**
     * rate must be non-null, because the sign checks unbox it. Since the text shows the absolute
     * value, −3.5 and 3.5 produce the same digits and only the icon differs. setBounds is required
     * because setCompoundDrawables draws at the drawable's own bounds. A zero rate clears any icon
     * left from an earlier call.
     */
    public void setResultAndRateWithArrow(String type, Double rate) {
        mTxtResult.setText(type);
        mTxtGoodsRate.setText(CommonUitls.toPlainDecimal(Math.abs(rate), 2) + "%");
        Drawable drawable;
        if (rate < 0) {
            drawable = getResources().getDrawable(R.drawable.icon_business_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTxtGoodsRate.setCompoundDrawables(drawable, null, null, null);
        } else if (rate > 0) {
            drawable = getResources().getDrawable(R.drawable.icon_business_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTxtGoodsRate.setCompoundDrawables(drawable, null, null, null);
        } else {
            mTxtGoodsRate.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setSingleData(String data) {
        mTxtResult.setText(data);
    }
}
