/*
 * A Glide bitmap transformation that center-crops the image to the requested output size, then
 * redraws it with rounded corners of a fixed pixel radius.
 */
package com.pelvatix.cookbook.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels, held by each instance.
     */
    private float radius = 0f;

    public GlideRoundTransform() {
        this(4);
    }

    public GlideRoundTransform(int dp) {
        // Converts dp to pixels with the system display density; for example, 4dp at density 3
        // gives a 12px radius. The no-argument constructor uses 4dp.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    private Bitmap roundBitmap(@NonNull BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pool bitmap of the same size in ARGB_8888 when one is available, otherwise
        // allocates one. The alpha channel lets the cut corners stay see-through.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The clamped bitmap shader paints source pixels at the same coordinates inside the
        // rounded rect, so only the corners differ from the cropped image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return bitmap;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping runs first, so the radius applies to the final visible bitmap rather than to
        // the uncropped source.
        return roundBitmap(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

}
