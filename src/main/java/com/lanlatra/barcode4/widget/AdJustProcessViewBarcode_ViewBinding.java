/*
 * Wires AdJustProcessViewBarcode to its layout. The seek_bar view is stored in progressBar, and
 * the iv_dec and iv_add views both call ondecClick, which tells them apart by id. unbind reverses
 * this once.
 */
package com.lanlatra.barcode4.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class AdJustProcessViewBarcode_ViewBinding implements Unbinder {
  private AdJustProcessViewBarcode target;

  private View decView;
  private View addView;

  public AdJustProcessViewBarcode_ViewBinding(AdJustProcessViewBarcode target) {
    // With a single argument the target is also the view searched for the children.
    this(target, target);
  }

  public AdJustProcessViewBarcode_ViewBinding(final AdJustProcessViewBarcode target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'progressBar'", TextThumbSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_dec, "method 'ondecClick'");
    decView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'ondecClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdJustProcessViewBarcode target = this.target;
    // A second unbind throws. The listeners are removed and the references dropped so the binding
    // no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;

    decView.setOnClickListener(null);
    decView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
