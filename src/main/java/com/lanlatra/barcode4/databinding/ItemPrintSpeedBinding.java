/*
 * Exposes the single ShapeTextView of the item_print_speed layout as tvSpeed. There are no
 * bindable variables, so callers set its content directly. The inflate overloads create the
 * layout, optionally sized for a parent, and bind wraps a view already inflated from it. All of
 * them hand the layout id to the data binding library.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.barcode4.R;

public abstract class ItemPrintSpeedBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView tvSpeed;

  /**
   * tvSpeed comes from the subclass, which finds it at slot 0, the root of the layout.
   */
  protected ItemPrintSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView tvSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSpeed = tvSpeed;
  }

  @NonNull
  public static ItemPrintSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrintSpeedBinding>inflateInternal(inflater, R.layout.item_print_speed, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrintSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrintSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the caller adds the root view itself.
    return ViewDataBinding.<ItemPrintSpeedBinding>inflateInternal(inflater, R.layout.item_print_speed, null, false, component);
  }

  public static ItemPrintSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrintSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view.
    return (ItemPrintSpeedBinding)bind(component, view, R.layout.item_print_speed);
  }
}
