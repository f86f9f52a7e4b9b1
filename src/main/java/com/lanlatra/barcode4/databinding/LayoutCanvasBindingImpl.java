/*
 * Binds the canvas layout's views to the typed fields declared in LayoutCanvasBinding. The
 * constructor maps the view tree into a slot array, casts each slot to its field type, resets the
 * tags on the tag-located views and marks the binding dirty. The layout has no variables, so one
 * dirty flag is the only state: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.barcode4.R;

public class LayoutCanvasBindingImpl extends LayoutCanvasBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 are found by resource id; slots 0 to 2 (the root and both rulers) are
        // absent here, so mapBindings must find them by their tags.
        sViewsWithIds.put(R.id.fl_drawing_board, 3);
        sViewsWithIds.put(R.id.dot_view, 4);
        sViewsWithIds.put(R.id.limit_line_view, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutCanvasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 6 is the slot count, covering indexes 0 to 5, the highest index cast below.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private LayoutCanvasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 4 (the dot view)
        // goes first and slot 3 (the board) second; a mismatch would swap fields or throw
        // ClassCastException.
        super(bindingComponent, roots[0], 0
            , (com.lanlatra.barcode4.widget.drawingboard.DotLineView) bindings[4]
            , (com.lanlatra.barcode4.widget.drawingboard.BoardLayout) bindings[3]
            , (com.lanlatra.barcode4.widget.drawingboard.LimitLineView) bindings[5]
            , (com.lanlatra.barcode4.widget.drawingboard.RulerView) bindings[1]
            , (com.lanlatra.barcode4.widget.drawingboard.RulerView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the tag-located views are reset, because they now live in fields and their tags are
        // no longer needed for lookup.
        this.mboundView0.setTag(null);
        this.rulerHorizontal.setTag(null);
        this.rulerVertical.setTag(null);
        setRootTag(roots);
        // Setting flag 0x1 makes the first rebind count as pending even though no variable has
        // been assigned.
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
