/*
 * Base type for the label-list fragment layout, exposing its RecyclerView as rv, plus static
 * factories that inflate the layout or bind an existing view. The four inflate overloads funnel
 * into inflateInternal and the two bind overloads into the library's bind, all with
 * R.layout.fragment_label_list. The versions without a component pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated versions accept the component as a
 * plain Object.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.barcode4.R;

public abstract class FragmentLabelListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  protected FragmentLabelListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static FragmentLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLabelListBinding>inflateInternal(inflater, R.layout.fragment_label_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLabelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose XML layout parameters
    // are not applied, so the caller must add it to a parent for it to be shown.
    return ViewDataBinding.<FragmentLabelListBinding>inflateInternal(inflater, R.layout.fragment_label_list, null, false, component);
  }

  public static FragmentLabelListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLabelListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLabelListBinding)bind(component, view, R.layout.fragment_label_list);
  }
}
