/*
 * A FrameLayout that reports to an OnDrawingBoardUpdateEvent how many of its direct children are
 * LabelBaseControlView instances. Each child add or remove restarts a 100 ms timer on a Handler,
 * so a burst of changes produces a single count. Detaching from the window cancels the timer and
 * drops the Handler, after which no further counts are scheduled.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlatra.barcode4.listenner.drawingboard.OnDrawingBoardUpdateEvent;

public class BoardLayout extends FrameLayout {
    OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent;
    /**
     * Bound to the looper of the thread that constructs the view; set to null on detach.
     */
    Handler handler = new Handler(Looper.myLooper());

    public BoardLayout(Context context) {
        super(context);
    }

    public BoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        if(handler != null){
            // Cancels any pending count so only the last change in a burst triggers one.
            handler.removeCallbacksAndMessages(null);

            handler.postDelayed(()->calculateLabelCount(),100);
        }

    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);

        if(handler != null){
            handler.removeCallbacksAndMessages(null);

            handler.postDelayed(()->calculateLabelCount(),100);
        }

    }

    /**
     * Does nothing until a listener is set; child views of other types are not counted.
     */
    public void calculateLabelCount(){

        if(onDrawingBoardUpdateEvent==null)return;

        int labelCount = 0;

        for (int i = 0; i < getChildCount(); i++) {

            if(getChildAt(i) instanceof LabelBaseControlView){

                labelCount++;
            }
        }

        onDrawingBoardUpdateEvent.labelCountChange(labelCount);


    }

    public void setDrawingBoardUpdateEvent(OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent) {
        this.onDrawingBoardUpdateEvent = onDrawingBoardUpdateEvent;
    }

    @Override
    protected void onDetachedFromWindow() {
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.onDetachedFromWindow();
    }
}
