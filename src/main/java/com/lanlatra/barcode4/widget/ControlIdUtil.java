package com.lanlatra.barcode4.widget;

/**
 * Ids that are unique within one editor session. reset() starts a new session at 1.
 */
public class ControlIdUtil {

    private static int id = 0;

    private ControlIdUtil() {
    }

    public static synchronized int getId() {
        return ++id;
    }

    public static synchronized void reset() {
        id = 0;
    }
}
