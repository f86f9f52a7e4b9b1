/*
 * Connects the two buttons of CloudDuplicationTipsDialog to its onBtnClick method and removes that
 * connection in unbind. The found views are kept so unbind can clear their listeners. The
 * one-argument constructor searches the dialog window's decor view.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class CloudDuplicationTipsDialog_ViewBinding implements Unbinder {
  private CloudDuplicationTipsDialog target;

  private View btnCancelView;
  private View btnConfirmView;

  @UiThread
  public CloudDuplicationTipsDialog_ViewBinding(CloudDuplicationTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudDuplicationTipsDialog_ViewBinding(final CloudDuplicationTipsDialog target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnClick'");
    btnCancelView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps do not call onBtnClick twice.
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
    // Unbinding twice is an error: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
