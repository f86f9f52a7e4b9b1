/*
 * Static holder for multi-row layout settings and one shared combined bitmap, plus helpers that
 * join and crop bitmaps. All state is static, so every caller in the process sees the same row
 * count, gap and bitmap. Each crop helper ends in centerCrop, which returns the top half of the
 * source.
 */
package com.lanlatra.barcode4.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class MultiUtil {
    private static int row = 1;// 行
    private static float rowGap = 2f;
    private static Bitmap multiAllBitmap;

    public static int getRow() {
        return row;
    }

    public static void setRow(int row) {
        MultiUtil.row = row;
    }

    /**
     * Returns the total gap across all rows rather than a per-row gap, truncated to int: 3 rows
     * with a gap of 2.5 give (3-1)*2.5 = 5.
     */
    public static int getRowGag() {
        //行间距
        return (int) ((row - 1) * rowGap);
    }

    public static void setRowGag(float rowGap) {
        MultiUtil.rowGap = rowGap;
    }

    public static void setMultiAllBitmap(Bitmap multiAllBitmap) {
        MultiUtil.multiAllBitmap = multiAllBitmap;
    }

    public static Bitmap getMultiAllBitmap() {
        return multiAllBitmap;
    }

    /**
     * 左右拼接两张位图
     * @param b1 第一张图片位图
     * @param b2 第二张图片位图
     */
    public static Bitmap add2Bitmap_port(Bitmap b1, Bitmap b2){
        if(b1 == null || b2 == null){
            return null;
        }
        // The result takes the greater of the two heights, so neither bitmap is cut off.
        int height = Math.max(b1.getHeight(), b2.getHeight());
        // A new ARGB_8888 bitmap starts transparent, so the area under the shorter image stays
        // transparent; b2 is drawn where b1 ends.
        Bitmap bitmap = Bitmap.createBitmap(b1.getWidth()+b2.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(b1, 0, 0, null);
        canvas.drawBitmap(b2, b1.getWidth(), 0, null);
        return bitmap;
    }

    /**
     * 获取View的截图并截取
     */
    public static Bitmap createBitmap(View editView) {
        // Builds the view's drawing cache and crops that snapshot.
        editView.buildDrawingCache();
        return centerCrop4To3(editView.getDrawingCache());
    }

    public static Bitmap centerCrop16To9(Bitmap oriBitmap) {
        int width=oriBitmap.getWidth();
        int height=oriBitmap.getHeight();
        //按16:9计算：原图比16:9更宽时缩小宽度，否则缩小高度
        float oriRatio = width/((float)height);
        float RATIO = 16F / 9F;
        if (oriRatio > RATIO) {
            width = (height * 16) / 9;//适配高度
        } else {
            height = (width * 9) / 16;//适配宽度
        }
        // The adjusted width and height are passed on, but centerCrop replaces them with its own
        // values.
        return centerCrop(oriBitmap, width, height);
    }

    public static Bitmap centerCrop4To3(Bitmap oriBitmap) {
        return centerCrop(oriBitmap, oriBitmap.getWidth(), oriBitmap.getHeight());
    }

    public static Bitmap centerCrop(Bitmap oriBitmap, int width, int height){
        // Both arguments are overwritten with the full width and half the height, so a 400x300
        // source yields its top 400x150 region.
        width = oriBitmap.getWidth();
        height = oriBitmap.getHeight()/2;
        oriBitmap = Bitmap.createBitmap(oriBitmap, 0, 0, width, height);//截取上半部分
        return oriBitmap;
    }
}
