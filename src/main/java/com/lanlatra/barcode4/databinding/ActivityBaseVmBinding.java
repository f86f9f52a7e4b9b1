/*
 * Typed view binding for the activity_base_vm layout: it exposes the root RelativeLayout as
 * container and two ViewStubProxy wrappers for the error-refresh and loading stubs, whose layouts
 * stay uninflated until a caller inflates them through the proxy. Every static inflate and bind
 * method reaches the DataBinding library with that layout id and casts the result to this type.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lanlatra.barcode4.R;

public abstract class ActivityBaseVmBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ViewStubProxy vsErrorRefresh;

  @NonNull
  public final ViewStubProxy vsLoading;

  /**
   * Fields are assigned once here from the views a subclass found in the layout.
   */
  protected ActivityBaseVmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ViewStubProxy vsErrorRefresh, ViewStubProxy vsLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.vsErrorRefresh = vsErrorRefresh;
    this.vsLoading = vsLoading;
  }

  /**
   * With a non-null root and attachToRoot true the inflated layout is added to root; with a null
   * root it is returned unattached.
   */
  @NonNull
  public static ActivityBaseVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityBaseVmBinding)inflateInternal(inflater, R.layout.activity_base_vm, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the layout root's params are not applied against any container.
   */
  @NonNull
  public static ActivityBaseVmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBaseVmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityBaseVmBinding)inflateInternal(inflater, R.layout.activity_base_vm, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_base_vm rather than inflating a new one.
   */
  public static ActivityBaseVmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseVmBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseVmBinding)bind(component, view, R.layout.activity_base_vm);
  }
}
