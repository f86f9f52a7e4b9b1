/*
 * Bitmap helpers for grayscale, two-color thresholding and error-diffusion dithering, plus small
 * static helpers for file names, network checks, file existence, saving PNGs and a shared static
 * flag. bitmap2Dithering chains bitmap2Gray into gray2Dithering; the other methods stand alone.
 */
package com.lanlatra.barcode4.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ImgUtil {
    //二维码跳转位置标志位
    private static boolean codeState;

    public Bitmap bitmap2Gray(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // RGB_565 has no alpha channel, so transparency in the source does not carry over.
        Bitmap grayBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(grayBitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return grayBitmap;
    }

    /**
     * bitmap二值化
     */
    public Bitmap bitmap2Binary(Bitmap bmp) {
        int width = bmp.getWidth(); // 获取位图的宽
        int height = bmp.getHeight(); // 获取位图的高
        int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // 各颜色通道以90为阈值取0或255，保留透明度
                int pix = pixels[width * i + j];
                // The signed shift sign-extends alpha values of 0x80 and up, but shifting back
                // left by 24 restores the same top byte, so alpha survives unchanged.
                int alpha = (pix & 0xFF000000) >> 24;
                int red = ((pix & 0x00FF0000) >> 16) > 90 ? 0xFF : 0;
                int green = ((pix & 0x0000FF00) >> 8) > 90 ? 0xFF : 0;
                int blue = (pix & 0x000000FF) > 90 ? 0xFF : 0;
                pixels[width * i + j] = alpha << 24 | red << 16 | green << 8 | blue;
            }
        }
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // Only a pixel that came out as 0xFFFFFFFF (fully opaque, with all three channels
                // above 90) turns white; any other pixel, including partly transparent ones, turns
                // opaque black. Example: 0xFF5AC8C8 has red 0x5A = 90, which is not above 90, so
                // it becomes black.
                if (pixels[i * width + j] == -1) {
                    pixels[i * width + j] = 0xFFFFFFFF;
                } else {
                    pixels[i * width + j] = 0xFF000000;
                }
            }
        }
        Bitmap newBmp = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        newBmp.setPixels(pixels, 0, width, 0, 0, width, height);
        return newBmp;
    }

    /**
     * bitmap抖动
     */
    public Bitmap bitmap2Dithering(Bitmap bitmap, int threadhold) {
        Bitmap bitmapGray = bitmap2Gray(bitmap);
        // 位图的灰度处理
        Bitmap bitmapDithering = gray2Dithering(bitmapGray, threadhold);
        // 灰度的抖动处理
        return bitmapDithering;
    }

    /**
     * 灰度化bitmap抖动
     */
    public Bitmap gray2Dithering(Bitmap bitmapSrc, int threadhold) {
        int w = bitmapSrc.getWidth();
        int h = bitmapSrc.getHeight();
        int area = w * h;
        int[] pixels = new int[area];
        bitmapSrc.getPixels(pixels, 0, w, 0, 0, w, h);

        int[] gray = new int[area];
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                // Only the red channel is read as the gray level, which holds because the input is
                // expected to be gray already.
                gray[w * i + j] = (0x00FF0000 & pixels[w * i + j]) >> 16;
            }
        }
        int e;
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                if (gray[w * i + j] >= threadhold) {
                    pixels[w * i + j] = 0xFFFFFFFF;
                    // The error is the gray value minus the chosen output, negative for white, and
                    // it is spread forward: 3/8 to the right, 3/8 below and 1/4 below-right.
                    // Example with threshold 128 and gray 200: the pixel turns white and e = -55,
                    // so right and below each get -20 and below-right gets -13, because int
                    // division truncates toward zero.
                    e = gray[w * i + j] - 0xFF;
                } else {
                    pixels[w * i + j] = 0xFF000000;
                    e = gray[w * i + j];
                }
                if (j < w - 1 && i < h - 1) {
                    gray[w * i + j + 1] += 3 * e / 8;
                    gray[w * (i + 1) + j] += 3 * e / 8;
                    gray[w * (i + 1) + j + 1] += e / 4;
                } else if (j == w - 1 && i < h - 1) {
                    gray[w * (i + 1) + j] += 3 * e / 8;
                } else if (j < w - 1 && i == h - 1) {
                    gray[w * i + j + 1] += e / 4;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    public static String splitIMG(String src) {
        String img = "";
        //定位最后一个"/"开始的位置
        int startNext = src.lastIndexOf('/') + 1;
        img = src.substring(startNext).split("\\.")[0];
        return img;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no connectivity service or no active network, and true only
        // when the active network reports itself available.
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) {

                return false;
            }
            if (info != null) {
                if (info.isAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }
    public static boolean fileIsExists(String strFile)
    {
        try
        {
            File f=new File(strFile);
            if(f.exists())
            {
                return true;
            }

        }
        catch (Exception e)
        {
            // Any exception while building or checking the File, such as one from a null path,
            // yields false.
            return false;
        }

        return false;
    }

    public static void SavaImage(Bitmap bmp, String path) {
        FileOutputStream fos = null;
        String urldir = Environment.getExternalStorageDirectory() + "/";// 获取跟目录
        String downloadDir = urldir + "download";
        File file = new File(downloadDir);
        // The download folder is created before the mount check and before any write.
        if (!file.exists()) {
            file.mkdir();
        }
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // The file name is splitIMG(path) plus ".png", so the path only supplies a base
                // name and an existing file with that name is overwritten; failures are printed
                // and swallowed.
                fos = new FileOutputStream(
                        downloadDir + "/" + splitIMG(path) + ".png");
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isCodeState() {
        return codeState;
    }

    public static void setCodeState(boolean codeState) {
        ImgUtil.codeState = codeState;
    }
}
