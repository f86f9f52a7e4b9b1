// Stand-in for Toaster 12.x: shows one toast at a time, from any thread.
package com.hjq.toast;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class Toaster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Application application;
    private static Toast current;

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(int id) {
        show(context().getText(id), Toast.LENGTH_SHORT);
    }

    public static void show(Object object) {
        show(String.valueOf(object), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    /** Hides the toast on screen, if any. */
    public static void cancel() {
        MAIN.post(() -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
        });
    }

    private static void show(CharSequence text, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Context context = context();
        Runnable show = () -> {
            // A new toast replaces the one on screen.
            if (current != null) {
                current.cancel();
            }
            current = Toast.makeText(context, text, duration);
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    /** The application given to init, or else the running one. */
    @SuppressLint("PrivateApi")
    private static Context context() {
        if (application != null) {
            return application;
        }
        // Without init, this stub falls back to the running application it finds through
        // ActivityThread, whereas Toaster itself throws IllegalStateException when a toast is
        // shown before init.
        try {
            Context running = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (running != null) {
                return running;
            }
        } catch (ReflectiveOperationException ignored) {
        }
        throw new IllegalStateException("Toaster.init(Application) was not called");
    }
}
