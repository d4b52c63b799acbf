/*
 * Dims the whole activity window to half opacity while the popup is shown, by changing the
 * window's alpha, and restores it on dismiss.
 */
package com.belvinia.base.ui;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup that dims the activity behind it while shown; every way of closing it goes through
 * dismiss, which brightens the activity again.
 */
public class BaseShadowPopupWindow extends PopupWindow {

    private static final float SHADOW_ALPHA = 0.5f;

    /**
     * Protected so subclasses can reach the activity; its window is the one that gets dimmed.
     */
    protected Activity mActivity;

    public BaseShadowPopupWindow(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The activity is dimmed only after the base class has shown the popup.
        setBackgroundAlpha(SHADOW_ALPHA);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        setBackgroundAlpha(SHADOW_ALPHA);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // 1f is full opacity, which undoes the 0.5 set when the popup was shown.
        setBackgroundAlpha(1f);
    }
}
