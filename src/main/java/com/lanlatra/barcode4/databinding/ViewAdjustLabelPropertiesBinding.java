/*
 * Typed access to view_adjust_label_properties: a title text, an EditText and two ImageViews named
 * for adding and decreasing. The inflate overloads all reach inflateInternal with
 * R.layout.view_adjust_label_properties, and the shorter ones supply DataBindingUtil's default
 * component. bind wraps an already-inflated view of this layout. The concrete subclass locates the
 * four views and passes them through the protected constructor.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;

public abstract class ViewAdjustLabelPropertiesBinding extends ViewDataBinding {
  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDec;

  @NonNull
  public final TextView txtTitle;

  /**
   * The constructor takes the views in field-name order (edit, ivAdd, ivDec, txtTitle); ivAdd and
   * ivDec share a type, so a swapped argument still compiles.
   */
  protected ViewAdjustLabelPropertiesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edit, ImageView ivAdd, ImageView ivDec, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edit = edit;
    this.ivAdd = ivAdd;
    this.ivDec = ivDec;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ViewAdjustLabelPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAdjustLabelPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this binding only fits view_adjust_label_properties.
    return ViewDataBinding.<ViewAdjustLabelPropertiesBinding>inflateInternal(inflater, R.layout.view_adjust_label_properties, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAdjustLabelPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAdjustLabelPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false produce a detached view.
    return ViewDataBinding.<ViewAdjustLabelPropertiesBinding>inflateInternal(inflater, R.layout.view_adjust_label_properties, null, false, component);
  }

  public static ViewAdjustLabelPropertiesBinding bind(@NonNull View view) {
    // Uses the default component for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAdjustLabelPropertiesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ViewAdjustLabelPropertiesBinding)bind(component, view, R.layout.view_adjust_label_properties);
  }
}
