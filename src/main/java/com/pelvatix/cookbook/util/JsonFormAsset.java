/*
 * Reads the area.json asset into one string, or returns null when the asset cannot be opened or is
 * empty.
 */
package com.pelvatix.cookbook.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * 获取Asset中的json文件
 */

public class JsonFormAsset {

    public static String readAreaJson(Context context) {
        try {
            InputStream cityJsonStream = context.getAssets().open("area.json");
            // Any exception is printed and becomes a null return, so callers must null-check.
            return readStream(cityJsonStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    private static String readStream(InputStream is) {
        String s = null;
        try {
            // The \A delimiter matches only the start of input, so the whole stream comes back as
            // one token, and an empty stream leaves s null.
            Scanner scanner = new Scanner(is, "UTF-8").useDelimiter("\\A");
            if (scanner.hasNext()) {
                s = scanner.next();
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s;
    }
}
