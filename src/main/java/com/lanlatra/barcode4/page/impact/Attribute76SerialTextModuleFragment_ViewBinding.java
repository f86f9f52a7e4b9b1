/*
 * ButterKnife binding for Attribute76SerialTextModuleFragment. The constructor looks up each
 * required view in source, checks its type and assigns it to the fragment's field. It connects the
 * six style and alignment image views to onStyleClick through debounced listeners and keeps those
 * six views so unbind can detach them. unbind clears the fields and listeners and can run only
 * once.
 */
package com.lanlatra.barcode4.page.impact;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.SelectorBtn;

public class Attribute76SerialTextModuleFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also acts as the guard against a second unbind.
   */
  private Attribute76SerialTextModuleFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View ivStyle1View;

  private View ivStyle2View;

  private View ivStyle3View;

  private View ivAlign1View;

  private View ivAlign2View;

  private View ivAlign3View;

  public Attribute76SerialTextModuleFragment_ViewBinding(
      final Attribute76SerialTextModuleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The text names the field and method
    // involved, for the error message.
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    // castView checks that the found view is an ImageView before assigning it.
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    ivStyle1View = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been allowed to finish. Every click then goes to the fragment's onStyleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
    target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
    ivStyle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
    target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
    ivStyle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
    target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
    ivAlign1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
    target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
    ivAlign2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
    target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
    ivAlign3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // The text fields and the selector get no listeners here; the fragment attaches its own
    // watchers.
    target.editBefore = Utils.findRequiredViewAsType(source, R.id.edit_before, "field 'editBefore'", EditText.class);
    target.editAfter = Utils.findRequiredViewAsType(source, R.id.edit_after, "field 'editAfter'", EditText.class);
    target.editStart = Utils.findRequiredViewAsType(source, R.id.edit_start, "field 'editStart'", EditText.class);
    target.editSerial = Utils.findRequiredViewAsType(source, R.id.edit_serial, "field 'editSerial'", EditText.class);
    target.mSelectorBtnPrintFont = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_dfont, "field 'mSelectorBtnPrintFont'", SelectorBtn.class);
  }

  @Override
  public void unbind() {
    Attribute76SerialTextModuleFragment target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared so it no longer holds the bound views.
    target.ivStyle1 = null;
    target.ivStyle2 = null;
    target.ivStyle3 = null;
    target.ivAlign1 = null;
    target.ivAlign2 = null;
    target.ivAlign3 = null;
    target.editBefore = null;
    target.editAfter = null;
    target.editStart = null;
    target.editSerial = null;
    target.mSelectorBtnPrintFont = null;

    // Click listeners are removed so the views no longer reference the fragment.
    ivStyle1View.setOnClickListener(null);
    ivStyle1View = null;
    ivStyle2View.setOnClickListener(null);
    ivStyle2View = null;
    ivStyle3View.setOnClickListener(null);
    ivStyle3View = null;
    ivAlign1View.setOnClickListener(null);
    ivAlign1View = null;
    ivAlign2View.setOnClickListener(null);
    ivAlign2View = null;
    ivAlign3View.setOnClickListener(null);
    ivAlign3View = null;
  }
}
