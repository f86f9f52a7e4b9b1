/*
 * Binds RestartDialog's message text and routes cancel and confirm clicks to onBtnClick; the
 * buttons themselves are not stored on the dialog.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class RestartDialog_ViewBinding implements Unbinder {
  private RestartDialog target;

  /**
   * Kept only so unbind can detach the cancel and confirm listeners.
   */
  private View view2131230939;

  private View view2131230943;

  public RestartDialog_ViewBinding(RestartDialog target) {
    // Searches the dialog window's decor view, so the content must be set before binding, as the
    // dialog's constructor does.
    this(target, target.getWindow().getDecorView());
  }

  public RestartDialog_ViewBinding(final RestartDialog target, View source) {
    this.target = target;

    View view;
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnClick'");
    view2131230939 = view;
    // Debounced, so a fast double tap does not reach onBtnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onBtnClick'");
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RestartDialog target = this.target;
    // Throws on a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTips = null;

    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
  }
}
