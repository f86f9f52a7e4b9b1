/*
 * Converts an image to pure black and white. transform reads every source pixel into an int array,
 * writes each back as opaque black or white into a same-size bitmap from Glide's pool, and returns
 * it. equals, hashCode and updateDiskCacheKey all derive from threshold and reverse, so Glide
 * keeps results made with different settings apart.
 */
package com.lanlatra.barcode4.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation to pure black and white at the source size: a pixel whose grey level
 * (0.299 R + 0.587 G + 0.114 B) is at or above threshold turns white, any other black, and
 * transparent pixels count as white. With reverse the two colours swap.
 */
public class BlackWhiteTransformation extends BitmapTransformation {
    private static final String ID = "com.lanlatra.barcode4.util.BlackWhiteTransformation";
    private final int threshold;
    private final boolean reverse;

    public BlackWhiteTransformation(int threshold) {
        this(threshold, false);
    }

    public BlackWhiteTransformation(int threshold, boolean reverse) {
        this.threshold = threshold;
        this.reverse = reverse;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // Output keeps the source size; outWidth and outHeight are not used.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        int[] pix = new int[w * h];
        toTransform.getPixels(pix, 0, w, 0, 0, w, h);
        for (int i = 0; i < pix.length; i++) {
            int p = pix[i];
            int alpha = (p >>> 24) & 0xFF;
            // Pure red 0xFFFF0000 gives 0.299 × 255 = 76.2, truncated to 76, so with threshold 128
            // it turns black.
            int gray = (int) (0.299 * ((p >> 16) & 0xFF) + 0.587 * ((p >> 8) & 0xFF) + 0.114 * (p & 0xFF));
            boolean white = alpha == 0 || gray >= threshold;
            // white != reverse acts as an exclusive or: reverse flips every result.
            pix[i] = white != reverse ? 0xFFFFFFFF : 0xFF000000;
        }
        result.setPixels(pix, 0, w, 0, 0, w, h);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlackWhiteTransformation)) {
            return false;
        }
        BlackWhiteTransformation other = (BlackWhiteTransformation) o;
        return threshold == other.threshold && reverse == other.reverse;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields equals compares, so equal instances hash alike.
        return ID.hashCode() + threshold * 2 + (reverse ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Five bytes: the threshold as a 4-byte int, then one byte for reverse.
        messageDigest.update(ByteBuffer.allocate(5).putInt(threshold).put((byte) (reverse ? 1 : 0)).array());
    }
}
