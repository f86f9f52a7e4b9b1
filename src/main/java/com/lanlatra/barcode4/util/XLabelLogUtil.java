/*
 * Debug logging helper that prefixes each message with the file name and line of the code that
 * called it. Each level method logs only while isDebugEnabled is true. That private flag is
 * assigned only at its declaration, so output stays off unless the initializer is changed. setTag
 * replaces the shared tag for all later calls.
 */
package com.lanlatra.barcode4.util;

import android.util.Log;

import java.lang.reflect.Modifier;

public class XLabelLogUtil {
    private static String TAG = "XLabelLogUtil";
    private static boolean isDebugEnabled = false;

    /**
     * Throwing here also stops instances from being created through reflection.
     */
    private XLabelLogUtil() {
        // 私有构造函数，不让其他地方再构造
        throw new AssertionError("No instances allowed for " + XLabelLogUtil.class.getName());
    }

    public static void v(String msg) {
        if (isDebugEnabled) {
            Log.v(TAG, getLogMessage(msg));
        }
    }

    public static void d(String msg) {
        if (isDebugEnabled) {
            Log.d(TAG, getLogMessage(msg));
        }
    }

    public static void i(String msg) {
        if (isDebugEnabled) {
            Log.i(TAG, getLogMessage(msg));
        }
    }

    public static void w(String msg) {
        if (isDebugEnabled) {
            Log.w(TAG, getLogMessage(msg));
        }
    }

    public static void e(String msg) {
        if (isDebugEnabled) {
            Log.e(TAG, getLogMessage(msg));
        }
    }

    public static void setTag(String tag) {
        TAG = tag;
    }

    /**
     * 获取日志前缀
     */
    private static String getLogMessage(String msg) {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        for(StackTraceElement element : stackTrace) {
            int lineNumber = element.getLineNumber();
            // Non-positive line numbers mark frames with no known line, such as native methods, so
            // those frames are skipped.
            if(lineNumber > 0) {
                String className=element.getClassName();
                try {
                    if(!filterClass(Class.forName(className))) {
                        String fileName=element.getFileName();
                        StringBuilder buffer = new StringBuilder();
                        buffer.append('(');
                        buffer.append(fileName);
                        buffer.append(':');
                        buffer.append(lineNumber);
                        buffer.append(") ");
                        buffer.append(msg);
                        return buffer.toString();
                    }
                } catch (ClassNotFoundException e) {
                    // A class that cannot be loaded is skipped, and the search goes on to the next
                    // frame.
                    e.printStackTrace();
                }
            }
        }
        // If no frame qualifies, the message is logged without a prefix.
        return msg;
    }

    /**
     * 过滤特殊类
     */
    private static boolean filterClass(Class<?> cls) {
        return (XLabelLogUtil.class.isAssignableFrom(cls) || cls.isInterface() || Modifier.isAbstract(cls.getModifiers()));
    }
}
