package com.lanlatra.barcode4.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * Size and density of the screen the context shows on.
     */
    public static DisplayMetrics getScreen(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * dp to whole pixels, rounded: 20 dp is 60 px at density 3.
     */
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
