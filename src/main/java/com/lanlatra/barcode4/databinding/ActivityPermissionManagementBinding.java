/*
 * Exposes the two views of the activity_permission_management layout, a RecyclerView and a
 * TitleBarLayout, as public final fields. The inflate and bind factories all route to
 * ViewDataBinding with that layout id. The class declares no @Bindable fields, so the binding
 * offers views only and no variables to set.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.TitleBarLayout;

public abstract class ActivityPermissionManagementBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TitleBarLayout titleBar;

  /**
   * rv and titleBar are stored as given; the subclass decides which located views they are.
   * _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected ActivityPermissionManagementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv, TitleBarLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.titleBar = titleBar;
  }

  /**
   * Default-component variant. root lends layout parameters and becomes the parent only when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionManagementBinding>inflateInternal(inflater, R.layout.activity_permission_management, root, attachToParent, component);
  }

  @NonNull
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes root to null and attachToParent to false, so the returned root view has no parent.
   */
  @NonNull
  @Deprecated
  public static ActivityPermissionManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionManagementBinding>inflateInternal(inflater, R.layout.activity_permission_management, null, false, component);
  }

  /**
   * Wraps an existing view of this layout rather than inflating new views.
   */
  public static ActivityPermissionManagementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what ViewDataBinding.bind returns for this layout id, so view must come from
   * activity_permission_management.
   */
  @Deprecated
  public static ActivityPermissionManagementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPermissionManagementBinding)bind(component, view, R.layout.activity_permission_management);
  }
}
