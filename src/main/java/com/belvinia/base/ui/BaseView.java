package com.belvinia.base.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.mvp.IView;
import com.pelvatix.supplychain.util_android.ToastUtils;

/**
 * A self-loading part of a screen. It shows its own loading state: showLoading() goes to
 * showLoading(boolean), which a subclass overrides.
 */
public class BaseView extends FrameLayout implements IView {

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showLoading() {
        showLoading(false);
    }

    @Override
    public void showLoading(boolean isCancelable) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(UseCaseException e) {
        ToastUtils.showToast(getContext(), e.getMsg());
        if (e.getAction() != null) {
            e.getAction().onFunc();
        }
    }

    /**
     * Active while the screen holding the view is not finishing.
     */
    @Override
    public boolean isActive() {
        Context context = getContext();
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    @Override
    public void cancelLoading() {
    }
}
