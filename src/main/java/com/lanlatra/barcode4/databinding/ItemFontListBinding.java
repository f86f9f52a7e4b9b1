/*
 * Holds the five views of a font list row: cover image, optional-download icon, font name, a
 * FontDownloadProgressView and a stroke ShapeView, each fixed by the constructor. No bound
 * variables are declared, so callers drive these views directly through the public fields. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_font_list, and the
 * forms without a component take DataBindingUtil.getDefaultComponent(). The parentless forms pass
 * null and false so the row comes back unattached, and bind wraps a view already inflated from
 * that layout.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeView;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.FontDownloadProgressView;

public abstract class ItemFontListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivFontCover;

  @NonNull
  public final ImageView ivOptionalDownloads;

  @NonNull
  public final TextView tvFontName;

  @NonNull
  public final FontDownloadProgressView viewDownloadProgress;

  @NonNull
  public final ShapeView viewStroke;

  /**
   * Parameters arrive in the order ItemFontListBindingImpl passes them, not in slot order: the
   * progress view sits in slot 1 but is the fourth argument.
   */
  protected ItemFontListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFontCover, ImageView ivOptionalDownloads, TextView tvFontName,
      FontDownloadProgressView viewDownloadProgress, ShapeView viewStroke) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFontCover = ivFontCover;
    this.ivOptionalDownloads = ivOptionalDownloads;
    this.tvFontName = tvFontName;
    this.viewDownloadProgress = viewDownloadProgress;
    this.viewStroke = viewStroke;
  }

  public static ItemFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated row is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFontListBinding>inflateInternal(inflater, R.layout.item_font_list, root, attachToRoot, component);
  }

  public static ItemFontListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFontListBinding>inflateInternal(inflater, R.layout.item_font_list, null, false, component);
  }

  public static ItemFontListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFontListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from item_font_list.
    return (ItemFontListBinding)bind(component, view, R.layout.item_font_list);
  }
}
