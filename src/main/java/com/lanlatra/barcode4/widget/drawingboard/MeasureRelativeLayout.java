/*
 * A RelativeLayout that takes every touch for itself and sizes itself from its first child under
 * wrap-content constraints. onMeasure overrides the measured size only in AT_MOST modes, and
 * onSizeChanged forwards each new size to the registered listener.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class MeasureRelativeLayout extends RelativeLayout {
   public interface OnMeasureRelativeLayoutListener{
       void onSizeChanged(int width, int height);
   }

   OnMeasureRelativeLayoutListener onMeasureRelativeLayoutListener;

   public MeasureRelativeLayout(Context context) {
       this(context, null);
   }

   public MeasureRelativeLayout(Context context, AttributeSet attrs) {
       this(context, attrs, 0);
   }

   public MeasureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
       super(context, attrs, defStyleAttr);
       // Clickable, so the layout's own onTouchEvent consumes the events that
       // onInterceptTouchEvent takes from the children.
       setClickable(true);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
       //true-事件被拦截,不会再向控件下面传递了
       return true;
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
       return super.dispatchTouchEvent(ev);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
       return super.onTouchEvent(event);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       super.onMeasure(widthMeasureSpec, heightMeasureSpec);
       int heightMode = MeasureSpec.getMode(heightMeasureSpec);
       int widthMode = MeasureSpec.getMode(widthMeasureSpec);
       int widthSize = MeasureSpec.getSize(widthMeasureSpec);
       // With both dimensions AT_MOST, the size becomes that of the first child alone; for
       // example, a 200x80 child gives 200x80, and no children give 0x0.
       if (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.AT_MOST) {
           int height = 0;
           int width = 0;
           int itemHeight = 0;
           int itemWidth = 0;
           if (getChildCount() > 0) {
               final View child = getChildAt(0);
               measureChild(child, widthMeasureSpec, heightMeasureSpec);
               itemHeight = child.getMeasuredHeight();
               itemWidth = child.getMeasuredWidth();
               height += itemHeight;
               width += itemWidth;
           }
           setMeasuredDimension(width, height);
       } else {
           // With only the height AT_MOST, the width is the spec size and the height is the first
           // child's; other modes keep the size from super.onMeasure.
           if (heightMode == MeasureSpec.AT_MOST) {
               int height = 0;
               int itemHeight = 0;
               if (getChildCount() > 0) {
                   final View child = getChildAt(0);
                   measureChild(child, widthMeasureSpec, heightMeasureSpec);
                   itemHeight = child.getMeasuredHeight();
                   height += itemHeight;
               }
               setMeasuredDimension(widthSize, height);
           }
       }

   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
       super.onSizeChanged(w, h, oldw, oldh);
       // The listener is optional and gets the new width and height after every size change.
       if(onMeasureRelativeLayoutListener!=null){
           onMeasureRelativeLayoutListener.onSizeChanged(w,h);
       }
   }

   public void setOnMeasureRelativeLayoutListener(OnMeasureRelativeLayoutListener onMeasureRelativeLayoutListener) {
       this.onMeasureRelativeLayoutListener = onMeasureRelativeLayoutListener;
   }
}
