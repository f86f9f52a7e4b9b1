// Stand-in for the AppUtils helper of Aliyun's one-click login demo: display sizes and dp conversion.
package com.ali.onepass;

import android.content.Context;

public class AppUtils {

    public static int getPhoneWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
