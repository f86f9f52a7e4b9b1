package com.lanlatra.barcode4.event;

import android.graphics.Bitmap;

/**
 * Asks the template editor to save a bitmap as a PNG under the given file name.
 */
public class WriteBitmapEvent {

    private Bitmap bitmap;
    private String name;

    public WriteBitmapEvent(Bitmap bitmap, String name) {
        this.bitmap = bitmap;
        this.name = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getName() {
        return name;
    }
}
