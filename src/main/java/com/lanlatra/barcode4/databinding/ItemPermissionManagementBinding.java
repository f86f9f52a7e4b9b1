/*
 * Gives typed access to the permission status container of the item_permission_management layout
 * and holds the PermissionInfoBean that the row shows. The inflate methods build the view tree
 * from that layout, and bind wraps a view that already exists; all of them go through the data
 * binding library with the layout id. setBean, which the subclass implements, supplies the bean,
 * and getBean returns the last one stored.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.PermissionInfoBean;

public abstract class ItemPermissionManagementBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llPermissionStatus;

  /**
   * Null until setBean runs, and it can be set back to null.
   */
  @Bindable
  protected PermissionInfoBean mBean;

  /**
   * The subclass passes in the container it found at slot 4 of its bindings array.
   */
  protected ItemPermissionManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llPermissionStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPermissionStatus = llPermissionStatus;
  }

  public abstract void setBean(@Nullable PermissionInfoBean bean);

  @Nullable
  public PermissionInfoBean getBean() {
    return mBean;
  }

  @NonNull
  public static ItemPermissionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPermissionManagementBinding>inflateInternal(inflater, R.layout.item_permission_management, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPermissionManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPermissionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller has to attach the returned root.
    return ViewDataBinding.<ItemPermissionManagementBinding>inflateInternal(inflater, R.layout.item_permission_management, null, false, component);
  }

  public static ItemPermissionManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPermissionManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from item_permission_management; the layout id tells the
    // library which binding to build for it.
    return (ItemPermissionManagementBinding)bind(component, view, R.layout.item_permission_management);
  }
}
