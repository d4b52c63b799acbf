/*
 * Detects the soft keyboard being shown or hidden by watching global layout passes of a root view.
 * On each pass it compares the window's visible frame with the root view's height. The constructor
 * registers the watcher with the view tree observer and reads the platform status bar height.
 * onGlobalLayout flips keyboardVisible only when the hidden height crosses a quarter of the root
 * height, so each registered listener hears once per transition. Listeners are held in insertion
 * order, and null entries are skipped when notifying.
 */
package com.pelvatix.cookbook.watcher;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.util.LinkedList;
import java.util.List;

/**
 * 键盘监听
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View rootView;

    public KeyboardWatcher(View rootView) {
        this(rootView, false);
    }

    public KeyboardWatcher(View rootView, boolean isKeyboardShown) {
        this.rootView = rootView;
        // The caller can say the keyboard is already up, so the first layout pass does not report
        // it again.
        keyboardVisible = isKeyboardShown;
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        Context context = this.rootView.getContext();
        Resources resources = context.getResources();
        // Looks up the platform status bar height; if the resource is absent, statusBarHeight
        // keeps its initial -1.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
    }

    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();

    //键盘是否显示
    private boolean keyboardVisible;

    //键盘高度
    private int keyboardHeight;

    //状态栏高度
    private int statusBarHeight = -1;

    private void notifyKeyboardHidden() {
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    private void notifyKeyboardShown(int keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
        for (SoftKeyboardStateListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight);
            }
        }
    }

    //添加监听
    public void addListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    //判断是不是全屏模式
    public boolean isFullScreen(Activity activity) {
        // FLAG_FULLSCREEN has the value 1024, so the masked result equals 1024 only when that flag
        // is set on the window.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 1024;
    }

    //移除监听
    public void removeListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    //布局变化监听事件
    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();

        //View可见区域的坐标系
        rootView.getWindowVisibleDisplayFrame(rect);

        //计算底部 两个Rect外接矩形的 距离判断高度
        final int keyboardHeight = rootView.getRootView().getHeight() - (rect.bottom - rect.top);

        //通过键盘高宽判断显隐
        if (!keyboardVisible && keyboardHeight > rootView.getRootView().getHeight() / 4) {
            keyboardVisible = true;
            // A context that is not an Activity is treated as fullscreen, so the height is
            // reported unreduced.
            boolean isFullScreen = true;
            if (rootView.getContext() instanceof Activity) {
                isFullScreen = isFullScreen((Activity) rootView.getContext());
            }
            // Outside fullscreen the status bar is subtracted, e.g. 800 − 60 = 740 reported.
            notifyKeyboardShown(isFullScreen ? keyboardHeight : keyboardHeight - statusBarHeight);
        } else if (keyboardVisible && keyboardHeight < rootView.getRootView().getHeight() / 4) {
            keyboardVisible = false;
            notifyKeyboardHidden();
        }
    }


    //键盘事件监听接口
    public interface SoftKeyboardStateListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

}
