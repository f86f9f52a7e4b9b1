/*
 * Connects the views of the template configuration screen to fields of TemplateConfigEditActivity,
 * and sends the clicks of eleven views to its onTemplateSaveClick method. The constructor first
 * lets the XlabelActivity_ViewBinding superclass bind its own views. It then finds each view by
 * resource id under the given root, casts it to the declared type and stores it on the activity; a
 * missing or wrongly typed view throws at once with a message naming the field. The clickable
 * views are also kept in private fields, so that unbind can detach their listeners, null every
 * activity field it set, and finally hand over to the superclass's unbind.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelActivity_ViewBinding;
import com.lanlatra.barcode4.widget.AdjustmentV2Btn;
import com.lanlatra.barcode4.widget.SelectorBtn;
import com.lanlatra.barcode4.widget.SwitchBtn;
import com.lanlatra.barcode4.widget.SwitchTypeBtn;

/**
 * Extends the base activity binding so that one object covers both the shared views and this
 * screen's views; the base part is bound before this class's views and unbound after them.
 */
public class TemplateConfigEditActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private TemplateConfigEditActivity target;

  /**
   * Each private View field here exists only so unbind can clear the click listener set on it,
   * including the multi-row container, which has no activity field of its own.
   */
  private View btnSaveView;

  private View tvOpenView;

  private View ivAdvancedSettingsView;

  private View tvAdvancedSettingsView;

  private View tvLeftHistoryLabelView;

  private View tvMiddleHistoryLabelView;

  private View tvRightHistoryLabelView;

  private View ivRectangleView;

  private View ivRoundedRectangleView;

  private View ivCircularView;

  /**
   * Held only for listener removal, because this row container is looked up for its click alone
   * and never stored on the activity.
   */
  private View rlMultiRowView;

  /**
   * Binds against the activity's window decor view, so it only succeeds once the activity's
   * content view has been set; before that, the first required lookup throws.
   */
  public TemplateConfigEditActivity_ViewBinding(TemplateConfigEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the views found under source in the order written. The first failed lookup or cast
   * throws, leaving the fields assigned so far set on the activity, with no binding object
   * returned to undo them.
   */
  public TemplateConfigEditActivity_ViewBinding(TemplateConfigEditActivity target, View source) {
    // The superclass binds its views first, so a failure there stops before any of this screen's
    // fields are touched.
    super(target, source);

    this.target = target;

    // Reused for every view that also gets a click listener; it holds the untyped lookup result
    // until the view is cast, stored in a private field and given its listener.
    View view;
    // findRequiredViewAsType finds the view by id and casts it in one step; the quoted text
    // appears only in the exception message when the id is absent or the type differs.
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", ConstraintLayout.class);
    target.mTvLabelName = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'mTvLabelName'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'mTvTip'", TextView.class);
    target.mEtLabelName = Utils.findRequiredViewAsType(source, R.id.et_label_name, "field 'mEtLabelName'", EditText.class);
    target.mTvLabelWidth = Utils.findRequiredViewAsType(source, R.id.tv_label_width, "field 'mTvLabelWidth'", TextView.class);
    target.mEtLabelWidth = Utils.findRequiredViewAsType(source, R.id.et_label_width, "field 'mEtLabelWidth'", EditText.class);
    target.mTvLabelHeight = Utils.findRequiredViewAsType(source, R.id.tv_label_height, "field 'mTvLabelHeight'", TextView.class);
    target.mEtLabelHeight = Utils.findRequiredViewAsType(source, R.id.et_label_height, "field 'mEtLabelHeight'", EditText.class);
    target.mTvLabelGap = Utils.findRequiredViewAsType(source, R.id.tv_label_gap, "field 'mTvLabelGap'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    // The view is cast to TextView, so the layout element with this id may be a TextView or any
    // subclass of it, such as EditText.
    target.mEtLabelContentGap = Utils.findRequiredViewAsType(source, R.id.et_label_content_gap, "field 'mEtLabelContentGap'", TextView.class);
    target.mAdjbtnLabelGap = Utils.findRequiredViewAsType(source, R.id.adjbtn_label_gap, "field 'mAdjbtnLabelGap'", AdjustmentV2Btn.class);
    target.mTvLabelPrintDirection = Utils.findRequiredViewAsType(source, R.id.tv_label_print_direction, "field 'mTvLabelPrintDirection'", TextView.class);
    target.mSelectorBtnPrintDirection = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_direction, "field 'mSelectorBtnPrintDirection'", SelectorBtn.class);
    target.mTvLabelPaperType = Utils.findRequiredViewAsType(source, R.id.tv_label_paper_type, "field 'mTvLabelPaperType'", TextView.class);
    target.mSelectorBtnPaperType = Utils.findRequiredViewAsType(source, R.id.selector_btn_paper_type, "field 'mSelectorBtnPaperType'", SelectorBtn.class);
    target.mEtBlackLabelContentGap = Utils.findRequiredViewAsType(source, R.id.et_black_label_content_gap, "field 'mEtBlackLabelContentGap'", TextView.class);
    target.mAdjbtnBlackLabelGap = Utils.findRequiredViewAsType(source, R.id.adjbtn_black_label_gap, "field 'mAdjbtnBlackLabelGap'", AdjustmentV2Btn.class);
    target.mEtBlackLabelContentOffset = Utils.findRequiredViewAsType(source, R.id.et_black_label_content_offset, "field 'mEtBlackLabelContentOffset'", TextView.class);
    target.mAdjbtnBlackLabelOffset = Utils.findRequiredViewAsType(source, R.id.adjbtn_black_label_offset, "field 'mAdjbtnBlackLabelOffset'", AdjustmentV2Btn.class);
    // The declared cast type must match the widget class in the layout (here LinearLayout); a
    // different class makes the cast throw when the binding is created.
    target.mClBlackLabel = Utils.findRequiredViewAsType(source, R.id.cl_black_label, "field 'mClBlackLabel'", LinearLayout.class);
    target.mClGap = Utils.findRequiredViewAsType(source, R.id.cl_gap, "field 'mClGap'", RelativeLayout.class);
    target.mSwitchBtnCutPaper = Utils.findRequiredViewAsType(source, R.id.switch_btn_cut_paper, "field 'mSwitchBtnCutPaper'", SwitchBtn.class);
    target.mSelectorBtnPrintMachine = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_machine, "field 'mSelectorBtnPrintMachine'", SelectorBtn.class);
    target.mSelectorBtnPrintMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_mode, "field 'mSelectorBtnPrintMode'", SelectorBtn.class);
    target.llMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'llMode'", LinearLayout.class);
    target.llPaperTearingMethod = Utils.findRequiredViewAsType(source, R.id.ll_paper_tearing_method, "field 'llPaperTearingMethod'", LinearLayout.class);
    // findRequiredView without a type keeps the result as a plain View, so this separator accepts
    // any view class in the layout.
    target.mViewLinePaperTearingMethod = Utils.findRequiredView(source, R.id.view_line_paper_tearing_method, "field 'mViewLinePaperTearingMethod'");
    target.mSelectorBtnPaperTearingMethod = Utils.findRequiredViewAsType(source, R.id.selector_btn_paper_tearing_method, "field 'mSelectorBtnPaperTearingMethod'", SelectorBtn.class);
    target.mLlLabelPaperType = Utils.findRequiredViewAsType(source, R.id.ll_paper_type, "field 'mLlLabelPaperType'", LinearLayout.class);
    target.mClCutPaper = Utils.findRequiredViewAsType(source, R.id.cl_cut_paper, "field 'mClCutPaper'", ConstraintLayout.class);
    // Finding and casting are split here because the same untyped View is also needed for the
    // click listener and for the private field that unbind uses.
    view = Utils.findRequiredView(source, R.id.btn_save_template_config, "field 'btnSave' and method 'onTemplateSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save_template_config, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after handling
    // one, so rapid repeated taps do not each reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, because this one handler serves all eleven views and can
        // only tell them apart by this argument.
        target.onTemplateSaveClick(p0);
      }
    });
    // Multi-row controls, adjustment buttons and edit fields for the row count and the row gap,
    // are bound as typed fields without listeners.
    target.mClMultiRowSet = Utils.findRequiredViewAsType(source, R.id.cl_multi_row_set, "field 'mClMultiRowSet'", LinearLayout.class);
    target.mAdjbtnMultiRowNum = Utils.findRequiredViewAsType(source, R.id.adjbtn_multi_row_num, "field 'mAdjbtnMultiRowNum'", AdjustmentV2Btn.class);
    target.mAdjbtnMultiRowGap = Utils.findRequiredViewAsType(source, R.id.adjbtn_multi_row_gap, "field 'mAdjbtnMultiRowGap'", AdjustmentV2Btn.class);
    target.mEtMultiRowNum = Utils.findRequiredViewAsType(source, R.id.et_multi_row_num, "field 'mEtMultiRowNum'", EditText.class);
    target.mEtMultiRowGap = Utils.findRequiredViewAsType(source, R.id.et_multi_row_gap, "field 'mEtMultiRowGap'", EditText.class);
    target.ivGone = Utils.findRequiredViewAsType(source, R.id.iv_gone, "field 'ivGone'", ImageView.class);
    target.llMultiRow = Utils.findRequiredViewAsType(source, R.id.ll_multi_row, "field 'llMultiRow'", LinearLayout.class);
    // This text view shares the save handler; whatever it does differently must be decided inside
    // onTemplateSaveClick from the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'TvOpen' and method 'onTemplateSaveClick'");
    target.TvOpen = Utils.castView(view, R.id.tv_open, "field 'TvOpen'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    // Unlike the cut-paper switch, this field is a SwitchTypeBtn, so the layout must use that
    // widget type or the cast throws.
    target.mSwitchBtnMultiCopy = Utils.findRequiredViewAsType(source, R.id.switch_btn_multi_copy, "field 'mSwitchBtnMultiCopy'", SwitchTypeBtn.class);
    // The separator lines are kept as plain Views, so any view class at these ids is accepted.
    target.mViewLineCutPaper = Utils.findRequiredView(source, R.id.view_line_cut_paper, "field 'mViewLineCutPaper'");
    target.mViewLineGap = Utils.findRequiredView(source, R.id.view_line_gap, "field 'mViewLineGap'");
    target.mViewLineBlackLabel = Utils.findRequiredView(source, R.id.view_line_black_label, "field 'mViewLineBlackLabel'");
    // The advanced-settings icon and its text each get a listener, so a tap on either one reaches
    // the handler, each with its own view as the argument.
    view = Utils.findRequiredView(source, R.id.iv_advanced_settings, "field 'ivAdvancedSettings' and method 'onTemplateSaveClick'");
    target.ivAdvancedSettings = Utils.castView(view, R.id.iv_advanced_settings, "field 'ivAdvancedSettings'", ImageView.class);
    ivAdvancedSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advanced_settings, "field 'tvAdvancedSettings' and method 'onTemplateSaveClick'");
    target.tvAdvancedSettings = Utils.castView(view, R.id.tv_advanced_settings, "field 'tvAdvancedSettings'", TextView.class);
    tvAdvancedSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    target.llAdvancedSettings = Utils.findRequiredViewAsType(source, R.id.ll_advanced_setting, "field 'llAdvancedSettings'", LinearLayout.class);
    // The unit captions for width, height, gap, black-label and multi-row fields are bound as
    // plain TextViews with no listeners.
    target.tvBlackLabelOffsetUnit = Utils.findRequiredViewAsType(source, R.id.tv_black_label_offset_unit, "field 'tvBlackLabelOffsetUnit'", TextView.class);
    target.tvBlackLabelUnit = Utils.findRequiredViewAsType(source, R.id.tv_black_label_unit, "field 'tvBlackLabelUnit'", TextView.class);
    target.tvLabelGapUnit = Utils.findRequiredViewAsType(source, R.id.tv_label_gap_unit, "field 'tvLabelGapUnit'", TextView.class);
    target.tvLabelHeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_label_height_unit, "field 'tvLabelHeightUnit'", TextView.class);
    target.tvLabelWidthUnit = Utils.findRequiredViewAsType(source, R.id.tv_label_width_unit, "field 'tvLabelWidthUnit'", TextView.class);
    target.tvMultiRowGapUnit = Utils.findRequiredViewAsType(source, R.id.tv_multi_row_gap_unit, "field 'tvMultiRowGapUnit'", TextView.class);
    // The left, middle and right history label views are bound the same way, each with its own
    // listener instance and its own private field for removal.
    view = Utils.findRequiredView(source, R.id.tv_left_history_label, "field 'mTvLeftHistoryLabel' and method 'onTemplateSaveClick'");
    target.mTvLeftHistoryLabel = Utils.castView(view, R.id.tv_left_history_label, "field 'mTvLeftHistoryLabel'", TextView.class);
    tvLeftHistoryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle_history_label, "field 'mTvMiddleHistoryLabel' and method 'onTemplateSaveClick'");
    target.mTvMiddleHistoryLabel = Utils.castView(view, R.id.tv_middle_history_label, "field 'mTvMiddleHistoryLabel'", TextView.class);
    tvMiddleHistoryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_history_label, "field 'mTvRightHistoryLabel' and method 'onTemplateSaveClick'");
    target.mTvRightHistoryLabel = Utils.castView(view, R.id.tv_right_history_label, "field 'mTvRightHistoryLabel'", TextView.class);
    tvRightHistoryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    target.rlLabelText = Utils.findRequiredViewAsType(source, R.id.rl_label_text, "field 'rlLabelText'", RelativeLayout.class);
    // The rectangle, rounded rectangle and circular images repeat this pattern, and all three call
    // the same handler.
    view = Utils.findRequiredView(source, R.id.iv_rectangle, "field 'ivRectangle' and method 'onTemplateSaveClick'");
    target.ivRectangle = Utils.castView(view, R.id.iv_rectangle, "field 'ivRectangle'", ImageView.class);
    ivRectangleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rounded_rectangle, "field 'ivRoundedRectangle' and method 'onTemplateSaveClick'");
    target.ivRoundedRectangle = Utils.castView(view, R.id.iv_rounded_rectangle, "field 'ivRoundedRectangle'", ImageView.class);
    ivRoundedRectangleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_circular, "field 'ivCircular' and method 'onTemplateSaveClick'");
    target.ivCircular = Utils.castView(view, R.id.iv_circular, "field 'ivCircular'", ImageView.class);
    ivCircularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
    target.mLlMachineType = Utils.findRequiredViewAsType(source, R.id.ll_machine_type, "field 'mLlMachineType'", LinearLayout.class);
    target.mLlPrintDirection = Utils.findRequiredViewAsType(source, R.id.ll_print_direction, "field 'mLlPrintDirection'", LinearLayout.class);
    // view_printer_rows and view_label_spacing are looked up untyped, so only their presence in
    // the layout is required.
    target.mViewPrinterRows = Utils.findRequiredView(source, R.id.view_printer_rows, "field 'mViewPrinterRows'");
    target.mRlLabelSpacing = Utils.findRequiredViewAsType(source, R.id.rl_label_spacing, "field 'mRlLabelSpacing'", RelativeLayout.class);
    target.mViewLaberSpacing = Utils.findRequiredView(source, R.id.view_label_spacing, "field 'mViewLaberSpacing'");
    target.mRlDuplicateLabel = Utils.findRequiredViewAsType(source, R.id.rl_duplicate_label, "field 'mRlDuplicateLabel'", RelativeLayout.class);
    target.mSwitchMirrorMode = Utils.findRequiredViewAsType(source, R.id.switch_btn_mirror_mode, "field 'mSwitchMirrorMode'", SwitchBtn.class);
    // Only a listener is attached here. The description names just the method because the activity
    // has no field for this row, so unbind nulls nothing on the activity for it.
    view = Utils.findRequiredView(source, R.id.rl_multi_row, "method 'onTemplateSaveClick'");
    rlMultiRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateSaveClick(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and the click listeners; it may run only once per
   * binding, since a second call throws.
   */
  @Override
  public void unbind() {
    // Copied to a local and the field cleared before the teardown, so a repeated call sees null
    // and fails fast instead of repeating the work on views already released.
    TemplateConfigEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the views of its layout, so the views can
    // no longer be reached through the activity after unbind.
    target.mBarLayout = null;
    target.mTvLabelName = null;
    target.mTvTip = null;
    target.mEtLabelName = null;
    target.mTvLabelWidth = null;
    target.mEtLabelWidth = null;
    target.mTvLabelHeight = null;
    target.mEtLabelHeight = null;
    target.mTvLabelGap = null;
    target.txtTitle = null;
    target.mEtLabelContentGap = null;
    target.mAdjbtnLabelGap = null;
    target.mTvLabelPrintDirection = null;
    target.mSelectorBtnPrintDirection = null;
    target.mTvLabelPaperType = null;
    target.mSelectorBtnPaperType = null;
    target.mEtBlackLabelContentGap = null;
    target.mAdjbtnBlackLabelGap = null;
    target.mEtBlackLabelContentOffset = null;
    target.mAdjbtnBlackLabelOffset = null;
    target.mClBlackLabel = null;
    target.mClGap = null;
    target.mSwitchBtnCutPaper = null;
    target.mSelectorBtnPrintMachine = null;
    target.mSelectorBtnPrintMode = null;
    target.llMode = null;
    target.llPaperTearingMethod = null;
    target.mViewLinePaperTearingMethod = null;
    target.mSelectorBtnPaperTearingMethod = null;
    target.mLlLabelPaperType = null;
    target.mClCutPaper = null;
    target.btnSave = null;
    target.mClMultiRowSet = null;
    target.mAdjbtnMultiRowNum = null;
    target.mAdjbtnMultiRowGap = null;
    target.mEtMultiRowNum = null;
    target.mEtMultiRowGap = null;
    target.ivGone = null;
    target.llMultiRow = null;
    target.TvOpen = null;
    target.mSwitchBtnMultiCopy = null;
    target.mViewLineCutPaper = null;
    target.mViewLineGap = null;
    target.mViewLineBlackLabel = null;
    target.ivAdvancedSettings = null;
    target.tvAdvancedSettings = null;
    target.llAdvancedSettings = null;
    target.tvBlackLabelOffsetUnit = null;
    target.tvBlackLabelUnit = null;
    target.tvLabelGapUnit = null;
    target.tvLabelHeightUnit = null;
    target.tvLabelWidthUnit = null;
    target.tvMultiRowGapUnit = null;
    target.mTvLeftHistoryLabel = null;
    target.mTvMiddleHistoryLabel = null;
    target.mTvRightHistoryLabel = null;
    target.rlLabelText = null;
    target.ivRectangle = null;
    target.ivRoundedRectangle = null;
    target.ivCircular = null;
    target.mLlMachineType = null;
    target.mLlPrintDirection = null;
    target.mViewPrinterRows = null;
    target.mRlLabelSpacing = null;
    target.mViewLaberSpacing = null;
    target.mRlDuplicateLabel = null;
    target.mSwitchMirrorMode = null;

    // Listeners are removed because each one captured the activity passed to the constructor; left
    // in place, they would keep the activity reachable from the views and let later taps still
    // call onTemplateSaveClick.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    ivAdvancedSettingsView.setOnClickListener(null);
    ivAdvancedSettingsView = null;
    tvAdvancedSettingsView.setOnClickListener(null);
    tvAdvancedSettingsView = null;
    tvLeftHistoryLabelView.setOnClickListener(null);
    tvLeftHistoryLabelView = null;
    tvMiddleHistoryLabelView.setOnClickListener(null);
    tvMiddleHistoryLabelView = null;
    tvRightHistoryLabelView.setOnClickListener(null);
    tvRightHistoryLabelView = null;
    ivRectangleView.setOnClickListener(null);
    ivRectangleView = null;
    ivRoundedRectangleView.setOnClickListener(null);
    ivRoundedRectangleView = null;
    ivCircularView.setOnClickListener(null);
    ivCircularView = null;
    rlMultiRowView.setOnClickListener(null);
    rlMultiRowView = null;

    // The superclass is unbound last, the reverse of construction, where it was bound first.
    super.unbind();
  }
}
