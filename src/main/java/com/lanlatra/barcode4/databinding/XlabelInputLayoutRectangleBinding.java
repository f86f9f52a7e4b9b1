/*
 * Abstract binding for the xlabel_input_layout_rectangle layout that holds final references to
 * nine of its views and offers static factories that build or attach it. The inflate overloads
 * inflate the layout and return the binding, and the bind overloads wrap a view already inflated
 * from that layout. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView;

public abstract class XlabelInputLayoutRectangleBinding extends ViewDataBinding {
  /**
   * The four AdJustNumberInputView fields, like all the others, are set once by the constructor
   * and cannot be reassigned.
   */
  @NonNull
  public final AdJustNumberInputView adLineHeigh;

  @NonNull
  public final AdJustNumberInputView adLineLine;

  @NonNull
  public final AdJustNumberInputView adLineRote;

  @NonNull
  public final AdJustNumberInputView adLineWidth;

  @NonNull
  public final ImageView ivDLine;

  @NonNull
  public final ImageView ivSLine;

  @NonNull
  public final LinearLayout llLineD;

  @NonNull
  public final LinearLayout llLineS;

  @NonNull
  public final LinearLayout llRadus;

  /**
   * Parameters follow the field names in alphabetical order. A subclass must pass each view in
   * exactly this order, because swapped arguments of the same type still compile but point fields
   * at the wrong views.
   */
  protected XlabelInputLayoutRectangleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdJustNumberInputView adLineHeigh, AdJustNumberInputView adLineLine,
      AdJustNumberInputView adLineRote, AdJustNumberInputView adLineWidth, ImageView ivDLine,
      ImageView ivSLine, LinearLayout llLineD, LinearLayout llLineS, LinearLayout llRadus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLineHeigh = adLineHeigh;
    this.adLineLine = adLineLine;
    this.adLineRote = adLineRote;
    this.adLineWidth = adLineWidth;
    this.ivDLine = ivDLine;
    this.ivSLine = ivSLine;
    this.llLineD = llLineD;
    this.llLineS = llLineS;
    this.llRadus = llRadus;
  }

  @NonNull
  public static XlabelInputLayoutRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root supplies layout parameters, and when attachToRoot is true the inflated view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XlabelInputLayoutRectangleBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_rectangle, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<XlabelInputLayoutRectangleBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_rectangle, null, false, component);
  }

  public static XlabelInputLayoutRectangleBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutRectangleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast assumes the
    // view came from this layout.
    return (XlabelInputLayoutRectangleBinding)bind(component, view, R.layout.xlabel_input_layout_rectangle);
  }
}
