// Stand-in for the printer vendor SDK's ESC/POS command builder for 80 mm printers (net.posprinter).
// printRasterBmpFast: the vendor's compressed raster form can't be known from the code, so it sends the
// plain GS v 0 raster instead.
package net.posprinter.utils;

import android.graphics.Bitmap;

public class DataForSendToPrinterPos80 {

    /** ESC @ */
    public static byte[] initializePrinter() {
        return new byte[]{0x1B, 0x40};
    }

    /** GS a n: which status changes the printer reports by itself. */
    public static byte[] openOrCloseAutoReturnPrintState(int n) {
        return new byte[]{0x1D, 0x61, (byte) n};
    }

    /** GS v 0 m xL xH yL yH d...: a raster bit image, a set bit printed. */
    public static byte[] printRasterBmp(int m, Bitmap bitmap, BitmapToByteData.BmpType type) {
        byte[] data = BitmapToByteData.raster(bitmap, type);
        int x = BitmapToByteData.bytesPerRow(bitmap);
        int y = bitmap.getHeight();
        byte[] out = new byte[8 + data.length];
        out[0] = 0x1D;
        out[1] = 0x76;
        out[2] = 0x30;
        out[3] = (byte) m;
        out[4] = (byte) (x & 0xFF);
        out[5] = (byte) (x >> 8);
        out[6] = (byte) (y & 0xFF);
        out[7] = (byte) (y >> 8);
        System.arraycopy(data, 0, out, 8, data.length);
        return out;
    }

    public static byte[] printRasterBmp(int m, Bitmap bitmap) {
        return printRasterBmp(m, bitmap, BitmapToByteData.BmpType.Threshold);
    }

    /** The plain raster (see the top of the file). */
    public static byte[] printRasterBmpFast(int m, Bitmap bitmap, BitmapToByteData.BmpType type) {
        return printRasterBmp(m, bitmap, type);
    }

    public static byte[] printRasterBmpFast(int m, Bitmap bitmap) {
        return printRasterBmp(m, bitmap);
    }

    /** GS V m n: feed and cut. */
    public static byte[] selectCutPagerModerAndCutPager(int m, int n) {
        return new byte[]{0x1D, 0x56, (byte) m, (byte) n};
    }
}
