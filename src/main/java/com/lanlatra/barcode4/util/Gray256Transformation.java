/*
 * Glide bitmap transformation that redraws an image with zero saturation, giving a grayscale copy
 * of the same size while keeping alpha.
 */
package com.lanlatra.barcode4.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class Gray256Transformation extends BitmapTransformation {

    private static final String ID = "com.lanlatra.barcode4.util.Gray256Transformation";

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        XLabelLogUtil.d("Gray256Transformation");
        // The output takes the source size and ignores outWidth and outHeight; ARGB_8888 keeps
        // transparency.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        result.setDensity(toTransform.getDensity());
        Canvas canvas = new Canvas(result);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // All instances are equal, and hashCode and the disk cache key are constant to match, so
        // Glide reuses cached gray results across instances.
        return o instanceof Gray256Transformation;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }

    @Override
    public int hashCode() {
        return -672478859;
    }
}
