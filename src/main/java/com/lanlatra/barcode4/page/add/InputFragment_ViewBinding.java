/*
 * Binds InputFragment's two labels and its switch to layout views, and routes taps on the file and
 * line rows to the fragment's onClick, which tells them apart by view id. unbind reverses this
 * once: it nulls the fragment's fields, detaches both listeners, and throws if called again.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.SwitchBtn;

public class InputFragment_ViewBinding implements Unbinder {
  private InputFragment target;

  private View rlFileView;

  private View rlLineView;

  /**
   * Any missing id or wrong view class makes the Utils lookups throw, so each of these ids must
   * exist in the fragment's layout.
   */
  public InputFragment_ViewBinding(final InputFragment target, View source) {
    this.target = target;

    View view;
    target.txtFile = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtFile'", TextView.class);
    target.txtLine = Utils.findRequiredViewAsType(source, R.id.txt_line, "field 'txtLine'", TextView.class);
    target.mSwitchBtnShowKey = Utils.findRequiredViewAsType(source, R.id.switch_btn_show_key, "field 'mSwitchBtnShowKey'", SwitchBtn.class);
    view = Utils.findRequiredView(source, R.id.rl_file, "method 'onClick'");
    rlFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_line, "method 'onClick'");
    rlLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFile = null;
    target.txtLine = null;
    target.mSwitchBtnShowKey = null;

    rlFileView.setOnClickListener(null);
    rlFileView = null;
    rlLineView.setOnClickListener(null);
    rlLineView = null;
  }
}
