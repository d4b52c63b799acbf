package com.pelvatix.supplychain.util_android;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The Android version, e.g. "10".
     */
    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device model, e.g. "MI 8".
     */
    public static String getModel() {
        return Build.MODEL;
    }
}
