// Stand-in for com.library.base.util.recyclerview.QuickAdapter of the maker's unpublished base library com.library.base.
package com.library.base.util.recyclerview;

import android.content.Context;

import java.util.List;

/** A BaseQuickAdapter whose rows use the plain BaseAdapterHelper. */
public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, BaseAdapterHelper> {
    public QuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }
}
