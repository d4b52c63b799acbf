package com.belvinia.base.ui;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.mvp.IView;
import com.belvinia.loading.Loading;
import com.pelvatix.supplychain.util_android.ToastUtils;

/**
 * Base screen: the shared loading dialog, error toasts with their follow-up action, and status
 * bar styling.
 */
public class BaseActivity extends AppCompatActivity implements IView {

    @Override
    public void showLoading() {
        showLoading(false);
    }

    /**
     * Cancelling the dialog reaches cancelLoading, where a screen can drop its pending requests.
     */
    @Override
    public void showLoading(boolean isCancelable) {
        Loading.getInstance().show(this, "", isCancelable, dialog -> cancelLoading());
    }

    @Override
    public void hideLoading() {
        Loading.getInstance().dismiss();
    }

    /**
     * Shows the message, then runs the action the error carries, such as logging off.
     */
    @Override
    public void showError(UseCaseException e) {
        ToastUtils.showToast(this, e.getMsg());
        if (e.getAction() != null) {
            e.getAction().onFunc();
        }
    }

    @Override
    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void cancelLoading() {
    }

    /**
     * Lays the content out under a transparent status bar.
     */
    protected void initTranslucentStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Colours the status bar and, where the system allows it, draws its icons dark.
     */
    protected void setLightStatusBar(int color) {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
