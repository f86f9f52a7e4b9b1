// Stand-in for the printer vendor SDK's bitmap conversion (net.posprinter): a bitmap to a 1-bit raster,
// by a fixed threshold or by Floyd-Steinberg dithering.
package net.posprinter.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapToByteData {

    public enum BmpType {
        Threshold, Dithering
    }

    /** Bytes in one raster row of the bitmap. */
    public static int bytesPerRow(Bitmap bitmap) {
        return (bitmap.getWidth() + 7) / 8;
    }

    /**
     * Rows of bytesPerRow bytes, top to bottom, the leftmost dot in the high bit; a set bit is a
     * black dot. Transparent pixels count as white paper.
     */
    public static byte[] raster(Bitmap bitmap, BmpType type) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] gray = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int luma = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            gray[i] = 255 - (255 - luma) * Color.alpha(c) / 255;
        }
        int row = bytesPerRow(bitmap);
        byte[] out = new byte[row * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int old = gray[i];
                boolean black = old < 128;
                if (type == BmpType.Dithering) {
                    int err = old - (black ? 0 : 255);
                    if (x + 1 < w) gray[i + 1] += err * 7 / 16;
                    if (y + 1 < h) {
                        if (x > 0) gray[i + w - 1] += err * 3 / 16;
                        gray[i + w] += err * 5 / 16;
                        if (x + 1 < w) gray[i + w + 1] += err / 16;
                    }
                }
                if (black) {
                    out[y * row + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return out;
    }
}
