/*
 * Places a bitmap at an x,y pixel position and maps that position into a rotated frame for
 * directions 0, 90, 180 and 270. The label size is given in millimetres and converted with
 * ConvertUtil.mm2px before the arithmetic.
 */
package com.lanlatra.barcode4.bean;

import android.graphics.Bitmap;

import com.lanlatra.barcode4.util.ConvertUtil;

public class PrintBitmap {
    private int x;
    private int y;

    public PrintBitmap() {
    }

    public PrintBitmap(int x, int y, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.bitmap = bitmap;
    }

    private Bitmap bitmap;

    public int getX() {
        return x;
    }

    /**
     * For 90 the new x is measured back from the far edge: if widthMm converts to 400 px, y is 20
     * and the bitmap is 100 px high, the result is 400-20-100 = 280. Any other direction returns
     * -1, and cases 90 and 180 need a non-null bitmap.
     */
    public int getX(int direction, int widthMm) {
        int widthPx = ConvertUtil.mm2px(widthMm);
        int result = -1;
        switch (direction)
        {
            case 0:
                result = this.x;
                break;
            case 90:
                result = widthPx - y - bitmap.getHeight();
                break;
            case 180:
                result = widthPx - x - bitmap.getWidth();
                break;
            case 270:
                result = this.y;
                break;
        }
        return result;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }
    /**
     * Mirrors getX: case 90 returns x unchanged, while 180 and 270 subtract from heightPx and need
     * a non-null bitmap; unknown directions give -1.
     */
    public int getY(int direction, int heightMm) {
        int heightPx = ConvertUtil.mm2px(heightMm);
        int result = -1;
        switch (direction)
        {
            case 0:
                result = this.y;
                break;
            case 90:
                result = this.x;
                break;
            case 180:
                result = heightPx - y - bitmap.getHeight();
                break;
            case 270:
                result = heightPx - x - bitmap.getWidth();
                break;
        }
        return result;
    }

    public void setY(int y) {
        this.y = y;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return "PrintBitmap{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
