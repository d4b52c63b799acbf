/*
 * Builds and shows a modal loading dialog from the loading_view_loading layout. create applies the
 * Loading theme, the message, the cancel behaviour and centre gravity. onCreate stretches the
 * window to full width, and show starts the spinner animation each time the dialog appears.
 * setMessage lets a dialog that is already showing change its text.
 */
package com.belvinia.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 *  通用loading
 *
 */

class LoadView extends Dialog {

  public LoadView(Context context) {
    super(context);
  }

  public LoadView(Context context, int theme) {
    super(context, theme);
  }

  /**
   * 创建loading界面
   *
   * @param context 上下文
   * @param message 显示信息
   * @param cancelable 是否可取消
   * @param cancelListener 取消监听
   * @return loading界面
   */
  public static LoadView create(
      Context context,
      CharSequence message,
      boolean cancelable,
      OnCancelListener cancelListener) {
    LoadView dialog = new LoadView(context, R.style.Loading);
    dialog.setTitle("");
    dialog.setContentView(R.layout.loading_view_loading);
    // A null or empty message hides the text view entirely, so only the spinner is visible;
    // setMessage can reveal the text view later.
    if (TextUtils.isEmpty(message)) {
      dialog.findViewById(R.id.message).setVisibility(View.GONE);
    } else {
      TextView txtLoading = dialog.findViewById(R.id.message);
      txtLoading.setText(message);
    }

    // 设置是否可以按键取消
    dialog.setCancelable(cancelable);
    // 设置取消的监听
    dialog.setOnCancelListener(cancelListener);
    if (dialog.getWindow() != null) {
      WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
      lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    }
    return dialog;
  }

  // 开始工作
  private void startSpinner() {
    ImageView imageView = findViewById(R.id.spinnerImageView);
    // The spinner image's background must be an AnimationDrawable, or this cast fails.
    AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
    spinner.start();
  }

  public void setMessage(CharSequence message) {
    // Empty text is ignored, so the previous message stays on screen rather than being cleared.
    if (!TextUtils.isEmpty(message)) {
      findViewById(R.id.message).setVisibility(View.VISIBLE);
      TextView txtLoading = findViewById(R.id.message);
      txtLoading.setText(message);
      txtLoading.invalidate();
    }
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    if (lp != null) {
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    }
  }

  @Override
  public void show() {
    super.show();
    // The spinner is started after super.show, so the animation is started again on every show
    // call.
    startSpinner();
  }
}
