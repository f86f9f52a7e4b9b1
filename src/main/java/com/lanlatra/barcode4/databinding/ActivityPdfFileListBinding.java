/*
 * Declares a typed holder for the PDF file list screen's layout. It keeps final references to
 * seven views taken from the inflated layout. It also holds two bindable variables, a click
 * handler and a view model, whose setters are abstract and are implemented by a subclass that
 * writes their values into the views. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_pdf_file_list. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). Callers first inflate or bind,
 * then set the click handler and view model.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeView;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.page.pdf.PdfFileListActivity;
import com.lanlatra.barcode4.vm.PdfFileListViewModel;

public abstract class ActivityPdfFileListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOpenQq;

  @NonNull
  public final ImageView ivOpenWechat;

  @NonNull
  public final ImageView ivOpenWhatsapp;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShapeView statusBar;

  @NonNull
  public final ShapeRelativeLayout titleBar;

  /**
   * mClick and mViewmodel are written only by the subclass setters. Until those setters run, both
   * getters return null.
   */
  @Bindable
  protected PdfFileListActivity.ProxyClick mClick;

  @Bindable
  protected PdfFileListViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will observe.
   * The views arrive already resolved, and this constructor only stores them.
   */
  protected ActivityPdfFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOpenQq, ImageView ivOpenWechat, ImageView ivOpenWhatsapp, LinearLayout llBottom,
      RecyclerView rv, ShapeView statusBar, ShapeRelativeLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOpenQq = ivOpenQq;
    this.ivOpenWechat = ivOpenWechat;
    this.ivOpenWhatsapp = ivOpenWhatsapp;
    this.llBottom = llBottom;
    this.rv = rv;
    this.statusBar = statusBar;
    this.titleBar = titleBar;
  }

  public abstract void setClick(@Nullable PdfFileListActivity.ProxyClick click);

  @Nullable
  public PdfFileListViewModel getViewmodel() {
    return mViewmodel;
  }

  @Nullable
  public PdfFileListActivity.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setViewmodel(@Nullable PdfFileListViewModel viewmodel);

  @NonNull
  public static ActivityPdfFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies the parent; with attachToRoot false it only supplies layout params and the
    // returned root stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_pdf_file_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPdfFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfFileListBinding>inflateInternal(inflater, R.layout.activity_pdf_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_pdf_file_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPdfFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPdfFileListBinding>inflateInternal(inflater, R.layout.activity_pdf_file_list, null, false, component);
  }

  /**
   * Use this for a view already inflated from activity_pdf_file_list, for example one set by
   * setContentView, instead of inflating a new one.
   */
  public static ActivityPdfFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPdfFileListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPdfFileListBinding)bind(component, view, R.layout.activity_pdf_file_list);
  }
}
