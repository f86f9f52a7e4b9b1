/*
 * Connects PrintConfigDialogImpact's annotated fields to views in the dialog's window and routes
 * clicks on both buttons to its onBtnClick. Each lookup requires its view to exist, so binding
 * must follow setContentView. unbind reverses the wiring and may be called only once.
 */
package com.lanlatra.barcode4.page.impact;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.SelectorBtn;

public class PrintConfigDialogImpact_ViewBinding implements Unbinder {
  private PrintConfigDialogImpact target;

  private View btnCancelView;
  private View btnConfirmView;

  public PrintConfigDialogImpact_ViewBinding(PrintConfigDialogImpact target) {
    // The one-argument form searches the dialog's decor view, which contains the content view the
    // dialog set.
    this(target, target.getWindow().getDecorView());
  }

  public PrintConfigDialogImpact_ViewBinding(final PrintConfigDialogImpact target, View source) {
    this.target = target;

    View view;
    target.mEtPrintCount = Utils.findRequiredViewAsType(source, R.id.et_print_count, "field 'mEtPrintCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBtnClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    // The button views are kept in fields so that unbind can detach their listeners.
    btnCancelView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap reaches onBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onBtnClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnClick(clicked);
      }
    });
    target.mSeekBarPrintSpeed = Utils.findRequiredViewAsType(source, R.id.seek_bar_print_speed, "field 'mSeekBarPrintSpeed'", SeekBar.class);
    target.mSelectorBtnPrintDensity = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_density, "field 'mSelectorBtnPrintDensity'", SelectorBtn.class);
  }

  @Override
  public void unbind() {
    PrintConfigDialogImpact target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPrintCount = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mSeekBarPrintSpeed = null;
    target.mSelectorBtnPrintDensity = null;

    // Clearing the listeners drops the references to the dialog that the anonymous listeners hold.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
