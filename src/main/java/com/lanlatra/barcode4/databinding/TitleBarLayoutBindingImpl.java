/*
 * Concrete title bar binding. It fills an eight-slot array from the inflated tree and passes the
 * views, reordered by slot, to the parent constructor. The root ShapeRelativeLayout occupies slot
 * 0 and becomes pageTitleLayout. With no variables declared, one dirty bit is set by invalidateAll
 * and cleared by executeBindings.
 */
package com.lanlatra.barcode4.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

public class TitleBarLayoutBindingImpl extends TitleBarLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the bindings indexes read in the private constructor;
        // changing one without the other mixes up the casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_title_left_group, 1);
        sViewsWithIds.put(R.id.page_title_left_icon, 2);
        sViewsWithIds.put(R.id.page_title_left_text, 3);
        sViewsWithIds.put(R.id.page_title, 4);
        sViewsWithIds.put(R.id.page_title_right_group, 5);
        sViewsWithIds.put(R.id.page_title_right_text, 6);
        sViewsWithIds.put(R.id.page_title_right_icon, 7);
    }

    public TitleBarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers the root in slot 0 plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TitleBarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order is by parameter, not by slot: pageTitle reads slot 4, pageTitleRightIcon
        // reads slot 7 and pageTitleRightText reads slot 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // The root is pageTitleLayout, so its tag is cleared through that field before setRootTag
        // stores this binding on it.
        this.pageTitleLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty flag; invalidateAll overwrites rather than ORs it.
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
            // Accepts every variable id without storing anything.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does, so hasPendingBindings returns false
            // afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
