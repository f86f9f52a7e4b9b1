// Stand-in for com.library.base.util.ToastUtil of the maker's unpublished base library com.library.base.
package com.library.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.library.base.frame.AppManager;

/** Short toasts from any thread, with the Application given to AppManager.register. */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final int resId) {
        show(AppManager.getInstance().getApplication().getString(resId));
    }

    public static void show(final String text) {
        final Context context = AppManager.getInstance().getApplication();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
