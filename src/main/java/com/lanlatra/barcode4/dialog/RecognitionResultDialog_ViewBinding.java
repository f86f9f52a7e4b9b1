/*
 * Binds RecognitionResultDialog's result text field and routes the root, cancel, text, barcode and
 * QR-code views to its onClick. unbind clears the text field and detaches all five listeners.
 */
package com.lanlatra.barcode4.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;

public class RecognitionResultDialog_ViewBinding implements Unbinder {
  private RecognitionResultDialog target;

  /**
   * The five view fields hold the root, cancel, text, barcode and QR-code views, in that order, so
   * unbind can remove their listeners.
   */
  private View view2131231884;

  private View view2131230939;

  private View view2131230998;

  private View view2131230937;

  private View view2131230981;

  public RecognitionResultDialog_ViewBinding(RecognitionResultDialog target) {
    // Searches the dialog window's decor view; the dialog's constructor sets its content before
    // binding, so the views exist by then.
    this(target, target.getWindow().getDecorView());
  }

  public RecognitionResultDialog_ViewBinding(final RecognitionResultDialog target, View source) {
    this.target = target;

    View view;
    // This field must be assigned here, because the dialog's constructor writes the recognized
    // text into it right after binding.
    target.mTvRecognitionResult = Utils.findRequiredViewAsType(source, R.id.tv_recognition_result, "field 'mTvRecognitionResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
    view2131231884 = view;
    // Debounced listeners drop rapid repeat taps, so one double tap cannot add the same element
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_text, "method 'onClick'");
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bar_code, "method 'onClick'");
    view2131230937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr_code, "method 'onClick'");
    view2131230981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecognitionResultDialog target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRecognitionResult = null;

    view2131231884.setOnClickListener(null);
    view2131231884 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
    view2131230937.setOnClickListener(null);
    view2131230937 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
  }
}
