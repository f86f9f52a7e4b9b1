/*
 * Declares the views and the three bound values of the item_excel_file row: a select-mode flag, a
 * show flag and a FileInfo. The values live in protected @Bindable fields that the getters return
 * as stored. The setters are abstract, so ItemExcelFileBindingImpl can mark the matching dirty bit
 * and schedule a rebind whenever a value changes. The constructor assigns the views once, in the
 * order the subclass passes them. Each inflate and bind overload resolves to inflateInternal or
 * bind with R.layout.item_excel_file, using the default component when none is given.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.function.model.FileInfo;

public abstract class ItemExcelFileBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivFileStatus;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivXls;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llOpenMore;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ShapeLinearLayout upload;

  /**
   * Null until setIsSelectMode runs; ItemExcelFileBindingImpl reads null as false, which hides
   * ivSelect.
   */
  @Bindable
  protected Boolean mIsSelectMode;

  /**
   * Null also reads as false, which hides llOpenMore.
   */
  @Bindable
  protected Boolean mIsShow;

  /**
   * While null, the row shows the icon_local and no_select images, hides llMore and writes the
   * text null into the name and time views.
   */
  @Bindable
  protected FileInfo mFile;

  protected ItemExcelFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivFileStatus, ImageView ivSelect, ImageView ivXls, LinearLayout llMore,
      LinearLayout llOpenMore, TextView tvTime, ShapeLinearLayout upload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFileStatus = ivFileStatus;
    this.ivSelect = ivSelect;
    this.ivXls = ivXls;
    this.llMore = llMore;
    this.llOpenMore = llOpenMore;
    this.tvTime = tvTime;
    this.upload = upload;
  }

  /**
   * An implementation must store the value before scheduling the rebind, because executeBindings
   * reads the field, not the argument.
   */
  public abstract void setIsSelectMode(@Nullable Boolean isSelectMode);

  @Nullable
  public Boolean getIsSelectMode() {
    return mIsSelectMode;
  }

  public abstract void setIsShow(@Nullable Boolean isShow);

  @Nullable
  public Boolean getIsShow() {
    return mIsShow;
  }

  public abstract void setFile(@Nullable FileInfo file);

  @Nullable
  public FileInfo getFile() {
    return mFile;
  }

  public static ItemExcelFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExcelFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExcelFileBinding>inflateInternal(inflater, R.layout.item_excel_file, root, attachToRoot, component);
  }

  public static ItemExcelFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExcelFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached row; the caller adds it to a parent.
    return ViewDataBinding.<ItemExcelFileBinding>inflateInternal(inflater, R.layout.item_excel_file, null, false, component);
  }

  public static ItemExcelFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExcelFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemExcelFileBinding)bind(component, view, R.layout.item_excel_file);
  }
}
