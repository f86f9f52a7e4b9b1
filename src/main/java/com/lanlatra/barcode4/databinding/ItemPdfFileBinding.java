/*
 * Gives typed access to the views of the item_pdf_file layout and holds the PdfFileInfoBean those
 * views display. The static inflate methods build the view tree from that layout, and bind wraps a
 * view that was already inflated from it; every path passes the layout id to the data binding
 * library. Callers then hand a bean to setPdfFileInfoBean, which the subclass implements, and can
 * read the last one back with getPdfFileInfoBean.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.PdfFileInfoBean;

public abstract class ItemPdfFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIconPdf;

  @NonNull
  public final LinearLayout ivSelect;

  @NonNull
  public final ShapeRelativeLayout rlShape;

  @NonNull
  public final TextView tvPdfCreateTime;

  @NonNull
  public final TextView tvPdfName;

  /**
   * Stays null until a setter runs, and it can be set back to null.
   */
  @Bindable
  protected PdfFileInfoBean mPdfFileInfoBean;

  /**
   * The subclass calls this after it has found each view in the inflated layout. Three of the
   * views share the ImageView and TextView types, so passing two arguments of the same type in
   * swapped order would silently cross them.
   */
  protected ItemPdfFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIconPdf, LinearLayout ivSelect, ShapeRelativeLayout rlShape,
      TextView tvPdfCreateTime, TextView tvPdfName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIconPdf = ivIconPdf;
    this.ivSelect = ivSelect;
    this.rlShape = rlShape;
    this.tvPdfCreateTime = tvPdfCreateTime;
    this.tvPdfName = tvPdfName;
  }

  /**
   * Abstract so the concrete binding can both store the bean and schedule a rebind of the views.
   */
  public abstract void setPdfFileInfoBean(@Nullable PdfFileInfoBean pdfFileInfoBean);

  @Nullable
  public PdfFileInfoBean getPdfFileInfoBean() {
    return mPdfFileInfoBean;
  }

  @NonNull
  public static ItemPdfFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPdfFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPdfFileBinding>inflateInternal(inflater, R.layout.item_pdf_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPdfFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPdfFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached to any ViewGroup and
    // the caller must add it.
    return ViewDataBinding.<ItemPdfFileBinding>inflateInternal(inflater, R.layout.item_pdf_file, null, false, component);
  }

  public static ItemPdfFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPdfFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_pdf_file; the layout id tells the library which binding to
    // build for it.
    return (ItemPdfFileBinding)bind(component, view, R.layout.item_pdf_file);
  }
}
