/*
 * Base for the filter input views. Each holds a key, which defaults to its class's simple name.
 * Subclasses write their current value under that key into a PluginWindow.Selected and restore it
 * on reset. The hosting context must implement IView; loading, error and activity-state calls are
 * forwarded to it.
 */
package com.belvinia.base.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.mvp.IView;

public abstract class IPluginView extends FrameLayout implements IView {

    protected IView mLoadView;
    protected String mKey;

    public IPluginView(Context context) {
        this(context, null);
    }

    public IPluginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IPluginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains here, so every subclass needs an IView host or fails at
        // construction.
        if (!(context instanceof IView)) throw new RuntimeException("plugin view context must is IView");
        mLoadView = (IView) context;
    }

    public String getKey() {
        // Without setKey, two views of the same class share the same key.
        return mKey == null ? getClass().getSimpleName() : mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public abstract void onShow();

    public abstract void onHide();

    public abstract void reset();

    public abstract void setSelected(PluginWindow.Selected selected);

    /* 代理IView接口，加载遮罩又Activity实现 */

    @Override
    public void showLoading(boolean isCancelable) {
    }

    @Override
    public void showLoading() {
        mLoadView.showLoading();
    }

    @Override
    public void hideLoading() {
        mLoadView.hideLoading();
    }

    @Override
    public void showError(UseCaseException e) {
        mLoadView.showError(e);
    }

    @Override
    public boolean isActive() {
        return mLoadView.isActive();
    }


    @Override
    public void cancelLoading() {

    }
}
