// Stand-in for Matisse's MediaStoreCompat: sends the camera intent (MediaStore.ACTION_IMAGE_CAPTURE)
// with a new file shared through the capture strategy's FileProvider, and remembers its Uri.
package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaStoreCompat {
    private final WeakReference<Activity> activity;
    private CaptureStrategy captureStrategy;
    private Uri currentPhotoUri;

    public MediaStoreCompat(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
    }

    /** Does nothing when no camera app answers the intent, as Matisse does. */
    public void dispatchCaptureIntent(Context context, int requestCode) {
        Activity host = activity.get();
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (host == null || capture.resolveActivity(context.getPackageManager()) == null) {
            return;
        }
        File dir = captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : host.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (captureStrategy.directory != null) {
            dir = new File(dir, captureStrategy.directory);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File photo = new File(dir, "JPEG_" + stamp + ".jpg");
        currentPhotoUri = FileProvider.getUriForFile(host, captureStrategy.authority, photo);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        host.startActivityForResult(capture, requestCode);
    }

    public Uri getCurrentPhotoUri() {
        return currentPhotoUri;
    }
}
