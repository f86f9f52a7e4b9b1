/*
 * Binds item_create_label by locating its root, icon and name views once, then keeps only a dirty
 * flag because the layout binds no variables. The constructor runs mapBindings over the view tree
 * to fill a three-slot array, hands slots 1 and 2 to the parent's fields, keeps slot 0 as the root
 * and calls invalidateAll. The pass in executeBindings only clears the flag, so callers set all
 * content in these views through the public fields.
 */
package com.lanlatra.barcode4.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.lanlatra.barcode4.R;

public class ItemCreateLabelBindingImpl extends ItemCreateLabelBinding {

    /**
     * sIncludes == null
     * sViewsWithIds:
     *   R.id.iv_icon -> 1
     *   R.id.tv_name -> 2
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ShapeLinearLayout rootLayout;

    // Number of views mapped from the layout
    private static final int NUM_BUILTIN_VIEW_FIELDS = 3;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the array mapBindings returns; slot 0 is the root, so the
        // ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first pass;
     * invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemCreateLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, NUM_BUILTIN_VIEW_FIELDS, sIncludes, sViewsWithIds));
    }
    private ItemCreateLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ShapeLinearLayout) bindings[0];
        // Clears the root's tag; setRootTag on the next line then links this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true comes back for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting under the same lock that hasPendingBindings uses makes it return false
            // afterwards; there is no view to write.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
