/*
 * Abstract binding for the xlabel_input_layout_shape layout that holds final references to
 * twenty-two of its views and offers static factories that build or attach it. The views fall into
 * three kinds: five AdJustNumberInputView fields, six ImageView fields and eleven LinearLayout
 * fields. The inflate overloads inflate the layout and return the binding, and the bind overloads
 * wrap a view already inflated from that layout. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one. A subclass
 * fills every field through the single protected constructor.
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

public abstract class XlabelInputLayoutShapeBinding extends ViewDataBinding {
  /**
   * The five AdJustNumberInputView fields come first; like every field here they are final and set
   * only by the constructor.
   */
  @NonNull
  public final AdJustNumberInputView adShapeHeight;

  @NonNull
  public final AdJustNumberInputView adShapeLineWidth;

  @NonNull
  public final AdJustNumberInputView adShapeRote;

  @NonNull
  public final AdJustNumberInputView adShapeWidth;

  @NonNull
  public final AdJustNumberInputView adShapeWidthHeight;

  /**
   * The six ImageView fields sit between the number inputs and the LinearLayout fields, in the
   * same alphabetical order that the constructor parameters use.
   */
  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final ImageView imgEllipse;

  @NonNull
  public final ImageView imgRectangle;

  @NonNull
  public final ImageView imgRoundRectangle;

  @NonNull
  public final ImageView ivShapeFill;

  @NonNull
  public final ImageView ivShapeNoneFill;

  /**
   * The eleven LinearLayout fields close the list, again in alphabetical order of their names.
   */
  @NonNull
  public final LinearLayout llCircular;

  @NonNull
  public final LinearLayout llEllipse;

  @NonNull
  public final LinearLayout llRectangle;

  @NonNull
  public final LinearLayout llRoundedRectangle;

  @NonNull
  public final LinearLayout llShapeFill;

  @NonNull
  public final LinearLayout llShapeHeight;

  @NonNull
  public final LinearLayout llShapeLineWidth;

  @NonNull
  public final LinearLayout llShapeNoneFill;

  @NonNull
  public final LinearLayout llShapeRote;

  @NonNull
  public final LinearLayout llShapeWidth;

  @NonNull
  public final LinearLayout llShapeWidthHeight;

  /**
   * Parameters follow the field names in alphabetical order. Many share a type, so a subclass that
   * swaps two of them still compiles but wires fields to the wrong views; the order here must
   * match the order the subclass passes.
   */
  protected XlabelInputLayoutShapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdJustNumberInputView adShapeHeight,
      AdJustNumberInputView adShapeLineWidth, AdJustNumberInputView adShapeRote,
      AdJustNumberInputView adShapeWidth, AdJustNumberInputView adShapeWidthHeight,
      ImageView imgCircle, ImageView imgEllipse, ImageView imgRectangle, ImageView imgRoundRectangle,
      ImageView ivShapeFill, ImageView ivShapeNoneFill, LinearLayout llCircular,
      LinearLayout llEllipse, LinearLayout llRectangle, LinearLayout llRoundedRectangle,
      LinearLayout llShapeFill, LinearLayout llShapeHeight, LinearLayout llShapeLineWidth,
      LinearLayout llShapeNoneFill, LinearLayout llShapeRote, LinearLayout llShapeWidth,
      LinearLayout llShapeWidthHeight) {
    // The local field count is handed to the base class before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.adShapeHeight = adShapeHeight;
    this.adShapeLineWidth = adShapeLineWidth;
    this.adShapeRote = adShapeRote;
    this.adShapeWidth = adShapeWidth;
    this.adShapeWidthHeight = adShapeWidthHeight;
    this.imgCircle = imgCircle;
    this.imgEllipse = imgEllipse;
    this.imgRectangle = imgRectangle;
    this.imgRoundRectangle = imgRoundRectangle;
    this.ivShapeFill = ivShapeFill;
    this.ivShapeNoneFill = ivShapeNoneFill;
    this.llCircular = llCircular;
    this.llEllipse = llEllipse;
    this.llRectangle = llRectangle;
    this.llRoundedRectangle = llRoundedRectangle;
    this.llShapeFill = llShapeFill;
    this.llShapeHeight = llShapeHeight;
    this.llShapeLineWidth = llShapeLineWidth;
    this.llShapeNoneFill = llShapeNoneFill;
    this.llShapeRote = llShapeRote;
    this.llShapeWidth = llShapeWidth;
    this.llShapeWidthHeight = llShapeWidthHeight;
  }

  @NonNull
  public static XlabelInputLayoutShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root supplies layout parameters, and when attachToRoot is true the inflated view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the library with this layout id, which returns the matching binding
    // for the given component.
    return ViewDataBinding.<XlabelInputLayoutShapeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_shape, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutShapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so both single-argument paths end at inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<XlabelInputLayoutShapeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_shape, null, false, component);
  }

  public static XlabelInputLayoutShapeBinding bind(@NonNull View view) {
    // Wraps a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutShapeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast assumes the
    // view came from this layout.
    return (XlabelInputLayoutShapeBinding)bind(component, view, R.layout.xlabel_input_layout_shape);
  }
}
