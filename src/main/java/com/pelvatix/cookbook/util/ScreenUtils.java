/*
 * Renders a NestedScrollView's full content, including the part scrolled off screen, into one
 * bitmap.
 */
package com.pelvatix.cookbook.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.NestedScrollView;

import com.pelvatix.cookbook.R;

public class ScreenUtils {

    public static Bitmap captureScrollView(NestedScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;

        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundResource(R.color.screenshot);
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);

        scrollView.draw(new Canvas(bitmap));


        return bitmap;
    }
}
