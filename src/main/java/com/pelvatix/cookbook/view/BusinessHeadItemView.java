/*
 * Shows a metric as a ring chart with a centered percentage, a title, and a change rate with an up
 * or down arrow. The constructor inflates and binds the layout and sets an optional title;
 * setRateAndProgress feeds the ring and the change rate in one call.
 */
package com.pelvatix.cookbook.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvatix.cookbook.R;
import com.pelvatix.supplychain.util_java.CommonUitls;

public class BusinessHeadItemView extends LinearLayout {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_rate)
    TextView mTxtRate;
    @BindView(R.id.circular_view)
    CircleView mCircularView;

    public BusinessHeadItemView(Context context) {
        this(context, null);
    }

    public BusinessHeadItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessHeadItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup view = (ViewGroup) inflate(context, R.layout.view_business_head_item, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this);
        // The title is read from index 0 of the BusinessAboutItemView styleable, the same
        // attribute set the row view uses; an empty title keeps the layout's text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BusinessAboutItemView, defStyleAttr, 0);
        String title = a.getString(0);
        if (!TextUtils.isEmpty(title)) {
            mTxtTitle.setText(title);
        }
        a.recycle();
    }


    public void setRateAndProgress(double rate, Double mom, int[] gradColor, int textColor, int textsize) {
        // The ring label is rate as text from CommonUitls.toPlainDecimal plus a percent sign,
        // which CircleView parses back for its gradient, while the arc uses rate cast to int,
        // dropping the fraction: 37.9 gives progress 37.
        mCircularView.updateProgress(
                CommonUitls.toPlainDecimal(rate, 2) + "%",
                (int) rate,
                gradColor,
                textColor,
                textsize);

        // mom must be non-null; its sign picks the arrow, only its absolute value is shown, and
        // zero clears the icon.
        mTxtRate.setText(CommonUitls.toPlainDecimal(Math.abs(mom), 2) + "%");
        Drawable drawable;
        if (mom < 0) {
            drawable = getResources().getDrawable(R.drawable.icon_business_down);
        } else if (mom > 0) {
            drawable = getResources().getDrawable(R.drawable.icon_business_up);
        } else {
            mTxtRate.setCompoundDrawables(null, null, null, null);
            return;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTxtRate.setCompoundDrawables(drawable, null, null, null);
    }
}
