// Stand-in for react-native-splash-screen's SplashScreen: a full-screen dialog over the activity while
// JavaScript loads, showing the app's layout "launch_screen" (a blank view if the app has none).
package org.devio.rn.splashscreen;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.ref.WeakReference;

public class SplashScreen {

    private static Dialog mSplashDialog;
    private static WeakReference<Activity> mActivity;

    public static void show(final Activity activity) {
        if (activity == null) {
            return;
        }
        mActivity = new WeakReference<>(activity);
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                // The dialog theme is fixed to a platform fullscreen style here, while the
                // library's show(activity) uses its own splash theme and an overload takes a theme
                // id.
                mSplashDialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                int layout = activity.getResources().getIdentifier("launch_screen", "layout", activity.getPackageName());
                if (layout != 0) {
                    mSplashDialog.setContentView(layout);
                } else {
                    mSplashDialog.setContentView(new View(activity));
                }
                mSplashDialog.setCancelable(false);
                if (!mSplashDialog.isShowing() && !activity.isFinishing()) {
                    mSplashDialog.show();
                }
            }
        });
    }

    public static void hide(Activity activity) {
        if (activity == null) {
            if (mActivity == null) {
                return;
            }
            activity = mActivity.get();
        }
        if (activity == null) {
            return;
        }
        final Activity host = activity;
        host.runOnUiThread(() -> {
            if (mSplashDialog != null && mSplashDialog.isShowing() && !host.isFinishing() && !host.isDestroyed()) {
                mSplashDialog.dismiss();
            }
            mSplashDialog = null;
        });
    }
}
