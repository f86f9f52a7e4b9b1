/*
 * Glide bitmap transformation that turns an image into pure black and white by thresholding with
 * error diffusion. transform reads the red channel as the gray level, then walks the pixels row by
 * row. It snaps each pixel to opaque black or white against threshold and pushes the rounding
 * error to neighbours it has not yet visited.
 */
package com.lanlatra.barcode4.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 黑白图算法
 */
public class FlatTransformation extends BitmapTransformation {
    private static final String ID = "com.lanlatra.barcode4.util.FlatTransformation";
    /**
     * Gray level at or above which a pixel becomes white. It is compared against accumulated
     * values that can leave the 0..255 range.
     */
    private int threshold;
    public FlatTransformation(int threshold){
        this.threshold = threshold;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        XLabelLogUtil.d("FlatTransformation");
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        // The pooled bitmap has the input's size, since outWidth and outHeight are not used. Every
        // pixel is overwritten by setPixels below.
        Bitmap colorBitmap = pool.get(w, h, Bitmap.Config.ARGB_8888);
        int[] pix = new int[w * h];
        toTransform.getPixels(pix,0,w,0,0,w,h);

        int RED;
        int[]grayPix = new int[w*h];
        for(int y = 0 ; y < h ; y++){
            for(int x = 0 ; x<w ; x++){
                int index = y * w +x;
                // Only the red channel is used as the gray level, and green, blue and alpha are
                // ignored. A fully transparent pixel with red 0 therefore reads as black.
                RED = (pix[index] >> 16) & 0xFF;
                grayPix[index] = RED;
            }
        }

        for(int y = 0 ;y < h ; y++){
            for(int x = 0 ; x<w ; x++){
                int index = y * w +x;
                int oldPixel = grayPix[index];
                int newPixel ;
                int error ;
                // Example with threshold 128: a gray of 100 becomes black with error 100, giving
                // 37 to the right and lower pixels and 25 diagonally. A gray of 200 becomes white
                // with error -55, giving -20 and -13, since Java integer division truncates toward
                // zero.
                if(oldPixel >= threshold ){
                    newPixel = 0xffffffff;
                    error = oldPixel - 255;
                }else{
                    newPixel = 0xff000000;
                    error = oldPixel - 0;
                }
                pix[index] = newPixel;
                // On the last column only the pixel below gets 3/8 of the error, and on the last
                // row only the right neighbour gets 1/4. The bottom-right pixel passes nothing on.
                if( x < w-1 && y < h-1 ){
                    grayPix[index+1] += 3 *error/8;
                    grayPix[index+w] += 3 *error/8;
                    grayPix[index+w+1] += error/4;
                }else if( x == w - 1 && y < h-1 ){
                    grayPix[index+w] += 3 *error/8;
                }else if( x < w - 1 && y == h-1 ){
                    grayPix[index+1] += error/4;
                }
            }
        }

        colorBitmap.setPixels(pix,0,w,0,0,w,h);
        return colorBitmap;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and the hash include threshold, so instances with different thresholds are
        // treated as different transformations.
        return o instanceof FlatTransformation && ((FlatTransformation) o).threshold == threshold;
    }

    @Override
    public int hashCode() {
        // Depends only on threshold, which keeps it consistent with equals.
        return 291582758 * 31 + threshold;
    }

    /**
     * Changing the pixel algorithm without changing ID would let Glide reuse disk-cached results
     * made by the old one.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The cache key is built from the class ID and the threshold.
        messageDigest.update((ID + threshold).getBytes(CHARSET));
    }
}
