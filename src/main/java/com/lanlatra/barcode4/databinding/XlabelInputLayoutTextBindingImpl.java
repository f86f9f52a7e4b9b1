/*
 * Concrete binding for the text input layout. It fills an 18-slot array from the inflated tree:
 * slot 0 holds the root LinearLayout, slot 1 the DataTypeBinding of the included data_type layout,
 * and slots 2 to 17 the id-bearing views. The included binding is tracked as local field 0, and
 * its invalidation, pending state, lifecycle owner and execution are forwarded alongside this
 * binding's own. There are two dirty bits: bit 0 is set when the included binding reports a change
 * to all its fields, and bit 1 is set by invalidateAll.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.barcode4.BR;
import com.lanlatra.barcode4.R;

public class XlabelInputLayoutTextBindingImpl extends XlabelInputLayoutTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the total slot count and matches the array size given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The include sits under slot 0 (the root), is tagged data_type, occupies slot 1 and is
        // inflated from R.layout.data_type.
        sIncludes.setIncludes(0, 
            new String[] {"data_type"},
            new int[] {1},
            new int[] {R.layout.data_type});
        // View slots start at 2 because slots 0 and 1 are taken by the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_font, 2);
        sViewsWithIds.put(R.id.txt_font, 3);
        sViewsWithIds.put(R.id.iv_style_1, 4);
        sViewsWithIds.put(R.id.iv_style_2, 5);
        sViewsWithIds.put(R.id.iv_strike_through, 6);
        sViewsWithIds.put(R.id.iv_style_3, 7);
        sViewsWithIds.put(R.id.iv_arc_ABC, 8);
        sViewsWithIds.put(R.id.iv_black_white, 9);
        sViewsWithIds.put(R.id.ll_arc_ABC, 10);
        sViewsWithIds.put(R.id.arc_bar, 11);
        sViewsWithIds.put(R.id.iv_align_1, 12);
        sViewsWithIds.put(R.id.iv_align_2, 13);
        sViewsWithIds.put(R.id.iv_align_3, 14);
        sViewsWithIds.put(R.id.ad_text_size, 15);
        sViewsWithIds.put(R.id.ad_txt_space, 16);
        sViewsWithIds.put(R.id.ad_line_space, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XlabelInputLayoutTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The top LinearLayout is roots[0]; the whole array is handed to mapBindings and later to
        // setRootTag.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 18, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 1 declares one observed local field, index 0, which onFieldChange maps to
        // includeLayout.
        super(bindingComponent, roots[0], 1
            , (com.lanlatra.barcode4.widget.AdJustViewText) bindings[17]
            , (com.lanlatra.barcode4.widget.drawingboard.FontSizeInputView) bindings[15]
            , (com.lanlatra.barcode4.widget.AdJustViewText) bindings[16]
            , (com.lanlatra.barcode4.widget.TextThumbSeekBar) bindings[11]
            , (com.lanlatra.barcode4.databinding.DataTypeBinding) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Links includeLayout to this binding as its container, so that the child is run from this
        // binding's executeBindings.
        setContainedBinding(this.includeLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on every root view so that a later lookup from any of them finds
        // it.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1; bit 0 is reserved for changes reported by includeLayout.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh reaches its views as well.
        includeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's own flags are
        // clear.
        if (includeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included layout observes data under the same lifecycle as
        // this one.
        includeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayout((com.lanlatra.barcode4.databinding.DataTypeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayout(com.lanlatra.barcode4.databinding.DataTypeBinding IncludeLayout, int fieldId) {
        // Only a change to all fields (BR._all) sets bit 0. A single-field id returns false and
        // leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the included binding runs its pending bindings, since this
        // layout has no expressions of its own.
        executeBindingsOn(includeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
