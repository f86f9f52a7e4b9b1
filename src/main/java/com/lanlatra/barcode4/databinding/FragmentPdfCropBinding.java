/*
 * Base type for the PDF crop fragment layout, exposing a LinearLayout and a UCropView and holding
 * two bindable variables: a PdfCropViewModel and a PdfCropFragment.ProxyClick. The getters return
 * the stored references directly, while the setters are abstract, so updating mViewmodel and
 * mClick is up to the subclass. All static inflate and bind overloads use
 * R.layout.fragment_pdf_crop, and the component-less ones take
 * DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.page.pdf.PdfCropFragment;
import com.lanlatra.barcode4.vm.PdfCropViewModel;
import com.yalantis.ucrop.view.UCropView;

public abstract class FragmentPdfCropBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final UCropView ucrop;

  @Bindable
  protected PdfCropViewModel mViewmodel;

  @Bindable
  protected PdfCropFragment.ProxyClick mClick;

  protected FragmentPdfCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llNext, UCropView ucrop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNext = llNext;
    this.ucrop = ucrop;
  }

  public abstract void setViewmodel(@Nullable PdfCropViewModel viewmodel);

  @Nullable
  public PdfCropViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setClick(@Nullable PdfCropFragment.ProxyClick click);

  @Nullable
  public PdfCropFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentPdfCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPdfCropBinding>inflateInternal(inflater, R.layout.fragment_pdf_crop, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPdfCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPdfCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the root detached from any parent, so the crop view and the llNext layout are not on
    // screen until the caller adds the root somewhere.
    return ViewDataBinding.<FragmentPdfCropBinding>inflateInternal(inflater, R.layout.fragment_pdf_crop, null, false, component);
  }

  public static FragmentPdfCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPdfCropBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPdfCropBinding)bind(component, view, R.layout.fragment_pdf_crop);
  }
}
