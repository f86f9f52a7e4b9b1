/*
 * Turns touches on the template area into EventBus events instead of moving itself. A touch down
 * posts DeselectEvent, a drag past the touch slop is taken over and its scroll distances are
 * posted as a type 1 MoveEvent, and a pinch posts the new total scale as a type 2 MoveEvent. The
 * scale is carried across gestures in mLastScale and kept between MIN_ZOOM and MAX_ZOOM.
 */
package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.lanlatra.barcode4.event.DeselectEvent;
import com.lanlatra.barcode4.event.MoveEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 缩放滑动
 */

public class ZoomScrollLayout extends RelativeLayout implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Inclusive bounds for the combined scale; a pinch step that would leave them posts nothing.
     */
    private static final float MAX_ZOOM = 6;
    private static final float MIN_ZOOM = 0.3f;
    private enum MODE {ZOOM, DRAG, NONE}
    private MODE mode;
    private TemplatePageView templatePageView;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    //保存上次缩放因子
    private float mLastScale = 1;
    //当前总缩放因子
    private float totleScale = 1;

    public ZoomScrollLayout(Context context, TemplatePageView templatePageView) {
        super(context);
        this.templatePageView = templatePageView;
        init(context);
    }

    public ZoomScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec,heightMeasureSpec);
    }

    public void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, this);
        // Quick scale is off, so a double-tap-and-drag does not start a zoom.
        mScaleDetector.setQuickScaleEnabled(false);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Distances are posted only while dragging; once a pinch begins, mode is ZOOM and
                // scrolls are ignored.
                if (mode == MODE.DRAG) {
                    EventBus.getDefault().post(new MoveEvent(1, (int) distanceX, (int) distanceY));
                }
                return true;
            }

        });
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
    float mTouchSlop,mDistansX,mDistansY;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        
        switch(action) {
            case MotionEvent.ACTION_DOWN:    
                mDistansX = x;
                mDistansY = y;
                mode = MODE.DRAG;
                //触摸到父容器时，通知所有控件取消选中
                EventBus.getDefault().post(new DeselectEvent());
                break;
            case MotionEvent.ACTION_MOVE:
                // Each axis is tested on its own: with a slop of 8, moving 5 px across and 9 px
                // down exceeds it, and the layout takes over the gesture.
                if(Math.abs(mDistansX - x) < mTouchSlop && Math.abs(mDistansY - y) < mTouchSlop){
                    //未超过滑动阈值，不拦截
                }else{
                    // The gesture detector never saw the original down, so a copy of this move
                    // relabelled ACTION_DOWN starts its gesture before later moves arrive through
                    // onTouchEvent.
                    MotionEvent down = MotionEvent.obtain(ev);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    mGestureDetector.onTouchEvent(down);
                    down.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = MODE.NONE;
                break;
            case MotionEvent.ACTION_UP:
                mode = MODE.NONE;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e("点击", "zoomLayout");
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Always consumes the event, so both detectors receive the rest of the gesture.
        return true;
    }

    /**
     * Returning false keeps the detector's reference span, so the factor stays relative to the
     * pinch start: with mLastScale 2 and the fingers spread 1.5 times, the result is 3. Values out
     * of range are dropped.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        Log.e("你好", "在放大");
        //每次放大都有个范围把控 再乘以上一次的缩放因子
        if(mode == MODE.ZOOM){
            float scale = detector.getScaleFactor();
            float newScale = mLastScale * scale;
            if(newScale <= MAX_ZOOM && newScale >= MIN_ZOOM){
                totleScale = newScale;
                EventBus.getDefault().post(new MoveEvent(2, newScale,0,0,0,0,0,0));
            }
        }
        return false;
    }
    public void resetScale(){
        mLastScale = 1;
        totleScale = 1;
    }
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mode = MODE.ZOOM;
        return true;
    }

    /**
     * Commits the last accepted scale as the base for the next pinch.
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        mLastScale = totleScale;
    }

}
