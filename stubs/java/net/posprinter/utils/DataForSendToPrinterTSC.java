// Stand-in for the printer vendor SDK's TSPL command builder (net.posprinter): TSPL text commands, each
// line ended by CR LF. fastbitmap: the vendor's compressed BITMAP form can't be known from the code, so it
// sends the plain, uncompressed BITMAP (mode 0) instead.
package net.posprinter.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;

public class DataForSendToPrinterTSC {

    private static byte[] line(String command) {
        return (command + "\r\n").getBytes(Charset.forName("GBK"));
    }

    /** A size in mm as TSPL takes it: 40, 2.5. */
    static String mm(double value) {
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static byte[] density(int n) {
        return line("DENSITY " + n);
    }

    public static byte[] sizeBymm(double width, double height) {
        return line("SIZE " + mm(width) + " mm," + mm(height) + " mm");
    }

    public static byte[] gapBymm(double m, double n) {
        return line("GAP " + mm(m) + " mm," + mm(n) + " mm");
    }

    public static byte[] blineBymm(double m, double n) {
        return line("BLINE " + mm(m) + " mm," + mm(n) + " mm");
    }

    public static byte[] peel(boolean on) {
        return line("SET PEEL " + (on ? "ON" : "OFF"));
    }

    public static byte[] tear(boolean on) {
        return line("SET TEAR " + (on ? "ON" : "OFF"));
    }

    /** Cut after every label. */
    public static byte[] cut() {
        return line("SET CUTTER 1");
    }

    public static byte[] cls() {
        return line("CLS");
    }

    public static byte[] print(int copies) {
        return line("PRINT " + copies);
    }

    /** BITMAP x,y,width in bytes,height,mode,data; in TSPL data a 0 bit is a black dot. */
    public static byte[] bitmap(int x, int y, int mode, Bitmap bitmap, BitmapToByteData.BmpType type) {
        byte[] data = BitmapToByteData.raster(bitmap, type);
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) ~data[i];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = ("BITMAP " + x + "," + y + "," + BitmapToByteData.bytesPerRow(bitmap) + ","
                + bitmap.getHeight() + "," + mode + ",").getBytes(Charset.forName("GBK"));
        out.write(head, 0, head.length);
        out.write(data, 0, data.length);
        out.write('\r');
        out.write('\n');
        return out.toByteArray();
    }

    /** The plain BITMAP in overwrite mode (see the top of the file). */
    public static byte[] fastbitmap(int x, int y, int mode, Bitmap bitmap, BitmapToByteData.BmpType type) {
        return bitmap(x, y, 0, bitmap, type);
    }
}
