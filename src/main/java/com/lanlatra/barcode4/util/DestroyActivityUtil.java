package com.lanlatra.barcode4.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Open screens registered under a name, so another screen can close them by that name.
 */
public class DestroyActivityUtil {

    private static final Map<String, Activity> activityMap = new HashMap<>();

    private DestroyActivityUtil() {
    }

    public static void addDestroyActivityToMap(Activity activity, String name) {
        activityMap.put(name, activity);
    }

    public static void removeActivity(String name) {
        activityMap.remove(name);
    }

    /**
     * Finishes the screen registered under name, if any is.
     */
    public static void destroyActivity(String name) {
        Activity activity = activityMap.remove(name);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
