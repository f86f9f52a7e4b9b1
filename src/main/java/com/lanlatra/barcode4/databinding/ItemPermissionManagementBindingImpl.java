/*
 * Implements the permission row binding. It fills the row's three text views from a
 * PermissionInfoBean: the permission name, its description, and a status label whose text and
 * color depend on whether authorizationStatus is 0. setBean or setVariable stores the bean and
 * sets a dirty bit, then the library runs executeBindings. That method swaps out the mask under
 * the lock, reads the bean and writes the views. The status container llPermissionStatus is only
 * located and is never written here.
 */
package com.lanlatra.barcode4.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

public class ItemPermissionManagementBindingImpl extends ItemPermissionManagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The status container is found by id at slot 4; slots 0 to 3 come from tags in the
        // layout.
        sViewsWithIds.put(R.id.ll_permission_status, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemPermissionManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPermissionManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            );
        // The root RelativeLayout and the three TextViews have no public fields. They are kept
        // privately and their lookup tags are cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first pass runs with a null bean, so the status reads 0. The row then shows an empty
        // name and description, and the go_set_up string in colorPrimary.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh and is tested together with the bean bit through
                // the 0x3 mask.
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
        // 2: binding variable id of bean
        if (2 == variableId) {
            setBean((com.lanlatra.barcode4.bean.PermissionInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.lanlatra.barcode4.bean.PermissionInfoBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // OR-ing keeps a pending full refresh instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a setBean that runs during the
            // pass schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int beanAuthorizationStatus = 0;
        java.lang.String beanPermissionDesc = null;
        java.lang.String beanPermissionName = null;
        java.lang.String mboundView3AndroidStringGoSetUpMboundView3AndroidStringAuthorized = null;
        boolean beanAuthorizationStatusVar000 = false;
        int beanAuthorizationStatusMboundView3AndroidColorColorPrimaryMboundView3AndroidColorBlack = 0;
        com.lanlatra.barcode4.bean.PermissionInfoBean bean = mBean;

        // Only a status of exactly 0 shows go_set_up in colorPrimary. Any other value, for example
        // 1 or -1, shows the authorized string in black_color.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean the status stays 0 and both texts stay null.
                if (bean != null) {
                    // read bean.authorizationStatus
                    beanAuthorizationStatus = bean.getAuthorizationStatus();
                    // read bean.permissionDesc
                    beanPermissionDesc = bean.getPermissionDesc();
                    // read bean.permissionName
                    beanPermissionName = bean.getPermissionName();
                }


                // read bean.authorizationStatus == 0
                beanAuthorizationStatusVar000 = beanAuthorizationStatus == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(beanAuthorizationStatusVar000) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read bean.authorizationStatus == 0 ? @string/go_set_up : @string/authorized
                mboundView3AndroidStringGoSetUpMboundView3AndroidStringAuthorized = ((beanAuthorizationStatusVar000) ? (mboundView3.getResources().getString(R.string.go_set_up)) : (mboundView3.getResources().getString(R.string.authorized)));
                // read bean.authorizationStatus == 0 ? @color/colorPrimary : @color/black_color
                beanAuthorizationStatusMboundView3AndroidColorColorPrimaryMboundView3AndroidColorBlack = ((beanAuthorizationStatusVar000) ? (getColorFromResource(mboundView3, R.color.colorPrimary)) : (getColorFromResource(mboundView3, R.color.black_color)));
        }
        // The string and the color come from mboundView3's resources on each pass. setTextColor
        // gets the resolved color int, not the resource id.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beanPermissionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanPermissionDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringGoSetUpMboundView3AndroidStringAuthorized);
            this.mboundView3.setTextColor(beanAuthorizationStatusMboundView3AndroidColorColorPrimaryMboundView3AndroidColorBlack);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flags 2 and 4 (0x4L, 0x10L): bean.authorizationStatus != 0
        flags 3 and 5 (0x8L, 0x20L): bean.authorizationStatus == 0
    flag mapping end*/
}
