/*
 * Connects an AdJustViewCenter to its inflated layout. It looks up edit_times into txtTimes and
 * routes clicks on iv_dec and iv_add to ondecClick. It keeps both button views so unbind can
 * detach their listeners and drop every reference it set.
 */
package com.lanlatra.barcode4.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class AdJustViewCenter_ViewBinding implements Unbinder {
  private AdJustViewCenter target;

  private View ivDec;

  private View ivAdd;

  public AdJustViewCenter_ViewBinding(AdJustViewCenter target) {
    // Uses the target itself as the view to search, because the control inflates its layout into
    // itself.
    this(target, target);
  }

  public AdJustViewCenter_ViewBinding(final AdJustViewCenter target, View source) {
    this.target = target;

    View view;
    target.txtTimes = Utils.findRequiredViewAsType(source, R.id.edit_times, "field 'txtTimes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_dec, "method 'ondecClick'");
    ivDec = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs, so a burst of taps
    // steps once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'ondecClick'");
    ivAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ondecClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdJustViewCenter target = this.target;
    // A second unbind throws, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTimes = null;

    ivDec.setOnClickListener(null);
    ivDec = null;
    ivAdd.setOnClickListener(null);
    ivAdd = null;
  }
}
