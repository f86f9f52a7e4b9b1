/*
 * Base type for the operate fragment layout, holding twelve view references: six ImageViews, a
 * RelativeLayout, three TextViews and two CheckableOperateBtn views. The protected constructor
 * stores each argument in its same-named final field, so the caller fixes which view lands in
 * which field by argument order. Static factories either inflate R.layout.fragment_operate or bind
 * an already inflated view. Each overload ends in inflateInternal or the library's bind for that
 * layout id, and the component-less overloads use DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.CheckableOperateBtn;

public abstract class FragmentOperateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnModeMultiple;

  @NonNull
  public final ImageView btnModeSingle;

  @NonNull
  public final ImageView imageDown;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final ImageView imageUp;

  @NonNull
  public final RelativeLayout llMode;

  @NonNull
  public final CheckableOperateBtn txtAll;

  @NonNull
  public final TextView txtCopy;

  @NonNull
  public final CheckableOperateBtn txtLock;

  @NonNull
  public final TextView txtMode;

  @NonNull
  public final TextView txtRotate;

  /**
   * Arguments are matched by position, not by type. The first six are all ImageView, so swapping
   * any two still compiles but puts the wrong view in each field. The implementing subclass passes
   * them in this order from its bindings array.
   */
  protected FragmentOperateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnModeMultiple, ImageView btnModeSingle, ImageView imageDown,
      ImageView imageLeft, ImageView imageRight, ImageView imageUp, RelativeLayout llMode,
      CheckableOperateBtn txtAll, TextView txtCopy, CheckableOperateBtn txtLock, TextView txtMode,
      TextView txtRotate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnModeMultiple = btnModeMultiple;
    this.btnModeSingle = btnModeSingle;
    this.imageDown = imageDown;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageUp = imageUp;
    this.llMode = llMode;
    this.txtAll = txtAll;
    this.txtCopy = txtCopy;
    this.txtLock = txtLock;
    this.txtMode = txtMode;
    this.txtRotate = txtRotate;
  }

  @NonNull
  public static FragmentOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters and the view comes back unattached.
    return ViewDataBinding.<FragmentOperateBinding>inflateInternal(inflater, R.layout.fragment_operate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOperateBinding>inflateInternal(inflater, R.layout.fragment_operate, null, false, component);
  }

  public static FragmentOperateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOperateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOperateBinding)bind(component, view, R.layout.fragment_operate);
  }
}
