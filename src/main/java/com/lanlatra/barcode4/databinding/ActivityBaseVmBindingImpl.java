/*
 * Concrete binding for activity_base_vm that locates its three views, tracks in mDirtyFlags
 * whether a rebind is pending, and on each rebind passes execution on to any stub layout that has
 * been inflated. The layout declares no variables or observable fields, so a rebind does nothing
 * beyond that cascade into the stub bindings.
 */
package com.lanlatra.barcode4.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lanlatra.barcode4.R;

public class ActivityBaseVmBindingImpl extends ActivityBaseVmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so the binding reports pending work from construction; invalidateAll then sets
     * 1 and executeBindings resets it to 0.
     */
    private  long mDirtyFlags = -1L;

    public ActivityBaseVmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of view slots: index 0 is the root RelativeLayout, 1 and 2 are the stubs
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityBaseVmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], new ViewStubProxy((ViewStub) bindings[1]), new ViewStubProxy((ViewStub) bindings[2]));
        // Clears the tag the layout root carried for binding lookup.
        this.container.setTag(null);
        // Ties bindings of stubs inflated later to this binding, so its rebinds reach them.
        this.vsErrorRefresh.setContainingBinding(this);
        this.vsLoading.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, means bindings have not run since the
            // last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work starts, so an invalidation arriving
            // during execution schedules another pass.
            mDirtyFlags = 0;
        }
        // rebind the inflated stub layouts, if any
        if (vsErrorRefresh.getBinding() != null) {
            // getBinding stays null until the stub is inflated, so an uninflated stub is skipped.
            executeBindingsOn(vsErrorRefresh.getBinding());
        }
        if (vsLoading.getBinding() != null) {
            executeBindingsOn(vsLoading.getBinding());
        }
    }
    static {
        sIncludes = null;
        // Maps each stub id to its slot in the array built by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vs_error_refresh, 1);
        sViewsWithIds.put(R.id.vs_loading, 2);
    }

}
