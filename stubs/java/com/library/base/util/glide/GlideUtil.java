// Stand-in for com.library.base.util.glide.GlideUtil of the maker's unpublished base library com.library.base.
package com.library.base.util.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {
    /** Loads the picture at url into the view with Glide. */
    public static void loadPicture(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
