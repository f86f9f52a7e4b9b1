/*
 * Concrete binding for data_type_barcode. mapBindings scans the inflated tree and, guided by
 * sViewsWithIds, puts each of twenty-two id-bearing views into its slot of a 23-entry array, with
 * slot 0 being the root LinearLayout. The private constructor casts those slots to their view
 * types and passes them to DataTypeBarcodeBinding in that class's parameter order. The layout
 * declares no variables or observable fields, so invalidateAll, hasPendingBindings and
 * executeBindings only manage one dirty bit marking whether the first binding pass has run.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.barcode4.R;

public class DataTypeBarcodeBindingImpl extends DataTypeBarcodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its array slot. Slots run from 1 to 22 without gaps, which
        // is why mapBindings is asked for 23 entries below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selector_btn_data_type, 1);
        sViewsWithIds.put(R.id.ll_input, 2);
        sViewsWithIds.put(R.id.edit_name, 3);
        sViewsWithIds.put(R.id.iv_scan, 4);
        sViewsWithIds.put(R.id.ll_file, 5);
        sViewsWithIds.put(R.id.rl_file, 6);
        sViewsWithIds.put(R.id.txt_name, 7);
        sViewsWithIds.put(R.id.rl_code, 8);
        sViewsWithIds.put(R.id.txt_code_type, 9);
        sViewsWithIds.put(R.id.ll_serial, 10);
        sViewsWithIds.put(R.id.edit_before, 11);
        sViewsWithIds.put(R.id.edit_after, 12);
        sViewsWithIds.put(R.id.edit_start, 13);
        sViewsWithIds.put(R.id.iv_scan_start, 14);
        sViewsWithIds.put(R.id.edit_serial, 15);
        sViewsWithIds.put(R.id.iv_serial_dec, 16);
        sViewsWithIds.put(R.id.iv_serial_add, 17);
        sViewsWithIds.put(R.id.ll_line, 18);
        sViewsWithIds.put(R.id.rl_line, 19);
        sViewsWithIds.put(R.id.txt_line, 20);
        sViewsWithIds.put(R.id.ll_show_key, 21);
        sViewsWithIds.put(R.id.switch_btn_show_key, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public DataTypeBarcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DataTypeBarcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. editAfter comes
        // from slot 12 (edit_after) and editBefore from slot 11 (edit_before), so a new view needs
        // both a slot above and a matching position in this list.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.lanlatra.barcode4.widget.SelectorAttributeBtn) bindings[1]
            , (com.lanlatra.barcode4.widget.SwitchBtn) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then links this binding to the root view, so a
        // later bind on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once for the new
        // views.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while storing nothing, because the layout declares no variables
        // to assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no watched fields, so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taken under the same lock that invalidateAll and hasPendingBindings use, so all three
        // see a consistent flag value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
