/*
 * Declares the binding for the fragment_pdf_print layout: fields for eight views, the bindable
 * PdfPrintViewModel and PdfPrintFragment.ProxyClick, and static inflate and bind entry points.
 * Every static method ends in inflateInternal or bind with R.layout.fragment_pdf_print. The two
 * setters are abstract, so a concrete subclass applies the values to the views.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeEditText;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.page.pdf.PdfPrintFragment;
import com.lanlatra.barcode4.vm.PdfPrintViewModel;
import com.lanlatra.barcode4.widget.drawingboard.AdJustNumberInputView;

public abstract class FragmentPdfPrintBinding extends ViewDataBinding {
  @NonNull
  public final AdJustNumberInputView adjustPrintCopies;

  @NonNull
  public final AdJustNumberInputView adjustPrintOffsetH;

  @NonNull
  public final AdJustNumberInputView adjustPrintOffsetV;

  @NonNull
  public final TextView densityPicker;

  @NonNull
  public final ShapeEditText editPageEnd;

  @NonNull
  public final ShapeEditText editPageStart;

  @NonNull
  public final ImageView ivDensityPick;

  @NonNull
  public final TextView tvDensityTitle;

  /**
   * Subclasses write these fields in their setters and the getters read them back, so getViewmodel
   * returns null until setViewmodel has run.
   */
  @Bindable
  protected PdfPrintViewModel mViewmodel;

  @Bindable
  protected PdfPrintFragment.ProxyClick mClick;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass may register; the
   * view arguments are stored as given.
   */
  protected FragmentPdfPrintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdJustNumberInputView adjustPrintCopies, AdJustNumberInputView adjustPrintOffsetH,
      AdJustNumberInputView adjustPrintOffsetV, TextView densityPicker,
      ShapeEditText editPageEnd, ShapeEditText editPageStart, ImageView ivDensityPick,
      TextView tvDensityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adjustPrintCopies = adjustPrintCopies;
    this.adjustPrintOffsetH = adjustPrintOffsetH;
    this.adjustPrintOffsetV = adjustPrintOffsetV;
    this.densityPicker = densityPicker;
    this.editPageEnd = editPageEnd;
    this.editPageStart = editPageStart;
    this.ivDensityPick = ivDensityPick;
    this.tvDensityTitle = tvDensityTitle;
  }

  /**
   * The overloads without a component use DataBindingUtil.getDefaultComponent(), then defer to the
   * deprecated form that takes one.
   */
  @NonNull
  public static FragmentPdfPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the inflated root is returned detached, with no
    // parent layout params applied.
    return ViewDataBinding.<FragmentPdfPrintBinding>inflateInternal(inflater, R.layout.fragment_pdf_print, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentPdfPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentPdfPrintBinding>inflateInternal(inflater, R.layout.fragment_pdf_print, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPdfPrintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdfPrintBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from fragment_pdf_print and casts the base result to this
    // abstract type.
    return (FragmentPdfPrintBinding)bind(bindingComponent, view, R.layout.fragment_pdf_print);
  }

  @Nullable
  public PdfPrintViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setViewmodel(@Nullable PdfPrintViewModel viewmodel);

  @Nullable
  public PdfPrintFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable PdfPrintFragment.ProxyClick click);
}
