/*
 * Gives typed access to the views of the time input layout. Besides text-size, spacing, style,
 * alignment, arc and date/time controls, it holds four more FontSizeInputView fields named for
 * year, month, day and hour offsets. Static inflate and bind methods select
 * R.layout.xlabel_input_layout_time; the overloads without a component obtain the default one and
 * delegate. The protected constructor stores each passed view in the matching final field, so a
 * subclass must supply them in the declared order.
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

public abstract class XlabelInputLayoutTimeBinding extends ViewDataBinding {
  /**
   * Same widget type as adTextSize. The four offset fields differ only in which view of the layout
   * they are wired to.
   */
  @NonNull
  public final FontSizeInputView adDayOffset;

  @NonNull
  public final FontSizeInputView adHourOffset;

  @NonNull
  public final AdJustViewText adLineSpace;

  @NonNull
  public final FontSizeInputView adMonthOffset;

  @NonNull
  public final FontSizeInputView adTextSize;

  @NonNull
  public final AdJustViewText adTxtSpace;

  @NonNull
  public final FontSizeInputView adYearOffset;

  @NonNull
  public final TextThumbSeekBar arcBar;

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
  public final RelativeLayout rlDate;

  @NonNull
  public final RelativeLayout rlFont;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvAutoNo;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtFont;

  @NonNull
  public final TextView txtTime;

  /**
   * Unlike the text layout, this one has no included binding; the 26 view arguments map one-to-one
   * onto the fields.
   */
  protected XlabelInputLayoutTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FontSizeInputView adDayOffset, FontSizeInputView adHourOffset,
      AdJustViewText adLineSpace, FontSizeInputView adMonthOffset, FontSizeInputView adTextSize,
      AdJustViewText adTxtSpace, FontSizeInputView adYearOffset, TextThumbSeekBar arcBar,
      ImageView ivAlign1, ImageView ivAlign2, ImageView ivAlign3, ImageView ivArcABC,
      ImageView ivBlackWhite, ImageView ivStrikeThrough, ImageView ivStyle1, ImageView ivStyle2,
      ImageView ivStyle3, LinearLayout llArcABC, RelativeLayout rlDate, RelativeLayout rlFont,
      RelativeLayout rlTime, TextView tvAuto, TextView tvAutoNo, TextView txtDate,
      TextView txtFont, TextView txtTime) {
    // _localFieldCount sizes the parent's table of observed fields; this class wires no observable
    // itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.adDayOffset = adDayOffset;
    this.adHourOffset = adHourOffset;
    this.adLineSpace = adLineSpace;
    this.adMonthOffset = adMonthOffset;
    this.adTextSize = adTextSize;
    this.adTxtSpace = adTxtSpace;
    this.adYearOffset = adYearOffset;
    this.arcBar = arcBar;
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
    this.rlDate = rlDate;
    this.rlFont = rlFont;
    this.rlTime = rlTime;
    this.tvAuto = tvAuto;
    this.tvAutoNo = tvAutoNo;
    this.txtDate = txtDate;
    this.txtFont = txtFont;
    this.txtTime = txtTime;
  }

  @NonNull
  public static XlabelInputLayoutTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root and this binding is still
    // returned.
    return ViewDataBinding.<XlabelInputLayoutTimeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_time, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters on the XML root are not generated and the caller
    // must attach the view itself.
    return ViewDataBinding.<XlabelInputLayoutTimeBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_time, null, false, component);
  }

  @NonNull
  public static XlabelInputLayoutTimeBinding bind(@NonNull View view) {
    // Binds an existing tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from xlabel_input_layout_time, because the
    // binding is chosen by that layout id before the cast.
    return (XlabelInputLayoutTimeBinding)bind(component, view, R.layout.xlabel_input_layout_time);
  }
}
