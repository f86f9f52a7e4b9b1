package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Holder of the logo category menu of the logo screen; the menu's views are its children in the
 * layout.
 */
public class LogoClassifyMenuView extends LinearLayout {

    public LogoClassifyMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
