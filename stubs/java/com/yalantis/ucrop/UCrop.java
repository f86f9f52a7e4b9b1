// Stand-in for uCrop's UCrop: builds the request for the crop screen (UCropActivity) and reads its answer.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int RESULT_ERROR = 96;
    private static final String PREFIX = "com.yalantis.ucrop.";
    public static final String EXTRA_INPUT_URI = PREFIX + "InputUri";
    public static final String EXTRA_OUTPUT_URI = PREFIX + "OutputUri";
    public static final String EXTRA_ASPECT_RATIO_X = PREFIX + "AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = PREFIX + "AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = PREFIX + "MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = PREFIX + "MaxSizeY";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_SIZE_X, width);
        extras.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    Intent getIntent(Context context) {
        return new Intent(context, UCropActivity.class).putExtras(extras);
    }

    /** The cropped picture's Uri, or null when the result is not from the crop screen. */
    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        static final String CIRCLE_DIMMED_LAYER = PREFIX + "CircleDimmedLayer";
        static final String FREE_STYLE_CROP = PREFIX + "FreeStyleCrop";
        static final String SHOW_CROP_FRAME = PREFIX + "ShowCropFrame";
        static final String SHOW_CROP_GRID = PREFIX + "ShowCropGrid";
        static final String CROP_GRID_STROKE_WIDTH = PREFIX + "CropGridStrokeWidth";
        static final String DIMMED_LAYER_COLOR = PREFIX + "DimmedLayerColor";
        static final String TOOLBAR_COLOR = PREFIX + "ToolbarColor";
        static final String TOOLBAR_WIDGET_COLOR = PREFIX + "ToolbarWidgetColor";
        static final String STATUS_BAR_COLOR = PREFIX + "StatusBarColor";
        static final String TOOLBAR_TITLE = PREFIX + "ToolbarTitle";

        final Bundle bundle = new Bundle();

        public void setCircleDimmedLayer(boolean circle) {
            bundle.putBoolean(CIRCLE_DIMMED_LAYER, circle);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            bundle.putBoolean(FREE_STYLE_CROP, enabled);
        }

        public void setShowCropFrame(boolean show) {
            bundle.putBoolean(SHOW_CROP_FRAME, show);
        }

        public void setShowCropGrid(boolean show) {
            bundle.putBoolean(SHOW_CROP_GRID, show);
        }

        public void setCropGridStrokeWidth(int width) {
            bundle.putInt(CROP_GRID_STROKE_WIDTH, width);
        }

        public void setDimmedLayerColor(int color) {
            bundle.putInt(DIMMED_LAYER_COLOR, color);
        }

        public void setToolbarColor(int color) {
            bundle.putInt(TOOLBAR_COLOR, color);
        }

        public void setToolbarWidgetColor(int color) {
            bundle.putInt(TOOLBAR_WIDGET_COLOR, color);
        }

        public void setStatusBarColor(int color) {
            bundle.putInt(STATUS_BAR_COLOR, color);
        }

        public void setToolbarTitle(String title) {
            bundle.putString(TOOLBAR_TITLE, title);
        }

        /** The stand-in's screen has no bottom controls (rotate and scale wheels); its gestures scale. */
        public void setHideBottomControls(boolean hide) {
        }
    }
}
