/*
 * Shows a picture scaled to fit the view and centred, with a crop frame over it kept in picture
 * pixels, so the frame stays exact whatever the view size. setImageUriAsync decodes on a worker
 * thread and posts the result to the UI thread, where resetCropRect places the starting frame.
 * Each onDraw works out the scale and offset of the picture in the view, and onTouchEvent reuses
 * those values to turn touches into picture pixels before moving or resizing the frame.
 * setAspectRatio, setFixedAspectRatio and rotateImage all start the frame anew, and
 * getCroppedImage cuts the frame out of the unscaled picture.
 */
package com.lanlatra.barcode4.widget.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.library.base.util.LogUtil;

import java.io.InputStream;

/**
 * Shows a picture fitted into the view with a crop frame over it. The frame is moved by dragging
 * inside it and resized by dragging its bottom-right corner; with a fixed aspect ratio the corner
 * keeps that ratio. getCroppedImage cuts the framed part out of the full-resolution picture.
 */
public class CropImageView extends View {
    private static final String TAG = "CropImageView";

    private Bitmap bitmap = null;
    /**
     * The frame in picture pixels.
     */
    private final RectF cropRect = new RectF();
    /**
     * The ratio sides count only while fixAspectRatio is true; a 1:1 square is the default.
     */
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixAspectRatio = false;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Written by each onDraw and read by onTouchEvent. A 1000x500 picture in a 500x500 view gives
     * drawScale 0.5, drawLeft 0 and drawTop (500 - 250) / 2 = 125.
     */
    private float drawScale = 1;
    private float drawLeft = 0;
    private float drawTop = 0;

    /**
     * The last touch point in picture pixels; resizing is chosen on ACTION_DOWN and holds for the
     * whole gesture.
     */
    private float lastX, lastY;
    private boolean resizing = false;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3);
        shadePaint.setColor(0x99000000);
    }

    /**
     * Decodes the picture on a worker thread and shows it when done. The frame starts as the
     * largest one that fits the picture (with the ratio when fixed).
     */
    public void setImageUriAsync(final Uri uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                // try-with-resources closes the stream; any failure to open or decode is logged
                // and leaves decoded null.
                try (InputStream stream = getContext().getContentResolver().openInputStream(uri)) {
                    decoded = BitmapFactory.decodeStream(stream);
                } catch (Exception e) {
                    LogUtil.e(TAG, e.toString());
                }
                final Bitmap result = decoded;
                // post runs on the UI thread, so bitmap and cropRect are only changed there; a
                // failed decode keeps the previous picture and frame.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            bitmap = result;
                            resetCropRect();
                            invalidate();
                        }
                    }
                });
            }
        }).start();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        // A zero side would make the ratio meaningless, so it is ignored.
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            return;
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        // With a free ratio the new sides are only stored for later, and the current frame stays.
        if (fixAspectRatio) {
            resetCropRect();
            invalidate();
        }
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        // Reset also when the ratio is turned off, so the frame grows back to the whole picture.
        resetCropRect();
        invalidate();
    }

    /**
     * Turns the picture by degrees (clockwise) and starts the frame anew.
     */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotated copy has the turned size, e.g. 90 degrees makes 400x300 into 300x400, and
        // the old frame no longer matches it, hence the reset below.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        resetCropRect();
        invalidate();
    }

    /**
     * @return the framed part as a new bitmap, or null while no picture is loaded
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = new Rect();
        // The frame is rounded to whole pixels and clipped to the picture, so createBitmap gets a
        // rectangle within the bitmap; an empty one gives null.
        cropRect.round(rect);
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (rect.width() <= 0 || rect.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    private void resetCropRect() {
        if (bitmap == null) {
            return;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // A 400x300 picture with a 1:1 ratio: 400/300 > 1, so w becomes 300, and the frame is
        // 300x300 with left 50, top 0.
        if (fixAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float left = (bitmap.getWidth() - w) / 2;
        float top = (bitmap.getHeight() - h) / 2;
        cropRect.set(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller of the two scales fits the whole picture; the spare room is split evenly on
        // both sides.
        drawScale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        drawLeft = (getWidth() - bitmap.getWidth() * drawScale) / 2;
        drawTop = (getHeight() - bitmap.getHeight() * drawScale) / 2;
        drawMatrix.reset();
        drawMatrix.postScale(drawScale, drawScale);
        drawMatrix.postTranslate(drawLeft, drawTop);
        canvas.drawBitmap(bitmap, drawMatrix, null);

        RectF frame = new RectF();
        // The same matrix maps the frame from picture pixels to view pixels.
        drawMatrix.mapRect(frame, cropRect);
        // Shades the parts of the picture outside the frame.
        canvas.drawRect(drawLeft, drawTop, getWidth() - drawLeft, frame.top, shadePaint);
        canvas.drawRect(drawLeft, frame.bottom, getWidth() - drawLeft, getHeight() - drawTop, shadePaint);
        // The side bands span only the frame's height, so they meet the top and bottom bands
        // without overlapping and the shade stays one even tint.
        canvas.drawRect(drawLeft, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth() - drawLeft, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || drawScale == 0) {
            return false;
        }
        // The inverse of drawMatrix: undo the offset, then the scale.
        float x = (event.getX() - drawLeft) / drawScale;
        float y = (event.getY() - drawTop) / drawScale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch within 30 screen pixels of the bottom-right corner resizes the frame.
                float handle = 30 / drawScale;
                // With drawScale 0.5 the handle is 60 picture pixels, and the touch must be within
                // it on both axes.
                resizing = Math.abs(x - cropRect.right) < handle && Math.abs(y - cropRect.bottom) < handle;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The deltas are per event, since lastX and lastY move on every ACTION_MOVE.
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (resizing) {
                    // The corner stays at least 10 picture pixels right of and below the top-left
                    // corner and never past the picture's edge.
                    float right = Math.min(Math.max(cropRect.right + dx, cropRect.left + 10), bitmap.getWidth());
                    float bottom = Math.min(Math.max(cropRect.bottom + dy, cropRect.top + 10), bitmap.getHeight());
                    if (fixAspectRatio) {
                        // The height follows the width: with 4:3 and a 200 wide frame, bottom is
                        // top + 150; if that passes the picture's bottom, the height is capped and
                        // the width shrunk to match.
                        bottom = cropRect.top + (right - cropRect.left) * aspectRatioY / aspectRatioX;
                        if (bottom > bitmap.getHeight()) {
                            bottom = bitmap.getHeight();
                            right = cropRect.left + (bottom - cropRect.top) * aspectRatioX / aspectRatioY;
                        }
                    }
                    cropRect.right = right;
                    cropRect.bottom = bottom;
                } else {
                    // The frame is kept inside the picture.
                    dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
                    dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
                    // Each delta is clamped so no edge passes the picture's bounds, e.g. left 5
                    // and dx -20 gives dx -5.
                    cropRect.offset(dx, dy);
                }
                invalidate();
                return true;
            // Up, cancel and other actions are consumed with nothing to do; resizing is reset by
            // the next ACTION_DOWN.
            default:
                return true;
        }
    }
}
