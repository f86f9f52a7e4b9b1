/*
 * Implements the layout_dot binding for a layout with no variables. The constructor maps four
 * slots into the dot view fields and resets their tags, then marks the binding dirty.
 * invalidateAll sets the single dirty flag and requests a rebind, executeBindings only clears it
 * without touching any view, and hasPendingBindings reports whether it is nonzero.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutDotBindingImpl extends LayoutDotBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both maps are null: there are no included layouts and no views found by id, so all four
        // slots are filled from view tags.
        sViewsWithIds = null;
    }

    public LayoutDotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Takes an array of roots rather than one view; 4 slots cover indexes 0 to 3.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private LayoutDotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot-to-field mapping: 1 to dotHEnd, 0 to dotHStart, 3 to dotVEnd, 2 to dotVStart, in
        // the parent constructor's argument order.
        super(bindingComponent, roots[0], 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Each of the four was located by tag, so each tag is reset now that the view is held in a
        // field.
        this.dotHEnd.setTag(null);
        this.dotHStart.setTag(null);
        this.dotVEnd.setTag(null);
        this.dotVStart.setTag(null);
        setRootTag(roots);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only clears the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
