/*
 * Crops a bitmap to a square taken from its top-left corner and encodes it as quality-100 JPEG
 * bytes, optionally recycling the source.
 */
package com.pelvatix.cookbook.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class Util {

    /**
     * Makes the image 1:1 and returns it as JPEG bytes.
     */
    public static byte[] toSquareJpegBytes(Bitmap original, boolean recycleOriginal) {
        int width = 0;
        int height = 0;

        // The side is the shorter edge, and equal edges take the else branch. For example, 1200
        // wide by 800 high gives an 800 by 800 square.
        if (original.getHeight() > original.getWidth()) {
            width = original.getWidth();
            height = original.getWidth();
        } else {
            width = original.getHeight();
            height = original.getHeight();
        }

        // RGB_565 has no alpha channel, so any transparency is dropped in the copy.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);

        while (true) {
            // The source and destination rectangles are identical, so the top-left pixels are
            // copied unscaled and the excess of the longer edge is cut off.
            canvas.drawBitmap(original, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);

            // Once the original is recycled here, the caller must not use it again.
            if (recycleOriginal) {
                original.recycle();
            }

            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            bitmap.recycle();

            final byte[] result = out.toByteArray();

            try {
                out.close();
                return result;
            } catch (Exception e) {
                // retry with the original's height as the square side
                width = original.getHeight();
                height = original.getHeight();
            }
        }
    }

}
