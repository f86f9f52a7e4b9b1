/*
 * Wraps the popup_print_speed layout so callers get its close icon and its RecyclerView as typed
 * fields instead of looking them up by id. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.popup_print_speed. The shorter overloads fill in
 * DataBindingUtil's default component, and bind wraps a view tree that is already inflated. A
 * concrete subclass finds the two views and hands them to the protected constructor.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.barcode4.R;

public abstract class PopupPrintSpeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  /**
   * _localFieldCount is the number of observable fields the base class tracks for this binding;
   * the views are already located and cast by the subclass.
   */
  protected PopupPrintSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rv = rv;
  }

  @NonNull
  public static PopupPrintSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the globally set DataBindingComponent, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPrintSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and attachToRoot decides whether the inflated view is also
    // added to root.
    return ViewDataBinding.<PopupPrintSpeedBinding>inflateInternal(inflater, R.layout.popup_print_speed, root, attachToRoot, component);
  }

  @NonNull
  public static PopupPrintSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupPrintSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates a detached view with no parent layout params.
    return ViewDataBinding.<PopupPrintSpeedBinding>inflateInternal(inflater, R.layout.popup_print_speed, null, false, component);
  }

  public static PopupPrintSpeedBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupPrintSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up a binding for this layout id; the cast assumes the view came from
    // popup_print_speed.
    return (PopupPrintSpeedBinding)bind(component, view, R.layout.popup_print_speed);
  }
}
