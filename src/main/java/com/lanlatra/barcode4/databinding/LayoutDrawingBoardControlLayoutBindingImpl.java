/*
 * Wires the four translate arrow images to a single ProxyClick handler. The constructor maps ten
 * slots and keeps the root and slot-5 layout as private fields. It also creates four
 * OnClickListener callbacks, each built with this binding as listener and its own source id from 1
 * to 4. executeBindings attaches the callbacks only on a pass where bit 0x2, the bit set by
 * invalidateAll, is on. At click time _internalCallbackOnClick reads mClick afresh, so a handler
 * swapped in through setClick applies without reattaching listeners, and a null handler turns
 * clicks into no-ops.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.barcode4.R;

public class LayoutDrawingBoardControlLayoutBindingImpl extends LayoutDrawingBoardControlLayoutBinding implements com.lanlatra.barcode4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 9 are found by id; slots 0 to 5 (root, four arrows, shape layout) are absent
        // here, so mapBindings must find them by tag.
        sViewsWithIds.put(R.id.flex_layer, 6);
        sViewsWithIds.put(R.id.flex_align_first_line, 7);
        sViewsWithIds.put(R.id.flex_align_second_line, 8);
        sViewsWithIds.put(R.id.switch_mirror_image, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.hjq.shape.layout.ShapeRelativeLayout mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;

    public LayoutDrawingBoardControlLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 10 slots cover indexes 0 to 9.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
    }
    private LayoutDrawingBoardControlLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot mapping: 7 first align line, 8 second align line, 6 layer, 4 bottom, 1 left, 3
        // right, 2 top, 9 mirror switch.
        super(bindingComponent, roots[0], 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[7]
            , (com.google.android.flexbox.FlexboxLayout) bindings[8]
            , (com.google.android.flexbox.FlexboxLayout) bindings[6]
            , (com.hjq.shape.view.ShapeImageView) bindings[4]
            , (com.hjq.shape.view.ShapeImageView) bindings[1]
            , (com.hjq.shape.view.ShapeImageView) bindings[3]
            , (com.hjq.shape.view.ShapeImageView) bindings[2]
            , (com.lanlatra.barcode4.widget.SwitchBtn) bindings[9]
            );
        // Only the tag-located views are reset, since they are now held in fields.
        this.ivTranslateBottom.setTag(null);
        this.ivTranslateLeft.setTag(null);
        this.ivTranslateRight.setTag(null);
        this.ivTranslateTop.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.hjq.shape.layout.ShapeRelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback7 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the bit executeBindings checks before attaching listeners; bit
                // 0x1 is the click flag set by setClick.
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
        // 3 is the click property id that setClick also passes to notifyPropertyChanged; any other
        // id returns false, and a value of the wrong type throws ClassCastException in the cast.
        if (3 == variableId) {
            setClick((com.lanlatra.barcode4.widget.ControlLayout.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.lanlatra.barcode4.widget.ControlLayout.ProxyClick Click) {
        // Stored before the dirty bit so a rebind sees the new handler; clicks read mClick
        // directly, so no listener needs reattaching.
        this.mClick = Click;
        synchronized(this) {
            // OR keeps other pending bits: a pending 0x2 from invalidateAll stays set, giving 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Copying and clearing under the lock means a setClick during the pass sets a fresh
            // bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatra.barcode4.widget.ControlLayout.ProxyClick click = mClick;
        // Example: after construction the flags are 0x2, so listeners attach; a later setClick
        // alone gives 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ivTranslateBottom.setOnClickListener(mCallback7);
            this.ivTranslateLeft.setOnClickListener(mCallback4);
            this.ivTranslateRight.setOnClickListener(mCallback6);
            this.ivTranslateTop.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once so the null check and the call use the same reference even if setClick runs in
        // between.
        com.lanlatra.barcode4.widget.ControlLayout.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click != null
        boolean clickJavaLangObjectNull1 = false;
        // click != null
        boolean clickJavaLangObjectNull2 = false;
        // click != null
        boolean clickJavaLangObjectNull3 = false;



        // All four cases call translate with the clicked view, so the handler tells the arrows
        // apart by that view; any other source id does nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.translate(callbackArg_0);
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull1 = (click) != (null);
                if (clickJavaLangObjectNull1) {
                    click.translate(callbackArg_0);
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull2 = (click) != (null);
                if (clickJavaLangObjectNull2) {
                    click.translate(callbackArg_0);
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull3 = (click) != (null);
                if (clickJavaLangObjectNull3) {
                    click.translate(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
