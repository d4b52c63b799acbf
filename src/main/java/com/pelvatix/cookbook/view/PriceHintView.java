/*
 * Shows a wrap-content popup built from window_price_hint. It takes focus, closes on outside
 * touches and has a transparent background. Its cancel icon dismisses it through the ButterKnife
 * click binding.
 */
package com.pelvatix.cookbook.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvinia.base.ui.BaseShadowPopupWindow;
import com.pelvatix.cookbook.R;

public class PriceHintView extends BaseShadowPopupWindow {

    private View view;

    public PriceHintView(Activity context) {
        super(context);
        view = View.inflate(context, R.layout.window_price_hint, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);

        // A colour of 0 is fully transparent ARGB, so only the layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        // Must run after inflation: it wires iv_cancel to onViewClicked.
        ButterKnife.bind(this, view);

    }

    @OnClick({
            R.id.iv_cancel
    })
    public void onViewClicked(View view) {
        // The id check keeps any other bound view from dismissing the popup.
        if (view.getId() == R.id.iv_cancel) {
            dismiss();

        }
    }

}
