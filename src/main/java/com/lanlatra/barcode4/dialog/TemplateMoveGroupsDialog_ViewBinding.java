/*
 * Binds the cancel and confirm buttons and the group list of a TemplateMoveGroupsDialog, and
 * routes both button clicks to onOperateBtnClick. Each button is looked up once, cast to TextView
 * for its field, and given a debounced click listener. unbind clears the three fields on the
 * dialog, detaches both listeners and clears target, so a second call throws.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class TemplateMoveGroupsDialog_ViewBinding implements Unbinder {
  private TemplateMoveGroupsDialog target;

  private View view7f080041;

  private View view7f080046;

  public TemplateMoveGroupsDialog_ViewBinding(TemplateMoveGroupsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateMoveGroupsDialog_ViewBinding(final TemplateMoveGroupsDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the description string
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onOperateBtnClick'");
    // castView throws if the found view is not a TextView; the description string names the field
    // in that error.
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    view7f080041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onOperateBtnClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    view7f080046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOperateBtnClick(p0);
      }
    });
    // The list has no click binding, so no view field is kept for it.
    target.mRvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'mRvGroup'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the dialog's fields be nulled after this.target is already cleared.
    TemplateMoveGroupsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mRvGroup = null;

    view7f080041.setOnClickListener(null);
    view7f080041 = null;
    view7f080046.setOnClickListener(null);
    view7f080046 = null;
  }
}
