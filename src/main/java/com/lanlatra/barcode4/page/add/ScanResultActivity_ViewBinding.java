/*
 * View binding for the scan result screen: the constructor finds each required view under a root
 * view, assigns it to the matching ScanResultActivity field, and routes taps on the confirm button
 * to onScanResultSetClick through a debouncing listener. unbind clears those fields and the
 * listener, then defers to the base binding, and it may be called only once.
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

public class ScanResultActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Nulled by unbind; a null value means the binding has already been cleared.
   */
  private ScanResultActivity target;
  /**
   * Kept only so unbind can detach the confirm button's listener, since the activity has no field
   * for that button.
   */
  private View viewSetResult;

  /**
   * Binds against the window's decor view, which covers the whole activity layout.
   */
  public ScanResultActivity_ViewBinding(ScanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanResultActivity_ViewBinding(ScanResultActivity target, View source) {
    // The base binding goes first so inherited views are bound before this screen's views.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing from the layout or the view has the
    // wrong type.
    target.mDisplayText = Utils.findRequiredViewAsType(source, R.id.display_text_view, "field 'mDisplayText'", EditText.class);
    target.mDisplayTextWrapper = Utils.findRequiredViewAsType(source, R.id.display_text_view_wrapper, "field 'mDisplayTextWrapper'", LinearLayout.class);
    target.mDisplayImage = Utils.findRequiredViewAsType(source, R.id.display_image_view, "field 'mDisplayImage'", ImageView.class);
    target.mDisplayBarcode = Utils.findRequiredViewAsType(source, R.id.display_barcode_view, "field 'mDisplayBarcode'", ImageView.class);
    target.mSelectorBtnResultType = Utils.findRequiredViewAsType(source, R.id.selector_btn_result_type, "field 'mSelectorBtnResultType'", SelectorBtn.class);
    target.mCodeHiteText = Utils.findRequiredViewAsType(source, R.id.tv_code_hite, "field 'mCodeHiteText'", TextView.class);
    target.tvScanTitle = Utils.findRequiredViewAsType(source, R.id.tv_scan_title, "field 'tvScanTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_set_result, "method 'onScanResultSetClick'");
    viewSetResult = view;
    // Debounced so a fast double tap does not run the confirm handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanResultSetClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanResultActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields again and fail on the
    // already-cleared viewSetResult.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayText = null;
    target.mDisplayTextWrapper = null;
    target.mDisplayImage = null;
    target.mDisplayBarcode = null;
    target.mSelectorBtnResultType = null;
    target.mCodeHiteText = null;
    target.tvScanTitle = null;

    // Removing the listener drops the button's reference back to the activity.
    viewSetResult.setOnClickListener(null);
    viewSetResult = null;
    super.unbind();
  }
}
