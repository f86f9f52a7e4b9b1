// Stand-in for Matisse's SelectionCreator (a fork: isCircleCrop, isAbleCrop/ableCrop,
// enableFreeStyleCrop and cropToolbarTitle send the pick through the uCrop screen first).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    private final Activity activity;
    private final SelectionSpec spec;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator theme(int themeId) {
        spec.themeId = themeId;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        // There is no range check here. Matisse throws IllegalArgumentException for a value under
        // one.
        spec.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        spec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        spec.captureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    /** Applies to Matisse's full-size preview, which the stand-in's picker does not have. */
    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        // There is no range check here. Matisse throws IllegalArgumentException unless the scale
        // is above 0 and at most 1.
        spec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    public SelectionCreator isCircleCrop(boolean circleCrop) {
        spec.circleCrop = circleCrop;
        return this;
    }

    public SelectionCreator isAbleCrop(boolean ableCrop) {
        spec.ableCrop = ableCrop;
        return this;
    }

    public SelectionCreator ableCrop(boolean ableCrop) {
        spec.ableCrop = ableCrop;
        return this;
    }

    public SelectionCreator enableFreeStyleCrop(boolean freeStyle) {
        spec.freeStyleCrop = freeStyle;
        return this;
    }

    public SelectionCreator cropToolbarTitle(String title) {
        spec.cropToolbarTitle = title;
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
