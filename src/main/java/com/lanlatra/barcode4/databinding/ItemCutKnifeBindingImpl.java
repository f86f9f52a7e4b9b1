/*
 * Binds item_cut_knife, whose root view is the ShapeTextView itself, so mapBindings fills a
 * one-slot array and slot 0 becomes tvType. Both lookup tables are null because no view needs an
 * id-to-slot entry beyond the root. The layout declares no variables: invalidateAll schedules a
 * pass, executeBindings ends it by clearing the flag, and callers set the text through tvType.
 */
package com.lanlatra.barcode4.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;

public class ItemCutKnifeBindingImpl extends ItemCutKnifeBinding {

    /**
     * sIncludes == null
     * sViewsWithIds == null
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // Number of views mapped from the layout
    private static final int NUM_BUILTIN_VIEW_FIELDS = 1;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * -1L marks every bit pending until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemCutKnifeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, NUM_BUILTIN_VIEW_FIELDS, sIncludes, sViewsWithIds));
    }
    private ItemCutKnifeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeTextView) bindings[0]
            );
        // Because tvType is the root, this clears the root's tag before setRootTag links the
        // binding to it.
        this.tvType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any id without storing anything and returns true.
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
            // There is nothing to rebind; the reset makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
