/*
 * Routes clicks on DuplicationTipsDialog's cancel and confirm buttons to its onBtnClick. It keeps
 * the button views so unbind can detach the listeners again. No dialog fields are assigned here,
 * so binding only installs listeners.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class DuplicationTipsDialog_ViewBinding implements Unbinder {
  private DuplicationTipsDialog target;

  private View btnCancelView;
  private View btnConfirmView;

  @UiThread
  public DuplicationTipsDialog_ViewBinding(DuplicationTipsDialog target) {
    // The one-argument form searches the whole decor view of the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuplicationTipsDialog_ViewBinding(final DuplicationTipsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming onBtnClick in its
    // message.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onBtnClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
