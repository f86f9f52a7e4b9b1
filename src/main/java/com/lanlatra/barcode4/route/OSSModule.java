/*
 * Lets JavaScript upload one local file through OssUtil and get its URL via a Promise, while
 * MainActivity shows a loading indicator. uploadFile parses a JSON array of paths and uploads only
 * the first one. It then settles the promise from the OssTaskCallBack: resolve with the URL on
 * success, or reject with UPLOAD_FAILED and show a toast on failure. An unreadable JSON string
 * rejects with INVALID_FILES.
 */
package com.lanlatra.barcode4.route;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.hjq.toast.Toaster;
import com.lanlatra.barcode4.MainActivity;
import com.lanlatra.barcode4.listenner.OssTaskCallBack;
import com.lanlatra.barcode4.util.OssUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class OSSModule extends ReactContextBaseJavaModule {
    public ReactApplicationContext reactContext;

    public OSSModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        reactContext = reactApplicationContext;
    }

    /**
     * 上传文件接口（只支持单文件
     *
     * @param files json
     */

    @ReactMethod
    public void uploadFile(String files, Promise callback) {
        Activity currentActivity = getCurrentActivity();
        // If MainActivity is not in front, or the files string is null or empty, the call does
        // nothing and the promise is not settled.
        if (currentActivity instanceof MainActivity && !TextUtils.isEmpty(files)) {
            MainActivity activity = (MainActivity) currentActivity;
            try {
                JSONArray result = new JSONArray(files);
                // Only index 0 is read. For example, a two-path array uploads only the first path.
                // An empty array throws JSONException and lands in the INVALID_FILES branch.
                String localPath = result.getString(0);
                activity.showLoading();
                OssUtil.getInstance().upLoadImg(localPath, new OssTaskCallBack() {
                    @Override
                    public void onSuccess(String url) {
                        callback.resolve(url);
                        // Dismissal is posted with runOnUiThread because the upload callback can
                        // run off the main thread.
                        activity.runOnUiThread(() -> activity.dismissLoading());
                    }

                    @Override
                    public void onFail(String msg) {
                        activity.runOnUiThread(() -> activity.dismissLoading());
                        Toaster.show(msg);
                        callback.reject("UPLOAD_FAILED", msg);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> activity.dismissLoading());
                callback.reject("INVALID_FILES", e.getMessage());
            }
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "OSSModule";
    }
}
