/*
 * Concrete binding for the operate layout: the root FrameLayout plus twelve descendants looked up
 * by id. The public constructor asks the library for a thirteen-slot array, where slot 0 is the
 * root and slots 1 to 12 follow the id table in the static block. The private constructor then
 * passes slots 1 to 12 to the superclass in its parameter order and keeps slot 0 privately. A
 * dirty flag under the instance lock is set by invalidateAll, reported by hasPendingBindings and
 * cleared by executeBindings, which binds nothing else.
 */
package com.lanlatra.barcode4.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.CheckableOperateBtn;

public class FragmentOperateBindingImpl extends FragmentOperateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slot numbers must stay
        // unique and below 13, the array size passed to mapBindings, or views would overwrite each
        // other or fall outside the array.
        sViewsWithIds.put(R.id.ll_mode, 1);
        sViewsWithIds.put(R.id.image_up, 2);
        sViewsWithIds.put(R.id.image_down, 3);
        sViewsWithIds.put(R.id.image_left, 4);
        sViewsWithIds.put(R.id.image_right, 5);
        sViewsWithIds.put(R.id.btn_mode_single, 6);
        sViewsWithIds.put(R.id.btn_mode_multiple, 7);
        sViewsWithIds.put(R.id.txt_mode, 8);
        sViewsWithIds.put(R.id.txt_lock, 9);
        sViewsWithIds.put(R.id.txt_copy, 10);
        sViewsWithIds.put(R.id.txt_rotate, 11);
        sViewsWithIds.put(R.id.txt_all, 12);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentOperateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentOperateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slot numbers. For example,
        // btnModeMultiple comes first and takes slot 7, while llMode comes seventh and takes slot
        // 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (CheckableOperateBtn) bindings[12]
            , (TextView) bindings[10]
            , (CheckableOperateBtn) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            );
        // The root FrameLayout has no public field in the superclass, so it is kept here. Its tag
        // is cleared before the root is tagged with this binding.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
