/*
 * Declares typed handles for the twelve id'd views of R.layout.xlabel_input_layout_picture and the
 * static entry points that produce them. These are six TextViews, two LinearLayouts, two
 * SelectorBtn, one ImageView and one AdJustProcessView. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and bind resolves an already inflated root
 * against the same id before casting. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.AdJustProcessView;
import com.lanlatra.barcode4.widget.SelectorBtn;

public abstract class XlabelInputLayoutPictureBinding extends ViewDataBinding {
  @NonNull
  public final AdJustProcessView adSeekBar;

  @NonNull
  public final ImageView ivBlackWhite;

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
  public final TextView tvBlackWhite;

  @NonNull
  public final TextView tvColorMode;

  @NonNull
  public final TextView tvLineD;

  @NonNull
  public final TextView tvLineS;

  @NonNull
  public final TextView tvSeekBar;

  /**
   * Parameters are in alphabetical field order, which any subclass must follow when passing views.
   * Six of them are TextViews, so a misordered pair such as tvLineD and tvLineS would compile but
   * bind the wrong widgets.
   */
  protected XlabelInputLayoutPictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdJustProcessView adSeekBar, ImageView ivBlackWhite,
      LinearLayout llLineD, LinearLayout llLineS, SelectorBtn selectorBtnAngleMode,
      SelectorBtn selectorBtnColorMode, TextView tvAngleMode, TextView tvBlackWhite,
      TextView tvColorMode, TextView tvLineD, TextView tvLineS, TextView tvSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adSeekBar = adSeekBar;
    this.ivBlackWhite = ivBlackWhite;
    this.llLineD = llLineD;
    this.llLineS = llLineS;
    this.selectorBtnAngleMode = selectorBtnAngleMode;
    this.selectorBtnColorMode = selectorBtnColorMode;
    this.tvAngleMode = tvAngleMode;
    this.tvBlackWhite = tvBlackWhite;
    this.tvColorMode = tvColorMode;
    this.tvLineD = tvLineD;
    this.tvLineS = tvLineS;
    this.tvSeekBar = tvSeekBar;
  }

  @NonNull
  public static XlabelInputLayoutPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component, which is null unless one was set process-wide.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When parent is non-null it provides layout params; attachToParent decides whether the
    // inflated root is also added to it.
    return ViewDataBinding.<XlabelInputLayoutPictureBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_picture, parent, attachToParent, component);
  }

  @NonNull
  public static XlabelInputLayoutPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a container.
    return ViewDataBinding.<XlabelInputLayoutPictureBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_picture, null, false, component);
  }

  public static XlabelInputLayoutPictureBinding bind(@NonNull View view) {
    // Expects the root view of an inflated xlabel_input_layout_picture.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutPictureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to create or return for the view; the cast is
    // valid only for that layout.
    return (XlabelInputLayoutPictureBinding)bind(component, view, R.layout.xlabel_input_layout_picture);
  }
}
