/*
 * Concrete binding for the table input layout. It walks the inflated tree once and collects the 23
 * id-bearing views, plus the root LinearLayout, into an array that it hands to the parent
 * constructor. The layout has no variables and no observed fields, so its binding state reduces to
 * a single dirty flag that invalidateAll sets and executeBindings clears. Construction ends with
 * invalidateAll, which schedules one rebind whose only effect is to reset that flag.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.barcode4.R;

public class XlabelInputLayoutTableBindingImpl extends XlabelInputLayoutTableBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No other binding layout is included, so there is nothing to describe here.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // slots run from 1 to 23 and the array needs 24 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_file, 1);
        sViewsWithIds.put(R.id.edit_name, 2);
        sViewsWithIds.put(R.id.iv_add_row, 3);
        sViewsWithIds.put(R.id.iv_add_column, 4);
        sViewsWithIds.put(R.id.iv_dec_row, 5);
        sViewsWithIds.put(R.id.iv_dec_column, 6);
        sViewsWithIds.put(R.id.iv_multiple, 7);
        sViewsWithIds.put(R.id.iv_split, 8);
        sViewsWithIds.put(R.id.iv_style_1, 9);
        sViewsWithIds.put(R.id.iv_style_2, 10);
        sViewsWithIds.put(R.id.iv_style_3, 11);
        sViewsWithIds.put(R.id.iv_align_1, 12);
        sViewsWithIds.put(R.id.iv_align_2, 13);
        sViewsWithIds.put(R.id.iv_align_3, 14);
        sViewsWithIds.put(R.id.rl_font, 15);
        sViewsWithIds.put(R.id.txt_font, 16);
        sViewsWithIds.put(R.id.seek_border_row, 17);
        sViewsWithIds.put(R.id.txt_border, 18);
        sViewsWithIds.put(R.id.seek_bar_row, 19);
        sViewsWithIds.put(R.id.seek_bar_cloumn, 20);
        sViewsWithIds.put(R.id.ad_text_size, 21);
        sViewsWithIds.put(R.id.ad_txt_space, 22);
        sViewsWithIds.put(R.id.ad_line_space, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XlabelInputLayoutTableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the bindings array size: the root at index 0 plus the 23 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutTableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, meaning no observable objects are tracked. The array
        // indices follow the slot table, not the parameter order; for example, adLineSpace comes
        // from slot 23 (ad_line_space) and rlFile from slot 1.
        super(bindingComponent, root, 0
            , (com.lanlatra.barcode4.widget.AdJustViewText) bindings[23]
            , (com.lanlatra.barcode4.widget.drawingboard.FontSizeInputView) bindings[21]
            , (com.lanlatra.barcode4.widget.AdJustViewText) bindings[22]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.lanlatra.barcode4.widget.AdJustProcessView) bindings[20]
            , (com.lanlatra.barcode4.widget.AdJustProcessView) bindings[19]
            , (com.lanlatra.barcode4.widget.AdJustProcessView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker left on the root by inflation; setRootTag then records this
        // binding on the root so that a later bind or lookup finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding has. Setting it keeps hasPendingBindings
                // true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for the next frame instead of running it immediately.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, since the layout declares nothing to
        // bind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change notification never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is touched because the layout has no binding
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
