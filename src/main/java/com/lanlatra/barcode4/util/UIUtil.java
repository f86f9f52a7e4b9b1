/*
 * Reads the screen size in pixels, for the current orientation, from the application's
 * WindowManager. Both methods return -1 when the window service is unavailable.
 */
package com.lanlatra.barcode4.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import com.lanlatra.barcode4.MainApplication;

public class UIUtil {
    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) MainApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }

        Point point = new Point();
        // From API 17, getRealSize gives the full display including system bars; older levels fall
        // back to getSize, which may leave out system decoration, so results can differ by API
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }

        return point.x;
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) MainApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }

        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }

        return point.y;
    }
}
