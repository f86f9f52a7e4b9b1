/*
 * Drives the drawing board's add menu through the flows that leave the editor: a gallery picture
 * that is then cropped, a scanned barcode, and text read from a camera image. Each test but one
 * opens an empty board and taps a menu entry. It then feeds the started screen a result through
 * Robolectric's shadow activity, or runs that screen with answer. Last it checks the label types
 * and the attribute beans of the new labels. The crop screen is also run on its own, to show that
 * its colour choice survives a switch of tabs.
 */
package com.lanlatra.barcode4.page.drawingboard;

import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.idle;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.openEmpty;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.tapMenu;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.types;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.waitFor;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardInputTest.answer;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardInputTest.ext;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardInputTest.openPanel;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.zxing.client.android.MNScanManager;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.PictureLabelAttributeBean;
import com.lanlatra.barcode4.page.add.ScanResultActivity;
import com.lanlatra.barcode4.widget.image.CropImageActivity;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The menu's entries that go through other screens first: a picture and a scanned code. */
@RunWith(RobolectricTestRunner.class)
// the picture is decoded and cropped for real
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingBoardAddTest {

    /**
     * Runs before each test. It makes ButterKnife bindings accept taps and waits past the click
     * debounce, so the first tap is not swallowed. Then it starts the React context in the
     * background and grants the permissions the flows check.
     */
    @Before
    public void startReact() throws Exception {
        DrawingBoardActivityTest.butterknifeTakesTaps();
        // taps closer than 500 ms apart count as one (ClickUtil)
        Thread.sleep(600);
        ((com.facebook.react.ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().createReactContextInBackground();
        // The permissions are granted on the shadow application, so checks made through the
        // application context report them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
    }

    /**
     * The full picture flow: menu, picker result, crop screen, new label, then a colour mode
     * changed again in the input panel.
     */
    @Test
    public void aPictureIsPickedCroppedInBlackAndWhiteAndItsColourModeChangedInThePanel() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        // Menu group 0, entry 7 starts the picture picker for a result.
        tapMenu(activity, 0, 7);

        // the picker hands back a photo from the gallery
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker must be the next activity started for a result, with request code 2. Its
        // intent is reused below so the result is routed back to it.
        assertEquals(2, picker.requestCode);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 120 by 80 dark grey PNG in the cache directory gives the native decoder and the
        // cropper real pixels.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo));
        // The picker's answer is a list holding the single file URI, under Matisse's selection
        // key.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, picked));
        // Lets the editor handle the result and start the crop screen for its own result.
        idle();

        // the crop screen: colour tab, black and white, done
        answer(activity, CropImageActivity.class, crop -> {
            try {
                // The crop view returns null until its image is loaded, so the taps wait until a
                // cropped bitmap exists.
                waitFor(() -> ((com.lanlatra.barcode4.widget.cropper.CropImageView) crop.findViewById(R.id.cropImageView)).getCroppedImage() != null);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            crop.findViewById(R.id.layout_color).performClick();
            crop.findViewById(R.id.crop_color3).performClick();
            crop.findViewById(R.id.submit).performClick();
        });

        // The crop result leaves exactly one label, of type 6.
        assertArrayEquals(new int[]{6}, types(activity));
        PictureLabelAttributeBean picture = ext(activity, 0);
        // Colour mode 3 is the value the crop_color3 option hands back.
        assertEquals(3, picture.getColorMode());

        // the panel's colour modes: grey levels
        openPanel(activity);
        ((ViewGroup) activity.findViewById(R.id.selector_btn_color_mode)).getChildAt(1).performClick();
        idle();
        assertEquals(2, ((PictureLabelAttributeBean) ext(activity, 0)).getColorMode());
    }

    @Test
    public void theColourOptionOutlastsATripToTheCropTab() throws Exception {
        // Tests the crop screen alone. A fully transparent 120 by 80 PNG is enough, since only the
        // colour choice is checked.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Bundle extras = new Bundle();
        // The source URI goes inside a bundle, which is itself stored under
        // CROP_IMAGE_EXTRA_BUNDLE. This is the shape the crop screen reads its input from.
        extras.putParcelable("CROP_IMAGE_EXTRA_SOURCE", Uri.fromFile(photo));
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class,
                new Intent().putExtra("CROP_IMAGE_EXTRA_BUNDLE", extras)).setup().get();
        waitFor(() -> ((com.lanlatra.barcode4.widget.cropper.CropImageView) crop.findViewById(R.id.cropImageView)).getCroppedImage() != null);

        // black and white, then the crop tab and back to the colour tab
        crop.findViewById(R.id.layout_color).performClick();
        crop.findViewById(R.id.crop_color3).performClick();
        // Switching to the crop tab and back must not reset the colour option picked just before.
        crop.findViewById(R.id.layout_cut).performClick();
        crop.findViewById(R.id.layout_color).performClick();
        crop.findViewById(R.id.submit).performClick();
        // The result intent carries the choice as the int extra "mode". A missing extra reads as
        // 0, so only a kept choice gives 3.
        assertEquals(3, shadowOf(crop).getResultIntent().getIntExtra("mode", 0));
    }

    @Test
    public void aScannedCodeBecomesABarcodeLabel() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        // Menu group 1, entry 0 opens a dialog whose buttons choose barcode or text recognition.
        tapMenu(activity, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_barcode_recognition).performClick();
        idle();

        // the scanner reads a code
        ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        // The scanner's answer carries the decoded string under MNScanManager's success key. The
        // editor then opens ScanResultActivity for a result.
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra(MNScanManager.INTENT_KEY_RESULT_SUCCESS, "6901234567892"));
        idle();

        // the result screen: as a barcode
        answer(activity, ScanResultActivity.class, result -> {
            ((ViewGroup) result.findViewById(R.id.selector_btn_result_type)).getChildAt(1).performClick();
            result.findViewById(R.id.btn_set_result).performClick();
        });

        // One label of type 2 is made, and its content is the scanned string unchanged.
        assertArrayEquals(new int[]{2}, types(activity));
        assertEquals("6901234567892", ((BarCodeLabelAttributeBean) ext(activity, 0)).getContent());
    }

    @Test
    public void recognisedTextBecomesOneTextLabelPerLine() throws Exception {
        // the page the camera sees
        Bitmap page = Bitmap.createBitmap(900, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(80);
        paint.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        canvas.drawText("LABEL 2024", 40, 120, paint);
        canvas.drawText("PRINTER", 40, 260, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera screen takes its picture from the file named by this system property. The
        // finally block clears it, so later tests do not see it.
        System.setProperty("barcode4.camera.image", file.getAbsolutePath());
        try {
            DrawingBoardActivity activity = openEmpty();
            tapMenu(activity, 1, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_graphic_recognition).performClick();
            idle();

            // The camera screen is run without any tap. Whatever result it sets by itself is
            // handed back to the editor.
            answer(activity, com.baidu.ocr.ui.camera.CameraActivity.class, camera -> { });
            // Recognition finishes asynchronously. The test waits until the editor has started the
            // next screen for a result before answering it.
            waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
            // the result screen: as text
            answer(activity, com.lanlatra.barcode4.page.add.TextRecResultActivity.class,
                    result -> result.findViewById(R.id.btn_set_result).performClick());

            // Each recognised line becomes its own label of type 1, in the order the lines appear
            // on the page.
            assertArrayEquals(new int[]{1, 1}, types(activity));
            assertEquals("LABEL 2024", ((com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean) ext(activity, 0)).getText());
            assertEquals("PRINTER", ((com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean) ext(activity, 1)).getText());
        } finally {
            System.clearProperty("barcode4.camera.image");
        }
    }
}
