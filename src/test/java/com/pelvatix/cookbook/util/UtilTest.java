/*
 * Checks Util.toSquareJpegBytes by decoding its JPEG output with BitmapFactory and reading back
 * the size.
 */
package com.pelvatix.cookbook.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shared dashboard picture is cut to a square on its shorter edge. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void sharedImageIsSquareOnTheShorterEdge() {
        Bitmap wide = Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888);
        Bitmap tall = Bitmap.createBitmap(90, 200, Bitmap.Config.ARGB_8888);

        // A 300x120 input must give 120x120 and a 90x200 input must give 90x90, so the side is the
        // shorter edge whether the picture is wide or tall. The boolean argument differs between
        // the two calls, yet both follow the same size rule.
        byte[] fromWide = Util.toSquareJpegBytes(wide, true);
        byte[] fromTall = Util.toSquareJpegBytes(tall, false);

        Bitmap a = BitmapFactory.decodeByteArray(fromWide, 0, fromWide.length);
        Bitmap b = BitmapFactory.decodeByteArray(fromTall, 0, fromTall.length);
        assertEquals(120, a.getWidth());
        assertEquals(120, a.getHeight());
        assertEquals(90, b.getWidth());
        assertEquals(90, b.getHeight());
    }
}
