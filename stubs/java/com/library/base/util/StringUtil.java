// Stand-in for com.library.base.util.StringUtil of the maker's unpublished base library com.library.base.
package com.library.base.util;

/** Empty checks and number parsing; the parsers throw NumberFormatException on bad text. */
public class StringUtil {
    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static int toInt(String s) {
        return Integer.parseInt(s.trim());
    }

    public static long toLong(String s) {
        return Long.parseLong(s.trim());
    }

    public static float toFloat(String s) {
        return Float.parseFloat(s.trim());
    }

    public static double toDouble(String s) {
        return Double.parseDouble(s.trim());
    }
}
