// Stand-in for uCrop's crop callback (a fork: onBitmapCropRect answers cropImageReturnRect).
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    /** The crop rectangle in the source image's pixels, without cropping anything. */
    default void onBitmapCropRect(int offsetX, int offsetY, int imageWidth, int imageHeight) {
    }

    void onCropFailure(Throwable t);
}
