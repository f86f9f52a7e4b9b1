/*
 * Starts the scan result screen with a scanned text and an entrance code, then reads the drawn
 * code back with ZXing to check that it holds the same text. It also checks the type and text
 * handed back on confirm. Entrance 1 draws a barcode and returns type 2, entrance 2 draws a QR
 * code and returns type 3, and text the barcode cannot hold shows a hint instead. Native graphics
 * mode gives the bitmaps real pixels to decode.
 */
package com.lanlatra.barcode4.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lanlatra.barcode4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A scanned text is shown as the barcode or QR code the scanner was opened for, and confirmed back to the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanResultActivityTest {

    @Test
    public void scannedTextComesBackAsABarcodeLabel() throws Exception {
        ScanResultActivity activity = start("LBL-0042", 1);

        ImageView barcode = activity.findViewById(R.id.display_barcode_view);
        assertEquals(View.VISIBLE, barcode.getVisibility());
        // The hint stays hidden when the barcode could be drawn.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_code_hite).getVisibility());
        // Decoding the shown bitmap proves that it encodes the text, not merely that an image is
        // there.
        assertEquals("LBL-0042", decode(barcode));

        confirm(activity);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Entrance 1 is answered with type 2, and the text comes back unchanged.
        assertEquals(2, result.getIntExtra("scan_code_result_type", 0));
        assertEquals("LBL-0042", result.getStringExtra("scan_code_result"));
    }

    @Test
    public void scannedTextComesBackAsAQrCodeLabel() throws Exception {
        ScanResultActivity activity = start("https://example.org/label?id=7", 2);

        ImageView qr = activity.findViewById(R.id.display_image_view);
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertEquals("https://example.org/label?id=7", decode(qr));

        confirm(activity);
        // Entrance 2 is answered with type 3.
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("scan_code_result_type", 0));
    }

    @Test
    public void textNoBarcodeCanHoldShowsTheHint() {
        // Non-ASCII text, which the barcode entrance cannot draw, so the hint shows.
        ScanResultActivity activity = start("标签", 1);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_code_hite).getVisibility());
    }

    /** Clicks the confirm button; idling lets ButterKnife's click debounce re-arm for the next test. */
    private static void confirm(Activity activity) {
        activity.findViewById(R.id.btn_set_result).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Started as the editors start it: gotoActivityForResult(6, ScanResultActivity.class, bundle). */
    private static ScanResultActivity start(String scanned, int entrance) {
        // The extras are packed in a bundle, under the same keys the editors use.
        Bundle bundle = new Bundle();
        bundle.putString("scan_code_result", scanned);
        bundle.putInt("scan_code_entrance", entrance);
        Intent intent = new Intent().putExtras(bundle);
        return Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
    }

    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertNotNull(bitmap);
        // The array holds w × h ARGB ints, row by row, with a stride of w; for example, a 300 ×
        // 100 bitmap gives 30,000 ints.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // HybridBinarizer turns luminance into black and white, and MultiFormatReader tries each
        // format it supports. decode throws when it finds no code, which fails the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
