// Stand-in for com.library.base.util.LoadingUtil of the maker's unpublished base library com.library.base.
package com.library.base.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.library.base.dialog.LoadingDialog;
import com.library.base.frame.AppManager;

/** One loading dialog over the current activity, shown and hidden from any thread. */
public class LoadingUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static LoadingDialog dialog;
    private static Activity owner;

    public static void show() {
        showTipText("");
    }

    /** Shows the dialog with this text under the spinner ("" for none). */
    public static void showTipText(final String text) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = AppManager.getInstance().currentActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (dialog == null || owner != activity) {
                    dismiss();
                    dialog = new LoadingDialog(activity);
                    dialog.setCancelable(false);
                    owner = activity;
                }
                dialog.setTipText(text);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public static void hidden() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private static void dismiss() {
        if (dialog != null && dialog.isShowing() && owner != null && !owner.isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }
}
