/*
 * Shows one business metric row: a title, a result string and a change rate whose sign is shown by
 * an up or down arrow next to its absolute value. The constructor inflates the row layout, binds
 * its three text views through Butter Knife and applies an optional title attribute;
 * setResultAndRate then fills in the result and the rate.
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

public class BusinessAboutItemView extends LinearLayout {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_result)
    NumTextViewNew mTxtResult;
    @BindView(R.id.txt_rate)
    NumTextView mTxtRate;

    public BusinessAboutItemView(Context context) {
        this(context, null);
    }

    public BusinessAboutItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessAboutItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with a null root drops the layout root's own params, so match-parent params
        // are supplied when attaching it.
        ViewGroup view = (ViewGroup) inflate(context, R.layout.view_business_about_item, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Binding must follow addView, because the ids are looked up among this view's children.
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BusinessAboutItemView, defStyleAttr, 0);
        String title = a.getString(0);
        // An empty or missing title attribute leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            mTxtTitle.setText(title);
        }
        a.recycle();
    }

    public void setResultAndRate(String result, Double rate) {
        mTxtResult.setText(result);
        // rate must be non-null because Math.abs unboxes it; only the absolute value is shown, and
        // the sign picks the arrow below.
        mTxtRate.setText(CommonUitls.toPlainDecimal(Math.abs(rate), 2) + "%");
        Drawable drawable;
        if (rate < 0) {
            drawable = getResources().getDrawable(R.drawable.icon_business_down);
        } else if (rate > 0) {
            drawable = getResources().getDrawable(R.drawable.icon_business_up);
        } else {
            mTxtRate.setCompoundDrawables(null, null, null, null);
            return;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; a zero rate clears the icon and returns early instead.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTxtRate.setCompoundDrawables(drawable, null, null, null);

    }
}
