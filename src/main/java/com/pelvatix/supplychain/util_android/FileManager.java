package com.pelvatix.supplychain.util_android;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files the app writes for other apps to read (shared images), in its external files folder.
 */
public final class FileManager {

    private FileManager() {
    }

    public static String getRootPath() {
        return Utils.getApp().getExternalFilesDir(null).getAbsolutePath();
    }

    /**
     * Writes the bitmap as PNG under getRootPath(), replacing a file of the same name.
     */
    public static boolean saveBitmap(Bitmap bitmap, String fileName) {
        try (FileOutputStream out = new FileOutputStream(new File(getRootPath(), fileName))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.logError("FileManager", e);
            return false;
        }
    }
}
