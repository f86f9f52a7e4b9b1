/*
 * Connects the operate-module layout to an OperateModuleFragmentImpact: five of the fragment's
 * fields receive views found by id, and nine views get listeners that forward clicks to its
 * onClick. Each view with a listener is also stored here so unbind can detach it. A missing id or
 * a view of another type makes the constructor throw with a message naming the field or method.
 * unbind clears the fragment's fields and every listener, and may run only once.
 */
package com.lanlatra.barcode4.page.impact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.CheckableOperateBtn;

public class OperateModuleFragmentImpact_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value makes a later unbind call throw instead of clearing again.
   */
  private OperateModuleFragmentImpact target;

  /**
   * These nine fields keep every view given a listener: three that are also fragment fields and
   * six click-only ones, needed so unbind can reach all of them.
   */
  private View txtModeView;

  private View txtLockView;

  private View txtAllView;

  private View imageUpView;

  private View imageDownView;

  private View imageLeftView;

  private View imageRightView;

  private View txtCopyView;

  private View txtRotateView;

  /**
   * Only this two-argument form exists, so the caller supplies the root view to search. Bindings
   * run in the order written; the first missing or mistyped view throws IllegalStateException and
   * leaves the later fields unset.
   */
  public OperateModuleFragmentImpact_ViewBinding(final OperateModuleFragmentImpact target, View source) {
    this.target = target;

    View view;
    // The view is found once and cast into txtMode, so the stored view, the field and the
    // listener's owner are one instance.
    view = Utils.findRequiredView(source, R.id.txt_mode, "field 'txtMode' and method 'onClick'");
    target.txtMode = Utils.castView(view, R.id.txt_mode, "field 'txtMode'", TextView.class);
    txtModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lock, "field 'txtLock' and method 'onClick'");
    target.txtLock = Utils.castView(view, R.id.txt_lock, "field 'txtLock'", TextView.class);
    txtLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onClick'");
    // txtAll must be a CheckableOperateBtn because the fragment calls setChecked and isChecked on
    // it; castView throws if the layout holds another type under that id.
    target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", CheckableOperateBtn.class);
    txtAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mode icons only get fields; the fragment switches their visibility and they have no
    // listeners.
    target.btnModeSingle = Utils.findRequiredViewAsType(source, R.id.btn_mode_single, "field 'btnModeSingle'", ImageView.class);
    target.btnModeMultiple = Utils.findRequiredViewAsType(source, R.id.btn_mode_multiple, "field 'btnModeMultiple'", ImageView.class);
    // The direction, copy and rotate ids have no fragment fields: only a listener is attached, and
    // onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.image_up, "method 'onClick'");
    imageUpView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap on a direction button moves the selection only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_down, "method 'onClick'");
    imageDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_left, "method 'onClick'");
    imageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_right, "method 'onClick'");
    imageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_copy, "method 'onClick'");
    txtCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_rotate, "method 'onClick'");
    txtRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fragment's fields first and then the listeners; the IllegalStateException guards
   * against running twice, when the stored views would already be null.
   */
  @Override
  public void unbind() {
    OperateModuleFragmentImpact target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMode = null;
    target.txtLock = null;
    target.txtAll = null;
    target.btnModeSingle = null;
    target.btnModeMultiple = null;

    // Listeners are removed through the stored views because six of them have no fragment field to
    // reach them; each reference is dropped right after.
    txtModeView.setOnClickListener(null);
    txtModeView = null;
    txtLockView.setOnClickListener(null);
    txtLockView = null;
    txtAllView.setOnClickListener(null);
    txtAllView = null;
    imageUpView.setOnClickListener(null);
    imageUpView = null;
    imageDownView.setOnClickListener(null);
    imageDownView = null;
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    imageRightView.setOnClickListener(null);
    imageRightView = null;
    txtCopyView.setOnClickListener(null);
    txtCopyView = null;
    txtRotateView.setOnClickListener(null);
    txtRotateView = null;
  }
}
