/*
 * Finds the views of OperateModuleFragment inside a given root, fills its five view fields and
 * sends taps on nine views to its onClick, then undoes all of it on unbind. txt_mode, txt_lock and
 * txt_all are both fields and click targets. The four arrows, copy and rotate are only click
 * targets, and the two mode icons are only fields. Each clickable view is also kept here so unbind
 * can detach its listener. A missing id or a wrong view type makes the constructor fail at once,
 * naming the field or method in the message.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.CheckableOperateBtn;

public class OperateModuleFragment_ViewBinding implements Unbinder {
  private OperateModuleFragment target;

  /**
   * These references exist only so unbind can reach the same views and remove their listeners.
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

  public OperateModuleFragment_ViewBinding(OperateModuleFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and cast separately, so a single lookup serves both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.txt_mode, "field 'txtMode' and method 'onClick'");
    target.txtMode = Utils.castView(view, R.id.txt_mode, "field 'txtMode'", TextView.class);
    txtModeView = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that arrive before the main thread has
    // run the reset it posts after each handled tap, so a rapid double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener holds the constructor's target parameter, not the field, so clearing the
        // field alone would not release the fragment; that is why unbind removes every listener.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lock, "field 'txtLock' and method 'onClick'");
    target.txtLock = Utils.castView(view, R.id.txt_lock, "field 'txtLock'", TextView.class);
    txtLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onClick'");
    target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", CheckableOperateBtn.class);
    txtAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btnModeSingle = Utils.findRequiredViewAsType(source, R.id.btn_mode_single, "field 'btnModeSingle'", ImageView.class);
    target.btnModeMultiple = Utils.findRequiredViewAsType(source, R.id.btn_mode_multiple, "field 'btnModeMultiple'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_up, "method 'onClick'");
    imageUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_down, "method 'onClick'");
    imageDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_left, "method 'onClick'");
    imageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_right, "method 'onClick'");
    imageRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_copy, "method 'onClick'");
    txtCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_rotate, "method 'onClick'");
    txtRotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OperateModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any later unbind throw, so the bindings are released only
    // once.
    this.target = null;

    target.txtMode = null;
    target.txtLock = null;
    target.txtAll = null;
    target.btnModeSingle = null;
    target.btnModeMultiple = null;

    // Each listener is removed before its view reference is dropped, because the view still holds
    // the listener and, through it, the fragment.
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
