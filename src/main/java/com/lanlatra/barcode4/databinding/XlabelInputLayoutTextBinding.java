/*
 * Exposes typed handles to the views of the text input layout, including a nested DataTypeBinding
 * for an included sub-layout, and offers static inflate and bind entry points for that layout.
 * Each short overload fetches the default binding component and delegates to the overload that
 * takes one. That overload passes R.layout.xlabel_input_layout_text to ViewDataBinding. The
 * protected constructor only stores what a subclass passes in, in the declared order.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.AdJustViewText;
import com.lanlatra.barcode4.widget.TextThumbSeekBar;
import com.lanlatra.barcode4.widget.drawingboard.FontSizeInputView;

public abstract class XlabelInputLayoutTextBinding extends ViewDataBinding {
  @NonNull
  public final AdJustViewText adLineSpace;

  @NonNull
  public final FontSizeInputView adTextSize;

  @NonNull
  public final AdJustViewText adTxtSpace;

  @NonNull
  public final TextThumbSeekBar arcBar;

  /**
   * This is a binding, not a view: the views of the included layout are reached through its own
   * fields rather than directly from this class.
   */
  @NonNull
  public final DataTypeBinding includeLayout;

  @NonNull
  public final ImageView ivAlign1;

  @NonNull
  public final ImageView ivAlign2;

  @NonNull
  public final ImageView ivAlign3;

  @NonNull
  public final ImageView ivArcABC;

  @NonNull
  public final ImageView ivBlackWhite;

  @NonNull
  public final ImageView ivStrikeThrough;

  @NonNull
  public final ImageView ivStyle1;

  @NonNull
  public final ImageView ivStyle2;

  @NonNull
  public final ImageView ivStyle3;

  @NonNull
  public final LinearLayout llArcABC;

  @NonNull
  public final RelativeLayout rlFont;

  @NonNull
  public final TextView txtFont;

  /**
   * _root is the top view of this layout, while the included layout arrives as its binding object
   * rather than as a view.
   */
  protected XlabelInputLayoutTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdJustViewText adLineSpace, FontSizeInputView adTextSize,
      AdJustViewText adTxtSpace, TextThumbSeekBar arcBar, DataTypeBinding includeLayout,
      ImageView ivAlign1, ImageView ivAlign2, ImageView ivAlign3, ImageView ivArcABC,
      ImageView ivBlackWhite, ImageView ivStrikeThrough, ImageView ivStyle1, ImageView ivStyle2,
      ImageView ivStyle3, LinearLayout llArcABC, RelativeLayout rlFont, TextView txtFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLineSpace = adLineSpace;
    this.adTextSize = adTextSize;
    this.adTxtSpace = adTxtSpace;
    this.arcBar = arcBar;
    this.includeLayout = includeLayout;
    this.ivAlign1 = ivAlign1;
    this.ivAlign2 = ivAlign2;
    this.ivAlign3 = ivAlign3;
    this.ivArcABC = ivArcABC;
    this.ivBlackWhite = ivBlackWhite;
    this.ivStrikeThrough = ivStrikeThrough;
    this.ivStyle1 = ivStyle1;
    this.ivStyle2 = ivStyle2;
    this.ivStyle3 = ivStyle3;
    this.llArcABC = llArcABC;
    this.rlFont = rlFont;
    this.txtFont = txtFont;
  }

  @NonNull
  public static XlabelInputLayoutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root and this binding is still
    // returned.
    return ViewDataBinding.<XlabelInputLayoutTextBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_text, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root must be added to a container by the caller.
    return ViewDataBinding.<XlabelInputLayoutTextBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_text, null, false, component);
  }

  @NonNull
  public static XlabelInputLayoutTextBinding bind(@NonNull View view) {
    // Binds an existing tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from xlabel_input_layout_text, because the
    // binding is chosen by that layout id before the cast.
    return (XlabelInputLayoutTextBinding)bind(component, view, R.layout.xlabel_input_layout_text);
  }
}
