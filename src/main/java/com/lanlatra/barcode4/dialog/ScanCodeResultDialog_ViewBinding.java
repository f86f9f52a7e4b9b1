/*
 * Binds the scan result label and five clickable views of a ScanCodeResultDialog. The root,
 * cancel, text, bar code and QR code views all route to the same onClick, which dispatches on view
 * id. Each clickable view is kept in a field only so unbind can detach its listener. unbind also
 * nulls the label on the dialog and clears target, so a second call throws.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class ScanCodeResultDialog_ViewBinding implements Unbinder {
  private ScanCodeResultDialog target;

  private View view7f08006b;

  private View view7f08003e;

  private View view7f080057;

  private View view7f080056;

  private View view7f080016;

  public ScanCodeResultDialog_ViewBinding(ScanCodeResultDialog target) {
    // Looks views up under the dialog window's decor view, so the dialog's content view must
    // already be set, as the dialog constructor does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeResultDialog_ViewBinding(final ScanCodeResultDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the found view is not a TextView.
    target.mTvScanResult = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'mTvScanResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    view7f08006b = view;
    // Debounced like the other four listeners, so rapid repeat taps do not add the same element
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view7f08003e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_text, "method 'onClick'");
    view7f080057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_code, "method 'onClick'");
    view7f080056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr_code, "method 'onClick'");
    view7f080016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken because the field is nulled before the dialog's label is cleared
    // through it.
    ScanCodeResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvScanResult = null;

    // Only the five clickable views were given listeners; the label has none to remove.
    view7f08006b.setOnClickListener(null);
    view7f08006b = null;
    view7f08003e.setOnClickListener(null);
    view7f08003e = null;
    view7f080057.setOnClickListener(null);
    view7f080057 = null;
    view7f080056.setOnClickListener(null);
    view7f080056 = null;
    view7f080016.setOnClickListener(null);
    view7f080016 = null;
  }
}
