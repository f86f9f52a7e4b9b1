/*
 * Connects the cancel and confirm buttons of a SaveTipsDialog to its onBtnClick method, and
 * removes that wiring on unbind. The one-argument constructor looks views up under the dialog
 * window's decor view. Both buttons share one handler, which tells them apart by view id. The two
 * view fields are kept only so unbind can detach their listeners.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class SaveTipsDialog_ViewBinding implements Unbinder {
  private SaveTipsDialog target;

  private View view7f080041;

  private View view7f080046;

  public SaveTipsDialog_ViewBinding(SaveTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveTipsDialog_ViewBinding(final SaveTipsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnClick'");
    view7f080041 = view;
    // ButterKnife's debouncing listener drops repeated clicks that come in quick succession, so a
    // double tap cannot call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onBtnClick'");
    view7f080046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080041.setOnClickListener(null);
    view7f080041 = null;
    view7f080046.setOnClickListener(null);
    view7f080046 = null;
  }
}
