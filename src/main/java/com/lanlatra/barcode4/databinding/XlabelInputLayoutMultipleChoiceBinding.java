/*
 * Declares typed handles for the thirteen id'd views of
 * R.layout.xlabel_input_layout_multiple_choice and the static entry points that produce them.
 * These are eight ImageViews, two AdJustViewText, one AdJustNumberInputView, one RelativeLayout
 * and one TextView. Every inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and bind resolves an already inflated root against the same id. Overloads without a
 * component argument fall back to DataBindingUtil.getDefaultComponent().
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
import com.lanlatra.barcode4.widget.AdJustViewText;
import com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView;

public abstract class XlabelInputLayoutMultipleChoiceBinding extends ViewDataBinding {
  @NonNull
  public final AdJustViewText adLineSpace;

  @NonNull
  public final AdJustNumberInputView adTextSize;

  @NonNull
  public final AdJustViewText adTxtSpace;

  @NonNull
  public final ImageView ivAlign1;

  @NonNull
  public final ImageView ivAlign2;

  @NonNull
  public final ImageView ivAlign3;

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
  public final RelativeLayout rlFont;

  @NonNull
  public final TextView txtFont;

  /**
   * Parameters are in alphabetical field order, and the subclass must pass views in exactly that
   * order. With eight ImageView parameters, swapping two of them, such as ivStyle1 and ivStyle2,
   * would compile but attach the wrong widget to each field.
   */
  protected XlabelInputLayoutMultipleChoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdJustViewText adLineSpace, AdJustNumberInputView adTextSize,
      AdJustViewText adTxtSpace, ImageView ivAlign1, ImageView ivAlign2, ImageView ivAlign3,
      ImageView ivBlackWhite, ImageView ivStrikeThrough, ImageView ivStyle1, ImageView ivStyle2,
      ImageView ivStyle3, RelativeLayout rlFont, TextView txtFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLineSpace = adLineSpace;
    this.adTextSize = adTextSize;
    this.adTxtSpace = adTxtSpace;
    this.ivAlign1 = ivAlign1;
    this.ivAlign2 = ivAlign2;
    this.ivAlign3 = ivAlign3;
    this.ivBlackWhite = ivBlackWhite;
    this.ivStrikeThrough = ivStrikeThrough;
    this.ivStyle1 = ivStyle1;
    this.ivStyle2 = ivStyle2;
    this.ivStyle3 = ivStyle3;
    this.rlFont = rlFont;
    this.txtFont = txtFont;
  }

  @NonNull
  public static XlabelInputLayoutMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default component, which is null unless one was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When parent is non-null it supplies layout params; attachToParent alone decides whether the
    // inflated root is added to it.
    return ViewDataBinding.<XlabelInputLayoutMultipleChoiceBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_multiple_choice, parent, attachToParent, component);
  }

  @NonNull
  public static XlabelInputLayoutMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no container layout params are applied.
    return ViewDataBinding.<XlabelInputLayoutMultipleChoiceBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_multiple_choice, null, false, component);
  }

  public static XlabelInputLayoutMultipleChoiceBinding bind(@NonNull View view) {
    // Expects a root view of an inflated xlabel_input_layout_multiple_choice.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XlabelInputLayoutMultipleChoiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding the library creates or returns, so the cast holds only
    // for views of that layout.
    return (XlabelInputLayoutMultipleChoiceBinding)bind(component, view, R.layout.xlabel_input_layout_multiple_choice);
  }
}
