/*
 * Fills an inflated home-page item with a title, a number, a rate and a circular progress view.
 * The title can come from the HomeDetailItemView styleable attribute at inflation time. setData
 * then sets the number and the rate's magnitude with an up or down icon for its sign. It also
 * hands the progress to CircleView.
 */
package com.pelvatix.cookbook.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvatix.cookbook.R;
import com.pelvatix.supplychain.util_java.CommonUitls;

/**
 * 首页进度自定义控件
 */

public class HomeDetailItemView extends LinearLayout {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_num)
    NumTextViewNew mTxtNum;
    @BindView(R.id.txt_rate)
    NumTextViewNew mTxtRate;
    @BindView(R.id.circular_view)
    CircleView circularView;

    public HomeDetailItemView(Context context) {
        this(context, null);
    }

    public HomeDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeDetailItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without a parent and then added with MATCH_PARENT so it fills this layout.
        // ButterKnife.bind must run after addView so the ids can be found.
        View view = (ViewGroup) View.inflate(context, R.layout.view_home_detail_item, null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ButterKnife.bind(this);
        // Index 0 is the first attribute of the styleable, read here as the title. An empty or
        // absent value keeps the layout's own title text. The TypedArray is recycled once it has
        // been read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HomeDetailItemView, defStyleAttr, 0);
        String title = array.getString(0);
        if (!TextUtils.isEmpty(title)) {
            mTxtTitle.setText(title);
        }

        array.recycle();
    }

    /**
     * rate must be non-null, because it is unboxed for the sign checks. A rate of exactly zero
     * sets no icon, so any icon from an earlier call stays in place. Example: a progress of 45
     * gives the circle the text "45%", the value 45 and the theme array.
     */
    public void setData(String num, Double rate, int progress, int[] theme) {
        mTxtNum.setText(num);
        //设置显示百分比
        mTxtRate.setText(CommonUitls.toPlainDecimal(Math.abs(rate), 2) + "%");
        Drawable drawable;
        //根据不同的环比满足条件显示不同的图标
        if (rate < 0) {
            drawable = getResources().getDrawable(R.drawable.icon_business_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTxtRate.setCompoundDrawables(drawable, null, null, null);
        } else if (rate > 0) {
            drawable = getResources().getDrawable(R.drawable.icon_business_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTxtRate.setCompoundDrawables(drawable, null, null, null);
        }
        circularView.setProgress(progress+"%", progress, theme);
    }


}
