// Stand-in for zbarLibary's QRUtils: draws QR codes and Code 128 barcodes with zxing core.
package cn.bertsir.zbar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QRUtils {
    private static final QRUtils INSTANCE = new QRUtils();

    public static QRUtils getInstance() {
        return INSTANCE;
    }

    /** A black-on-white QR code of width by height pixels, or null when the content can't be encoded. */
    public Bitmap createQRCode(String content, int width, int height) {
        return draw(content, BarcodeFormat.QR_CODE, width, height);
    }

    /** A Code 128 barcode of width by height pixels with the content written under it, or null. */
    public Bitmap createBarCodeWithText(Context context, String content, int width, int height, TextViewConfig config) {
        Bitmap code = draw(content, BarcodeFormat.CODE_128, width, height);
        if (code == null) {
            return null;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.size,
                context.getResources().getDisplayMetrics()));
        String text = TextUtils.ellipsize(content, paint, width, TextUtils.TruncateAt.END).toString();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int textHeight = (int) Math.ceil(metrics.descent - metrics.ascent);
        Bitmap result = Bitmap.createBitmap(width, height + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(code, 0, 0, null);
        float textWidth = paint.measureText(text);
        float x;
        switch (config.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                x = (width - textWidth) / 2;
                break;
            case Gravity.RIGHT:
                x = width - textWidth;
                break;
            default:
                x = 0;
        }
        canvas.drawText(text, x, height - metrics.ascent, paint);
        return result;
    }

    private static Bitmap draw(String content, BarcodeFormat format, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** How the text under a barcode is written (as a TextView would: size in sp). */
    public static class TextViewConfig {
        private float size = 14;
        private int gravity = Gravity.CENTER_HORIZONTAL;

        public void setSize(float size) {
            this.size = size;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }
    }
}
