// Stand-in for uCrop's TransformImageView: shows a picture through a scale-and-move matrix and
// tells a listener when it is loaded, laid out (a fork: onImageLaidOut), scaled or turned.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends ImageView {
    protected final Matrix currentMatrix = new Matrix();
    protected Bitmap bitmap;
    protected Uri outputUri;
    /** The source picture's size after its EXIF turn; the bitmap may be a sampled-down copy. */
    protected float originalWidth;
    protected float originalHeight;
    protected TransformImageListener transformImageListener;
    private int maxBitmapSize;
    private boolean laidOut;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    /** 0 or less: the screen's diagonal, as uCrop does. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    public int getMaxBitmapSize() {
        if (maxBitmapSize <= 0) {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            return (int) Math.sqrt(Math.pow(metrics.widthPixels, 2) + Math.pow(metrics.heightPixels, 2));
        }
        return maxBitmapSize;
    }

    /**
     * Loads the picture, sampled down by powers of two to getMaxBitmapSize() and turned by its EXIF
     * orientation. A failure goes to the listener's onLoadFailure.
     */
    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        this.outputUri = outputUri;
        // All decoding runs here, on the calling thread, before the method returns. uCrop decodes
        // in a background task and reaches the listener later.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not a picture: " + imageUri);
            }
            int sourceWidth = options.outWidth;
            int sourceHeight = options.outHeight;
            int max = getMaxBitmapSize();
            options.inSampleSize = 1;
            while (options.outWidth / options.inSampleSize > max || options.outHeight / options.inSampleSize > max) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap decoded;
            try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
                decoded = BitmapFactory.decodeStream(in, null, options);
            }
            if (decoded == null) {
                throw new IOException("cannot decode " + imageUri);
            }
            int degrees;
            try (InputStream in = getContext().getContentResolver().openInputStream(imageUri)) {
                degrees = new ExifInterface(in).getRotationDegrees();
            }
            if (degrees != 0) {
                Matrix turn = new Matrix();
                turn.postRotate(degrees);
                decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), turn, true);
            }
            boolean sideways = degrees % 180 != 0;
            originalWidth = sideways ? sourceHeight : sourceWidth;
            originalHeight = sideways ? sourceWidth : sourceHeight;
            bitmap = decoded;
            laidOut = false;
            setImageBitmap(decoded);
            if (transformImageListener != null) {
                transformImageListener.onLoadComplete();
            }
            if (getWidth() > 0) {
                laidOut = true;
                onImageLaidOut();
            }
        } catch (Exception e) {
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(e);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmap != null && (changed || !laidOut)) {
            laidOut = true;
            onImageLaidOut();
        }
    }

    /** The picture has a size on screen: subclasses place it, then the listener hears the source size. */
    protected void onImageLaidOut() {
        if (transformImageListener != null) {
            transformImageListener.onImageLaidOut(originalWidth, originalHeight);
        }
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        currentMatrix.getValues(values);
        // This reads the X scale entry alone. uCrop takes the square root of the summed squares of
        // the X scale and Y skew entries, which stays correct on a turned matrix.
        return values[Matrix.MSCALE_X];
    }

    protected void applyMatrix(Matrix matrix) {
        currentMatrix.set(matrix);
        setImageMatrix(currentMatrix);
        if (transformImageListener != null) {
            transformImageListener.onScale(getCurrentScale());
            // This always reports an angle of 0. uCrop reports the angle read from the current
            // matrix.
            transformImageListener.onRotate(0);
        }
    }

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);

        /** The picture is laid out; w and h are the source picture's size in pixels. */
        default void onImageLaidOut(float w, float h) {
        }
    }
}
