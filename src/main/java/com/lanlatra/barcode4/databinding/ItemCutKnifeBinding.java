/*
 * Exposes the single styled text view of the item_cut_knife layout as tvType, fixed at
 * construction. The inflate overloads differ only in whether a parent, an attachToRoot choice and
 * a binding component are given. Those without a component take
 * DataBindingUtil.getDefaultComponent(), and all of them pass R.layout.item_cut_knife to
 * ViewDataBinding.inflateInternal. bind attaches to a view already inflated from that layout.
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

public abstract class ItemCutKnifeBinding extends ViewDataBinding {

  @NonNull
  public final ShapeTextView tvType;

  /**
   * ItemCutKnifeBindingImpl passes the root view itself as tvType, because the layout's top view
   * is this text view.
   */
  protected ItemCutKnifeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvType = tvType;
  }

  public static ItemCutKnifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCutKnifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCutKnifeBinding>inflateInternal(inflater, R.layout.item_cut_knife, root, attachToRoot, component);
  }

  public static ItemCutKnifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCutKnifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller decides where the returned root goes.
    return ViewDataBinding.<ItemCutKnifeBinding>inflateInternal(inflater, R.layout.item_cut_knife, null, false, component);
  }

  public static ItemCutKnifeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCutKnifeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from item_cut_knife.
    return (ItemCutKnifeBinding)bind(component, view, R.layout.item_cut_knife);
  }
}
