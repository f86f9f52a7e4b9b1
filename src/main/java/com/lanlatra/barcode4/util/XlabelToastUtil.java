package com.lanlatra.barcode4.util;

import android.util.Log;

import com.hjq.toast.Toaster;
import com.lanlatra.barcode4.R;

/**
 * Toasts of the label screens.
 */
public class XlabelToastUtil {

    private XlabelToastUtil() {
    }

    /**
     * Tells the user that a barcode has reached its largest size.
     */
    public static void show() {
        Toaster.show(R.string.barcode_size_limit_reached);
    }

    public static void show(int resId) {
        Toaster.show(resId);
    }

    public static void show(String message) {
        Toaster.show(message);
    }

    /**
     * Progress of a list that loads more pages as it is scrolled.
     */
    public static void refreshLayoutToast(String message) {
        Toaster.show(message);
    }

    public static void loge(String tag, String message) {
        Log.e(tag, message);
    }
}
