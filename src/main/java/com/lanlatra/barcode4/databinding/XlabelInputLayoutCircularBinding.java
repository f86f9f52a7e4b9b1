/*
 * Typed access to xlabel_input_layout_circular. It exposes three AdJustNumberInputView fields
 * named for height, line and width, two ImageViews named hollow and solid, and two LinearLayouts.
 * The inflate overloads all end in inflateInternal with R.layout.xlabel_input_layout_circular.
 * Those without a component pass DataBindingUtil's default one, and bind wraps a tree that is
 * already inflated. The views reach these fields only through the protected constructor, so a
 * subclass must find and cast them first.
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

public abstract class XlabelInputLayoutCircularBinding extends ViewDataBinding {
  @NonNull
  public final AdJustNumberInputView adLineHeight;

  @NonNull
  public final AdJustNumberInputView adLineLine;

  @NonNull
  public final AdJustNumberInputView adLineWidth;

  @NonNull
  public final ImageView ivHollow;

  @NonNull
  public final ImageView ivSolid;

  @NonNull
  public final LinearLayout llLineD;

  @NonNull
  public final LinearLayout llLineS;

  /**
   * Parameters come in field-name order; the three AdJustNumberInputView arguments share a type,
   * so swapping them compiles and binds the wrong view.
   */
  protected XlabelInputLayoutCircularBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdJustNumberInputView adLineHeight, AdJustNumberInputView adLineLine,
      AdJustNumberInputView adLineWidth, ImageView ivHollow, ImageView ivSolid,
      LinearLayout llLineD, LinearLayout llLineS) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLineHeight = adLineHeight;
    this.adLineLine = adLineLine;
    this.adLineWidth = adLineWidth;
    this.ivHollow = ivHollow;
    this.ivSolid = ivSolid;
    this.llLineD = llLineD;
    this.llLineS = llLineS;
  }

  @NonNull
  public static XlabelInputLayoutCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the result to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to xlabel_input_layout_circular.
    return ViewDataBinding.<XlabelInputLayoutCircularBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_circular, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutCircularBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave the view detached.
    return ViewDataBinding.<XlabelInputLayoutCircularBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_circular, null, false, component);
  }

  public static XlabelInputLayoutCircularBinding bind(@NonNull View view) {
    // Uses the default component for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutCircularBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from xlabel_input_layout_circular.
    return (XlabelInputLayoutCircularBinding)bind(component, view, R.layout.xlabel_input_layout_circular);
  }
}
