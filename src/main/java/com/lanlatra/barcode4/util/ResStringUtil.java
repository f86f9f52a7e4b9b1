/*
 * Keeps one Context in a static field so resource strings can be read without passing a Context,
 * and can switch that Context's resources to another locale. init must run before getString, which
 * otherwise throws a NullPointerException; updateLocale instead does nothing until init has run.
 */
package com.lanlatra.barcode4.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

public class ResStringUtil {

    private static Context context;

    public static void init(Context c) {
        context = c;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static void updateLocale(Locale locale) {
        if (context != null) {
            //获取手机屏幕分辨率，显示大小。
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();  //获取资源信息
            //获取系统的相关设置信息，并实例化对象
            Configuration config = context.getResources().getConfiguration();
            // API 17 and later use setLocale, while older levels only have the public locale
            // field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(locale);
            } else {
                config.locale = locale;
            }
            //按照locale来更新资源信息。
            context.getResources().updateConfiguration(config, metrics);
        }
    }
}
