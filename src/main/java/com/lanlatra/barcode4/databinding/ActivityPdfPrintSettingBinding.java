/*
 * Holds typed references to the views of the activity_pdf_print_setting layout, plus two bindable
 * variables: a PdfPrintSettingViewModel and a PdfPrintSettingActivity.ProxyClick. Every inflate
 * overload and bind resolves to ViewDataBinding with that same layout id. So what callers receive
 * is the concrete subclass that the data binding runtime associates with the layout, typed as this
 * class. That subclass locates the views and passes them into the protected constructor, which
 * stores each one in a final field. The subclass also implements setViewmodel and setClick, whose
 * results the two getters here read back.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.page.pdf.PdfPrintSettingActivity;
import com.lanlatra.barcode4.vm.PdfPrintSettingViewModel;
import com.lanlatra.barcode4.widget.SwitchBtn;
import com.lanlatra.barcode4.widget.TitleBarLayout;

/**
 * Abstract because how the variables reach the views lives in a subclass. This type only fixes the
 * public view fields, the variable fields and the factory methods, so code that uses the binding
 * does not depend on that subclass.
 */
public abstract class ActivityPdfPrintSettingBinding extends ViewDataBinding {
  @NonNull
  public final EditText editBlackLabelHeight;

  @NonNull
  public final EditText editBlackLabelOffset;

  @NonNull
  public final EditText editLabelGap;

  @NonNull
  public final EditText editLabelHeight;

  @NonNull
  public final EditText editLabelWidth;

  /**
   * The four ShapeFrameLayout fields are plain view references like the rest. Nothing in this
   * class links them to each other or to any value of the view model.
   */
  @NonNull
  public final ShapeFrameLayout frPrint0;

  @NonNull
  public final ShapeFrameLayout frPrint180;

  @NonNull
  public final ShapeFrameLayout frPrint270;

  @NonNull
  public final ShapeFrameLayout frPrint90;

  @NonNull
  public final ImageView ivPdfBitmap;

  @NonNull
  public final ImageView ivSetVisible;

  @NonNull
  public final LinearLayout llBlackLabelHeight;

  @NonNull
  public final LinearLayout llBlackLabelOffset;

  @NonNull
  public final LinearLayout llLabelGap;

  @NonNull
  public final LinearLayout llLabelHeight;

  @NonNull
  public final LinearLayout llLabelWidth;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final RelativeLayout rlPdfBitmap;

  @NonNull
  public final SwitchBtn sbWatermark;

  @NonNull
  public final ShapeView statusBar;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final TextView tvBlackLabelHeightTitle;

  @NonNull
  public final TextView tvBlackLabelOffsetTitle;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvLabelGap;

  @NonNull
  public final TextView tvLabelMachineType;

  @NonNull
  public final TextView tvLabelPaperType;

  @NonNull
  public final ShapeTextView tvMachineTypeLabel;

  @NonNull
  public final ShapeTextView tvMachineTypeReceipt;

  @NonNull
  public final ShapeTextView tvPaperTearingCutting;

  @NonNull
  public final TextView tvPaperTearingMethod;

  @NonNull
  public final ShapeTextView tvPaperTearingStripping;

  @NonNull
  public final ShapeTextView tvPaperTearingTearOff;

  @NonNull
  public final ShapeTextView tvPaperTypeBlack;

  @NonNull
  public final ShapeTextView tvPaperTypeCont;

  @NonNull
  public final ShapeTextView tvPaperTypeGap;

  @NonNull
  public final TextView tvPrintDirection;

  @NonNull
  public final TextView tvPrintMode;

  @NonNull
  public final ShapeTextView tvPrintModeAuto;

  @NonNull
  public final ShapeTextView tvPrintModeTsc;

  @NonNull
  public final ShapeTextView tvPrintModeZpl;

  @NonNull
  public final TextView tvWatermarkSettings;

  @NonNull
  public final TextView tvWidth;

  @NonNull
  public final View viewLabelHeight;

  @NonNull
  public final View viewLabelWidth;

  @Bindable
  protected PdfPrintSettingViewModel mViewmodel;

  /**
   * Click-handler object of the activity's nested ProxyClick type. It is held the same way as
   * mViewmodel: null until setClick supplies it, and written only by the subclass.
   */
  @Bindable
  protected PdfPrintSettingActivity.ProxyClick mClick;

  /**
   * Called only from a subclass, with views already found in the inflated tree. _bindingComponent,
   * _root and _localFieldCount go straight to ViewDataBinding; _localFieldCount is the number of
   * observable fields that subclass watches. The views are matched by position, so the subclass
   * must pass them in exactly this parameter order or fields end up holding the wrong views.
   */
  protected ActivityPdfPrintSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editBlackLabelHeight, EditText editBlackLabelOffset,
      EditText editLabelGap, EditText editLabelHeight, EditText editLabelWidth,
      ShapeFrameLayout frPrint0, ShapeFrameLayout frPrint180, ShapeFrameLayout frPrint270,
      ShapeFrameLayout frPrint90, ImageView ivPdfBitmap, ImageView ivSetVisible,
      LinearLayout llBlackLabelHeight, LinearLayout llBlackLabelOffset, LinearLayout llLabelGap,
      LinearLayout llLabelHeight, LinearLayout llLabelWidth, LinearLayout llNext,
      RelativeLayout rlPdfBitmap, SwitchBtn sbWatermark, ShapeView statusBar, TitleBarLayout titleBar,
      TextView tvBlackLabelHeightTitle, TextView tvBlackLabelOffsetTitle, TextView tvHeight,
      TextView tvLabelGap, TextView tvLabelMachineType, TextView tvLabelPaperType,
      ShapeTextView tvMachineTypeLabel, ShapeTextView tvMachineTypeReceipt,
      ShapeTextView tvPaperTearingCutting, TextView tvPaperTearingMethod,
      ShapeTextView tvPaperTearingStripping, ShapeTextView tvPaperTearingTearOff,
      ShapeTextView tvPaperTypeBlack, ShapeTextView tvPaperTypeCont, ShapeTextView tvPaperTypeGap,
      TextView tvPrintDirection, TextView tvPrintMode, ShapeTextView tvPrintModeAuto,
      ShapeTextView tvPrintModeTsc, ShapeTextView tvPrintModeZpl, TextView tvWatermarkSettings,
      TextView tvWidth, View viewLabelHeight, View viewLabelWidth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editBlackLabelHeight = editBlackLabelHeight;
    this.editBlackLabelOffset = editBlackLabelOffset;
    this.editLabelGap = editLabelGap;
    this.editLabelHeight = editLabelHeight;
    this.editLabelWidth = editLabelWidth;
    this.frPrint0 = frPrint0;
    this.frPrint180 = frPrint180;
    this.frPrint270 = frPrint270;
    this.frPrint90 = frPrint90;
    this.ivPdfBitmap = ivPdfBitmap;
    this.ivSetVisible = ivSetVisible;
    this.llBlackLabelHeight = llBlackLabelHeight;
    this.llBlackLabelOffset = llBlackLabelOffset;
    this.llLabelGap = llLabelGap;
    this.llLabelHeight = llLabelHeight;
    this.llLabelWidth = llLabelWidth;
    this.llNext = llNext;
    this.rlPdfBitmap = rlPdfBitmap;
    this.sbWatermark = sbWatermark;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
    this.tvBlackLabelHeightTitle = tvBlackLabelHeightTitle;
    this.tvBlackLabelOffsetTitle = tvBlackLabelOffsetTitle;
    this.tvHeight = tvHeight;
    this.tvLabelGap = tvLabelGap;
    this.tvLabelMachineType = tvLabelMachineType;
    this.tvLabelPaperType = tvLabelPaperType;
    this.tvMachineTypeLabel = tvMachineTypeLabel;
    this.tvMachineTypeReceipt = tvMachineTypeReceipt;
    this.tvPaperTearingCutting = tvPaperTearingCutting;
    this.tvPaperTearingMethod = tvPaperTearingMethod;
    this.tvPaperTearingStripping = tvPaperTearingStripping;
    this.tvPaperTearingTearOff = tvPaperTearingTearOff;
    this.tvPaperTypeBlack = tvPaperTypeBlack;
    this.tvPaperTypeCont = tvPaperTypeCont;
    this.tvPaperTypeGap = tvPaperTypeGap;
    this.tvPrintDirection = tvPrintDirection;
    this.tvPrintMode = tvPrintMode;
    this.tvPrintModeAuto = tvPrintModeAuto;
    this.tvPrintModeTsc = tvPrintModeTsc;
    this.tvPrintModeZpl = tvPrintModeZpl;
    this.tvWatermarkSettings = tvWatermarkSettings;
    this.tvWidth = tvWidth;
    this.viewLabelHeight = viewLabelHeight;
    this.viewLabelWidth = viewLabelWidth;
  }

  /**
   * Left to the subclass, which decides how the model reaches the views; this class only keeps the
   * field the subclass fills.
   */
  public abstract void setViewmodel(PdfPrintSettingViewModel viewmodel);

  /**
   * Returns whatever the subclass last stored, or null if setViewmodel has not run yet.
   */
  public PdfPrintSettingViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Implemented by the subclass in the same way as setViewmodel, filling mClick.
   */
  public abstract void setClick(PdfPrintSettingActivity.ProxyClick click);

  /**
   * Null until setClick has stored a handler.
   */
  public PdfPrintSettingActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * Uses the process-wide default component from DataBindingUtil. With attachToParent false, root
   * only lends layout parameters to the inflated root view; with true, the view is also added to
   * root.
   */
  @NonNull
  public static ActivityPdfPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes an explicit component to inflateInternal, which inflates
   * R.layout.activity_pdf_print_setting and returns the binding the runtime creates for it. The
   * type argument fixes the static return type.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfPrintSettingBinding>inflateInternal(inflater, R.layout.activity_pdf_print_setting, root, attachToParent, component);
  }

  /**
   * Inflates without any parent, using the default component. The resulting root view gets no
   * layout parameters from a container.
   */
  @NonNull
  public static ActivityPdfPrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes root to null and attachToParent to false, so the view returned by getRoot is never
   * attached by this call.
   */
  @NonNull
  @Deprecated
  public static ActivityPdfPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfPrintSettingBinding>inflateInternal(inflater, R.layout.activity_pdf_print_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating new views, using the
   * default component.
   */
  public static ActivityPdfPrintSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view was inflated from activity_pdf_print_setting, since ViewDataBinding.bind
   * is asked for that layout id.
   */
  @Deprecated
  public static ActivityPdfPrintSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPdfPrintSettingBinding)bind(component, view, R.layout.activity_pdf_print_setting);
  }
}
