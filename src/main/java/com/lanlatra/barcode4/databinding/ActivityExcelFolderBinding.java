/*
 * Holds typed references to the views of the activity_excel_folder layout along with two bindable
 * variables, the view model and a View called selfView, and supplies static factories that inflate
 * or bind that layout. The setters are abstract, so the subclass the runtime creates stores each
 * value. The getters here just return the last stored value, or null before any set.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.function.vm.XLabelExcelFolderViewModel;

public abstract class ActivityExcelFolderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout barLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llOpen;

  @NonNull
  public final TextView localTv;

  @NonNull
  public final TextView onlineTv;

  @NonNull
  public final RecyclerView rvDoc;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAll;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDelete;

  @Bindable
  protected View mSelfView;

  @Bindable
  protected XLabelExcelFolderViewModel mVm;

  protected ActivityExcelFolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout barLayout, ImageView ivBack, LinearLayout llEmpty, LinearLayout llOpen,
      TextView localTv, TextView onlineTv, RecyclerView rvDoc, Toolbar toolbar, TextView txtAll,
      TextView txtCancel, TextView txtDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barLayout = barLayout;
    this.ivBack = ivBack;
    this.llEmpty = llEmpty;
    this.llOpen = llOpen;
    this.localTv = localTv;
    this.onlineTv = onlineTv;
    this.rvDoc = rvDoc;
    this.toolbar = toolbar;
    this.txtAll = txtAll;
    this.txtCancel = txtCancel;
    this.txtDelete = txtDelete;
  }

  public abstract void setSelfView(@Nullable View selfView);

  @Nullable
  public View getSelfView() {
    // Null until setSelfView has been called.
    return mSelfView;
  }

  public abstract void setVm(@Nullable XLabelExcelFolderViewModel vm);

  @Nullable
  public XLabelExcelFolderViewModel getVm() {
    // Returns whatever setVm last stored, or null until it is called.
    return mVm;
  }

  /**
   * The same factory set as the drawing-board binding, but the runtime resolves
   * R.layout.activity_excel_folder, so the result is this class.
   */
  @NonNull
  public static ActivityExcelFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExcelFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExcelFolderBinding>inflateInternal(inflater, R.layout.activity_excel_folder, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExcelFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExcelFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExcelFolderBinding>inflateInternal(inflater, R.layout.activity_excel_folder, null, false, component);
  }

  public static ActivityExcelFolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExcelFolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from R.layout.activity_excel_folder.
    return (ActivityExcelFolderBinding)bind(component, view, R.layout.activity_excel_folder);
  }
}
