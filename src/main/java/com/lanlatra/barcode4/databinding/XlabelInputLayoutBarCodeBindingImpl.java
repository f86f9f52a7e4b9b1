/*
 * Concrete binding for the bar code input layout. It fills twelve slots: the root LinearLayout,
 * the included data_type_barcode binding and ten id-tagged views. It reserves one observed local
 * field for the included binding. Dirty bit 0x2 marks a full invalidation and bit 0x1 a change
 * reported by the include. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on includeLayout, so the pair behaves as one binding.
 */
package com.lanlatra.barcode4.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.BR;
import com.lanlatra.barcode4.R;

public class XlabelInputLayoutBarCodeBindingImpl extends XlabelInputLayoutBarCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 matches the bindings array size; the include entry below puts data_type_barcode,
        // found under the root at index 0, into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"data_type_barcode"},
            new int[] {1},
            new int[] {R.layout.data_type_barcode});
        // Slots 2 to 11 go to id-tagged views, after the root (0) and the include (1).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_font, 2);
        sViewsWithIds.put(R.id.txt_font, 3);
        sViewsWithIds.put(R.id.iv_pos_1, 4);
        sViewsWithIds.put(R.id.iv_pos_2, 5);
        sViewsWithIds.put(R.id.iv_pos_3, 6);
        sViewsWithIds.put(R.id.iv_align_1, 7);
        sViewsWithIds.put(R.id.iv_align_2, 8);
        sViewsWithIds.put(R.id.iv_align_3, 9);
        sViewsWithIds.put(R.id.iv_align_4, 10);
        sViewsWithIds.put(R.id.ad_text_size, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XlabelInputLayoutBarCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // This constructor takes an array of root views, and roots[0] becomes the binding's root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutBarCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // A local field count of 1 reserves field 0 for includeLayout, which onFieldChange handles
        // as case 0.
        super(bindingComponent, roots[0], 1
            , (com.lanlatra.barcode4.widget.drawingboard.FontSizeInputView) bindings[11]
            , (com.lanlatra.barcode4.databinding.DataTypeBarcodeBinding) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Links includeLayout as a child of this binding so its changes and rebinds are routed
        // through here.
        setContainedBinding(this.includeLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on every root view, not just roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2, the full-invalidation bit; bit 0x1 can then be ORed
                // back in by onChangeIncludeLayout, giving 0x3.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind covers both bindings.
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
        // Pending work in the include counts as pending here even when this binding's own flags
        // are 0.
        if (includeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Accepts every variable id and stores nothing.
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe lifecycle-aware data with the
        // same owner.
        includeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is observed; any other id yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayout((com.lanlatra.barcode4.databinding.DataTypeBarcodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayout(com.lanlatra.barcode4.databinding.DataTypeBarcodeBinding IncludeLayout, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change (BR._all) marks this binding dirty; other field ids are
            // ignored and return false.
            case BR._all: {
                synchronized(this) {
                        // ORs rather than assigns, so a pending 0x2 from invalidateAll is kept.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Own flags are cleared before the child runs, so a change reported while the child
            // executes sets them again.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings, so one executePendingBindings on this binding also
        // flushes the child.
        executeBindingsOn(includeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLayout
    flag mapping end*/
}
