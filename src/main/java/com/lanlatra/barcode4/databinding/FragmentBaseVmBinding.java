/*
 * Holds the views of the fragment_base_vm layout: a root RelativeLayout and three ViewStubProxy
 * wrappers around stubs for empty, error-refresh and loading content. The proxies let a caller
 * inflate one of these stub layouts on demand and read its binding afterward; until then, the
 * stub's content is not part of the view tree. The static factories pass R.layout.fragment_base_vm
 * to the data binding library, which builds the concrete subclass. Each factory without a
 * component argument fills in the default component.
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

public abstract class FragmentBaseVmBinding extends ViewDataBinding {
  /**
   * This is the layout's root view, which the subclass takes from slot 0 of the mapped views.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * This is a proxy rather than a plain view. Its getBinding stays null until the wrapped stub has
   * been inflated, so callers must check the result before using it.
   */
  @NonNull
  public final ViewStubProxy vsEmpty;

  @NonNull
  public final ViewStubProxy vsErrorRefresh;

  @NonNull
  public final ViewStubProxy vsLoading;

  /**
   * Stores the four references after the superclass has recorded the root and component. The
   * proxies arrive already built around their stubs.
   */
  protected FragmentBaseVmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, ViewStubProxy vsEmpty, ViewStubProxy vsErrorRefresh,
      ViewStubProxy vsLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.vsEmpty = vsEmpty;
    this.vsErrorRefresh = vsErrorRefresh;
    this.vsLoading = vsLoading;
  }

  @NonNull
  public static FragmentBaseVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil; attachToRoot decides whether the new
    // tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_base_vm, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBaseVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseVmBinding>inflateInternal(inflater, R.layout.fragment_base_vm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseVmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the tree detached, with no parent to supply layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_base_vm, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBaseVmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseVmBinding>inflateInternal(inflater, R.layout.fragment_base_vm, null, false, component);
  }

  public static FragmentBaseVmBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_base_vm tree, because the lookup is keyed
    // by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentBaseVmBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (FragmentBaseVmBinding)bind(component, view, R.layout.fragment_base_vm);
  }
}
