/*
 * Holds typed references to each view with an id in the table-editing input layout, and offers
 * static factories that inflate or bind that layout. The factories without a component argument
 * fetch the default binding component and delegate to the overloads that take one. Those overloads
 * pass R.layout.xlabel_input_layout_table to ViewDataBinding, which creates the concrete binding
 * class registered for that layout. The protected constructor only stores the views it is handed,
 * so a subclass must look them up and pass them in the declared order.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.AdJustProcessView;
import com.lanlatra.barcode4.widget.AdJustViewText;
import com.lanlatra.barcode4.widget.drawingboard.FontSizeInputView;

public abstract class XlabelInputLayoutTableBinding extends ViewDataBinding {
  @NonNull
  public final AdJustViewText adLineSpace;

  @NonNull
  public final FontSizeInputView adTextSize;

  @NonNull
  public final AdJustViewText adTxtSpace;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView ivAddColumn;

  @NonNull
  public final ImageView ivAddRow;

  @NonNull
  public final ImageView ivAlign1;

  @NonNull
  public final ImageView ivAlign2;

  @NonNull
  public final ImageView ivAlign3;

  @NonNull
  public final ImageView ivDecColumn;

  @NonNull
  public final ImageView ivDecRow;

  @NonNull
  public final ImageView ivMultiple;

  @NonNull
  public final ImageView ivSplit;

  @NonNull
  public final ImageView ivStyle1;

  @NonNull
  public final ImageView ivStyle2;

  @NonNull
  public final ImageView ivStyle3;

  @NonNull
  public final RelativeLayout rlFile;

  @NonNull
  public final RelativeLayout rlFont;

  @NonNull
  public final AdJustProcessView seekBarCloumn;

  @NonNull
  public final AdJustProcessView seekBarRow;

  @NonNull
  public final AdJustProcessView seekBorderRow;

  @NonNull
  public final TextView txtBorder;

  @NonNull
  public final TextView txtFont;

  /**
   * Each argument is assigned to the field of the same name without any check, so passing views in
   * the wrong order silently wires the wrong controls. The three leading values go to
   * ViewDataBinding unchanged.
   */
  protected XlabelInputLayoutTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdJustViewText adLineSpace, FontSizeInputView adTextSize, AdJustViewText adTxtSpace,
      EditText editName, ImageView ivAddColumn, ImageView ivAddRow, ImageView ivAlign1,
      ImageView ivAlign2, ImageView ivAlign3, ImageView ivDecColumn, ImageView ivDecRow,
      ImageView ivMultiple, ImageView ivSplit, ImageView ivStyle1, ImageView ivStyle2,
      ImageView ivStyle3, RelativeLayout rlFile, RelativeLayout rlFont,
      AdJustProcessView seekBarCloumn, AdJustProcessView seekBarRow, AdJustProcessView seekBorderRow,
      TextView txtBorder, TextView txtFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLineSpace = adLineSpace;
    this.adTextSize = adTextSize;
    this.adTxtSpace = adTxtSpace;
    this.editName = editName;
    this.ivAddColumn = ivAddColumn;
    this.ivAddRow = ivAddRow;
    this.ivAlign1 = ivAlign1;
    this.ivAlign2 = ivAlign2;
    this.ivAlign3 = ivAlign3;
    this.ivDecColumn = ivDecColumn;
    this.ivDecRow = ivDecRow;
    this.ivMultiple = ivMultiple;
    this.ivSplit = ivSplit;
    this.ivStyle1 = ivStyle1;
    this.ivStyle2 = ivStyle2;
    this.ivStyle3 = ivStyle3;
    this.rlFile = rlFile;
    this.rlFont = rlFont;
    this.seekBarCloumn = seekBarCloumn;
    this.seekBarRow = seekBarRow;
    this.seekBorderRow = seekBorderRow;
    this.txtBorder = txtBorder;
    this.txtFont = txtFont;
  }

  @NonNull
  public static XlabelInputLayoutTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. With a null root, layout
    // parameters declared on the XML root have no parent to be generated for.
    return ViewDataBinding.<XlabelInputLayoutTableBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_table, root, attachToRoot, component);
  }

  @NonNull
  public static XlabelInputLayoutTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component lookup as the three-argument overload, but the layout is inflated
    // without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<XlabelInputLayoutTableBinding>inflateInternal(inflater, R.layout.xlabel_input_layout_table, null, false, component);
  }

  @NonNull
  public static XlabelInputLayoutTableBinding bind(@NonNull View view) {
    // Binds an already inflated tree rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XlabelInputLayoutTableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a tree inflated from xlabel_input_layout_table, because the
    // binding class is chosen by that layout id before the cast.
    return (XlabelInputLayoutTableBinding)bind(component, view, R.layout.xlabel_input_layout_table);
  }
}
