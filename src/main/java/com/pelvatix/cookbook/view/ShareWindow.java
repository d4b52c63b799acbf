/*
 * Shows a full-width, wrap-height popup with WeChat, QQ and cancel buttons, all handled by its own
 * onClick. Any button dismisses the popup. WeChat and QQ also pass WECHAT (1) or QQ (2) to the
 * listener if one is set.
 */
package com.pelvatix.cookbook.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvinia.base.ui.BaseShadowPopupWindow;
import com.pelvatix.cookbook.R;

public class ShareWindow extends BaseShadowPopupWindow implements View.OnClickListener {

    /**
     * Values passed to onShareSelected; they are public and not final, so other code can reassign
     * them.
     */
    public static int WECHAT = 1;
    public static int QQ = 2;

    private OnShareSelectedListener listener;

    public ShareWindow(Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.window_share, null);
        view.findViewById(R.id.rl_wechat).setOnClickListener(this);
        view.findViewById(R.id.rl_qq).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A colour of 0 is fully transparent, so the background comes only from the inflated
        // layout.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
    }

    public void setOnShareSelectedListener(OnShareSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Runs first, so every button closes the window even when no listener is set; cancel does
        // nothing more.
        dismiss();
        if (v.getId() == R.id.rl_wechat) {
            // With no listener, the click only dismisses.
            if (listener == null) return;
            listener.onShareSelected(WECHAT);
        } else if (v.getId() == R.id.rl_qq) {
            if (listener == null) return;
            listener.onShareSelected(QQ);
        }
    }

    public interface OnShareSelectedListener {
        void onShareSelected(int shareType);
    }

}
