/*
 * Declares typed handles for the five id'd views of R.layout.xlabel_input_layout_line and the
 * static entry points that produce them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. bind resolves an already inflated root
 * against the same id, and the result is cast to this type. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView;

public abstract class XlabelInputLayoutLineBinding extends ViewDataBinding {
  @NonNull
  public final AdJustNumberInputView adLineHeight;

  @NonNull
  public final AdJustNumberInputView adLineRote;

  @NonNull
  public final AdJustNumberInputView adLineWidth;

  @NonNull
  public final RelativeLayout rlLineType;

  @NonNull
  public final TextView tvLineType;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the subclass passes 0.
   * The view parameters are in alphabetical field order, and the subclass must supply views in
   * exactly this order.
   */
  protected XlabelInputLayoutLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdJustNumberInputView adLineHeight, AdJustNumberInputView adLineRote,
      AdJustNumberInputView adLineWidth, RelativeLayout rlLineType, TextView tvLineType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLineHeight = adLineHeight;
    this.adLineRote = adLineRote;
    this.adLineWidth = adLineWidth;
    this.rlLineType = rlLineType;
    this.tvLineType = tvLineType;
  }

  @NonNull
  public static XlabelInputLayoutLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form, using the process-wide default component, which stays null
    // unless one was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When parent is non-null it supplies layout params; attachToParent decides whether the
    // inflated root is also added to it.
    return ViewDataBinding.<XlabelInputLayoutLineBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_line, parent, attachToParent, component);
  }

  @NonNull
  public static XlabelInputLayoutLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root gets no layout params from a container.
    return ViewDataBinding.<XlabelInputLayoutLineBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_line, null, false, component);
  }

  public static XlabelInputLayoutLineBinding bind(@NonNull View view) {
    // Expects the root view of an inflated xlabel_input_layout_line.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create or return for the view, which is why
    // the cast to this type holds.
    return (XlabelInputLayoutLineBinding)bind(component, view, R.layout.xlabel_input_layout_line);
  }
}
