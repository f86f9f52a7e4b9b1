// Stand-in for zbarLibary's scan screen. The camera is a device this machine lacks: the frame it
// "sees" is the image file named by the Java system property barcode4.scan.image, e.g.
// -Dbarcode4.scan.image=/tmp/code.png. The frame is decoded with zxing core, limited to the
// formats QrConfig's scan type allows (and to the centre square when isOnlyCenter); a code found
// goes to QrManager's callback, and otherwise a toast says why. The screen then closes.
package cn.bertsir.zbar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import cn.bertsir.zbar.Qr.ScanResult;

public class QRActivity extends Activity {
    static final String FRAME_SETTING = "barcode4.scan.image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QrConfig config = QrManager.getInstance().getConfig();
        setRequestedOrientation(config.screenOrientation);
        if (config.titleText != null) {
            setTitle(config.titleText);
        }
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
            Toast.makeText(this, "No camera frame: set " + FRAME_SETTING + " to an image file", Toast.LENGTH_LONG).show();
        } else {
            if (config.onlyCenter) {
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            }
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats(config));
            try {
                String text = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
                QrManager.OnScanResultCallback callback = QrManager.getInstance().getResultCallback();
                if (callback != null) {
                    callback.onScanSuccess(new ScanResult(text));
                }
            } catch (NotFoundException e) {
                // Where zbarLibary's screen keeps reading camera frames until a code turns up, a
                // failed decode here ends the scan: the callback is never called and finish below
                // closes the screen.
                Toast.makeText(this, "No code found in " + frame, Toast.LENGTH_LONG).show();
            }
        }
        finish();
    }

    private static EnumSet<BarcodeFormat> formats(QrConfig config) {
        switch (config.scanType) {
            case QrConfig.TYPE_QRCODE:
                return EnumSet.of(BarcodeFormat.QR_CODE);
            case QrConfig.TYPE_BARCODE:
                return EnumSet.of(BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                        BarcodeFormat.CODE_128, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF,
                        BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E);
            case QrConfig.TYPE_CUSTOM:
                return zbarSymbol(config.customBarcodeFormat);
            default:
                // TYPE_ALL and any unknown scan type allow every zxing format, Data Matrix and
                // Aztec among them, which zbar cannot read, so this stub can return codes that
                // zbarLibary would not.
                return EnumSet.allOf(BarcodeFormat.class);
        }
    }

    /** zbar's symbol numbers for the formats zxing reads too. */
    private static EnumSet<BarcodeFormat> zbarSymbol(int symbol) {
        switch (symbol) {
            case 8: return EnumSet.of(BarcodeFormat.EAN_8);
            case 9: return EnumSet.of(BarcodeFormat.UPC_E);
            case 12: return EnumSet.of(BarcodeFormat.UPC_A);
            case 10: case 13: case 14: return EnumSet.of(BarcodeFormat.EAN_13);
            case 25: return EnumSet.of(BarcodeFormat.ITF);
            case 34: return EnumSet.of(BarcodeFormat.RSS_14);
            case 35: return EnumSet.of(BarcodeFormat.RSS_EXPANDED);
            case 38: return EnumSet.of(BarcodeFormat.CODABAR);
            case 39: return EnumSet.of(BarcodeFormat.CODE_39);
            case 57: return EnumSet.of(BarcodeFormat.PDF_417);
            case 64: return EnumSet.of(BarcodeFormat.QR_CODE);
            case 93: return EnumSet.of(BarcodeFormat.CODE_93);
            case 128: return EnumSet.of(BarcodeFormat.CODE_128);
            default: return EnumSet.noneOf(BarcodeFormat.class);
        }
    }
}
