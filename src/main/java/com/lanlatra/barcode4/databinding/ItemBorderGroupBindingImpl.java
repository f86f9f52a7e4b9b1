/*
 * Binds a BorderKindListData bead to one border-group row. The name text, the background colour
 * and the visibility of the selection marker all come from bead.isSelect() and
 * bead.getBorderKindName(). No field is observed: onFieldChange always returns false and nothing
 * is registered, so changes made inside an existing bead reach the views only after setBead or
 * invalidateAll. In the mask, bit 0 marks a new bead and bit 1 a full refresh, and either one
 * makes executeBindings recompute and apply all three values.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.barcode4.R;

public class ItemBorderGroupBindingImpl extends ItemBorderGroupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, mapBindings finds all three views by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemBorderGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 3 covers slot 0 (the RelativeLayout root), slot 1 (the name TextView) and slot 2
        // (the selection View).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBorderGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBorderGroupName.setTag(null);
        this.viewSelect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-refresh flag, and both masks in executeBindings (0x3) include
                // it.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 1 is the same id that setBead passes to notifyPropertyChanged. Any other id returns
        // false.
        if (1 == variableId) {
            setBead((com.lanlatra.barcode4.dto.online_data.BorderKindListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBead(@Nullable com.lanlatra.barcode4.dto.online_data.BorderKindListData Bead) {
        this.mBead = Bead;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatra.barcode4.dto.online_data.BorderKindListData bead = mBead;
        boolean beadIsSelect = false;
        java.lang.String beadBorderKindName = null;
        java.lang.String tvBorderGroupNameAndroidStringBeadBorderKindName = null;
        int viewSelectVisibility = 0;
        int tvBorderGroupNameAndroidColorColorF6f6f6tvBorderGroupNameAndroidColorWhiteColorBeadIsSelectTvBorderGroupNameAndroidColorColorF6f6f6TvBorderGroupNameAndroidColorWhiteColor = 0;

        // Runs when the bead was replaced (0x1) or on a full refresh (0x2). A null bead leaves
        // isSelect false and the name null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (bead != null) {
                    // read bead.isSelect
                    beadIsSelect = bead.isSelect();
                    // read bead.borderKindName
                    beadBorderKindName = bead.getBorderKindName();
                }


                // read bead.borderKindName + ""
                tvBorderGroupNameAndroidStringBeadBorderKindName = (beadBorderKindName) + ("");
                // Bits 2 to 5 record which branch of the selection choice was taken, and they are
                // set on the local copy only, never on mDirtyFlags.
                if((dirtyFlags & 0x3L) != 0) {
                    if(beadIsSelect) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }


                // read bead.select ? @color/white_color : @color/color_f6f6f6
                tvBorderGroupNameAndroidColorColorF6f6f6tvBorderGroupNameAndroidColorWhiteColorBeadIsSelectTvBorderGroupNameAndroidColorColorF6f6f6TvBorderGroupNameAndroidColorWhiteColor = ((beadIsSelect) ? (getColorFromResource(tvBorderGroupName, R.color.white_color)) : (getColorFromResource(tvBorderGroupName, R.color.color_f6f6f6)));


                // read bead.select ? View.VISIBLE : View.INVISIBLE
                viewSelectVisibility = ((beadIsSelect) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The resolved colour int is wrapped as a drawable because setBackground takes a
            // Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvBorderGroupName, androidx.databinding.adapters.Converters.convertColorToDrawable(tvBorderGroupNameAndroidColorColorF6f6f6tvBorderGroupNameAndroidColorWhiteColorBeadIsSelectTvBorderGroupNameAndroidColorColorF6f6f6TvBorderGroupNameAndroidColorWhiteColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBorderGroupName, tvBorderGroupNameAndroidStringBeadBorderKindName);
            this.viewSelect.setVisibility(viewSelectVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bead
        flag 1 (0x2L): null
        flag 2 (0x4L): bead.select ? @color/white_color : @color/color_f6f6f6 == false
        flag 3 (0x8L): bead.select ? @color/white_color : @color/color_f6f6f6 == true
        flag 4 (0x10L): bead.select ? View.VISIBLE : View.INVISIBLE == false
        flag 5 (0x20L): bead.select ? View.VISIBLE : View.INVISIBLE == true
    flag mapping end*/
}
