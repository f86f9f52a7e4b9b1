/*
 * Binds the five PDFEditPopWin view fields from a source view and clears them again. The
 * constructor resolves each id with Utils.findRequiredViewAsType, checking it against the expected
 * class. The quoted field name is used in the error raised when a view is missing. unbind nulls
 * the same fields, and it works only once per binding.
 */
package com.lanlatra.barcode4.winpop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class PDFEditPopWin_ViewBinding implements Unbinder {
  private PDFEditPopWin target;

  @UiThread
  public PDFEditPopWin_ViewBinding(PDFEditPopWin target, View source) {
    this.target = target;

    target.IvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'IvClose'", ImageView.class);
    target.RlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'RlClose'", RelativeLayout.class);
    target.RlOriginal = Utils.findRequiredViewAsType(source, R.id.rl_original, "field 'RlOriginal'", RelativeLayout.class);
    target.RlBlackWhite = Utils.findRequiredViewAsType(source, R.id.rl_black_white, "field 'RlBlackWhite'", RelativeLayout.class);
    target.RlFlat = Utils.findRequiredViewAsType(source, R.id.rl_flat, "field 'RlFlat'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFEditPopWin target = this.target;
    // A second unbind throws because the first one nulled target. Clearing the reference before
    // the fields also means this binding no longer holds the popup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvClose = null;
    target.RlClose = null;
    target.RlOriginal = null;
    target.RlBlackWhite = null;
    target.RlFlat = null;
  }
}
