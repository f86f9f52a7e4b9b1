// Stand-in for MNScanner's MNScanManager: starts the scan screen (CaptureActivity) and answers the
// callback with MNScanner's codes and extras.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.zxing.client.android.other.MNScanCallback;

import java.util.concurrent.atomic.AtomicInteger;

public class MNScanManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_CANCLE = 2;
    public static final String INTENT_KEY_RESULT_SUCCESS = "INTENT_KEY_RESULT_SUCCESS";
    public static final String INTENT_KEY_RESULT_ERROR = "INTENT_KEY_RESULT_ERROR";
    private static final AtomicInteger SCANS = new AtomicInteger();

    /** The caller is a ComponentActivity; the answer comes through its activity-result registry. */
    public static void startScan(Activity activity, MNScanCallback callback) {
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "mnscan#" + SCANS.incrementAndGet(), new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher[0].unregister();
                    Intent data = result.getData() != null ? result.getData() : new Intent();
                    int code = RESULT_CANCLE;
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        code = data.hasExtra(INTENT_KEY_RESULT_SUCCESS) ? RESULT_SUCCESS : RESULT_FAIL;
                    }
                    callback.onActivityResult(code, data);
                });
        launcher[0].launch(new Intent(activity, CaptureActivity.class));
    }
}
