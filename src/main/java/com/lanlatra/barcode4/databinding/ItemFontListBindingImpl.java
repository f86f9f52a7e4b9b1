/*
 * Binds item_font_list by locating its root and five views by id in one mapBindings walk, then
 * tracks only a single dirty flag because the layout binds no values. The constructor hands slots
 * 1 to 5 to the parent fields, keeps slot 0 as the root layout, clears the root's tag and links
 * the binding to it through setRootTag. invalidateAll schedules a pass in which executeBindings
 * only resets the flag, so callers update the download progress, stroke and text through the
 * public fields.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeView;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.FontDownloadProgressView;

public class ItemFontListBindingImpl extends ItemFontListBinding {

    /**
     * sIncludes == null
     * sViewsWithIds:
     *   R.id.view_download_progress -> 1
     *   R.id.tv_font_name -> 2
     *   R.id.iv_font_cover -> 3
     *   R.id.iv_optional_downloads -> 4
     *   R.id.view_stroke -> 5
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ShapeRelativeLayout rootLayout;

    // Number of views mapped from the layout
    private static final int NUM_BUILTIN_VIEW_FIELDS = 6;
    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor: 1 progress, 2 name, 3
        // cover, 4 download icon, 5 stroke. A mismatch makes a cast fail at runtime.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_download_progress, 1);
        sViewsWithIds.put(R.id.tv_font_name, 2);
        sViewsWithIds.put(R.id.iv_font_cover, 3);
        sViewsWithIds.put(R.id.iv_optional_downloads, 4);
        sViewsWithIds.put(R.id.view_stroke, 5);
    }
    /**
     * Stays -1L until invalidateAll sets 0x1; any nonzero value makes hasPendingBindings return
     * true.
     */
    private long mDirtyFlags = -1L;

    public ItemFontListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, NUM_BUILTIN_VIEW_FIELDS, sIncludes, sViewsWithIds));
    }
    private ItemFontListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the parent constructor's parameter order, and a local field
        // count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (FontDownloadProgressView) bindings[1]
            , (ShapeView) bindings[5]
            );
        this.rootLayout = (ShapeRelativeLayout) bindings[0];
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
        // Nothing is stored, and any id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no watched fields, no change can trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; no view is written.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
