/*
 * Connects the ticket template settings layout to its binding: the constructor finds 29 views by
 * id, puts them in a 30-slot array, casts each into a base class field, tags the root and marks
 * the binding dirty. The binding declares no variables and observes no fields, so each binding
 * pass only clears mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings share that
 * long under the binding's own lock.
 */
package com.lanlatra.barcode4.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.AdjustmentV2Btn;
import com.lanlatra.barcode4.widget.SwitchBtn;
import com.lanlatra.barcode4.widget.TicketSelectorBtn;

/**
 * Binds the ticket template settings page. It has no variables, so a binding pass only clears the
 * dirty flag.
 */
public class ActivityBillTemplateConfigEditBindingImpl extends ActivityBillTemplateConfigEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the highest
     * slot, 29, gives mapBindings an array length of 30.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.bar_layout, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.tv_label_name, 5);
        sViewsWithIds.put(R.id.et_label_name, 6);
        sViewsWithIds.put(R.id.selector_btn_print_machine, 7);
        sViewsWithIds.put(R.id.ll_paper_type, 8);
        sViewsWithIds.put(R.id.tv_label_paper_type, 9);
        sViewsWithIds.put(R.id.selector_btn_paper_type, 10);
        sViewsWithIds.put(R.id.cl_black_label, 11);
        sViewsWithIds.put(R.id.tv_black_label_gap, 12);
        sViewsWithIds.put(R.id.et_black_label_content_gap, 13);
        sViewsWithIds.put(R.id.adjbtn_black_label_gap, 14);
        sViewsWithIds.put(R.id.tv_black_label_unit, 15);
        sViewsWithIds.put(R.id.tv_black_label_offset, 16);
        sViewsWithIds.put(R.id.et_black_label_content_offset, 17);
        sViewsWithIds.put(R.id.adjbtn_black_label_offset, 18);
        sViewsWithIds.put(R.id.tv_black_label_offset_unit, 19);
        sViewsWithIds.put(R.id.view_line_black_label, 20);
        sViewsWithIds.put(R.id.cl_cut_paper, 21);
        sViewsWithIds.put(R.id.tv_cut_paper, 22);
        sViewsWithIds.put(R.id.switch_btn_cut_paper, 23);
        sViewsWithIds.put(R.id.ll_print_after, 24);
        sViewsWithIds.put(R.id.tv_print_dec, 25);
        sViewsWithIds.put(R.id.iv_print_dec, 26);
        sViewsWithIds.put(R.id.et_print, 27);
        sViewsWithIds.put(R.id.iv_print_add, 28);
        sViewsWithIds.put(R.id.btn_save_template_config, 29);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityBillTemplateConfigEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before the private constructor runs, because the superclass
        // call needs the cast views as arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityBillTemplateConfigEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked. Arguments follow the base
        // constructor's parameter order, not slot order: adjbtn_black_label_gap is slot 14 yet
        // comes first.
        super(bindingComponent, root, 0
            , (AdjustmentV2Btn) bindings[14]
            , (AdjustmentV2Btn) bindings[18]
            , (ConstraintLayout) bindings[2]
            , (Button) bindings[29]
            , (LinearLayout) bindings[11]
            , (ConstraintLayout) bindings[21]
            , (EditText) bindings[13]
            , (EditText) bindings[17]
            , (EditText) bindings[6]
            , (EditText) bindings[27]
            , (ImageView) bindings[3]
            , (ImageView) bindings[28]
            , (ImageView) bindings[26]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[24]
            , (TicketSelectorBtn) bindings[10]
            , (TicketSelectorBtn) bindings[7]
            , (SwitchBtn) bindings[23]
            , (Toolbar) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[19]
            , (TextView) bindings[15]
            , (TextView) bindings[22]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[25]
            , (TextView) bindings[4]
            , (View) bindings[20]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the root carried in the layout, which mapBindings has already used to
        // find it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, where later lookups of the root's binding find it.
        setRootTag(root);
        // Runs after mDirtyFlags' initializer set all 64 bits, and narrows the flags to bit 0
        // before scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this 64-bit write from tearing against the read in hasPendingBindings or
        // the reset in executeBindings, because Java does not promise atomic writes to a
        // non-volatile long.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a pass, which here ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field holds before
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered, so no change can mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; there is no expression to evaluate, so the views keep what the
        // layout gave them.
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
