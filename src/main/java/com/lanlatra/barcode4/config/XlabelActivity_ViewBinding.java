/*
 * Binds XlabelActivity's toolbar field from the window's decor view or a given root view, and
 * fails if R.id.toolbar is missing or is not a Toolbar. unbind clears the field and the target.
 */
package com.lanlatra.barcode4.config;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class XlabelActivity_ViewBinding implements Unbinder {
  private XlabelActivity target;

  public XlabelActivity_ViewBinding(XlabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XlabelActivity_ViewBinding(XlabelActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    XlabelActivity target = this.target;
    // A second unbind call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
