package com.lanlatra.barcode4.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the messaging apps a file can be shared from.
 */
public class CommonUtil {

    private CommonUtil() {
    }

    public static boolean openQQApp(Context context) {
        return openApp(context, "com.tencent.mobileqq");
    }

    public static boolean openWeChatApp(Context context) {
        return openApp(context, "com.tencent.mm");
    }

    public static boolean openWhatsAppApp(Context context) {
        return openApp(context, "com.whatsapp");
    }

    /**
     * Starts the app's launcher screen; false when the app is not installed.
     */
    private static boolean openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
