/*
 * Wires the seven id'd child views of a layout to the fields of XlabelInputLayoutCircularBinding.
 * The public constructor scans the inflated root once with mapBindings and the static id table.
 * The private constructor then hands the found views to the superclass in that class's parameter
 * order. No variables or observed fields exist, so the rebind cycle is only a dirty flag:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.lanlatra.barcode4.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

public class XlabelInputLayoutCircularBindingImpl extends XlabelInputLayoutCircularBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child id to its slot in the bindings array. Slot 0 is kept for the root
        // LinearLayout, so the seven ids take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_line_s, 1);
        sViewsWithIds.put(R.id.iv_solid, 2);
        sViewsWithIds.put(R.id.ll_line_d, 3);
        sViewsWithIds.put(R.id.iv_hollow, 4);
        sViewsWithIds.put(R.id.ad_line_width, 5);
        sViewsWithIds.put(R.id.ad_line_height, 6);
        sViewsWithIds.put(R.id.ad_line_line, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XlabelInputLayoutCircularBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutCircularBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass parameter order, not in slot order. For example,
        // bindings[6], the view registered as ad_line_height, goes first.
        super(bindingComponent, root, 0
            , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[6]
            , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[7]
            , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then links the root to this binding so later
        // bind calls on it can return it.
        this.mboundView0.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to push into views, so a pass only clears the flag.
        // hasPendingBindings then stays false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
