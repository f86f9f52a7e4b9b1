/*
 * Typed binding for the activity_bill_template_config_edit layout that exposes each view of the
 * screen as a final, non-null field. These include adjustment buttons and text fields for black
 * label gap and offset, label name and print inputs with add and decrease icons, selectors for
 * paper type and print machine, a cut paper switch, the toolbar, title and labels. The constructor
 * receives the views in field order, and the static inflate and bind methods create or attach the
 * binding for that layout through the DataBinding library.
 */
package com.lanlatra.barcode4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.AdjustmentV2Btn;
import com.lanlatra.barcode4.widget.SwitchBtn;
import com.lanlatra.barcode4.widget.TicketSelectorBtn;

public abstract class ActivityBillTemplateConfigEditBinding extends ViewDataBinding {
  @NonNull
  public final AdjustmentV2Btn adjbtnBlackLabelGap;

  @NonNull
  public final AdjustmentV2Btn adjbtnBlackLabelOffset;

  @NonNull
  public final ConstraintLayout barLayout;

  @NonNull
  public final Button btnSaveTemplateConfig;

  @NonNull
  public final LinearLayout clBlackLabel;

  @NonNull
  public final ConstraintLayout clCutPaper;

  @NonNull
  public final EditText etBlackLabelContentGap;

  @NonNull
  public final EditText etBlackLabelContentOffset;

  @NonNull
  public final EditText etLabelName;

  @NonNull
  public final EditText etPrint;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPrintAdd;

  @NonNull
  public final ImageView ivPrintDec;

  @NonNull
  public final LinearLayout llPaperType;

  @NonNull
  public final LinearLayout llPrintAfter;

  @NonNull
  public final TicketSelectorBtn selectorBtnPaperType;

  @NonNull
  public final TicketSelectorBtn selectorBtnPrintMachine;

  @NonNull
  public final SwitchBtn switchBtnCutPaper;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBlackLabelGap;

  @NonNull
  public final TextView tvBlackLabelOffset;

  @NonNull
  public final TextView tvBlackLabelOffsetUnit;

  @NonNull
  public final TextView tvBlackLabelUnit;

  @NonNull
  public final TextView tvCutPaper;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvLabelPaperType;

  @NonNull
  public final TextView tvPrintDec;

  @NonNull
  public final TextView txtTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLineBlackLabel;

  /**
   * Parameters arrive in the same alphabetical order as the fields; a caller passing views by
   * position must keep that order, since many share a type and a swap would still compile.
   */
  protected ActivityBillTemplateConfigEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AdjustmentV2Btn adjbtnBlackLabelGap, AdjustmentV2Btn adjbtnBlackLabelOffset,
      ConstraintLayout barLayout, Button btnSaveTemplateConfig, LinearLayout clBlackLabel,
      ConstraintLayout clCutPaper, EditText etBlackLabelContentGap, EditText etBlackLabelContentOffset,
      EditText etLabelName, EditText etPrint, ImageView ivBack, ImageView ivPrintAdd, ImageView ivPrintDec,
      LinearLayout llPaperType, LinearLayout llPrintAfter, TicketSelectorBtn selectorBtnPaperType,
      TicketSelectorBtn selectorBtnPrintMachine, SwitchBtn switchBtnCutPaper, Toolbar toolbar,
      TextView tvBlackLabelGap, TextView tvBlackLabelOffset, TextView tvBlackLabelOffsetUnit,
      TextView tvBlackLabelUnit, TextView tvCutPaper, TextView tvLabelName, TextView tvLabelPaperType,
      TextView tvPrintDec, TextView txtTitle, View viewLineBlackLabel) {
    // _localFieldCount goes to the base class, which sizes its tracking of observed fields from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.adjbtnBlackLabelGap = adjbtnBlackLabelGap;
    this.adjbtnBlackLabelOffset = adjbtnBlackLabelOffset;
    this.barLayout = barLayout;
    this.btnSaveTemplateConfig = btnSaveTemplateConfig;
    this.clBlackLabel = clBlackLabel;
    this.clCutPaper = clCutPaper;
    this.etBlackLabelContentGap = etBlackLabelContentGap;
    this.etBlackLabelContentOffset = etBlackLabelContentOffset;
    this.etLabelName = etLabelName;
    this.etPrint = etPrint;
    this.ivBack = ivBack;
    this.ivPrintAdd = ivPrintAdd;
    this.ivPrintDec = ivPrintDec;
    this.llPaperType = llPaperType;
    this.llPrintAfter = llPrintAfter;
    this.selectorBtnPaperType = selectorBtnPaperType;
    this.selectorBtnPrintMachine = selectorBtnPrintMachine;
    this.switchBtnCutPaper = switchBtnCutPaper;
    this.toolbar = toolbar;
    this.tvBlackLabelGap = tvBlackLabelGap;
    this.tvBlackLabelOffset = tvBlackLabelOffset;
    this.tvBlackLabelOffsetUnit = tvBlackLabelOffsetUnit;
    this.tvBlackLabelUnit = tvBlackLabelUnit;
    this.tvCutPaper = tvCutPaper;
    this.tvLabelName = tvLabelName;
    this.tvLabelPaperType = tvLabelPaperType;
    this.tvPrintDec = tvPrintDec;
    this.txtTitle = txtTitle;
    this.viewLineBlackLabel = viewLineBlackLabel;
  }

  /**
   * With a non-null root and attachToRoot true the inflated layout is added to root; with a null
   * root it is returned unattached.
   */
  @NonNull
  public static ActivityBillTemplateConfigEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument lets a caller supply its own binding component; the other overloads
   * pass the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityBillTemplateConfigEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBillTemplateConfigEditBinding)inflateInternal(inflater, R.layout.activity_bill_template_config_edit, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are not applied until the
   * view is added somewhere.
   */
  @NonNull
  public static ActivityBillTemplateConfigEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillTemplateConfigEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityBillTemplateConfigEditBinding)inflateInternal(inflater, R.layout.activity_bill_template_config_edit, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityBillTemplateConfigEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillTemplateConfigEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being of this type.
    return (ActivityBillTemplateConfigEditBinding)bind(component, view, R.layout.activity_bill_template_config_edit);
  }
}
