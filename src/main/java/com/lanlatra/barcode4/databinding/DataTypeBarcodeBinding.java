/*
 * Gives typed access to twenty-two views of the data_type_barcode layout through public final
 * fields, with no bindable variables. The views are EditTexts, ImageViews, nested layouts, a
 * SelectorAttributeBtn, a SwitchBtn and TextViews. Instances come either from the inflate
 * overloads, which inflate data_type_barcode, or from bind, which wraps an existing view. Both go
 * through ViewDataBinding, which returns the subclass it associates with that layout id. That
 * subclass locates the views and passes them into the protected constructor in its fixed parameter
 * order, and the fields never change afterwards.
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

public abstract class DataTypeBarcodeBinding extends ViewDataBinding {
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
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivScanStart;

  @NonNull
  public final ImageView ivSerialAdd;

  @NonNull
  public final ImageView ivSerialDec;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llSerial;

  @NonNull
  public final LinearLayout llShowKey;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final RelativeLayout rlFile;

  @NonNull
  public final RelativeLayout rlLine;

  @NonNull
  public final SelectorAttributeBtn selectorBtnDataType;

  @NonNull
  public final SwitchBtn switchBtnShowKey;

  @NonNull
  public final TextView txtCodeType;

  @NonNull
  public final TextView txtLine;

  @NonNull
  public final TextView txtName;

  /**
   * Parameters follow the same alphabetical order as the fields, not the order of the views in the
   * layout. For example, editAfter must be passed first even if its view appears later in the
   * tree, so a subclass that mixes up the order silently swaps views between fields.
   */
  protected DataTypeBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editAfter, EditText editBefore, EditText editName, EditText editSerial,
      EditText editStart, ImageView ivScan, ImageView ivScanStart, ImageView ivSerialAdd,
      ImageView ivSerialDec, LinearLayout llFile, LinearLayout llInput, LinearLayout llLine,
      LinearLayout llSerial, LinearLayout llShowKey, RelativeLayout rlCode, RelativeLayout rlFile,
      RelativeLayout rlLine, SelectorAttributeBtn selectorBtnDataType, SwitchBtn switchBtnShowKey,
      TextView txtCodeType, TextView txtLine, TextView txtName) {
    // ViewDataBinding receives the component, the root and the observable field count before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.editAfter = editAfter;
    this.editBefore = editBefore;
    this.editName = editName;
    this.editSerial = editSerial;
    this.editStart = editStart;
    this.ivScan = ivScan;
    this.ivScanStart = ivScanStart;
    this.ivSerialAdd = ivSerialAdd;
    this.ivSerialDec = ivSerialDec;
    this.llFile = llFile;
    this.llInput = llInput;
    this.llLine = llLine;
    this.llSerial = llSerial;
    this.llShowKey = llShowKey;
    this.rlCode = rlCode;
    this.rlFile = rlFile;
    this.rlLine = rlLine;
    this.selectorBtnDataType = selectorBtnDataType;
    this.switchBtnShowKey = switchBtnShowKey;
    this.txtCodeType = txtCodeType;
    this.txtLine = txtLine;
    this.txtName = txtName;
  }

  /**
   * Default-component variant. root lends layout parameters and, when attachToParent is true, also
   * becomes the parent of the inflated view.
   */
  @NonNull
  public static DataTypeBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataTypeBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // Inflates R.layout.data_type_barcode through inflateInternal with the given component; the
    // type argument fixes the returned type.
    return ViewDataBinding.<DataTypeBarcodeBinding>inflateInternal(inflater, R.layout.data_type_barcode, root, attachToParent, component);
  }

  /**
   * Inflates with no parent, using the default component.
   */
  @NonNull
  public static DataTypeBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes root to null and attachToParent to false, so the inflated view is returned detached.
   */
  @NonNull
  @Deprecated
  public static DataTypeBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DataTypeBarcodeBinding>inflateInternal(inflater, R.layout.data_type_barcode, null, false, component);
  }

  /**
   * Wraps an already inflated data_type_barcode view using the default component, instead of
   * creating new views.
   */
  public static DataTypeBarcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view was inflated from data_type_barcode, since ViewDataBinding.bind is asked
   * for that layout id.
   */
  @Deprecated
  public static DataTypeBarcodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DataTypeBarcodeBinding)bind(component, view, R.layout.data_type_barcode);
  }
}
