// Stand-in for uCrop's GestureCropImageView (with its CropImageView base): keeps the picture
// covering the crop rectangle, scales and moves it by touch, and crops it (a fork:
// cropImageReturnRect reports the rectangle instead of cropping). The stand-in turns pictures by
// no gesture: isRotateEnabled is kept but there is no rotation to allow.
package com.yalantis.ucrop.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {
    /** Target aspect ratio 0: the picture's own. */
    public static final float SOURCE_IMAGE_ASPECT_RATIO = 0f;

    private final RectF cropRect = new RectF();
    private float targetAspectRatio = SOURCE_IMAGE_ASPECT_RATIO;
    private float maxScaleMultiplier = 10f;
    private long wrapAnimDuration = 500;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private float minScale;
    private float maxScale;
    private boolean positioned;
    private boolean scaleEnabled = true;
    private boolean rotateEnabled = true;
    private ValueAnimator wrapAnimator;
    private CropBoundsChangeListener cropBoundsChangeListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.min(detector.getScaleFactor(), maxScale / getCurrentScale());
                Matrix m = new Matrix(currentMatrix);
                m.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix(m);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Matrix m = new Matrix(currentMatrix);
                m.postTranslate(-distanceX, -distanceY);
                applyMatrix(m);
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        wrapAnimDuration = duration;
    }

    public void setMaxResultImageSizeX(int size) {
        maxResultImageSizeX = size;
    }

    public void setMaxResultImageSizeY(int size) {
        maxResultImageSizeY = size;
    }

    void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        cropBoundsChangeListener = listener;
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    /** Once a picture is shown, 0 becomes its own ratio; the overlay hears the new ratio. */
    public void setTargetAspectRatio(float ratio) {
        if (bitmap == null) {
            targetAspectRatio = ratio;
            return;
        }
        targetAspectRatio = ratio == SOURCE_IMAGE_ASPECT_RATIO ? bitmap.getWidth() / (float) bitmap.getHeight() : ratio;
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
        }
    }

    /** The overlay's crop rectangle, in view coordinates. */
    public void setCropRect(RectF rect) {
        targetAspectRatio = rect.width() / rect.height();
        cropRect.set(rect.left - getPaddingLeft(), rect.top - getPaddingTop(),
                rect.right - getPaddingLeft(), rect.bottom - getPaddingTop());
        if (bitmap == null) {
            return;
        }
        minScale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        maxScale = minScale * maxScaleMultiplier;
        if (!positioned) {
            positioned = true;
            Matrix m = new Matrix();
            m.setScale(minScale, minScale);
            m.postTranslate(cropRect.centerX() - bitmap.getWidth() * minScale / 2,
                    cropRect.centerY() - bitmap.getHeight() * minScale / 2);
            applyMatrix(m);
        } else {
            setImageToWrapCropBounds(false);
        }
    }

    @Override
    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        positioned = false;
        super.setImageUri(imageUri, outputUri);
    }

    @Override
    protected void onImageLaidOut() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float ratio = targetAspectRatio == SOURCE_IMAGE_ASPECT_RATIO
                ? bitmap.getWidth() / (float) bitmap.getHeight() : targetAspectRatio;
        targetAspectRatio = ratio;
        // The crop rectangle centred in the content area, as large as the ratio allows.
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float cw = Math.min(w, h * ratio);
        float ch = cw / ratio;
        positioned = false;
        setCropRect(new RectF(getPaddingLeft() + (w - cw) / 2, getPaddingTop() + (h - ch) / 2,
                getPaddingLeft() + (w + cw) / 2, getPaddingTop() + (h + ch) / 2));
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(ratio);
        }
        super.onImageLaidOut();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropRect.isEmpty()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && wrapAnimator != null) {
            wrapAnimator.cancel();
        }
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds(true);
        }
        return true;
    }

    /** Scales the picture up to cover the crop rectangle and moves it so no gap shows. */
    public void setImageToWrapCropBounds(boolean animate) {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        Matrix target = new Matrix(currentMatrix);
        float scale = getCurrentScale();
        if (scale < minScale) {
            target.postScale(minScale / scale, minScale / scale, cropRect.centerX(), cropRect.centerY());
        }
        RectF image = imageRect(target);
        float dx = image.left > cropRect.left ? cropRect.left - image.left
                : image.right < cropRect.right ? cropRect.right - image.right : 0;
        float dy = image.top > cropRect.top ? cropRect.top - image.top
                : image.bottom < cropRect.bottom ? cropRect.bottom - image.bottom : 0;
        target.postTranslate(dx, dy);
        if (!animate || wrapAnimDuration <= 0) {
            applyMatrix(target);
            return;
        }
        float[] from = new float[9];
        float[] to = new float[9];
        currentMatrix.getValues(from);
        target.getValues(to);
        wrapAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(wrapAnimDuration);
        wrapAnimator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            float[] now = new float[9];
            for (int i = 0; i < 9; i++) {
                now[i] = from[i] + (to[i] - from[i]) * t;
            }
            Matrix m = new Matrix();
            m.setValues(now);
            applyMatrix(m);
        });
        wrapAnimator.start();
    }

    /** Crops the shown picture to the crop rectangle, scales it down to the maximum result size, and writes it (JPEG, quality 90) to the output Uri. */
    public void cropAndSaveImage(BitmapCropCallback callback) {
        if (bitmap == null || cropRect.isEmpty()) {
            callback.onCropFailure(new IllegalStateException("no picture to crop"));
            return;
        }
        finishWrap();
        Rect r = cropRectInBitmap();
        Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0
                && (cropped.getWidth() > maxResultImageSizeX || cropped.getHeight() > maxResultImageSizeY)) {
            float s = Math.min(maxResultImageSizeX / (float) cropped.getWidth(), maxResultImageSizeY / (float) cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * s)),
                    Math.max(1, Math.round(cropped.getHeight() * s)), true);
        }
        try (OutputStream out = "file".equals(outputUri.getScheme())
                ? new FileOutputStream(new File(outputUri.getPath()))
                : getContext().getContentResolver().openOutputStream(outputUri)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            callback.onCropFailure(e);
            return;
        }
        callback.onBitmapCropped(outputUri, r.left, r.top, cropped.getWidth(), cropped.getHeight());
    }

    /** Reports the crop rectangle in the source picture's pixels through onBitmapCropRect. */
    public void cropImageReturnRect(BitmapCropCallback callback) {
        if (bitmap == null || cropRect.isEmpty()) {
            callback.onCropFailure(new IllegalStateException("no picture to crop"));
            return;
        }
        finishWrap();
        Rect r = cropRectInBitmap();
        float sx = originalWidth / bitmap.getWidth();
        float sy = originalHeight / bitmap.getHeight();
        callback.onBitmapCropRect(Math.round(r.left * sx), Math.round(r.top * sy),
                Math.round(r.width() * sx), Math.round(r.height() * sy));
    }

    private void finishWrap() {
        if (wrapAnimator != null) {
            wrapAnimator.cancel();
        }
        setImageToWrapCropBounds(false);
    }

    private RectF imageRect(Matrix matrix) {
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        return image;
    }

    private Rect cropRectInBitmap() {
        RectF image = imageRect(currentMatrix);
        float scale = getCurrentScale();
        int left = Math.max(0, Math.round((cropRect.left - image.left) / scale));
        int top = Math.max(0, Math.round((cropRect.top - image.top) / scale));
        int right = Math.min(bitmap.getWidth(), Math.round((cropRect.right - image.left) / scale));
        int bottom = Math.min(bitmap.getHeight(), Math.round((cropRect.bottom - image.top) / scale));
        return new Rect(left, top, Math.max(right, left + 1), Math.max(bottom, top + 1));
    }

    interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float cropRatio);
    }
}
