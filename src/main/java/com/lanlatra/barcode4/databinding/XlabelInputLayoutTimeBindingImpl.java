/*
 * Connects the time input layout to its binding object. A static table assigns each of 26
 * id-bearing views a slot, and mapBindings fills a 27-slot array from the view tree. The private
 * constructor passes 26 slots to the base class in that class's parameter order and keeps slot 0,
 * the root, itself. After construction one dirty bit marks a pending pass, which executeBindings
 * clears.
 */
package com.lanlatra.barcode4.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.AdJustViewText;
import com.lanlatra.barcode4.widget.TextThumbSeekBar;
import com.lanlatra.barcode4.widget.drawingboard.FontSizeInputView;

/**
 * Binds the time input layout. It has no variables, so a binding pass only clears the dirty flag.
 */
public class XlabelInputLayoutTimeBindingImpl extends XlabelInputLayoutTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its own slot from 1 to 26; slot 0 is kept for the root, so a new view
        // needs the next free slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_date, 1);
        sViewsWithIds.put(R.id.txt_date, 2);
        sViewsWithIds.put(R.id.ad_year_offset, 3);
        sViewsWithIds.put(R.id.ad_month_offset, 4);
        sViewsWithIds.put(R.id.ad_day_offset, 5);
        sViewsWithIds.put(R.id.rl_time, 6);
        sViewsWithIds.put(R.id.txt_time, 7);
        sViewsWithIds.put(R.id.ad_hour_offset, 8);
        sViewsWithIds.put(R.id.tv_auto, 9);
        sViewsWithIds.put(R.id.tv_auto_no, 10);
        sViewsWithIds.put(R.id.rl_font, 11);
        sViewsWithIds.put(R.id.txt_font, 12);
        sViewsWithIds.put(R.id.iv_style_1, 13);
        sViewsWithIds.put(R.id.iv_style_2, 14);
        sViewsWithIds.put(R.id.iv_strike_through, 15);
        sViewsWithIds.put(R.id.iv_style_3, 16);
        sViewsWithIds.put(R.id.iv_arc_ABC, 17);
        sViewsWithIds.put(R.id.iv_black_white, 18);
        sViewsWithIds.put(R.id.ll_arc_ABC, 19);
        sViewsWithIds.put(R.id.arc_bar, 20);
        sViewsWithIds.put(R.id.iv_align_1, 21);
        sViewsWithIds.put(R.id.iv_align_2, 22);
        sViewsWithIds.put(R.id.iv_align_3, 23);
        sViewsWithIds.put(R.id.ad_text_size, 24);
        sViewsWithIds.put(R.id.ad_txt_space, 25);
        sViewsWithIds.put(R.id.ad_line_space, 26);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public XlabelInputLayoutTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root plus the 26 mapped ids; a slot at or above this count would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order: slot 5,
        // ad_day_offset, is passed first and slot 8, ad_hour_offset, second. Swapping two
        // arguments of the same type would still compile and would hand the wrong view to a field.
        super(bindingComponent, root, 0
            , (FontSizeInputView) bindings[5]
            , (FontSizeInputView) bindings[8]
            , (AdJustViewText) bindings[26]
            , (FontSizeInputView) bindings[4]
            , (FontSizeInputView) bindings[24]
            , (AdJustViewText) bindings[25]
            , (FontSizeInputView) bindings[3]
            , (TextThumbSeekBar) bindings[20]
            , (ImageView) bindings[21]
            , (ImageView) bindings[22]
            , (ImageView) bindings[23]
            , (ImageView) bindings[17]
            , (ImageView) bindings[18]
            , (ImageView) bindings[15]
            , (ImageView) bindings[13]
            , (ImageView) bindings[14]
            , (ImageView) bindings[16]
            , (LinearLayout) bindings[19]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the marker tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a binding pass pending, so hasPendingBindings reports true until it runs.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings hold while
        // writing it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set, yet no state changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; no view is updated here.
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
