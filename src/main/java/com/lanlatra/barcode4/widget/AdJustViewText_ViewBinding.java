/*
 * Connects an AdJustViewText to its inflated layout. It assigns txtTimes from edit_times and makes
 * clicks on iv_dec and iv_add call ondecClick with the clicked view. It holds both button views
 * until unbind, which clears txtTimes, removes the listeners and releases the views.
 */
package com.lanlatra.barcode4.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class AdJustViewText_ViewBinding implements Unbinder {
  private AdJustViewText target;

  private View ivDec;

  private View ivAdd;

  public AdJustViewText_ViewBinding(AdJustViewText target) {
    // The target doubles as the source view, since the control inflates its layout into itself.
    this(target, target);
  }

  public AdJustViewText_ViewBinding(final AdJustViewText target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if edit_times is missing or is not an EditText.
    target.txtTimes = Utils.findRequiredViewAsType(source, R.id.edit_times, "field 'txtTimes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_dec, "method 'ondecClick'");
    ivDec = view;
    // A burst of taps before the debounce reset counts as one step.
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
    AdJustViewText target = this.target;
    // Calling unbind again throws, because target has been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTimes = null;

    ivDec.setOnClickListener(null);
    ivDec = null;
    ivAdd.setOnClickListener(null);
    ivAdd = null;
  }
}
