/*
 * Assigns EditGroupsDialog's name field and both of its buttons, and sends clicks on either button
 * to onBtnClick. The button views are kept so unbind can remove their listeners after nulling the
 * dialog's three fields. A second unbind throws.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class EditGroupsDialog_ViewBinding implements Unbinder {
  private EditGroupsDialog target;

  private View btnCancelView;
  private View btnConfirmView;

  @UiThread
  public EditGroupsDialog_ViewBinding(EditGroupsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGroupsDialog_ViewBinding(final EditGroupsDialog target, View source) {
    this.target = target;

    View view;
    // Throws with an exception naming mEtGroupName if et_group_name is missing or is not an
    // EditText, so each of the three layouts the dialog may inflate must contain it.
    target.mEtGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'mEtGroupName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBtnClick'");
    // Cast to TextView to match the field type; a view of any other type makes castView throw.
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onBtnClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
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
    // The local copy lets the fields be cleared after this.target is set to null.
    EditGroupsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtGroupName = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
