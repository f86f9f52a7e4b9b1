/*
 * A RelativeLayout that can cut its children off from touch input: while setIntercept(true) is in
 * effect, the layout itself takes every touch event.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

//自定义RelativeLayout，主要用于控制事件拦截
public class InterceptTouchRelativeLayout extends RelativeLayout {
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    boolean intercept;

    public InterceptTouchRelativeLayout(Context context) {
        super(context);
    }

    public InterceptTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true hands the gesture to this layout's onTouchEvent; false keeps the normal
        // RelativeLayout behavior.
        if (intercept) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

}
