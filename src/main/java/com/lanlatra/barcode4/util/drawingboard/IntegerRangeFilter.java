/*
 * Input filter for a text field that accepts an edit only if the whole resulting text parses as an
 * integer within [min, max], both ends inclusive.
 */
package com.lanlatra.barcode4.util.drawingboard;

import android.text.InputFilter;
import android.text.Spanned;

public class IntegerRangeFilter implements InputFilter {
    private int min;
    private int max;

    public IntegerRangeFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the text as it would read after the edit by splicing source into dest. With a
            // range of 1 to 100 and "10" in the field, typing "5" gives "105", which is rejected.
            // An empty or non-numeric result fails parsing and is rejected too.
            int input = Integer.parseInt(dest.toString().substring(0, dstart) + source.toString() + dest.toString().substring(dend, dest.length()));
            if (isInRange(min, max, input)) {
                return null; // 返回null表示允许输入
            }
        } catch (NumberFormatException e) {
        }
        return ""; // 返回空字符串表示不允许输入
    }

    private boolean isInRange(int min, int max, int value) {
        return value >= min && value <= max;
    }
}
