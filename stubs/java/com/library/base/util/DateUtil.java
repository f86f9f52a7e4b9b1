// Stand-in for com.library.base.util.DateUtil of the maker's unpublished base library com.library.base.
package com.library.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /** The time in milliseconds as text in the pattern (SimpleDateFormat), local time zone. */
    public static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
