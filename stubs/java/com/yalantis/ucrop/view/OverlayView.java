// Stand-in for uCrop's OverlayView: draws the dimmed surround, frame and grid of the crop
// rectangle, and in free-style mode lets corners be dragged (and the frame moved).
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class OverlayView extends View {
    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;
    public static final int FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH = 2;
    private static final int MOVE = 4;

    private final RectF cropViewRect = new RectF();
    private final Paint dimmedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchThreshold;
    private final float minSize;
    private float targetAspectRatio;
    private boolean shouldSetupCropBounds;
    private int freestyleCropMode = FREESTYLE_CROP_MODE_DISABLE;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private int cropGridRowCount = 2;
    private int cropGridColumnCount = 2;
    private int touchIndex = -1;
    private float previousX;
    private float previousY;
    private OverlayViewChangeListener listener;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        touchThreshold = 30 * dp;
        minSize = 50 * dp;
        // These are fixed colours and widths. uCrop's overlay takes its defaults from resources
        // and from styled attributes that its parent view passes in.
        dimmedPaint.setColor(0x8c000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xffffffff);
        framePaint.setStrokeWidth(dp);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80ffffff);
        gridPaint.setStrokeWidth(dp);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(0xffffffff);
        cornerPaint.setStrokeWidth(3 * dp);
    }

    void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.listener = listener;
    }

    public int getFreestyleCropMode() {
        return freestyleCropMode;
    }

    public void setFreestyleCropMode(int mode) {
        freestyleCropMode = mode;
        invalidate();
    }

    public int getDimmedColor() {
        return dimmedPaint.getColor();
    }

    public void setDimmedColor(int color) {
        dimmedPaint.setColor(color);
        invalidate();
    }

    public boolean isCircleDimmedLayer() {
        return circleDimmedLayer;
    }

    public void setCircleDimmedLayer(boolean circle) {
        circleDimmedLayer = circle;
        invalidate();
    }

    public boolean isShowCropFrame() {
        return showCropFrame;
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
        invalidate();
    }

    public int getCropFrameColor() {
        return framePaint.getColor();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public boolean isShowCropGrid() {
        return showCropGrid;
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    public int getCropGridRowCount() {
        return cropGridRowCount;
    }

    public void setCropGridRowCount(int count) {
        cropGridRowCount = count;
        invalidate();
    }

    public int getCropGridColumnCount() {
        return cropGridColumnCount;
    }

    public void setCropGridColumnCount(int count) {
        cropGridColumnCount = count;
        invalidate();
    }

    public int getCropGridColor() {
        return gridPaint.getColor();
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    public int getCropGridCornerColor() {
        return cornerPaint.getColor();
    }

    public void setCropGridCornerColor(int color) {
        cornerPaint.setColor(color);
        invalidate();
    }

    /** Centres the largest rectangle of this ratio in the content area and hands it on. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (getWidth() > 0) {
            setupCropBounds();
            invalidate();
        } else {
            shouldSetupCropBounds = true;
        }
    }

    private void setupCropBounds() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cw = Math.min(w, h * targetAspectRatio);
        float ch = cw / targetAspectRatio;
        cropViewRect.set(getPaddingLeft() + (w - cw) / 2, getPaddingTop() + (h - ch) / 2,
                getPaddingLeft() + (w + cw) / 2, getPaddingTop() + (h + ch) / 2);
        if (listener != null) {
            listener.onCropRectUpdated(cropViewRect);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if ((changed || shouldSetupCropBounds) && targetAspectRatio > 0) {
            shouldSetupCropBounds = false;
            setupCropBounds();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect.isEmpty()) {
            return;
        }
        Path dimmed = new Path();
        dimmed.setFillType(Path.FillType.EVEN_ODD);
        dimmed.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleDimmedLayer) {
            dimmed.addCircle(cropViewRect.centerX(), cropViewRect.centerY(),
                    Math.min(cropViewRect.width(), cropViewRect.height()) / 2, Path.Direction.CW);
        } else {
            dimmed.addRect(cropViewRect, Path.Direction.CW);
        }
        canvas.drawPath(dimmed, dimmedPaint);
        if (showCropGrid) {
            for (int i = 1; i < cropGridRowCount + 1; i++) {
                float y = cropViewRect.top + cropViewRect.height() * i / (cropGridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i < cropGridColumnCount + 1; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (cropGridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
        if (freestyleCropMode != FREESTYLE_CROP_MODE_DISABLE) {
            float l = Math.min(touchThreshold, cropViewRect.width() / 3);
            float[] xs = {cropViewRect.left, cropViewRect.right, cropViewRect.right, cropViewRect.left};
            float[] ys = {cropViewRect.top, cropViewRect.top, cropViewRect.bottom, cropViewRect.bottom};
            for (int i = 0; i < 4; i++) {
                float dx = i == 0 || i == 3 ? l : -l;
                float dy = i < 2 ? l : -l;
                canvas.drawLine(xs[i], ys[i], xs[i] + dx, ys[i], cornerPaint);
                canvas.drawLine(xs[i], ys[i], xs[i], ys[i] + dy, cornerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropViewRect.isEmpty() || freestyleCropMode == FREESTYLE_CROP_MODE_DISABLE) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchIndex = touchIndex(x, y);
                previousX = x;
                previousY = y;
                return touchIndex != -1;
            case MotionEvent.ACTION_MOVE:
                if (touchIndex != -1 && event.getPointerCount() == 1) {
                    moveTouched(x - previousX, y - previousY);
                    previousX = x;
                    previousY = y;
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchIndex != -1 && listener != null) {
                    listener.onCropRectUpdated(cropViewRect);
                }
                touchIndex = -1;
                return true;
            default:
                return false;
        }
    }

    /** 0..3: the corner near the touch (clockwise from top left); MOVE: inside; -1: neither. */
    private int touchIndex(float x, float y) {
        float[] xs = {cropViewRect.left, cropViewRect.right, cropViewRect.right, cropViewRect.left};
        float[] ys = {cropViewRect.top, cropViewRect.top, cropViewRect.bottom, cropViewRect.bottom};
        int closest = -1;
        double best = touchThreshold;
        for (int i = 0; i < 4; i++) {
            double d = Math.hypot(x - xs[i], y - ys[i]);
            if (d < best) {
                best = d;
                closest = i;
            }
        }
        if (closest == -1 && freestyleCropMode == FREESTYLE_CROP_MODE_ENABLE && cropViewRect.contains(x, y)) {
            return MOVE;
        }
        return closest;
    }

    private void moveTouched(float dx, float dy) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        RectF r = cropViewRect;
        if (touchIndex == MOVE) {
            // The step is clamped so the frame stops at the padded edges. uCrop's overlay instead
            // drops the whole move when the moved frame would leave the view.
            dx = Math.max(left - r.left, Math.min(dx, right - r.right));
            dy = Math.max(top - r.top, Math.min(dy, bottom - r.bottom));
            r.offset(dx, dy);
            return;
        }
        if (touchIndex == 0 || touchIndex == 3) {
            // A drag past the minimum size or the padding is clamped to that limit. uCrop's
            // overlay instead keeps the old edge when the new width or height would fall under its
            // minimum.
            r.left = Math.max(left, Math.min(r.left + dx, r.right - minSize));
        } else {
            r.right = Math.min(right, Math.max(r.right + dx, r.left + minSize));
        }
        if (touchIndex < 2) {
            r.top = Math.max(top, Math.min(r.top + dy, r.bottom - minSize));
        } else {
            r.bottom = Math.min(bottom, Math.max(r.bottom + dy, r.top + minSize));
        }
    }

    interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }
}
