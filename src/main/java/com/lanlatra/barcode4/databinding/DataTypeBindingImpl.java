/*
 * Builds the concrete binding for data_type. A static table maps each view id to a slot, the
 * public constructor has the library fill an 18-slot array from the view tree, and the private
 * constructor casts each slot into the matching parent field. No variables or observable fields
 * exist here, so binding work comes down to setting and clearing a dirty flag under the instance
 * lock.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

public class DataTypeBindingImpl extends DataTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indexes cast in the private constructor. For example,
        // R.id.edit_after goes to slot 6, and bindings[6] becomes editAfter. Slot 0 is never
        // assigned here because the root view occupies it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selector_btn_data_type, 1);
        sViewsWithIds.put(R.id.ll_input, 2);
        sViewsWithIds.put(R.id.edit_name, 3);
        sViewsWithIds.put(R.id.ll_serial, 4);
        sViewsWithIds.put(R.id.edit_before, 5);
        sViewsWithIds.put(R.id.edit_after, 6);
        sViewsWithIds.put(R.id.edit_start, 7);
        sViewsWithIds.put(R.id.edit_serial, 8);
        sViewsWithIds.put(R.id.iv_serial_dec, 9);
        sViewsWithIds.put(R.id.iv_serial_add, 10);
        sViewsWithIds.put(R.id.ll_excel, 11);
        sViewsWithIds.put(R.id.rl_file, 12);
        sViewsWithIds.put(R.id.txt_name, 13);
        sViewsWithIds.put(R.id.rl_line, 14);
        sViewsWithIds.put(R.id.txt_line, 15);
        sViewsWithIds.put(R.id.ll_show_key, 16);
        sViewsWithIds.put(R.id.switch_btn_show_key, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DataTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot plus the 17 id slots; mapBindings walks root and stores each matched
        // view at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DataTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.lanlatra.barcode4.widget.SelectorAttributeBtn) bindings[1]
            , (com.lanlatra.barcode4.widget.SwitchBtn) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            );
        // The root LinearLayout has no public field, so it is kept privately. Its tag is cleared
        // once the view lookup has found it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones. It overwrites the flag
        // with 1 and schedules a rebind.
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
            // Any non-zero bit means a rebind is still due; once executeBindings clears the flag,
            // this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No value is stored for any id, and the call reports true whatever variableId and
        // variable are.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole rebind. It runs
            // under the same lock that invalidateAll and hasPendingBindings use.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never marks this binding
        // dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
