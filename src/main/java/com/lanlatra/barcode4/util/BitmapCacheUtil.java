package com.lanlatra.barcode4.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hands bitmaps between screens without putting them in an Intent.
 */
public class BitmapCacheUtil {

    /**
     * The label image for the print preview; the preview clears it once shown.
     */
    private static Bitmap bitmapShow;

    private BitmapCacheUtil() {
    }

    public static Bitmap getBitmapShow() {
        return bitmapShow;
    }

    public static void setBitmapShow(Bitmap bitmap) {
        bitmapShow = bitmap;
    }

    /**
     * Writes the bitmap as a PNG in the app's cache folder and returns its file Uri; null if the
     * file cannot be written. Each call makes a new file.
     */
    public static Uri convert(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "bitmap_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(file);
    }
}
