/*
 * Exposes the views of fragment_content_import as final fields: the root LinearLayout, file and
 * line rows with their text views, and a row holding a SwitchBtn. The protected constructor only
 * stores the views handed in by the concrete subclass. Callers get instances through the static
 * inflate and bind factories, which pass R.layout.fragment_content_import to the data binding
 * library. Each factory without a component argument fills in the default component and calls the
 * overload that takes one.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.SwitchBtn;

public abstract class FragmentContentImportBinding extends ViewDataBinding {
  /**
   * This is the layout's root view, which the subclass fills from slot 0 of the mapped views.
   */
  @NonNull
  public final LinearLayout llExcel;

  @NonNull
  public final LinearLayout llShowKey;

  @NonNull
  public final RelativeLayout rlFile;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final SwitchBtn switchBtnShowKey;

  @NonNull
  public final TextView txtLine;

  @NonNull
  public final TextView txtName;

  /**
   * Fields are assigned in argument order after the superclass has recorded the root and
   * component. The subclass passes 0 for _localFieldCount.
   */
  protected FragmentContentImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llExcel, LinearLayout llShowKey, RelativeLayout rlFile, RelativeLayout rlLine,
      SwitchBtn switchBtnShowKey, TextView txtLine, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llExcel = llExcel;
    this.llShowKey = llShowKey;
    this.rlFile = rlFile;
    this.rlLine = rlLine;
    this.switchBtnShowKey = switchBtnShowKey;
    this.txtLine = txtLine;
    this.txtName = txtName;
  }

  @NonNull
  public static FragmentContentImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_content_import, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentContentImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The instance is the binding class the library has registered for this layout id.
    return ViewDataBinding.<FragmentContentImportBinding>inflateInternal(inflater, R.layout.fragment_content_import, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentImportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the tree detached; the caller must add the root view
    // to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_content_import, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentContentImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContentImportBinding>inflateInternal(inflater, R.layout.fragment_content_import, null, false, component);
  }

  public static FragmentContentImportBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_content_import tree, because the lookup is
    // keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentContentImportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (FragmentContentImportBinding)bind(component, view, R.layout.fragment_content_import);
  }
}
