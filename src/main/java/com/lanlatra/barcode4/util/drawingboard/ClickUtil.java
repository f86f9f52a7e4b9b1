/*
 * Filters out rapid repeat clicks with one static timestamp shared by all callers and views. Only
 * accepted clicks update it, so steady tapping cannot keep pushing the window forward. Because the
 * timestamp starts at 0, the first click is always accepted.
 */
package com.lanlatra.barcode4.util.drawingboard;

import android.view.View;

/**
 * 防快速重复点击工具类
 */
public class ClickUtil {

    /**
     * 上一次点击时间
     */
    private static long lastClickTime;
    /**
     * 默认两次点击最小间隔（毫秒）
     */
    private static final long DEFAULT_CLICK_INTERVAL = 500;

    /**
     * 判断是否快速重复点击（使用默认时间间隔）
     */
    public static boolean isFastClick() {
        return isFastClick(DEFAULT_CLICK_INTERVAL);
    }

    /**
     * 判断是否快速重复点击（自定义时间间隔）
     * @param duration 两次点击的最小时间间隔（毫秒）
     */
    public static boolean isFastClick(long duration) {
        boolean flag;
        long curClickTime = System.currentTimeMillis();
        // With 500 ms and the last accepted click at 1000, a click at 1300 is rejected and the
        // timestamp stays 1000; a click at 1500 is accepted.
        if ((curClickTime - lastClickTime) < duration) {
            flag = true;
        } else {
            flag = false;
            lastClickTime = curClickTime;
        }
        return flag;
    }

    /**
     * 设置View防重复点击（Lambda写法简化版本）
     */
    public static void setOnDebouncedClickListener(View view, OnDebouncedClickListener listener) {
        if (view == null) return;
        view.setOnClickListener(v -> {
            if (!isFastClick()) {
                listener.onDebouncedClick(v);
            }
        });
    }

    /**
     * 防重复点击监听接口
     */
    public interface OnDebouncedClickListener {
        void onDebouncedClick(View view);
    }
}
