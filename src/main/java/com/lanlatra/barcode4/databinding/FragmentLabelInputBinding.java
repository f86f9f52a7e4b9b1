/*
 * Base type for the label-input fragment layout, exposing its root FrameLayout as flRoot and
 * offering static ways to inflate the layout or attach to an existing view. Each inflate overload
 * reaches inflateInternal with R.layout.fragment_label_input, and each bind overload reaches the
 * library's bind with that id, so callers receive the subclass the library maps to this layout.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

public abstract class FragmentLabelInputBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRoot;

  protected FragmentLabelInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRoot = flRoot;
  }

  @NonNull
  public static FragmentLabelInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabelInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters and the view is returned unattached, as with LayoutInflater.
    return ViewDataBinding.<FragmentLabelInputBinding>inflateInternal(inflater, R.layout.fragment_label_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLabelInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLabelInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLabelInputBinding>inflateInternal(inflater, R.layout.fragment_label_input, null, false, component);
  }

  public static FragmentLabelInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLabelInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLabelInputBinding)bind(component, view, R.layout.fragment_label_input);
  }
}
