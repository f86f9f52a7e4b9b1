/*
 * Holds the view references for the drawing-board fragment layout and tracks whether a binding
 * pass is pending. The public constructor has the library fill a two-slot array, and the private
 * constructor hands slot 0 (the ZoomLayout root) and slot 1 (the DrawingBoardLayout) to the
 * superclass. A single dirty flag, read and written under the instance lock, is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings. No variables are
 * bound, so a pass only resets the flag.
 */
package com.lanlatra.barcode4.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.drawingboard.DrawingBoardLayout;
import com.lanlatra.barcode4.widget.drawingboard.ZoomLayout;

public class FragmentDrawingBoardBindingImpl extends FragmentDrawingBoardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array receives the view with id layout_drawing_board; slot 0 is
        // kept for the root.
        sViewsWithIds.put(R.id.layout_drawing_board, 1);
    }

    public FragmentDrawingBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentDrawingBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DrawingBoardLayout) bindings[1]
            , (ZoomLayout) bindings[0]
            );
        this.zoomRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers run after super() but before the rest of the constructor
                // body, so the all-ones start value is replaced by 1 here when the constructor
                // calls invalidateAll.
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
