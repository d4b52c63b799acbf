/*
 * Tells the user which permissions were denied for good and offers AndPermission's setting
 * service. The readable permission names are joined one per line into a string-resource message
 * shown in an alert dialog.
 */
package com.pelvatix.cookbook.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.pelvatix.cookbook.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

/**
 * <p>权限设置弹框.</p>
 */
public final class PermissionSetting {

  private final Context context;

  public PermissionSetting(Context context) {
    this.context = context;
  }

  /**
   * Show an alert dialog.
   */
  public void showSettingDialog(List<String> permissions) {
    List<String> permissionNames = Permission.transformText(context, permissions);
    String message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames));

    final SettingService settingService = AndPermission.permissionSetting(context);
    // The dialog cannot be dismissed by back or outside taps, so one of the buttons always
    // decides. Cancel reports a cancel to the setting service; confirm executes it.
    new AlertDialog.Builder(context).setCancelable(false).setTitle("提示").setMessage(message)
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            settingService.cancel();
          }
        })
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            settingService.execute();
          }
        })
        .create()
        .show();
  }
}
