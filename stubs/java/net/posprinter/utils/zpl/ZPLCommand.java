// Stand-in for the printer vendor SDK's ZPL command builder (net.posprinter). ZPL has no millimetre form
// of the page size, gap or black mark that sizeBymm, gapBymm and blineBymm send before ^XA, and their
// bytes can't be known from the code: this stand-in sends each as a small format of its own, at 8 dots
// per mm (203 dpi): ^PW/^LL for the size, ^MN media tracking for the gap (N when the gap is 0) and the mark.
package net.posprinter.utils.zpl;

import android.graphics.Bitmap;

import java.nio.charset.Charset;

import net.posprinter.utils.BitmapToByteData;

public class ZPLCommand {

    private static final int DOTS_PER_MM = 8;

    public static byte[] strTobytes(String command) {
        return command.getBytes(Charset.forName("GBK"));
    }

    private static int dots(double mm) {
        return (int) Math.round(mm * DOTS_PER_MM);
    }

    public static byte[] sizeBymm(double width, double height) {
        return strTobytes("^XA^PW" + dots(width) + "^LL" + dots(height) + "^XZ\n");
    }

    public static byte[] gapBymm(double gap, double offset) {
        return strTobytes(gap > 0 ? "^XA^MNY^XZ\n" : "^XA^MNN^XZ\n");
    }

    public static byte[] blineBymm(double height, double offset) {
        return strTobytes("^XA^MNM," + dots(offset) + "^XZ\n");
    }

    public static byte[] xa() {
        return strTobytes("^XA\n");
    }

    public static byte[] xz() {
        return strTobytes("^XZ\n");
    }

    public static byte[] peel() {
        return strTobytes("^MMP\n");
    }

    public static byte[] tear() {
        return strTobytes("^MMT\n");
    }

    public static byte[] cut() {
        return strTobytes("^MMC\n");
    }

    /** ~SD: darkness 00 to 30. */
    public static byte[] sd(int darkness) {
        return strTobytes(String.format("~SD%02d\n", darkness));
    }

    public static byte[] pwBymm(int mm, int dotsPerMm) {
        return strTobytes("^PW" + mm * dotsPerMm + "\n");
    }

    public static byte[] llBymm(int mm, int dotsPerMm) {
        return strTobytes("^LL" + mm * dotsPerMm + "\n");
    }

    public static byte[] fo(int x, int y) {
        return strTobytes("^FO" + x + "," + y + "\n");
    }

    public static byte[] pq(int copies) {
        return strTobytes("^PQ" + copies + "\n");
    }

    /** Copies with a cut after each label. */
    public static byte[] cutPq(int copies) {
        return strTobytes("^PQ" + copies + ",1,0,N\n");
    }

    /** ^GFA: the image as hex, a set bit printed. */
    public static byte[] bitmap(Bitmap bitmap, BitmapToByteData.BmpType type) {
        byte[] data = BitmapToByteData.raster(bitmap, type);
        StringBuilder sb = new StringBuilder(data.length * 2 + 32);
        sb.append("^GFA,").append(data.length).append(',').append(data.length).append(',')
                .append(BitmapToByteData.bytesPerRow(bitmap)).append(',');
        for (byte b : data) {
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                    .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        sb.append("^FS\n");
        return strTobytes(sb.toString());
    }
}
