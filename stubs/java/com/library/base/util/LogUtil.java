// Stand-in for com.library.base.util.LogUtil of the maker's unpublished base library com.library.base.
package com.library.base.util;

import android.util.Log;

/** Logcat with a null-safe message. */
public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
