/*
 * Abstract binding for the xlabel_input_layout_qr_code layout that holds one included
 * DataTypeBarcodeBinding and offers static factories. The inflate overloads inflate that layout
 * and return its binding, while the bind overloads wrap a view already inflated from it. Each
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to the
 * deprecated overload that takes one.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

public abstract class XlabelInputLayoutQrCodeBinding extends ViewDataBinding {
  /**
   * Binding of the included layout, supplied by the subclass constructor from its mapped views.
   */
  @NonNull
  public final DataTypeBarcodeBinding includeLayout;

  protected XlabelInputLayoutQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DataTypeBarcodeBinding includeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLayout = includeLayout;
  }

  @NonNull
  public static XlabelInputLayoutQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root supplies layout parameters, and when attachToRoot is true the inflated view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XlabelInputLayoutQrCodeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<XlabelInputLayoutQrCodeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_qr_code, null, false, component);
  }

  public static XlabelInputLayoutQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast assumes the
    // view came from this layout.
    return (XlabelInputLayoutQrCodeBinding)bind(component, view, R.layout.xlabel_input_layout_qr_code);
  }
}
