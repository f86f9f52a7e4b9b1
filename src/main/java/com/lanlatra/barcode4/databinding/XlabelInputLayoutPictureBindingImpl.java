/*
 * Finds a LinearLayout-rooted view tree's twelve id-bearing views and hands them, typed, to
 * XlabelInputLayoutPictureBinding, which exposes them as fields. The constructor maps the tree
 * into a 13-slot array, passes the views from it to the superclass and marks the binding dirty.
 * The library later calls executeBindings, which only clears the dirty flag because no view
 * property is set there. mDirtyFlags is the one piece of shared state, read and written under this
 * object's monitor by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.barcode4.R;

public class XlabelInputLayoutPictureBindingImpl extends XlabelInputLayoutPictureBinding  {

    /**
     * No include tags are handled, so mapBindings gets null for included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the array that mapBindings fills; slot 0 is kept for the
        // root, so ids take 1 to 12. For example, R.id.ad_seek_bar lands in bindings[10], which
        // the constructor casts to AdJustProcessView and passes first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_line_s, 1);
        sViewsWithIds.put(R.id.tv_line_s, 2);
        sViewsWithIds.put(R.id.ll_line_d, 3);
        sViewsWithIds.put(R.id.tv_line_d, 4);
        sViewsWithIds.put(R.id.tv_color_mode, 5);
        sViewsWithIds.put(R.id.selector_btn_color_mode, 6);
        sViewsWithIds.put(R.id.tv_angle_mode, 7);
        sViewsWithIds.put(R.id.selector_btn_angle_mode, 8);
        sViewsWithIds.put(R.id.tv_seek_bar, 9);
        sViewsWithIds.put(R.id.ad_seek_bar, 10);
        sViewsWithIds.put(R.id.tv_black_white, 11);
        sViewsWithIds.put(R.id.iv_black_white, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public XlabelInputLayoutPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root plus the twelve ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange
        // returning false. The view arguments must follow the superclass parameter order.
        super(bindingComponent, root, 0
            , (com.lanlatra.barcode4.widget.AdJustProcessView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.lanlatra.barcode4.widget.SelectorBtn) bindings[8]
            , (com.lanlatra.barcode4.widget.SelectorBtn) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag left on the root LinearLayout; setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0x1 is defined, so any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variable id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
