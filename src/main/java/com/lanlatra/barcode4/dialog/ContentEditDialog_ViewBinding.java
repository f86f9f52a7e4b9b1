/*
 * Fills ContentEditDialog's two @BindView fields and routes clicks on the confirm button and on
 * the root layout to its onClick. unbind nulls both fields and removes both listeners, so
 * afterwards mEtContent and mBtnConfirm are null.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class ContentEditDialog_ViewBinding implements Unbinder {
  private ContentEditDialog target;

  private View btnConfirmView;
  private View layoutRootView;

  @UiThread
  public ContentEditDialog_ViewBinding(ContentEditDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentEditDialog_ViewBinding(final ContentEditDialog target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The confirm button is looked up once and used both for the field and for the listener.
    // castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onClick'");
    layoutRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled, which
    // marks the binding as used up.
    ContentEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mBtnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    layoutRootView.setOnClickListener(null);
    layoutRootView = null;
  }
}
