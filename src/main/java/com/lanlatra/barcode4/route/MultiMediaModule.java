/*
 * Lets JavaScript take a photo or pick an image, with an optional crop, through a native module
 * named MultiMediaModule. Both methods act only when the current activity is MainActivity;
 * otherwise the call does nothing. Each method passes the promise, a new MediaStoreCompat and the
 * crop flag to MainActivity.setPromise. openCamera requests camera permission itself and launches
 * capture with request code 3. imageSelection leaves permission and picker launch to
 * MainActivity.needPermission with request code 60009.
 */
package com.lanlatra.barcode4.route;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lanlatra.barcode4.MainActivity;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.util.Arrays;
import java.util.List;

public class MultiMediaModule extends ReactContextBaseJavaModule {

    public ReactApplicationContext reactContext;

    public MultiMediaModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @ReactMethod
    // 打开相机
    public void openCamera(boolean ableCrop, Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) currentActivity;
            XXPermissions.with(mainActivity)
                    .permission(Arrays.asList(new String[]{Permission.CAMERA}))
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Only a full grant opens the camera; a partial grant makes
                            // MainActivity clear its stored promise instead.
                            if (all) {
                                MediaStoreCompat mediaStoreCompat = new MediaStoreCompat(mainActivity);
                                // setPromise runs before the intent is dispatched, and
                                // MainActivity gets the same MediaStoreCompat instance that
                                // launches the capture.
                                mainActivity.setPromise(promise, mediaStoreCompat, ableCrop);
                                // Set before dispatchCaptureIntent, which reads it to build the
                                // capture file's URI through this FileProvider authority and the
                                // xlabel subdirectory.
                                mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true, "com.lanlatra.barcode4.XlabelProvider", "xlabel"));
                                // Request code 3 is the code that MainActivity receives back for
                                // this capture.
                                mediaStoreCompat.dispatchCaptureIntent(mainActivity, 3);
                            } else {

                                mainActivity.clearPromise();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Keeps the library's default denial handling, then drops the stored
                            // promise and rejects this call.
                            OnPermissionCallback.super.onDenied(permissions, never);
                            mainActivity.clearPromise();
                            promise.reject("E_PERMISSION_DENIED", "Camera permission denied");
                        }
                    });
        }

    }

    @ReactMethod
    /**
     * 图片选择
     */
    public void imageSelection(boolean ableCrop, Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) currentActivity;
            // Stored before needPermission, which opens the picker at once when the permissions
            // are held, so the picker reads this call's crop flag.
            MediaStoreCompat mediaStoreCompat = new MediaStoreCompat(mainActivity);
            mainActivity.setPromise(promise, mediaStoreCompat, ableCrop);
            // From Android 13 the storage permissions are replaced by granular media permissions,
            // so the requested set depends on the SDK level. Camera is requested in both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Both branches pass request code 60009, so MainActivity handles them the same
                // way.
                mainActivity.needPermission(60009,
                        Permission.CAMERA,
                        Permission.READ_MEDIA_IMAGES,
                        Permission.READ_MEDIA_VIDEO,
                        Permission.READ_MEDIA_AUDIO);
            } else {
                mainActivity.needPermission(60009,
                        Permission.READ_EXTERNAL_STORAGE,
                        Permission.WRITE_EXTERNAL_STORAGE,
                        Permission.CAMERA);
            }
        }
    }



    @NonNull
    @Override
    public String getName() {
        return "MultiMediaModule";
    }
}
