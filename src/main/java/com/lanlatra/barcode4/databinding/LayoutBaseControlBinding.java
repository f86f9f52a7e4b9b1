/*
 * Gives typed access to two views of layout_base_control: a MeasureRelativeLayout named rlRoot and
 * an ImageView named ivMultiFunction. The class holds no bindable data, so callers work with these
 * views directly. Inflation and binding both go through the data binding library using the layout
 * id.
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

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.drawingboard.MeasureRelativeLayout;

public abstract class LayoutBaseControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMultiFunction;

  @NonNull
  public final MeasureRelativeLayout rlRoot;

  /**
   * The subclass passes rlRoot from slot 0 and ivMultiFunction from slot 1 of its bindings array.
   */
  protected LayoutBaseControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMultiFunction, MeasureRelativeLayout rlRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMultiFunction = ivMultiFunction;
    this.rlRoot = rlRoot;
  }

  @NonNull
  public static LayoutBaseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBaseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBaseControlBinding>inflateInternal(inflater, R.layout.layout_base_control, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBaseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root detached, so the caller must add it.
    return ViewDataBinding.<LayoutBaseControlBinding>inflateInternal(inflater, R.layout.layout_base_control, null, false, component);
  }

  public static LayoutBaseControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBaseControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view.
    return (LayoutBaseControlBinding)bind(component, view, R.layout.layout_base_control);
  }
}
