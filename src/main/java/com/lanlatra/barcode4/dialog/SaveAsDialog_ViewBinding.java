/*
 * Binds SaveAsDialog's name field and both buttons to its fields and sends cancel and confirm
 * clicks to onBtnClick; unbind clears those fields and detaches the listeners.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class SaveAsDialog_ViewBinding implements Unbinder {
  private SaveAsDialog target;

  /**
   * The two view fields hold the cancel and confirm views so unbind can remove their listeners.
   */
  private View view2131230939;

  private View view2131230943;

  public SaveAsDialog_ViewBinding(SaveAsDialog target) {
    // Looks up views under the dialog window's decor view, which holds the content set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public SaveAsDialog_ViewBinding(final SaveAsDialog target, View source) {
    this.target = target;

    View view;
    target.mEtTemplateName = Utils.findRequiredViewAsType(source, R.id.et_template_name, "field 'mEtTemplateName'", EditText.class);
    // One lookup serves both the button field and its click handler; castView then fails if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onBtnClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", TextView.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onBtnClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", TextView.class);
    view2131230943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SaveAsDialog target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTemplateName = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;

    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230943.setOnClickListener(null);
    view2131230943 = null;
  }
}
