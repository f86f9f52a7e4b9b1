/*
 * Connects TextRecResultActivity's six views and its set-result button to the activity, and
 * releases them on unbind. The constructor stores each view on the activity and installs a
 * debouncing listener on the button. That listener forwards to onScanResultSetClick. unbind clears
 * the fields, removes the listener and then calls the base unbind.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;
import com.lanlatra.barcode4.widget.SelectorBtn;

public class TextRecResultActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private TextRecResultActivity target;

  /**
   * Kept only so that unbind can remove the button's listener; the activity has no field for this
   * view.
   */
  private View btnSetResultView;

  public TextRecResultActivity_ViewBinding(TextRecResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TextRecResultActivity_ViewBinding(final TextRecResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has a different type.
    target.mDisplayText = Utils.findRequiredViewAsType(source, R.id.display_text_view, "field 'mDisplayText'", EditText.class);
    target.mDisplayTextWrapper = Utils.findRequiredViewAsType(source, R.id.display_text_view_wrapper, "field 'mDisplayTextWrapper'", LinearLayout.class);
    target.mDisplayImage = Utils.findRequiredViewAsType(source, R.id.display_image_view, "field 'mDisplayImage'", ImageView.class);
    target.mDisplayBarcode = Utils.findRequiredViewAsType(source, R.id.display_barcode_view, "field 'mDisplayBarcode'", ImageView.class);
    target.mSelectorBtnResultType = Utils.findRequiredViewAsType(source, R.id.selector_btn_result_type, "field 'mSelectorBtnResultType'", SelectorBtn.class);
    target.mCodeHiteText = Utils.findRequiredViewAsType(source, R.id.tv_code_hite, "field 'mCodeHiteText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_set_result, "method 'onScanResultSetClick'");
    btnSetResultView = view;
    // The listener captures target, so it must be removed in unbind for the activity to stop being
    // referenced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanResultSetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TextRecResultActivity target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayText = null;
    target.mDisplayTextWrapper = null;
    target.mDisplayImage = null;
    target.mDisplayBarcode = null;
    target.mSelectorBtnResultType = null;
    target.mCodeHiteText = null;

    btnSetResultView.setOnClickListener(null);
    btnSetResultView = null;

    super.unbind();
  }
}
