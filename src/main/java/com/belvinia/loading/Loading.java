/*
 * Keeps one shared loading dialog for the app and counts overlapping requests for it. Each show on
 * a live Activity increments the counter; the first creates and shows a LoadView, and later ones
 * only update its message. dismiss decrements the counter and tears the dialog down only when the
 * counter drops from 1, so two shows need two dismisses. A user cancel, or a show from a different
 * context, resets the counter and dialog at once.
 */
package com.belvinia.loading;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import com.pelvatix.supplychain.util_android.LogUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class Loading {

  private LoadView dialog;

  private Context context;

  /**
   * Number of show calls not yet matched by dismiss since the last reset.
   */
  private AtomicInteger count = new AtomicInteger(0);

  private static Loading instance;

  public static Loading getInstance() {
    if (instance == null) {
      synchronized (Loading.class) {
        if (instance == null) {
          instance = new Loading();
        }
      }
    }
    return instance;
  }

  private void dismissAndCancel(DialogInterface.OnCancelListener listener, DialogInterface dialog) {
    reset();
    if (listener != null) {
      listener.onCancel(dialog);
    }
  }

  private void showInternal(
      Context context, String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
    if (context == null) {
      return;
    }
    LogUtils.log("Loading", "Show before",
        "mCount : " + count.get(),
        "Content : " + context.getClass().getSimpleName(), "isShowing : " + (dialog != null && dialog.isShowing()));
    // A show from a different screen instance drops the old dialog first, since it belongs to the old
    // context.
    if (this.context != null && context != this.context) {
      reset();
    }
    // The context is cast to Activity, so callers must pass one. On API 17 and later a destroyed
    // Activity is skipped without counting, and on older versions a finishing Activity is skipped.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !((Activity) context).isDestroyed() : !((Activity) context).isFinishing()) {
      count.incrementAndGet();
    } else {
      return;
    }
    // Cancelable and the listener only take effect when the dialog is created; later calls reuse
    // it and change only its message.
    if (dialog == null) {
      dialog =
          LoadView.create(
              context,
              message,
              cancelable,
              di -> {
                dismissAndCancel(listener, di);
              }

          );
      this.context = context;
      dialog.show();
    } else {
      dialog.setMessage(message);
    }

    LogUtils.log("Loading", "Show after",
        "mCount : " + count.get(),
        "Content : " + context.getClass().getSimpleName(), "isShowing : " + (dialog != null && dialog.isShowing()));
  }

  private void reset() {
    dialog.dismiss();
    count.set(0);
    context = null;
    dialog = null;
  }

  public synchronized void show(Context context) {
    showInternal(context, "", false, null);
  }

  public synchronized void show(
      Context context,
      String message,
      boolean cancelable,
      DialogInterface.OnCancelListener listener) {
    showInternal(context, message, cancelable, listener);
  }

  public synchronized void dismiss(){
    LogUtils.log("Loading", "Dismiss before", "mCount : " + count.get(), "isShowing : " + (dialog != null && dialog.isShowing()));
    // Example: after two shows the count is 2, so the first dismiss leaves 1 and keeps the dialog,
    // and the second sees 1 and resets.
    if(dialog != null && count.getAndDecrement() == 1 ){
      reset();
    }
    LogUtils.log("Loading", "Dismiss after", "mCount : " + count.get(), "isShowing : " + (dialog != null && dialog.isShowing()));
  }
}
