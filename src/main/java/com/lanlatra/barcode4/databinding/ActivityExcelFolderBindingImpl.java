/*
 * Binds the Excel-folder screen's views to an XLabelExcelFolderViewModel. Nine observable fields
 * of the view model drive visibility, text, alpha, clickability and the look of the two
 * data-source tabs. The view-model setter and the observable change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits, clears
 * them, re-reads only the affected values and writes only to the views those bits cover. Clicks on
 * localTv and onlineTv come back through _internalCallbackOnClick, which asks the current view
 * model to switch its data source.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.lanlatra.barcode4.R;

/**
 * Implements OnClickListener.Listener so that both tab click callbacks arrive at one method and
 * are told apart by an integer source id.
 */
public class ActivityExcelFolderBindingImpl extends ActivityExcelFolderBinding implements com.lanlatra.barcode4.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that carry no binding expression to slots 9 to 12 of the
     * bindings array. Slots 0 to 8 hold the tagged, bound views, so mapBindings must be given 13
     * slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.bar_layout, 10);
        sViewsWithIds.put(R.id.rv_doc, 11);
        sViewsWithIds.put(R.id.ll_empty, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The root FrameLayout (slot 0) and this LinearLayout (slot 4) have no public field on the
     * base binding, so they are held here. mboundView4's visibility follows vm.loginId.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * mCallback9 forwards onlineTv clicks with source id 2, and mCallback8 forwards localTv clicks
     * with source id 1. Both are created once in the constructor and never replaced.
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Bits 0x1 to 0x100 belong to loginId, backVisibility, openFileVisibility, deleteClickable,
     * editTextStr, deleteAlpha, cancelVisibility, dataSource and deleteVisibility, which is bit (1
     * << localFieldId) for ids 0 to 8. 0x200 means vm was replaced and 0x800 means a full
     * invalidate. The field starts at -1 (every bit set) until the constructor's invalidateAll
     * overwrites it. Every access goes through synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityExcelFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 13-entry array. Tagged views land in slots 0
        // to 8 and id-only views land in the slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityExcelFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable registrations (localFieldIds 0 to 8). Each cast reads a
        // fixed array slot, so the slot order must stay in step with sViewsWithIds and the layout.
        super(bindingComponent, root, 9
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tags drops the markers that mapBindings used to find the bound views, which
        // leaves each view's tag free for other use.
        this.ivBack.setTag(null);
        this.llOpen.setTag(null);
        this.localTv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.onlineTv.setTag(null);
        this.txtAll.setTag(null);
        this.txtCancel.setTag(null);
        this.txtDelete.setTag(null);
        // Links the root view to this binding so that it can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallback9 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.lanlatra.barcode4.generated.callback.OnClickListener(this, 1);
        // Queues the first full bind. Nothing is written to the views before that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than an OR is enough. Every mask tested in
                // executeBindings includes 0x800, so this one bit refreshes every view and
                // reinstalls the click listeners.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has taken and cleared every pending bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 10 and 8 are the variable ids of vm and selfView. Any other id returns false, which
        // tells the caller that this layout has no such variable.
        boolean variableSet = true;
        if (10 == variableId) {
            setVm((com.lanlatra.barcode4.function.vm.XLabelExcelFolderViewModel) variable);
        }
        else if (8 == variableId) {
            setSelfView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lanlatra.barcode4.function.vm.XLabelExcelFolderViewModel Vm) {
        // Bit 0x200 is part of every field mask, so the next pass re-reads all nine fields from
        // the new view model and moves every registration to its observables. Passing null resets
        // the views to 0, false or null values and drops the registrations.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setSelfView(@Nullable android.view.View SelfView) {
        // Only stores the view. It sets no dirty bit, requests no rebind, and executeBindings
        // never reads mSelfView.
        this.mSelfView = SelfView;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Slot n sets dirty bit 1 << n, so the case order must match those calls.
        switch (localFieldId) {
            case 0 :
                return onChangeVmLoginId((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmBackVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmOpenFileVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmDeleteClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmEditTextStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmDeleteAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 6 :
                return onChangeVmCancelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeVmDataSource((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeVmDeleteVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        // An unknown slot marks nothing and reports no change.
        return false;
    }
    private boolean onChangeVmLoginId(androidx.databinding.ObservableInt VmLoginId, int fieldId) {
        // fieldId 0 is the notification that the whole value changed. Any other property id
        // returns false and schedules no rebind. Returning true makes the base class request one.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmBackVisibility(androidx.databinding.ObservableInt VmBackVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmOpenFileVisibility(androidx.databinding.ObservableInt VmOpenFileVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDeleteClickable(androidx.databinding.ObservableBoolean VmDeleteClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEditTextStr(androidx.databinding.ObservableField<java.lang.String> VmEditTextStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDeleteAlpha(androidx.databinding.ObservableFloat VmDeleteAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCancelVisibility(androidx.databinding.ObservableInt VmCancelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The LiveData uses the same slot scheme as the observables. Slot 7 sets bit 0x80, which
     * repaints both tabs.
     */
    private boolean onChangeVmDataSource(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmDataSource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDeleteVisibility(androidx.databinding.ObservableInt VmDeleteVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the lock. A change that arrives while views are
        // being written sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmLoginIdVisibilityInt0 = 0;
        // mVm is read once, so every value in this pass comes from the same view model even if
        // setVm runs meanwhile.
        com.lanlatra.barcode4.function.vm.XLabelExcelFolderViewModel vm = mVm;
        androidx.databinding.ObservableInt vmLoginId = null;
        int vmLoginId_3Get = 0;
        androidx.databinding.ObservableInt vmBackVisibility = null;
        int vmBackVisibilityGet = 0;
        androidx.databinding.ObservableInt vmOpenFileVisibility = null;
        int vmOpenFileVisibilityGet = 0;
        androidx.databinding.ObservableBoolean vmDeleteClickable = null;
        boolean vmDeleteClickableGet = false;
        java.lang.String vmEditTextStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmEditTextStr = null;
        float vmDeleteAlphaGet = 0;
        androidx.databinding.ObservableFloat vmDeleteAlpha = null;
        androidx.databinding.ObservableInt vmCancelVisibility = null;
        int vmCancelVisibilityGet = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmDataSource = null;
        java.lang.Integer vmDataSourceGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmDataSourceGetValue = 0;
        boolean vmDataSourceGetValueInt1 = false;
        boolean vmDataSourceGetValueInt0 = false;
        androidx.databinding.ObservableInt vmDeleteVisibility = null;
        int vmDeleteVisibilityGet = 0;

        // 0xbff covers bits 0x1 through 0x200 plus 0x800, but only the loginId block sits inside
        // this test.
        if ((dirtyFlags & 0xbffL) != 0) {


            // Each field mask is the field's own bit plus 0x200 (vm replaced) plus 0x800 (full
            // invalidate). For example, 0xa01 is 0x1 | 0x200 | 0x800.
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (vm != null) {
                        // read vm.loginId
                        vmLoginId = vm.loginId;
                    }
                    // Moves the listener for slot 0 from the previously registered observable to
                    // the current one, or drops it when the value is null. Later set() calls then
                    // reach onChangeVmLoginId.
                    updateRegistration(0, vmLoginId);


                    if (vmLoginId != null) {
                        // read vm.loginId.get()
                        vmLoginId_3Get = vmLoginId.get();
                    }
                    // read (vm.loginId.get()) == (0)
                    boolean vmLoginId_3GetInt0Boolean0 = false;
                    // read (vm.loginId.get()) == (0) ? View.GONE : View.VISIBLE
                    int vmLoginIdVisibilityInt1 = 0;

                    // With a null vm or null loginId the value stays 0, so mboundView4 becomes
                    // GONE. Any nonzero id, such as 5, makes it VISIBLE.
                    vmLoginId_3GetInt0Boolean0 = (vmLoginId_3Get) == (0);
                if((dirtyFlags & 0xa01L) != 0) {
                    if(vmLoginId_3GetInt0Boolean0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                        // read (vm.loginId.get()) == (0) ? View.GONE : View.VISIBLE
                        vmLoginIdVisibilityInt1 = ((vmLoginId_3GetInt0Boolean0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                        vmLoginIdVisibilityInt0 = vmLoginIdVisibilityInt1;
            }

        }

        if ((dirtyFlags & 0xa02L) != 0) {

                if (vm != null) {
                    // read vm.backVisibility
                    vmBackVisibility = vm.backVisibility;
                }
                // Same re-registration pattern as slot 0, here for slot 1 and backVisibility. The
                // later field blocks repeat it with slots 2 to 8.
                updateRegistration(1, vmBackVisibility);


                if (vmBackVisibility != null) {
                    // read vm.backVisibility.get()
                    vmBackVisibilityGet = vmBackVisibility.get();
                }
        }

        if ((dirtyFlags & 0xa04L) != 0) {

                if (vm != null) {
                    // read vm.openFileVisibility
                    vmOpenFileVisibility = vm.openFileVisibility;
                }
                updateRegistration(2, vmOpenFileVisibility);


                if (vmOpenFileVisibility != null) {
                    // read vm.openFileVisibility.get()
                    vmOpenFileVisibilityGet = vmOpenFileVisibility.get();
                }
        }

        if ((dirtyFlags & 0xa08L) != 0) {

                if (vm != null) {
                    // read vm.deleteClickable
                    vmDeleteClickable = vm.deleteClickable;
                }
                updateRegistration(3, vmDeleteClickable);


                if (vmDeleteClickable != null) {
                    // read vm.deleteClickable.get()
                    vmDeleteClickableGet = vmDeleteClickable.get();
                }
        }

        if ((dirtyFlags & 0xa10L) != 0) {

                if (vm != null) {
                    // read vm.editTextStr
                    vmEditTextStr = vm.editTextStr;
                }
                updateRegistration(4, vmEditTextStr);


                if (vmEditTextStr != null) {
                    // read vm.editTextStr.get()
                    vmEditTextStrGet = vmEditTextStr.get();
                }
        }

        if ((dirtyFlags & 0xa20L) != 0) {

                if (vm != null) {
                    // read vm.deleteAlpha
                    vmDeleteAlpha = vm.deleteAlpha;
                }
                updateRegistration(5, vmDeleteAlpha);


                if (vmDeleteAlpha != null) {
                    // read vm.deleteAlpha.get()
                    vmDeleteAlphaGet = vmDeleteAlpha.get();
                }
        }

        if ((dirtyFlags & 0xa40L) != 0) {

                if (vm != null) {
                    // read vm.cancelVisibility
                    vmCancelVisibility = vm.cancelVisibility;
                }
                updateRegistration(6, vmCancelVisibility);


                if (vmCancelVisibility != null) {
                    // read vm.cancelVisibility.get()
                    vmCancelVisibilityGet = vmCancelVisibility.get();
                }
        }

        if ((dirtyFlags & 0xa80L) != 0) {

                if (vm != null) {
                    // read vm.dataSource
                    vmDataSource = vm.dataSource;
                }
                // LiveData uses its own registration call, but the slot and bit scheme is
                // unchanged (slot 7, bit 0x80).
                updateLiveDataRegistration(7, vmDataSource);


                if (vmDataSource != null) {
                    // read vm.dataSource.getValue()
                    vmDataSourceGetValue = vmDataSource.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.dataSource.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmDataSourceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmDataSourceGetValue);
                // read (androidx.databinding.ViewDataBinding.safeUnbox(vm.dataSource.getValue())) == (1)
                vmDataSourceGetValueInt1 = (androidxDatabindingViewDataBindingSafeUnboxVmDataSourceGetValue) == (1);
                // read (androidx.databinding.ViewDataBinding.safeUnbox(vm.dataSource.getValue())) == (0)
                vmDataSourceGetValueInt0 = (androidxDatabindingViewDataBindingSafeUnboxVmDataSourceGetValue) == (0);
            if((dirtyFlags & 0xa80L) != 0) {
                if(vmDataSourceGetValueInt1) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0xa80L) != 0) {
                if(vmDataSourceGetValueInt0) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
            }
        }

        // 0xb00 is 0x100 | 0x200 | 0x800. This block sits outside the 0xbff test but follows the
        // same pattern.
        if ((dirtyFlags & 0xb00L) != 0) {

                if (vm != null) {
                    // read vm.deleteVisibility
                    vmDeleteVisibility = vm.deleteVisibility;
                }
                updateRegistration(8, vmDeleteVisibility);


                if (vmDeleteVisibility != null) {
                    // read vm.deleteVisibility.get()
                    vmDeleteVisibilityGet = vmDeleteVisibility.get();
                }
        }
        int vmDataSourceGetValueInt1TextViewTextColorInt0TextViewTextColorInt1 = 0;
        android.graphics.drawable.Drawable vmDataSourceGetValueInt1OnlineTvAndroidDrawableBackgroundInt0OnlineTvAndroidDrawableBackgroundInt1 = null;
        int vmDataSourceGetValueInt1LocalTvTextColorInt0LocalTvTextColorInt1 = 0;
        android.graphics.drawable.Drawable vmDataSourceGetValueInt1LocalTvAndroidDrawableBackgroundInt0LocalTvAndroidDrawableBackgroundInt1 = null;
        // Example: dataSource 1 gives onlineTv the selected drawable with white text and localTv
        // the normal drawable with color_929292. A value of 0 gives the reverse. Any other value,
        // such as 2, leaves both tabs unselected.
        if ((dirtyFlags & 0xa80L) != 0) {

                // read (vm.dataSource.getValue()) == (1) ? (@color/white) : (@color/color_929292)
                vmDataSourceGetValueInt1TextViewTextColorInt0TextViewTextColorInt1 = ((vmDataSourceGetValueInt1) ? (getColorFromResource(onlineTv, R.color.white)) : (getColorFromResource(onlineTv, R.color.color_929292)));
                // read (vm.dataSource.getValue()) == (1) ? @drawable/btn_round_15_selected : @drawable/btn_round_15_nomarl
                vmDataSourceGetValueInt1OnlineTvAndroidDrawableBackgroundInt0OnlineTvAndroidDrawableBackgroundInt1 = ((vmDataSourceGetValueInt1) ? (AppCompatResources.getDrawable(onlineTv.getContext(), R.drawable.btn_round_15_selected)) : (AppCompatResources.getDrawable(onlineTv.getContext(), R.drawable.btn_round_15_nomarl)));
                // read (vm.dataSource.getValue()) == (0) ? @drawable/btn_round_15_selected : @drawable/btn_round_15_nomarl
                vmDataSourceGetValueInt1LocalTvAndroidDrawableBackgroundInt0LocalTvAndroidDrawableBackgroundInt1 = ((vmDataSourceGetValueInt0) ? (AppCompatResources.getDrawable(localTv.getContext(), R.drawable.btn_round_15_selected)) : (AppCompatResources.getDrawable(localTv.getContext(), R.drawable.btn_round_15_nomarl)));
                // read (vm.dataSource.getValue()) == (0) ? (@color/white) : (@color/color_929292)
                vmDataSourceGetValueInt1LocalTvTextColorInt0LocalTvTextColorInt1 = ((vmDataSourceGetValueInt0) ? (getColorFromResource(localTv, R.color.white)) : (getColorFromResource(localTv, R.color.color_929292)));
        }
        // Every read is done before any view is written. Each write is guarded by the same mask as
        // its read, so a view changes only when its source, the vm or a full invalidate marks it.
        if ((dirtyFlags & 0xa02L) != 0) {

            this.ivBack.setVisibility(vmBackVisibilityGet);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            this.llOpen.setVisibility(vmOpenFileVisibilityGet);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.localTv, vmDataSourceGetValueInt1LocalTvAndroidDrawableBackgroundInt0LocalTvAndroidDrawableBackgroundInt1);
            this.localTv.setTextColor(vmDataSourceGetValueInt1LocalTvTextColorInt0LocalTvTextColorInt1);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.onlineTv, vmDataSourceGetValueInt1OnlineTvAndroidDrawableBackgroundInt0OnlineTvAndroidDrawableBackgroundInt1);
            this.onlineTv.setTextColor(vmDataSourceGetValueInt1TextViewTextColorInt0TextViewTextColorInt1);
        }
        // The listeners are installed only on a full invalidate, because the mCallback fields
        // never change.
        if ((dirtyFlags & 0x800L) != 0) {

            this.localTv.setOnClickListener(mCallback8);
            this.onlineTv.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            this.mboundView4.setVisibility(vmLoginIdVisibilityInt0);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAll, vmEditTextStrGet);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            this.txtCancel.setVisibility(vmCancelVisibilityGet);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            // Alpha is applied only from API 11 onward. On older builds deleteAlpha has no effect
            // on txtDelete.
            if(getBuildSdkInt() >= 11) {
                this.txtDelete.setAlpha(vmDeleteAlphaGet);
            }
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            // Clickability, alpha and visibility of txtDelete come from three separate observables
            // and each is applied on its own.
            this.txtDelete.setClickable(vmDeleteClickableGet);
        }
        if ((dirtyFlags & 0xb00L) != 0) {

            this.txtDelete.setVisibility(vmDeleteVisibilityGet);
        }
    }
    // callback 1 (localTv) selects data source 0, callback 2 (onlineTv) selects data source 1
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mVm is read at click time, so a click reaches whatever view model is current. With no
        // view model, or an unknown id, the click does nothing. This method touches no views; the
        // tabs repaint only when dataSource later changes.
        switch(sourceId) {
            case 1: {
                // vm
                com.lanlatra.barcode4.function.vm.XLabelExcelFolderViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.changeDataSource(0);
                }
                break;
            }
            case 2: {
                // vm
                com.lanlatra.barcode4.function.vm.XLabelExcelFolderViewModel vm = mVm;
                // vm != null
                boolean vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {
                    vm.changeDataSource(1);
                }
                break;
            }
        }
    }
}
