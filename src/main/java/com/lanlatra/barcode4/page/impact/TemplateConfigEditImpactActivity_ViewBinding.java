/*
 * Binds the template-settings screen's layout views to fields of TemplateConfigEditImpactActivity,
 * attaches its click handlers, and releases both again in unbind. The base binding handles its own
 * views first. Then each required id is looked up under the given root and cast to the field's
 * class, which fails while the binding is being built if an id is absent or of another type. Views
 * that get a click listener are also kept in private fields here, so unbind can detach the
 * listeners, which hold the activity. unbind may be called only once, and afterwards the
 * activity's bound fields are null.
 */
package com.lanlatra.barcode4.page.impact;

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

public class TemplateConfigEditImpactActivity_ViewBinding extends XlabelActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets this to null and uses that to detect a second call.
   */
  private TemplateConfigEditImpactActivity target;

  /**
   * Each view given a listener is stored here as well as in the activity, so unbind can still
   * reach it after the activity fields are nulled.
   */
  private View btnSaveView;

  private View advancedSettingsImageView;

  private View advancedSettingsTextView;

  private View leftHistoryLabelView;

  private View middleHistoryLabelView;

  private View rightHistoryLabelView;

  /**
   * Binds against the activity's window decor view, so setContentView must already have run;
   * otherwise the required lookups below find nothing and throw.
   */
  public TemplateConfigEditImpactActivity_ViewBinding(TemplateConfigEditImpactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplateConfigEditImpactActivity_ViewBinding(final TemplateConfigEditImpactActivity target,
      View source) {
    // The base binding handles the views it declares before this class binds the screen-specific
    // ones; unbind reverses the order by calling super.unbind last.
    super(target, source);

    this.target = target;

    // Scratch variable reused for each view that gets a listener, carrying it from lookup through
    // cast to listener setup.
    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the
    // requested class. The quoted text only names the field in that error message.
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", ConstraintLayout.class);
    target.mTvLabelName = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'mTvLabelName'", TextView.class);
    target.mEtLabelName = Utils.findRequiredViewAsType(source, R.id.et_label_name, "field 'mEtLabelName'", EditText.class);
    target.mTvLabelWidth = Utils.findRequiredViewAsType(source, R.id.tv_label_width, "field 'mTvLabelWidth'", TextView.class);
    target.mEtLabelWidth = Utils.findRequiredViewAsType(source, R.id.et_label_width, "field 'mEtLabelWidth'", EditText.class);
    target.mTvLabelHeight = Utils.findRequiredViewAsType(source, R.id.tv_label_height, "field 'mTvLabelHeight'", TextView.class);
    target.mEtLabelHeight = Utils.findRequiredViewAsType(source, R.id.et_label_height, "field 'mEtLabelHeight'", EditText.class);
    target.mTvLabelGap = Utils.findRequiredViewAsType(source, R.id.tv_label_gap, "field 'mTvLabelGap'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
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
    target.mClBlackLabel = Utils.findRequiredViewAsType(source, R.id.cl_black_label, "field 'mClBlackLabel'", LinearLayout.class);
    target.mClGap = Utils.findRequiredViewAsType(source, R.id.cl_gap, "field 'mClGap'", RelativeLayout.class);
    target.mSwitchBtnCutPaper = Utils.findRequiredViewAsType(source, R.id.switch_btn_cut_paper, "field 'mSwitchBtnCutPaper'", SwitchBtn.class);
    target.mSelectorBtnPrintMachine = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_machine, "field 'mSelectorBtnPrintMachine'", SelectorBtn.class);
    target.mSelectorBtnPrintMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_print_mode, "field 'mSelectorBtnPrintMode'", SelectorBtn.class);
    target.llMode = Utils.findRequiredViewAsType(source, R.id.ll_mode, "field 'llMode'", LinearLayout.class);
    target.mLlLabelPaperType = Utils.findRequiredViewAsType(source, R.id.ll_paper_type, "field 'mLlLabelPaperType'", LinearLayout.class);
    target.mClCutPaper = Utils.findRequiredViewAsType(source, R.id.cl_cut_paper, "field 'mClCutPaper'", ConstraintLayout.class);
    // Lookup and cast are split so the untyped view can also receive a listener. The debouncing
    // listener drops a quick repeat tap that arrives before the first one is handled.
    view = Utils.findRequiredView(source, R.id.btn_save_template_config, "field 'btnSave' and method 'onTemplateSaveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save_template_config, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTemplateSaveClick(v);
      }
    });
    target.llMultiRow = Utils.findRequiredViewAsType(source, R.id.ll_multi_row, "field 'llMultiRow'", LinearLayout.class);
    // The advanced-settings image and text both call onAdvancedSettingClick, giving two tap
    // targets for one action.
    view = Utils.findRequiredView(source, R.id.iv_advanced_settings, "field 'ivAdvancedSettings' and method 'onAdvancedSettingClick'");
    target.ivAdvancedSettings = Utils.castView(view, R.id.iv_advanced_settings, "field 'ivAdvancedSettings'", ImageView.class);
    advancedSettingsImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdvancedSettingClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advanced_settings, "field 'tvAdvancedSettings' and method 'onAdvancedSettingClick'");
    target.tvAdvancedSettings = Utils.castView(view, R.id.tv_advanced_settings, "field 'tvAdvancedSettings'", TextView.class);
    advancedSettingsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdvancedSettingClick(v);
      }
    });
    target.llAdvancedSettings = Utils.findRequiredViewAsType(source, R.id.ll_advanced_setting, "field 'llAdvancedSettings'", LinearLayout.class);
    // The left, middle and right history labels use onTemplateSaveClick, the same handler as the
    // save button. Each passes its own view as v, so the handler receives which of the four was
    // tapped.
    view = Utils.findRequiredView(source, R.id.tv_left_history_label, "field 'mTvLeftHistoryLabel' and method 'onTemplateSaveClick'");
    target.mTvLeftHistoryLabel = Utils.castView(view, R.id.tv_left_history_label, "field 'mTvLeftHistoryLabel'", TextView.class);
    leftHistoryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTemplateSaveClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle_history_label, "field 'mTvMiddleHistoryLabel' and method 'onTemplateSaveClick'");
    target.mTvMiddleHistoryLabel = Utils.castView(view, R.id.tv_middle_history_label, "field 'mTvMiddleHistoryLabel'", TextView.class);
    middleHistoryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTemplateSaveClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_history_label, "field 'mTvRightHistoryLabel' and method 'onTemplateSaveClick'");
    target.mTvRightHistoryLabel = Utils.castView(view, R.id.tv_right_history_label, "field 'mTvRightHistoryLabel'", TextView.class);
    rightHistoryLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTemplateSaveClick(v);
      }
    });
    target.rlLabelText = Utils.findRequiredViewAsType(source, R.id.rl_label_text, "field 'rlLabelText'", RelativeLayout.class);
    target.mLlPrintDirection = Utils.findRequiredViewAsType(source, R.id.ll_print_direction, "field 'mLlPrintDirection'", LinearLayout.class);
    target.mLlMachineType = Utils.findRequiredViewAsType(source, R.id.ll_machine_type, "field 'mLlMachineType'", LinearLayout.class);
  }

  /**
   * Runs in a fixed order: mark the binding cleared, null every field set in the constructor,
   * detach the listeners, then let the base binding clear its part.
   */
  @Override
  public void unbind() {
    TemplateConfigEditImpactActivity target = this.target;
    // A second unbind reaches this because the first one nulled target, so it fails at once
    // instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarLayout = null;
    target.mTvLabelName = null;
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
    target.mLlLabelPaperType = null;
    target.mClCutPaper = null;
    target.btnSave = null;
    target.llMultiRow = null;
    target.ivAdvancedSettings = null;
    target.tvAdvancedSettings = null;
    target.llAdvancedSettings = null;
    target.mTvLeftHistoryLabel = null;
    target.mTvMiddleHistoryLabel = null;
    target.mTvRightHistoryLabel = null;
    target.rlLabelText = null;
    target.mLlPrintDirection = null;
    target.mLlMachineType = null;

    // Each anonymous listener captured target. Clearing the listeners means a view that outlives
    // the binding no longer keeps the activity reachable.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    advancedSettingsImageView.setOnClickListener(null);
    advancedSettingsImageView = null;
    advancedSettingsTextView.setOnClickListener(null);
    advancedSettingsTextView = null;
    leftHistoryLabelView.setOnClickListener(null);
    leftHistoryLabelView = null;
    middleHistoryLabelView.setOnClickListener(null);
    middleHistoryLabelView = null;
    rightHistoryLabelView.setOnClickListener(null);
    rightHistoryLabelView = null;

    super.unbind();
  }
}
