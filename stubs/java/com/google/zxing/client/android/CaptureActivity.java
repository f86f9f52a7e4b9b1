// Stand-in for MNScanner's scan screen. The camera is a device this machine lacks: the frame it
// "sees" is the image file named by the Java system property barcode4.scan.image, e.g.
// -Dbarcode4.scan.image=/tmp/code.png. The frame is decoded with zxing core; the screen answers
// RESULT_OK with INTENT_KEY_RESULT_SUCCESS (the text) or INTENT_KEY_RESULT_ERROR (why not).
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {
    static final String FRAME_SETTING = "barcode4.scan.image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        String frame = System.getProperty(FRAME_SETTING);
        Bitmap bitmap = null;
        if (frame != null) {
            try (FileInputStream in = new FileInputStream(frame)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // no readable frame: answered below
            }
        }
        if (bitmap == null) {
            data.putExtra(MNScanManager.INTENT_KEY_RESULT_ERROR, "No camera frame: set " + FRAME_SETTING + " to an image file");
        } else {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            try {
                String text = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
                data.putExtra(MNScanManager.INTENT_KEY_RESULT_SUCCESS, text);
            } catch (NotFoundException e) {
                data.putExtra(MNScanManager.INTENT_KEY_RESULT_ERROR, "No code found in " + frame);
            }
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
