package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the label rows of a multi-row template. Swiping is off: the pages are dragged and
 * zoomed themselves, and rows are changed only through setCurrentItem (the row arrows).
 */
public class XlabelViewPager extends ViewPager {

    public XlabelViewPager(Context context) {
        super(context);
    }

    public XlabelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Row changes jump straight to the page, without the scroll animation.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
