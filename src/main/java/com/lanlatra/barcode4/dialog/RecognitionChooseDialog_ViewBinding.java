/*
 * Connects RecognitionChooseDialog's cancel, barcode, graphic and root views to its onClick. No
 * views are stored on the dialog; only the clickable views are kept here so unbind can detach
 * them.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class RecognitionChooseDialog_ViewBinding implements Unbinder {
  private RecognitionChooseDialog target;

  /**
   * The four view fields hold the cancel, barcode, graphic and root views, in that order, for
   * unbind.
   */
  private View view2131230939;

  private View view2131230938;

  private View view2131230953;

  private View view2131231884;

  public RecognitionChooseDialog_ViewBinding(RecognitionChooseDialog target) {
    // Searches the dialog window's decor view, which holds the content set in the dialog's
    // constructor before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RecognitionChooseDialog_ViewBinding(final RecognitionChooseDialog target, View source) {
    this.target = target;

    View view;
    // A missing id fails here instead of at the first click; the quoted text names the handler in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_barcode_recognition, "method 'onClick'");
    view2131230938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_graphic_recognition, "method 'onClick'");
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    view2131231884 = view;
    // Registering the root view makes a tap on the background reach onClick, which dismisses the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecognitionChooseDialog target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131231884.setOnClickListener(null);
    view2131231884 = null;
  }
}
