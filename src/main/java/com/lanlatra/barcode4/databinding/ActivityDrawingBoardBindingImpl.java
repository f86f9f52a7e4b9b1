/*
 * Concrete binding for the drawing-board layout: it finds each view that has an id in the inflated
 * tree, casts it to its field type and passes it up to ActivityDrawingBoardBinding. The static
 * table sViewsWithIds gives each view id a slot number. The public constructor asks mapBindings to
 * fill an array from the tree, and the private constructor reads the slots by number. Because the
 * layout has no variables or expressions, the rebind cycle only tracks a dirty flag: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reports whether it is set.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

public class ActivityDrawingBoardBindingImpl extends ActivityDrawingBoardBinding  {

    /**
     * Null because the layout has no included layouts that need binding objects of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the array filled by mapBindings; slot 0 is left
     * for the root, so the entries start at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once when the class loads and only read afterwards, shared by every instance.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id title_bar lands in slot 1, and the private constructor later
        // reads bindings[1] as titleBar.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_specifications, 4);
        sViewsWithIds.put(R.id.tv_title_label_width, 5);
        sViewsWithIds.put(R.id.tv_splicing, 6);
        sViewsWithIds.put(R.id.tv_title_label_height, 7);
        sViewsWithIds.put(R.id.tv_label_unit, 8);
        sViewsWithIds.put(R.id.canvas_rorate, 9);
        sViewsWithIds.put(R.id.rl_reset_scale, 10);
        sViewsWithIds.put(R.id.tv_scale, 11);
        sViewsWithIds.put(R.id.img_save_as, 12);
        sViewsWithIds.put(R.id.btn_set_template_config, 13);
        sViewsWithIds.put(R.id.layout_excel_paginate, 14);
        sViewsWithIds.put(R.id.tv_page, 15);
        sViewsWithIds.put(R.id.rl_multi_row, 16);
        sViewsWithIds.put(R.id.iv_multi_row_back, 17);
        sViewsWithIds.put(R.id.tv_multi_row_num, 18);
        sViewsWithIds.put(R.id.iv_multi_row_next, 19);
        sViewsWithIds.put(R.id.vp2_drawing_board, 20);
        sViewsWithIds.put(R.id.ll_action_bar, 21);
        sViewsWithIds.put(R.id.ll_input, 22);
        sViewsWithIds.put(R.id.img_input, 23);
        sViewsWithIds.put(R.id.view, 24);
        sViewsWithIds.put(R.id.ll_layout, 25);
        sViewsWithIds.put(R.id.img_layout, 26);
        sViewsWithIds.put(R.id.ll_delete, 27);
        sViewsWithIds.put(R.id.img_delete, 28);
        sViewsWithIds.put(R.id.ll_back, 29);
        sViewsWithIds.put(R.id.img_back, 30);
        sViewsWithIds.put(R.id.ll_forward, 31);
        sViewsWithIds.put(R.id.img_forward, 32);
        sViewsWithIds.put(R.id.ll_copy, 33);
        sViewsWithIds.put(R.id.img_copy, 34);
        sViewsWithIds.put(R.id.ll_rorate, 35);
        sViewsWithIds.put(R.id.img_rorate, 36);
        sViewsWithIds.put(R.id.ll_select_mode, 37);
        sViewsWithIds.put(R.id.img_select_mode, 38);
        sViewsWithIds.put(R.id.tv_select_mode, 39);
        sViewsWithIds.put(R.id.ll_select_all, 40);
        sViewsWithIds.put(R.id.img_select_all, 41);
        sViewsWithIds.put(R.id.tv_select_all, 42);
        sViewsWithIds.put(R.id.ll_clear_all, 43);
        sViewsWithIds.put(R.id.img_clear_all, 44);
        sViewsWithIds.put(R.id.ll_enlarge, 45);
        sViewsWithIds.put(R.id.img_enlarge, 46);
        sViewsWithIds.put(R.id.ll_reduce, 47);
        sViewsWithIds.put(R.id.img_reduce, 48);
        sViewsWithIds.put(R.id.ll_lock, 49);
        sViewsWithIds.put(R.id.img_lock, 50);
        sViewsWithIds.put(R.id.ll_visible_switch, 51);
        sViewsWithIds.put(R.id.img_hidden, 52);
        sViewsWithIds.put(R.id.img_show, 53);
        sViewsWithIds.put(R.id.vp2_add_label, 54);
        sViewsWithIds.put(R.id.ll_indicator, 55);
        sViewsWithIds.put(R.id.indicator_1, 56);
        sViewsWithIds.put(R.id.indicator_2, 57);
        sViewsWithIds.put(R.id.control_layout, 58);
        sViewsWithIds.put(R.id.ll_operation_panel, 59);
        sViewsWithIds.put(R.id.tab_operation, 60);
        sViewsWithIds.put(R.id.vp2_operation_info, 61);
        sViewsWithIds.put(R.id.ll_save_print, 62);
        sViewsWithIds.put(R.id.txt_save, 63);
        sViewsWithIds.put(R.id.txt_print, 64);
    }

    public ActivityDrawingBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 65 slots cover the root in slot 0 plus the highest entry, 64, in sViewsWithIds; the
        // array is built before the private constructor runs so every cast has its view ready.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads a fixed slot in the order of the superclass constructor's parameters. For
     * example, the first argument, btnSetTemplateConfig, is bindings[13] because
     * btn_set_template_config maps to 13. A view whose class differs from the cast type throws
     * ClassCastException here.
     */
    private ActivityDrawingBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, so no change listeners are registered
        // for this binding.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (com.lanlatra.barcode4.widget.ControlLayout) bindings[58]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[53]
            , (com.hjq.shape.view.ShapeView) bindings[56]
            , (com.hjq.shape.view.ShapeView) bindings[57]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.lanlatra.barcode4.widget.drawingboard.InterceptTouchRelativeLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[63]
            , (android.view.View) bindings[24]
            , (androidx.viewpager2.widget.ViewPager2) bindings[54]
            , (androidx.viewpager2.widget.ViewPager2) bindings[20]
            , (androidx.viewpager2.widget.ViewPager2) bindings[61]
            );
        // The root carried the layout marker tag used to choose this binding class; it is cleared
        // once the views are mapped.
        this.rlRoot.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding on that root can
        // return it later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass, which here has nothing to
        // apply.
        invalidateAll();
    }

    /**
     * Any nonzero value counts as pending in hasPendingBindings, so the single bit 0x1 is enough
     * to mark the binding dirty.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only inside synchronized(this), so calls from different
        // threads see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings pass, and again after each
     * invalidateAll until the next pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored for any id, since the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every change, so no observable update marks this binding dirty; with zero
     * local fields there is nothing to observe.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to apply, a pass only clears the dirty flag, after which
     * hasPendingBindings returns false until invalidateAll is called again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
