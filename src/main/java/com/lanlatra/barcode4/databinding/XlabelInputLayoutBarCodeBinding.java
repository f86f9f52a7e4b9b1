/*
 * Typed access to xlabel_input_layout_bar_code: a FontSizeInputView, four ImageViews named for
 * alignment, three named for position, a RelativeLayout and TextView named for font, and
 * includeLayout. Unlike the others, includeLayout is a nested DataTypeBarcodeBinding rather than a
 * view. It gives callers the included layout's own typed fields and makes its rebinds follow this
 * one. The inflate overloads all reach inflateInternal with this layout id, the shorter ones using
 * the default component. bind wraps an existing tree.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.drawingboard.FontSizeInputView;

public abstract class XlabelInputLayoutBarCodeBinding extends ViewDataBinding {
  @NonNull
  public final FontSizeInputView adTextSize;

  /**
   * A child binding for the included data_type_barcode layout; the concrete class links it so that
   * rebinding, invalidation and lifecycle owner pass through to it.
   */
  @NonNull
  public final DataTypeBarcodeBinding includeLayout;

  @NonNull
  public final ImageView ivAlign1;

  @NonNull
  public final ImageView ivAlign2;

  @NonNull
  public final ImageView ivAlign3;

  @NonNull
  public final ImageView ivAlign4;

  @NonNull
  public final ImageView ivPos1;

  @NonNull
  public final ImageView ivPos2;

  @NonNull
  public final ImageView ivPos3;

  @NonNull
  public final RelativeLayout rlFont;

  @NonNull
  public final TextView txtFont;

  /**
   * Eleven parameters in field-name order; the seven ImageViews share a type, so a misordered
   * argument compiles and binds the wrong icon.
   */
  protected XlabelInputLayoutBarCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontSizeInputView adTextSize, DataTypeBarcodeBinding includeLayout,
      ImageView ivAlign1, ImageView ivAlign2, ImageView ivAlign3, ImageView ivAlign4,
      ImageView ivPos1, ImageView ivPos2, ImageView ivPos3, RelativeLayout rlFont, TextView txtFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adTextSize = adTextSize;
    this.includeLayout = includeLayout;
    this.ivAlign1 = ivAlign1;
    this.ivAlign2 = ivAlign2;
    this.ivAlign3 = ivAlign3;
    this.ivAlign4 = ivAlign4;
    this.ivPos1 = ivPos1;
    this.ivPos2 = ivPos2;
    this.ivPos3 = ivPos3;
    this.rlFont = rlFont;
    this.txtFont = txtFont;
  }

  @NonNull
  public static XlabelInputLayoutBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the result to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to xlabel_input_layout_bar_code.
    return ViewDataBinding.<XlabelInputLayoutBarCodeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_bar_code, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutBarCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutBarCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a view with no parent layout params.
    return ViewDataBinding.<XlabelInputLayoutBarCodeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_bar_code, null, false, component);
  }

  public static XlabelInputLayoutBarCodeBinding bind(@NonNull View view) {
    // Uses the default component for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutBarCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from xlabel_input_layout_bar_code.
    return (XlabelInputLayoutBarCodeBinding)bind(component, view, R.layout.xlabel_input_layout_bar_code);
  }
}
