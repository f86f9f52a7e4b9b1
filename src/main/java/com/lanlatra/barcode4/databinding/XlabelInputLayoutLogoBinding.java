/*
 * Declares typed handles for the ten id'd views of R.layout.xlabel_input_layout_logo and the
 * static entry points that produce them. These are two LinearLayouts, five TextViews, two
 * SelectorBtn and one AdJustProcessView. All inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and bind looks up an already inflated root
 * by the same id. Each overload without a component argument uses
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.AdJustProcessView;
import com.lanlatra.barcode4.widget.SelectorBtn;

public abstract class XlabelInputLayoutLogoBinding extends ViewDataBinding {
  @NonNull
  public final AdJustProcessView adSeekBar;

  @NonNull
  public final LinearLayout llLineD;

  @NonNull
  public final LinearLayout llLineS;

  @NonNull
  public final SelectorBtn selectorBtnAngleMode;

  @NonNull
  public final SelectorBtn selectorBtnColorMode;

  @NonNull
  public final TextView tvAngleMode;

  @NonNull
  public final TextView tvColorMode;

  @NonNull
  public final TextView tvLineD;

  @NonNull
  public final TextView tvLineS;

  @NonNull
  public final TextView tvSeekBar;

  /**
   * Parameters are in alphabetical field order, which the subclass must follow. Swapping two views
   * of one type, such as tvLineD and tvLineS, would still compile but bind the wrong widgets.
   */
  protected XlabelInputLayoutLogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdJustProcessView adSeekBar, LinearLayout llLineD, LinearLayout llLineS,
      SelectorBtn selectorBtnAngleMode, SelectorBtn selectorBtnColorMode, TextView tvAngleMode,
      TextView tvColorMode, TextView tvLineD, TextView tvLineS, TextView tvSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adSeekBar = adSeekBar;
    this.llLineD = llLineD;
    this.llLineS = llLineS;
    this.selectorBtnAngleMode = selectorBtnAngleMode;
    this.selectorBtnColorMode = selectorBtnColorMode;
    this.tvAngleMode = tvAngleMode;
    this.tvColorMode = tvColorMode;
    this.tvLineD = tvLineD;
    this.tvLineS = tvLineS;
    this.tvSeekBar = tvSeekBar;
  }

  @NonNull
  public static XlabelInputLayoutLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component, which stays null unless one was set process-wide.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated root is added to parent. When parent is non-null
    // it supplies layout params either way.
    return ViewDataBinding.<XlabelInputLayoutLogoBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_logo, parent, attachToParent, component);
  }

  @NonNull
  public static XlabelInputLayoutLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root receives no container layout params.
    return ViewDataBinding.<XlabelInputLayoutLogoBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_logo, null, false, component);
  }

  public static XlabelInputLayoutLogoBinding bind(@NonNull View view) {
    // Expects the root view of an inflated xlabel_input_layout_logo.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutLogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create or return; the cast is sound only
    // for a view of that layout.
    return (XlabelInputLayoutLogoBinding)bind(component, view, R.layout.xlabel_input_layout_logo);
  }
}
