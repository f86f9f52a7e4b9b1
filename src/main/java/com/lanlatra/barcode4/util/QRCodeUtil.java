/*
 * Renders text as a QR code, or a Data Matrix code when templatetype is 1, into an ARGB_8888
 * Bitmap using ZXing. The shorter overloads fill in UTF-8, black on white and a default error
 * level or margin, then delegate to the full method. That method builds encoding hints, encodes,
 * crops the quiet zone with deleteWhite when margin is "0", and converts the BitMatrix into a
 * pixel array. It returns null on empty content, a negative size or a WriterException.
 */
package com.lanlatra.barcode4.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 类描述：生成二维码类
 */
public class QRCodeUtil {

    /**
     * 生成二维码Bitmap
     *
     * @param content   内容
     * @param widthPix  图片宽度
     * @param heightPix 图片高度
     * @return 生成二维码Bitmap
     */
    public static Bitmap createQRCodeBitmap(String content, int widthPix, int heightPix) {
        // Defaults: templatetype 2 selects the QR path, with error level H and a 2-module margin.
        return createQRCodeBitmap(2,content, widthPix, heightPix, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content      内容
     * @param widthPix     图片宽度
     * @param heightPix    图片高度
     * @param error_level  容错率
     * @param margin       白边大小
     * @return 生成二维码Bitmap
     */
    public static Bitmap createQRCodeBitmap(int templatetype,String content, int widthPix, int heightPix, String error_level, String margin) {
        return createQRCodeBitmap(templatetype,content, widthPix, heightPix, "UTF-8", error_level, margin, Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码Bitmap
     *
     * @param content      内容
     * @param widthPix     图片宽度
     * @param heightPix    图片高度
     * @param error_level  容错率
     * @return 生成二维码Bitmap
     */
    public static Bitmap createQRCodeBitmap(int templatetype,String content, int widthPix, int heightPix, String error_level) {
        // Margin "0" means the full method crops the result to the code itself with deleteWhite.
        return createQRCodeBitmap(templatetype,content, widthPix, heightPix, "UTF-8", error_level, "0", Color.BLACK, Color.WHITE);
    }

    /**
     * 生成二维码Bitmap
     *
     * @param templatetype                 1为数据矩阵码,其他为二维码
     * @param content                      内容
     * @param widthPix                     图片宽度
     * @param heightPix                    图片高度
     * @param character_set                编码方式
     * @param error_level                  容错率
     * @param margin                       白边大小,为"0"时去除白边
     * @param codeColor   二维码的颜色
     * @param backgroundColor 二维码背景颜色
     * @return 生成二维码Bitmap
     */
    public static Bitmap createQRCodeBitmap(int templatetype,String content, int widthPix, int heightPix, String character_set,
                                            String error_level, String margin, int codeColor, int backgroundColor) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // 宽和高>=0
        if (widthPix < 0 || heightPix < 0) {
            return null;
        }

        try {
            // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            // 设置参数
            Hashtable<EncodeHintType, String> hs = new Hashtable<EncodeHintType, String>();
            // Only non-empty hints are set, so ZXing's defaults apply to the rest.
            if (!TextUtils.isEmpty(character_set)) {
                hs.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_level)) {
                hs.put(EncodeHintType.ERROR_CORRECTION, error_level);
            }
            if (!TextUtils.isEmpty(margin)) {
                hs.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix matrix;
            if (templatetype == 1) {//类型是:数据矩阵码
                DataMatrixWriter writer1 = new DataMatrixWriter();
                matrix = writer1.encode(content, BarcodeFormat.DATA_MATRIX, widthPix, heightPix, hs);
            } else {//类型是:二维码
                QRCodeWriter writer = new QRCodeWriter();
                matrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hs);
            }
            // Cropping runs only for margin "0", and afterwards the matrix is smaller than
            // requested.
            if (!TextUtils.isEmpty(margin) && "0".equals(margin)) {
                matrix = deleteWhite(matrix);
            }
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();


            // 二维矩阵转为一维像素数组,也就是一直横着排了
            int[] pixels;
            if (templatetype == 1) {//类型是:数据矩阵码,按整数倍放大到目标尺寸
                pixels = new int[widthPix * heightPix];
                // The scale m is the smaller whole-number ratio of target to matrix size. For
                // example, a 22-module matrix drawn into 100×100 gives m = 4 and an 88×88 code in
                // the top-left corner, while unwritten pixels stay 0, which is transparent in
                // ARGB_8888. A target smaller than the matrix gives m = 0, and nothing is drawn.
                int halfW = widthPix / matrixWidth;
                int halfH = heightPix / matrixHeight;
                int m=halfW> halfH?halfH:halfW;
                for (int y = 0; y < matrixHeight; y++) {
                    // Each matrix row starts m target rows down and is written m times, each
                    // module filling m adjacent pixels.
                    int index = y * m * widthPix;
                    for (int j = 0; j < m; j++) {
                        for (int x = 0; x < matrixWidth; x++) {
                            int value = matrix.get(x, y) ? codeColor : backgroundColor;
                            for (int n = 0; n < m; n++) {
                                pixels[index + (x * m) + n] = value;
                            }
                        }
                        index += widthPix;
                    }
                }
                // The bitmap takes the full requested size, not the size of the scaled code.
                matrixWidth = widthPix;
                matrixHeight = heightPix;
            } else {//类型是:二维码
                // The QR path copies one module per pixel, so the bitmap has the matrix's size,
                // which after cropping can be smaller than requested.
                pixels = new int[matrixWidth * matrixHeight];
                for (int y = 0; y < matrixHeight; y++) {
                    for (int x = 0; x < matrixWidth; x++) {
                        if (matrix.get(x, y)) {
                            pixels[y * matrixWidth + x] = codeColor;
                        } else {
                            pixels[y * matrixWidth + x] = backgroundColor;
                        }
                    }
                }

            }

            // 一维像素数组生成二维码图片
            Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除二维码白边
     *
     * @param matrix qrcode
     * @return qrcode
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // getEnclosingRectangle gives the left, top, width and height of the set modules; the crop
        // copies that area to the origin.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];
        // If the code already spans the full width or height, the original matrix is returned
        // uncropped.
        if (resWidth < matrix.getWidth() && resHeight < matrix.getHeight()) {
            BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
            resMatrix.clear();
            for (int i = 0; i < resWidth; i++) {
                for (int j = 0; j < resHeight; j++) {
                    if (matrix.get(i + rec[0], j + rec[1])) {
                        resMatrix.set(i, j);
                    }
                }
            }
            return resMatrix;
        } else {
            return matrix;
        }
    }
}
