/*
 * Exposes the seventeen id-carrying views of the data_type layout as final fields: text inputs,
 * serial step images, row containers, a data-type selector and a key switch. Callers get an
 * instance only through the static inflate and bind factories, which pass R.layout.data_type to
 * the data binding library. The library builds the concrete subclass, which pulls each view out of
 * the inflated tree and hands it to the protected constructor. Each factory without a component
 * argument fills in the default component and calls the overload that takes one.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.SelectorAttributeBtn;
import com.lanlatra.barcode4.widget.SwitchBtn;

public abstract class DataTypeBinding extends ViewDataBinding {
  /**
   * Each view field is assigned exactly once in the constructor and is marked non-null, so callers
   * can read it directly without checks.
   */
  @NonNull
  public final EditText editAfter;

  @NonNull
  public final EditText editBefore;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editSerial;

  @NonNull
  public final EditText editStart;

  @NonNull
  public final ImageView ivSerialAdd;

  @NonNull
  public final ImageView ivSerialDec;

  @NonNull
  public final LinearLayout llExcel;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llSerial;

  @NonNull
  public final LinearLayout llShowKey;

  @NonNull
  public final RelativeLayout rlFile;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final SelectorAttributeBtn selectorBtnDataType;

  @NonNull
  public final SwitchBtn switchBtnShowKey;

  @NonNull
  public final TextView txtLine;

  @NonNull
  public final TextView txtName;

  /**
   * _localFieldCount is the number of observable fields this binding tracks, and the subclass
   * passes 0. The views arrive in field order and are stored unchanged once the superclass has
   * recorded the root and component.
   */
  protected DataTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editAfter, EditText editBefore, EditText editName, EditText editSerial,
      EditText editStart, ImageView ivSerialAdd, ImageView ivSerialDec, LinearLayout llExcel,
      LinearLayout llInput, LinearLayout llSerial, LinearLayout llShowKey, RelativeLayout rlFile,
      RelativeLayout rlLine, SelectorAttributeBtn selectorBtnDataType,
      SwitchBtn switchBtnShowKey, TextView txtLine, TextView txtName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAfter = editAfter;
    this.editBefore = editBefore;
    this.editName = editName;
    this.editSerial = editSerial;
    this.editStart = editStart;
    this.ivSerialAdd = ivSerialAdd;
    this.ivSerialDec = ivSerialDec;
    this.llExcel = llExcel;
    this.llInput = llInput;
    this.llSerial = llSerial;
    this.llShowKey = llShowKey;
    this.rlFile = rlFile;
    this.rlLine = rlLine;
    this.selectorBtnDataType = selectorBtnDataType;
    this.switchBtnShowKey = switchBtnShowKey;
    this.txtLine = txtLine;
    this.txtName = txtName;
  }

  /**
   * Uses the default component set through DataBindingUtil. With attachToRoot true the new tree is
   * added to root; otherwise root only supplies layout params.
   */
  @NonNull
  public static DataTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.data_type, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DataTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type. The instance is the class the library has
    // registered for R.layout.data_type.
    return ViewDataBinding.<DataTypeBinding>inflateInternal(inflater, R.layout.data_type, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the tree is detached and the caller must add the root view itself.
   */
  @NonNull
  public static DataTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.data_type, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DataTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DataTypeBinding>inflateInternal(inflater, R.layout.data_type, null, false, component);
  }

  /**
   * The view must be the root of an inflated data_type tree, because the lookup is keyed by that
   * layout id.
   */
  public static DataTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DataTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (DataTypeBinding)bind(component, view, R.layout.data_type);
  }
}
