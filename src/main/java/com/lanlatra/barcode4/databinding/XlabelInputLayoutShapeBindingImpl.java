/*
 * Finds twenty-two id-bearing views in a LinearLayout-rooted tree and hands them to
 * XlabelInputLayoutShapeBinding as typed fields. The constructor maps the tree into a 23-slot
 * array, passes views from chosen slots in the superclass parameter order and marks the binding
 * dirty. executeBindings only clears the dirty flag, since no view property is set there.
 * mDirtyFlags is the one piece of shared state, read and written under this object's monitor.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.barcode4.R;

public class XlabelInputLayoutShapeBindingImpl extends XlabelInputLayoutShapeBinding  {

    /**
     * No include tags are handled, so mapBindings gets null for included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so the ids take slots 1 to 22 in pairs of a row and its
        // inner view. For example, R.id.ad_shape_height lands in bindings[18], which the
        // constructor passes first, as adShapeHeight.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_rectangle, 1);
        sViewsWithIds.put(R.id.img_rectangle, 2);
        sViewsWithIds.put(R.id.ll_rounded_rectangle, 3);
        sViewsWithIds.put(R.id.img_round_rectangle, 4);
        sViewsWithIds.put(R.id.ll_circular, 5);
        sViewsWithIds.put(R.id.img_circle, 6);
        sViewsWithIds.put(R.id.ll_ellipse, 7);
        sViewsWithIds.put(R.id.img_ellipse, 8);
        sViewsWithIds.put(R.id.ll_shape_fill, 9);
        sViewsWithIds.put(R.id.iv_shape_fill, 10);
        sViewsWithIds.put(R.id.ll_shape_none_fill, 11);
        sViewsWithIds.put(R.id.iv_shape_none_fill, 12);
        sViewsWithIds.put(R.id.ll_shape_width, 13);
        sViewsWithIds.put(R.id.ad_shape_width, 14);
        sViewsWithIds.put(R.id.ll_shape_width_height, 15);
        sViewsWithIds.put(R.id.ad_shape_width_height, 16);
        sViewsWithIds.put(R.id.ll_shape_height, 17);
        sViewsWithIds.put(R.id.ad_shape_height, 18);
        sViewsWithIds.put(R.id.ll_shape_rote, 19);
        sViewsWithIds.put(R.id.ad_shape_rote, 20);
        sViewsWithIds.put(R.id.ll_shape_line_width, 21);
        sViewsWithIds.put(R.id.ad_shape_line_width, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public XlabelInputLayoutShapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the slot count: the root plus the twenty-two ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutShapeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's slot index must match the id map above and the superclass parameter
        // order. For example, the sixth argument is bindings[6], the R.id.img_circle view, which
        // becomes imgCircle.
        super(bindingComponent, root, 0
            , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[18]
            , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[22]
            , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[20]
            , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[14]
            , (com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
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
