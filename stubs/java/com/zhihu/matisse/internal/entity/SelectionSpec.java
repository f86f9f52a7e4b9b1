// Stand-in for Matisse's SelectionSpec: the picker's settings, shared with its screen.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public boolean circleCrop;
    public boolean ableCrop;
    public boolean freeStyleCrop;
    public String cropToolbarTitle;

    public static SelectionSpec getCleanInstance() {
        SelectionSpec spec = INSTANCE;
        spec.mimeTypeSet = null;
        // The theme is reset to 0 here. Matisse resets it to its own default style.
        spec.themeId = 0;
        spec.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        spec.countable = false;
        spec.maxSelectable = 1;
        spec.capture = false;
        spec.captureStrategy = null;
        spec.thumbnailScale = 0.5f;
        // The engine is reset to null here. Matisse resets it to its Glide-based loader.
        spec.imageEngine = null;
        spec.circleCrop = false;
        spec.ableCrop = false;
        spec.freeStyleCrop = false;
        spec.cropToolbarTitle = null;
        return spec;
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }
}
