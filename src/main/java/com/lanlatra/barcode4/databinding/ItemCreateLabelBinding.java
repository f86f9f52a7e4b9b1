/*
 * Gives typed access to the two views of the item_create_label layout, an icon ImageView and a
 * name TextView, each held in a final field set once by the constructor. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.item_create_label. The forms without a
 * component argument take DataBindingUtil.getDefaultComponent(). The forms without a parent pass
 * null and false, so the caller places the returned root itself, and bind wraps a view already
 * inflated from the same layout.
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

import com.lanlatra.barcode4.R;

public abstract class ItemCreateLabelBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * ItemCreateLabelBindingImpl passes 0.
   */
  protected ItemCreateLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  public static ItemCreateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view, and attachToRoot decides whether the
    // view is also added to root.
    return ViewDataBinding.<ItemCreateLabelBinding>inflateInternal(inflater, R.layout.item_create_label, root, attachToRoot, component);
  }

  public static ItemCreateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCreateLabelBinding>inflateInternal(inflater, R.layout.item_create_label, null, false, component);
  }

  public static ItemCreateLabelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreateLabelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from item_create_label, since that layout id is what the
    // lookup is given.
    return (ItemCreateLabelBinding)bind(component, view, R.layout.item_create_label);
  }
}
