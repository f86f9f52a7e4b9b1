// Stand-in for the Baidu OCR UI module's camera screen. The camera is a device this machine lacks:
// the picture "taken" is the image file named by the Java system property barcode4.camera.image,
// e.g. -Dbarcode4.camera.image=/tmp/page.png. It is copied to the outputFilePath extra and the
// screen answers RESULT_OK, as after a shot; without a readable file it answers RESULT_CANCELED.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_GENERAL = "general";
    static final String FRAME_SETTING = "barcode4.camera.image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String frame = System.getProperty(FRAME_SETTING);
        String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        try {
            if (frame == null || !new File(frame).isFile()) {
                throw new IOException("no camera picture: set " + FRAME_SETTING + " to an image file");
            }
            if (output == null) {
                throw new IOException("no " + KEY_OUTPUT_FILE_PATH + " given");
            }
            File target = new File(output);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            Files.copy(new File(frame).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Intent result = new Intent();
            result.putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE));
            setResult(RESULT_OK, result);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
