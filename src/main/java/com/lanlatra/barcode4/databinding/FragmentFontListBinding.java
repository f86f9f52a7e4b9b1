/*
 * Base type for the font-list fragment layout, exposing its RecyclerView and offering static ways
 * to inflate the layout or attach to an already inflated view. Every inflate overload ends in
 * inflateInternal with R.layout.fragment_font_list, and every bind overload ends in the library's
 * bind with the same id, so the returned object is whatever subclass the library maps to that
 * layout. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentFontListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  protected FragmentFontListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static FragmentFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFontListBinding>inflateInternal(inflater, R.layout.fragment_font_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFontListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFontListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root comes back detached, and the layout
    // parameters in its XML are not applied to any parent.
    return ViewDataBinding.<FragmentFontListBinding>inflateInternal(inflater, R.layout.fragment_font_list, null, false, component);
  }

  public static FragmentFontListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFontListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFontListBinding)bind(component, view, R.layout.fragment_font_list);
  }
}
