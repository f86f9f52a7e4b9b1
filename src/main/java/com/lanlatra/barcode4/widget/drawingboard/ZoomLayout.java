/*
 * Turns two-finger gestures into a zoom of the drawing board frame and its two rulers.
 * Multi-pointer events are intercepted from children and fed to a ScaleGestureDetector. Each new
 * scale is the scale stored in the DrawingBoardManager at gesture start times the detector's
 * factor, rounded to two decimals. On gesture end the result is written back to the manager.
 * setDrawingBoardManager must be called before any pinch, and setViewCanvas before rulers can
 * follow the canvas.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.listenner.drawingboard.OnScaleGestureListener;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;

import java.text.NumberFormat;
import java.util.Locale;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    private ScaleGestureDetector scaleGestureDetector;

    private FrameLayout flDrawingBoard;
    private RulerView rulerHorizontal;
    private RulerView rulerVertical;
    private DrawingBoardLayout layoutDrawingBoard;
    private DrawingBoardManager drawingBoardManager;
    private View viewCanvas;
    /**
     * Scale at the start of the current gesture; currentScale is the last scale applied.
     */
    private float mLastScale = 1.0f;
    private float currentScale = 1.0f;
    private float maxScale = 6f;
    private float minScale = 0.04f;
    private NumberFormat nf;
    private OnScaleGestureListener onScaleGestureListener;

    public void setOnScaleGestureListener(OnScaleGestureListener onScaleGestureListener) {
        this.onScaleGestureListener = onScaleGestureListener;
    }

    public void setDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        this.drawingBoardManager = drawingBoardManager;
    }

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleGestureDetector = new ScaleGestureDetector(context, this);
        // Formats to at most two fraction digits so that onScale can round scales by parsing the
        // text back.
        nf = NumberFormat.getNumberInstance(Locale.CHINA);
        nf.setMaximumFractionDigits(2);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() >= 2) {
            // Two or more pointers are treated only as a pinch; single-pointer events get the
            // normal FrameLayout handling.
            return scaleGestureDetector.onTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() >= 2) {
            // Takes multi-pointer streams away from the children so a pinch over a cell does not
            // reach it.
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * 通知初始化完成了
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        flDrawingBoard = (FrameLayout) findViewById(R.id.fl_drawing_board);
        rulerHorizontal = (RulerView) findViewById(R.id.ruler_horizontal);
        rulerVertical = (RulerView) findViewById(R.id.ruler_vertical);
        layoutDrawingBoard = (DrawingBoardLayout) findViewById(R.id.layout_drawing_board);
    }


    /**
     * Always returns false, so the detector keeps accumulating from the last handled event and
     * getScaleFactor stays relative to the gesture start. A start scale of 1.5 and a factor of 1.2
     * therefore give 1.8.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        float newScale = mLastScale * scaleFactor;
        //变化过小时不更新，算是去抖
        if (Math.abs(newScale - currentScale) <= 0.02) return false;

        newScale = Float.valueOf(nf.format(newScale));
        // The limits are exclusive: exactly 0.04 or 6 is rejected, and the board keeps its last
        // scale.
        if (newScale <= minScale || newScale >= maxScale) {
            return false;
        }
        setScale(newScale);
        return false;
    }

    public void setScale(float newScale) {
        if (newScale != getDrawingBoardView().getScaleX() && newScale != getDrawingBoardView().getScaleY()) {//缩放值发生变化时才更新画板和标尺
            if (getDrawingBoardView() != null) {
                getDrawingBoardView().setScaleX(newScale);
                getDrawingBoardView().setScaleY(newScale);
            }

            if (rulerHorizontal != null && getCanvasView() != null) {
                rulerHorizontal.setScale(newScale, getCanvasPosition());
            }
            if (rulerVertical != null && getCanvasView() != null) {
                rulerVertical.setScale(newScale, getCanvasPosition());
            }
        }

        if (onScaleGestureListener != null) {
            // The listener fires only on a real change, since onScale can be followed by other
            // calls with the same value.
            if (currentScale != newScale) {//上次和当前的数据有变动时才回调
                onScaleGestureListener.onScale(newScale);
            }
        }
        currentScale = newScale;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mLastScale = drawingBoardManager.getLastScale();
        if (onScaleGestureListener != null) {
            onScaleGestureListener.onScaleBegin(mLastScale);
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Stores the final scale as the base for the next gesture, both here and in the manager
        // that onScaleBegin reads.
        mLastScale = currentScale;
        drawingBoardManager.setLastScale(mLastScale);
        if (layoutDrawingBoard != null) {
            layoutDrawingBoard.sketchpadFaultTolerantProcessing();
        }
        if (onScaleGestureListener != null) {
            onScaleGestureListener.onScaleEnd(mLastScale);
        }
    }

    private int[] canvasLocation;

    public int[] getCanvasPosition() {
        if (canvasLocation == null)
            canvasLocation = new int[2];
        // Reuses one array; the Y value is shifted up by the manager's surplus fill height so the
        // rulers measure from the board's origin.
        canvasLocation[0] = 0;
        canvasLocation[1] = 0;
        getCanvasView().getLocationOnScreen(canvasLocation);

        //Y轴坐标减去画板的剩余填充高度
        canvasLocation[1] -= drawingBoardManager.getDrawingBoardSurplusDistanceScreenFillHeight();
        return canvasLocation;
    }

    private View getCanvasView() {
        return viewCanvas;
    }

    public void setViewCanvas(View viewCanvas) {
        this.viewCanvas = viewCanvas;
    }

    public View getDrawingBoardView() {
        return flDrawingBoard;
    }
}
