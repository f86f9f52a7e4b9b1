/*
 * Wires ImageRecBuiltActivity to its layout: it looks up each annotated view in the source view
 * and assigns it to the activity's field. Clicks on ll_content and btn_set_result are routed to
 * the activity's onClick through debouncing listeners. unbind reverses all of this and can run
 * only once.
 */
package com.lanlatra.barcode4.page.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;
import com.lanlatra.barcode4.widget.AdjustmentV2Btn;

public class ImageRecBuiltActivity_ViewBinding extends XlabelActivity_ViewBinding {
  private ImageRecBuiltActivity target;

  private View llContentView;

  private View btnSetResultView;

  public ImageRecBuiltActivity_ViewBinding(ImageRecBuiltActivity target) {
    // With no source view given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImageRecBuiltActivity_ViewBinding(final ImageRecBuiltActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type, so a layout
    // change shows up at bind time rather than as a later null.
    target.mPictureView = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mPictureView'", ImageView.class);
    target.mEtLabelWidth = Utils.findRequiredViewAsType(source, R.id.et_label_width, "field 'mEtLabelWidth'", EditText.class);
    target.mEtLabelHeight = Utils.findRequiredViewAsType(source, R.id.et_label_height, "field 'mEtLabelHeight'", EditText.class);
    target.btnImageRecAdd = Utils.findRequiredViewAsType(source, R.id.image_rec_add, "field 'btnImageRecAdd'", ImageView.class);
    // ll_content is both a field and a click target, so it is looked up once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'onClick'");
    target.llContent = Utils.castView(view, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    llContentView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAdjbtnLabelHeight = Utils.findRequiredViewAsType(source, R.id.adjbtn_label_height_gap, "field 'mAdjbtnLabelHeight'", AdjustmentV2Btn.class);
    target.mAdjbtnLabelWidth = Utils.findRequiredViewAsType(source, R.id.adjbtn_label_width_gap, "field 'mAdjbtnLabelWidth'", AdjustmentV2Btn.class);
    // btn_set_result has no field; the view is kept only so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.btn_set_result, "method 'onClick'");
    btnSetResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageRecBuiltActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPictureView = null;
    target.mEtLabelWidth = null;
    target.mEtLabelHeight = null;
    target.btnImageRecAdd = null;
    target.llContent = null;
    target.mAdjbtnLabelHeight = null;
    target.mAdjbtnLabelWidth = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    llContentView.setOnClickListener(null);
    llContentView = null;
    btnSetResultView.setOnClickListener(null);
    btnSetResultView = null;

    super.unbind();
  }
}
