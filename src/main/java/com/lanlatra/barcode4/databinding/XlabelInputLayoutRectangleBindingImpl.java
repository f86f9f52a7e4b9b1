/*
 * Finds nine id-bearing views in a LinearLayout-rooted tree and hands them to
 * XlabelInputLayoutRectangleBinding as typed fields. The constructor maps the tree into a 10-slot
 * array, passes views from chosen slots in the superclass parameter order and marks the binding
 * dirty. executeBindings only clears the dirty flag, since no view property is set there.
 * mDirtyFlags is read and written under this object's monitor.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.barcode4.R;

public class XlabelInputLayoutRectangleBindingImpl extends XlabelInputLayoutRectangleBinding  {

    /**
     * No include tags are handled, so mapBindings gets null for included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so the nine ids take slots 1 to 9. For example,
        // R.id.ad_line_heigh lands in bindings[6], which the constructor passes first, as
        // adLineHeigh.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_line_s, 1);
        sViewsWithIds.put(R.id.iv_s_line, 2);
        sViewsWithIds.put(R.id.ll_line_d, 3);
        sViewsWithIds.put(R.id.iv_d_line, 4);
        sViewsWithIds.put(R.id.ad_line_width, 5);
        sViewsWithIds.put(R.id.ad_line_heigh, 6);
        sViewsWithIds.put(R.id.ll_radus, 7);
        sViewsWithIds.put(R.id.ad_line_rote, 8);
        sViewsWithIds.put(R.id.ad_line_line, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public XlabelInputLayoutRectangleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: the root plus the nine ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutRectangleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes are not in ascending order because the arguments follow the superclass
        // parameter order, not the order of the id map.
        super(bindingComponent, root, 0
            , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[6]
            , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[9]
            , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[8]
            , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only flag 0x1 is defined, so any nonzero value means a rebind is pending.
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
        // The local field count passed to the superclass is 0, so no field is observed here.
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
