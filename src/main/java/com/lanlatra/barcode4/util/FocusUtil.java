package com.lanlatra.barcode4.util;

public class FocusUtil {
    private boolean hasAllowView = false;
    private int downFinger = 0;
    private static FocusUtil focusUtil;

    public boolean isHasAllowView() {
        return hasAllowView;
    }

    public void setHasAllowView(boolean hasAllowView) {
        this.hasAllowView = hasAllowView;
    }

    public int getDownFinger() {
        return downFinger;
    }

    public void setDownFinger(int downFinger) {
        // The argument is added to the current count instead of replacing it.
        this.downFinger += downFinger;
    }

    public static FocusUtil getInstance() {
        // The instance is created on the first call and shared, so state set through one call
        // is seen by the next.
        if (focusUtil == null) {
            focusUtil = new FocusUtil();
        }
        return focusUtil;
    }
}
