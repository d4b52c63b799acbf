/*
 * Connects GoodsWarningView's annotated fields and click handler to views found in a source view.
 * The constructor looks up each view by id, assigns the ten fields, and attaches debouncing click
 * listeners to three views that all call onViewClicked. unbind reverses this: it clears the
 * fields, detaches the listeners and drops the target, so it can run only once.
 */
package com.pelvatix.cookbook.app.home.warn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvatix.cookbook.R;

public class GoodsWarningView_ViewBinding implements Unbinder {
    private GoodsWarningView target;
    /**
     * Kept only so unbind can detach the listeners from these three views.
     */
    private View viewMarketSelect;
    private View viewOutTwentyClick;
    private View viewOutFiftyClick;

    /**
     * Searches the target's own view tree, as needed for a custom view that inflated its layout
     * into itself.
     */
    @UiThread
    public GoodsWarningView_ViewBinding(GoodsWarningView target) {
        this(target, target);
    }

    @UiThread
    public GoodsWarningView_ViewBinding(final GoodsWarningView target, View source) {
        this.target = target;
        View view;
        // Each lookup throws if the id is missing from source or the view has a different type,
        // naming the field in the message.
        target.mImgTendLoading = Utils.findRequiredViewAsType(source, R.id.img_tend_loading, "field 'mImgTendLoading'", ImageView.class);
        target.mTxtOutTwenty = Utils.findRequiredViewAsType(source, R.id.txt_out_twenty, "field 'mTxtOutTwenty'", TextView.class);
        target.mTxtOutFifty = Utils.findRequiredViewAsType(source, R.id.txt_out_fifty, "field 'mTxtOutFifty'", TextView.class);
        target.mRlOverMarket = Utils.findRequiredViewAsType(source, R.id.rl_over_market, "field 'mRlOverMarket'", FrameLayout.class);
        target.mRlLowMarket = Utils.findRequiredViewAsType(source, R.id.rl_low_market, "field 'mRlLowMarket'", RelativeLayout.class);
        target.mRlNoInfo = Utils.findRequiredViewAsType(source, R.id.rl_no_info, "field 'mRlNoInfo'", RelativeLayout.class);
        target.mTxtGoodsMarket = Utils.findRequiredViewAsType(source, R.id.txt_goods_market, "field 'mTxtGoodsMarket'", TextView.class);
        target.mTxtOutTwentyDetails = Utils.findRequiredViewAsType(source, R.id.txt_out_twenty_details, "field 'mTxtOutTwentyDetails'", TextView.class);
        target.mTxtOutFiftyDetails = Utils.findRequiredViewAsType(source, R.id.txt_out_fifty_details, "field 'mTxtOutFiftyDetails'", TextView.class);
        target.mLlMarket = Utils.findRequiredViewAsType(source, R.id.ll_market, "field 'mLlMarket'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_market_select, "method 'onViewClicked'");
        viewMarketSelect = view;
        // The debouncing listener drops further clicks until the main thread has run again after
        // the first, so a quick double tap navigates once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_out_twenty_click, "method 'onViewClicked'");
        viewOutTwentyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_out_fifty_click, "method 'onViewClicked'");
        viewOutFiftyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsWarningView target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mImgTendLoading = null;
        target.mTxtOutTwenty = null;
        target.mTxtOutFifty = null;
        target.mRlOverMarket = null;
        target.mRlLowMarket = null;
        target.mRlNoInfo = null;
        target.mTxtGoodsMarket = null;
        target.mTxtOutTwentyDetails = null;
        target.mTxtOutFiftyDetails = null;
        target.mLlMarket = null;
        // Removing the listeners stops these views from keeping the target reachable through the
        // click handlers.
        viewMarketSelect.setOnClickListener(null);
        viewMarketSelect = null;
        viewOutTwentyClick.setOnClickListener(null);
        viewOutTwentyClick = null;
        viewOutFiftyClick.setOnClickListener(null);
        viewOutFiftyClick = null;
    }
}
