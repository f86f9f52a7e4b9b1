/*
 * Binds a LinearLayout root that contains one included layout and exposes the inner
 * DataTypeBarcodeBinding as includeLayout. The constructor maps the tree into two slots, makes
 * this binding the parent of the included one, and marks both dirty. Invalidation, pending-binding
 * checks, lifecycle owner and execution are each passed on to the included binding, so the two
 * refresh together. The dirty flag is read and written under this object's monitor.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class XlabelInputLayoutQrCodeBindingImpl extends XlabelInputLayoutQrCodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: slot 0 is the root and slot 1 the included binding; setIncludes records that
        // the view in slot 0 holds the data_type_barcode include, whose binding goes to slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"data_type_barcode"},
            new int[] {1},
            new int[] {com.lanlatra.barcode4.R.layout.data_type_barcode});
        // No views are looked up by id here; the only child reference is the include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public XlabelInputLayoutQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing includeLayout, matching case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.lanlatra.barcode4.databinding.DataTypeBarcodeBinding) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the parent of includeLayout, so rebind requests from the included
        // binding are routed through this one.
        setContainedBinding(this.includeLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks a full refresh; the included binding is invalidated as well
                // so both run on the next pass.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (includeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        includeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayout((com.lanlatra.barcode4.databinding.DataTypeBarcodeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayout(DataTypeBarcodeBinding IncludeLayout, int fieldId) {
        switch (fieldId) {
            // field id 0: all properties of the included binding changed
            case 0: {
                synchronized(this) {
                        // After setting flag 0x1, returning true asks the library to schedule a
                        // rebind; any other field id returns false and changes nothing.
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
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work after this binding's own flags are cleared.
        executeBindingsOn(includeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
