/*
 * ButterKnife-style view binding for the print preview screen: the two-argument constructor looks
 * up each required view under a root view, stores it in the matching field of
 * PrintPreviewActivity, and wires every clickable control to the activity's single onBtnClick
 * handler through debouncing listeners. The base binding runs first, so inherited views are bound
 * before these. unbind reverses the work: it clears the activity's view fields, detaches the click
 * listeners and then lets the base binding clean up. It can be called only once per binding.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;
import com.lanlatra.barcode4.widget.AdJustViewCenter;

/**
 * Works only with the fields and the onBtnClick method that PrintPreviewActivity exposes to this
 * package.
 */
public class PrintPreviewActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * The bound activity; it is set to null by unbind, and that null marks the binding as already
   * cleared.
   */
  private PrintPreviewActivity target;
  /**
   * Each of these holds a view that got a click listener, so unbind can detach the listener even
   * from views that have no field on the activity, such as the print button.
   */
  private View viewDensityPicker;
  private View viewPrintAdd;
  private View viewPrintDec;
  private View viewBtnPrint;
  private View viewDecV;
  private View viewDecH;
  private View viewAddV;
  private View viewAddH;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public PrintPreviewActivity_ViewBinding(PrintPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrintPreviewActivity_ViewBinding(PrintPreviewActivity target, View source) {
    // Must run first so the base class binds its own views before this subclass fills in the rest.
    super(target, source);

    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing from the
    // layout, naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.density_picker, "field 'mTvDensityPicker' and method 'onBtnClick'");
    target.mTvDensityPicker = Utils.castView(view, R.id.density_picker, "field 'mTvDensityPicker'", TextView.class);
    viewDensityPicker = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled; the clicked view is passed on so onBtnClick can tell controls apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // Plain field bindings: each one fails at bind time if the id is absent or the view has a
    // different type.
    target.mIvPicker = Utils.findRequiredViewAsType(source, R.id.iv_density_pick, "field 'mIvPicker'", ImageView.class);
    target.mSeekBarPrintSpeed = Utils.findRequiredViewAsType(source, R.id.seek_bar_print_speed, "field 'mSeekBarPrintSpeed'", SeekBar.class);
    target.mEtStart = Utils.findRequiredViewAsType(source, R.id.et_start, "field 'mEtStart'", EditText.class);
    target.mEEnd = Utils.findRequiredViewAsType(source, R.id.et_end, "field 'mEEnd'", EditText.class);
    target.llOffset = Utils.findRequiredViewAsType(source, R.id.ll_offset, "field 'llOffset'", LinearLayout.class);
    target.llOffsetName = Utils.findRequiredViewAsType(source, R.id.ll_offset_name, "field 'llOffsetName'", LinearLayout.class);
    target.txtOffsetTitle = Utils.findRequiredViewAsType(source, R.id.txt_offset_title, "field 'txtOffsetTitle'", TextView.class);
    target.llExcel = Utils.findRequiredViewAsType(source, R.id.ll_excel, "field 'llExcel'", LinearLayout.class);
    target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustViewCenter.class);
    target.txtDirection = Utils.findRequiredViewAsType(source, R.id.txt_direction, "field 'txtDirection'", TextView.class);
    target.txtSpec = Utils.findRequiredViewAsType(source, R.id.txt_gg, "field 'txtSpec'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img, "field 'image'", ImageView.class);
    target.mIvDeviation = Utils.findRequiredViewAsType(source, R.id.iv_deviation, "field 'mIvDeviation'", ImageView.class);
    target.textOffsetV = Utils.findRequiredViewAsType(source, R.id.edit_times_v, "field 'textOffsetV'", EditText.class);
    target.textOffsetH = Utils.findRequiredViewAsType(source, R.id.edit_times_h, "field 'textOffsetH'", EditText.class);
    target.llPrintAfter = Utils.findRequiredViewAsType(source, R.id.ll_print_after, "field 'llPrintAfter'", LinearLayout.class);
    // The add and decrease print-count buttons are kept as fields and also routed to onBtnClick.
    view = Utils.findRequiredView(source, R.id.iv_print_add, "field 'ivPrintAdd' and method 'onBtnClick'");
    target.ivPrintAdd = Utils.castView(view, R.id.iv_print_add, "field 'ivPrintAdd'", ImageView.class);
    viewPrintAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.edittPrint = Utils.findRequiredViewAsType(source, R.id.et_print, "field 'edittPrint'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_print_dec, "field 'ivPrintDec' and method 'onBtnClick'");
    target.ivPrintDec = Utils.castView(view, R.id.iv_print_dec, "field 'ivPrintDec'", ImageView.class);
    viewPrintDec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    target.tvVOffsetUnit = Utils.findRequiredViewAsType(source, R.id.tv_v_offset_unit, "field 'tvVOffsetUnit'", TextView.class);
    target.tvHOffsetUnit = Utils.findRequiredViewAsType(source, R.id.tv_h_offset_unit, "field 'tvHOffsetUnit'", TextView.class);
    target.mCutKnife = Utils.findRequiredViewAsType(source, R.id.cut_knife_tv, "field 'mCutKnife'", TextView.class);
    target.cut_knife_layout = Utils.findRequiredViewAsType(source, R.id.cut_knife_layout, "field 'cut_knife_layout'", LinearLayout.class);
    // The print button and the four offset step buttons below get only a click route and no
    // activity field, so the only reference to them is kept here.
    view = Utils.findRequiredView(source, R.id.btn_print, "method 'onBtnClick'");
    viewBtnPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // The vertical and horizontal decrease and increase offset buttons all share onBtnClick; the
    // handler must switch on the view id.
    view = Utils.findRequiredView(source, R.id.iv_dec_v, "method 'onBtnClick'");
    viewDecV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dec_h, "method 'onBtnClick'");
    viewDecH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_v, "method 'onBtnClick'");
    viewAddV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_h, "method 'onBtnClick'");
    viewAddH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrintPreviewActivity target = this.target;
    // A second unbind fails fast instead of nulling fields on an activity that may already be
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call hits the guard above even if cleanup fails
    // part way.
    this.target = null;

    // Dropping the view references lets the activity's layout be collected after teardown.
    target.mTvDensityPicker = null;
    target.mIvPicker = null;
    target.mSeekBarPrintSpeed = null;
    target.mEtStart = null;
    target.mEEnd = null;
    target.llOffset = null;
    target.llOffsetName = null;
    target.txtOffsetTitle = null;
    target.llExcel = null;
    target.adTextspace = null;
    target.txtDirection = null;
    target.txtSpec = null;
    target.image = null;
    target.mIvDeviation = null;
    target.textOffsetV = null;
    target.textOffsetH = null;
    target.llPrintAfter = null;
    target.ivPrintAdd = null;
    target.edittPrint = null;
    target.ivPrintDec = null;
    target.tvVOffsetUnit = null;
    target.tvHOffsetUnit = null;
    target.mCutKnife = null;
    target.cut_knife_layout = null;

    // Detaching the listeners breaks the link from each view back to the activity through the
    // anonymous listener's captured target.
    viewDensityPicker.setOnClickListener(null);
    viewDensityPicker = null;
    viewPrintAdd.setOnClickListener(null);
    viewPrintAdd = null;
    viewPrintDec.setOnClickListener(null);
    viewPrintDec = null;
    viewBtnPrint.setOnClickListener(null);
    viewBtnPrint = null;
    viewDecV.setOnClickListener(null);
    viewDecV = null;
    viewDecH.setOnClickListener(null);
    viewDecH = null;
    viewAddV.setOnClickListener(null);
    viewAddV = null;
    viewAddH.setOnClickListener(null);
    viewAddH = null;
    // The base class cleans up last, which mirrors the constructor's order.
    super.unbind();
  }
}
