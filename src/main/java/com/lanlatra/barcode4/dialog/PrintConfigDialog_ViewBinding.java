/*
 * Wires PrintConfigDialog's layout to its fields and click handler. The constructor looks up the
 * count field, both buttons, the speed bar and the density selector, and routes both button clicks
 * to onBtnClick; unbind reverses this once.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.SelectorBtn;

public class PrintConfigDialog_ViewBinding implements Unbinder {
  private PrintConfigDialog target;

  /**
   * The two button views are kept here so unbind can detach their listeners after the dialog's
   * fields are cleared.
   */
  private View view2131230939;

  private View view2131230943;

  public PrintConfigDialog_ViewBinding(PrintConfigDialog target) {
    // Searches under the dialog window's decor view, so the content view must already be set, as
    // the dialog's constructor does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PrintConfigDialog_ViewBinding(final PrintConfigDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mEtPrintCount = Utils.findRequiredViewAsType(source, R.id.et_print_count, "field 'mEtPrintCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBtnClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    view2131230939 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap cannot confirm a
    // print twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onBtnClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    target.mSeekBarPrintSpeed = Utils.findRequiredViewAsType(source, R.id.seek_bar_print_speed, "field 'mSeekBarPrintSpeed'", SeekBar.class);
    target.mSelectorBtnPrintDensity = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_density, "field 'mSelectorBtnPrintDensity'", SelectorBtn.class);
  }

  @Override
  public void unbind() {
    PrintConfigDialog target = this.target;
    // A second unbind throws, because the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPrintCount = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mSeekBarPrintSpeed = null;
    target.mSelectorBtnPrintDensity = null;

    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
  }
}
