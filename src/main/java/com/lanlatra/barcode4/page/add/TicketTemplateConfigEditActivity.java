/*
 * Edits a ticket printer template passed in under the "data_template_config" extra and hands the
 * edited copy on when saved. The screen lets the user set the name, printer machine, paper type,
 * cut-after-print switch, paper feed count and the black-label gap and offset. onCreate must load
 * the template (initData) before building the views from it (initView), and must do both before
 * attaching the selector listeners. Changing the machine updates the template's size, sometimes
 * only after a confirmation dialog. Saving validates the fields, writes them into the same
 * template object and then either returns it as a result or opens a drawing editor with it.
 */
package com.lanlatra.barcode4.page.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.Toaster;
import com.library.base.util.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.BaseActivityVM;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.config.XlabelData;
import com.lanlatra.barcode4.databinding.ActivityBillTemplateConfigEditBinding;
import com.lanlatra.barcode4.dialog.ConfirmChangeMachineDialog;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.barcode4.page.impact.TemplateEditImpactActivity;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.DestroyActivityUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.util.drawingboard.IntegerRangeFilter;
import com.lanlatra.barcode4.vm.NoViewModel;
import com.lanlatra.barcode4.widget.TicketSelectorBtn;

public class TicketTemplateConfigEditActivity extends BaseActivityVM<NoViewModel, ActivityBillTemplateConfigEditBinding> {

    /**
     * The template being edited; switchMachine and the save handler change this one object, and it
     * is the object sent on in the result or in the next activity's intent.
     */
    private TemplateConfigBean templateConfig = null;
    /**
     * Paper feed count shown in etPrint; the text watcher and the +/- buttons keep it in 0..30,
     * and initView replaces this 16 with the template's value.
     */
    private int printAfterSet = 16;
    /**
     * Names longer than this are rejected on save unless they equal the template's existing name.
     */
    private int labelNameMaxLength = 20;
    /**
     * Set on save from the template height and used as the upper limit for the black-label offset.
     */
    private float height = 500;
    private int mMachinePosition = 2;
    /**
     * Machine type the template had when the screen opened; save compares the new type against it
     * to choose the next screen.
     */
    private int oldType;
    /**
     * Machine currently chosen, updated by switchMachine; onSelectedMachine reads it to decide
     * whether a change needs confirmation.
     */
    private int mTicketMachineType;
    private ConfirmChangeMachineDialog mChangeMachineDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_template_config_edit);
        showContentView();

        initData();
        initView();
        initSelectorBtnListener();
    }

    private void initData() {
        // If no template arrives under the key, a default one named "label" is built so the rest
        // of the screen always has a template.
        templateConfig = (TemplateConfigBean) getIntent().getExtras().getSerializable("data_template_config");
        if (templateConfig == null) {
            XLabelLogUtil.e("templateConfig == null");
            templateConfig = new TemplateConfigBean("label", 58, 500, 2, 0, 2, 2, 1, 2, 16, 1);
        }
        XLabelLogUtil.d("templateConfig -> " + JSON.toJSONString(templateConfig));
    }

    private void initView() {
        bindingView.adjbtnBlackLabelGap.setContentView(bindingView.etBlackLabelContentGap);
        bindingView.adjbtnBlackLabelOffset.setContentView(bindingView.etBlackLabelContentOffset);
        bindingView.etLabelName.setText(templateConfig.getName());
        bindingView.selectorBtnPrintMachine.setData(new XlabelData().getTicketPrinterMachine(this));
        bindingView.selectorBtnPrintMachine.setValue(templateConfig.getTicketMachineType());
        bindingView.selectorBtnPaperType.setData(new XlabelData().getReceiptPaperType(this));
        bindingView.selectorBtnPaperType.setValue(templateConfig.getPaperType());
        bindingView.switchBtnCutPaper.setSwitch(templateConfig.getCutAfterPrint() == 1);
        // The feed count comes from the template before the watcher is added, so the setText below
        // puts it into the field.
        printAfterSet = templateConfig.getPaperFeedCount();
        bindingView.etPrint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field keeps the last value; only non-empty text is parsed, and the
                // range filter holds it to 0..30.
                if (!TextUtils.isEmpty(s)) {
                    printAfterSet = Integer.parseInt(s.toString());
                }
            }
        });
        // The 0..30 range matches the bounds checked by the +/- buttons in onViewClick.
        bindingView.etPrint.setFilters(new InputFilter[]{new IntegerRangeFilter(0, 30)});
        bindingView.etPrint.setText("" + printAfterSet);

        bindingView.adjbtnBlackLabelGap.setMinValue(0);
        bindingView.adjbtnBlackLabelGap.setMaxValue(25.4f);
        // A non-zero unit shows inches: stored values are millimetres and are converted to inches
        // here, with a 0.04 in step (about 1 mm); otherwise the millimetre values are shown
        // directly.
        if (XlabelConstant.unit != 0) {
            // 25.4 mm is 1 inch, so the inch adjuster stops at 1.
            bindingView.adjbtnBlackLabelGap.setMaxValue(1f);
            bindingView.adjbtnBlackLabelGap.setInterval(0.04f);
            bindingView.adjbtnBlackLabelOffset.setInterval(0.04f);

            bindingView.adjbtnBlackLabelGap.setValue(ConvertUtil.toInch(templateConfig.getBlackLabelGap()));
            bindingView.adjbtnBlackLabelOffset.setValue(ConvertUtil.toInch(templateConfig.getBlackLabelOffset()));
            bindingView.tvBlackLabelUnit.setText(getString(R.string.unit_in));
            bindingView.tvBlackLabelOffsetUnit.setText(getString(R.string.unit_in));
        } else {
            bindingView.adjbtnBlackLabelGap.setValue(templateConfig.getBlackLabelGap());
            bindingView.adjbtnBlackLabelOffset.setValue(templateConfig.getBlackLabelOffset());
        }

        // Sets the black-label section's starting visibility from the selected paper type.
        paperTypeRefreshUI(bindingView.selectorBtnPaperType.getValue());
        mChangeMachineDialog = new ConfirmChangeMachineDialog(this);
        bindingView.ivBack.setOnClickListener(v -> {
            finish();
        });

        // The selector value is taken after it was set from the template, so it starts equal to
        // oldType.
        mTicketMachineType = bindingView.selectorBtnPrintMachine.getValue();
        oldType = templateConfig.getTicketMachineType();

    }

    private void initSelectorBtnListener() {
        bindingView.selectorBtnPaperType.setOnSelectChangedListener(bean -> {
            int value = bean.getValue();
            paperTypeRefreshUI(value);
        });

        bindingView.selectorBtnPrintMachine.setOnSelectChangedListener(new TicketSelectorBtn.OnSelectChangedListener() {
            @Override
            public void onSelected(TicketSelectorBtn.Bean bean) {

            }

            @Override
            public boolean onSelectedMachine(TicketSelectorBtn.Bean bean) {
                // These machine changes are applied without asking for confirmation
                if ((mTicketMachineType == 1 && bean.getValue() == 2) || (mTicketMachineType == 1 && bean.getValue() == 4) || (mTicketMachineType == 2 && bean.getValue() == 4)) {
                    switchMachine(bean);
                    return true;
                }
                // All other changes ask first, such as 2 to 1, 4 to 1, or any change to or from 3.
                // The dialog text names the target machine, and cancelling leaves the machine
                // unchanged.
                setDialogContent(bean.getValue());
                mChangeMachineDialog.show();
                mChangeMachineDialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchMachine(bean);
                        mChangeMachineDialog.dismiss();
                    }
                });

                mChangeMachineDialog.setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mChangeMachineDialog.dismiss();
                    }
                });

                return true;
            }
        });
    }

    /**
     * Each machine value writes a fixed width to Hawk under "ticker_machine_type" and sets the
     * template's width, height and machine type. For example, value 3 gives width 63, height 100
     * and machine type 3, while 1, 2 and 4 give widths 58, 80 and 112 with height 500 and machine
     * type 2. Other values change only the selector.
     */
    private void switchMachine(TicketSelectorBtn.Bean bean) {
        switch (bean.getValue()) {
            case 1:
                Hawk.put("ticker_machine_type", 58);
                templateConfig.setWidth(58);
                templateConfig.setHeight(500);
                templateConfig.setMachineType(2);

                break;
            case 2:
                Hawk.put("ticker_machine_type", 80);
                templateConfig.setWidth(80);
                templateConfig.setHeight(500);
                templateConfig.setMachineType(2);
                break;
            case 3:
                Hawk.put("ticker_machine_type", 63);
                templateConfig.setWidth(63);
                templateConfig.setHeight(100);
                templateConfig.setMachineType(3);

                break;
            case 4:
                Hawk.put("ticker_machine_type", 112);
                templateConfig.setWidth(112);
                templateConfig.setHeight(500);
                templateConfig.setMachineType(2);
                break;
        }
        // The selector and mTicketMachineType are updated together, so the next change is compared
        // against this machine.
        bindingView.selectorBtnPrintMachine.setValue(bean.getValue());
        mTicketMachineType = bean.getValue();
    }

    private void paperTypeRefreshUI(int paperType) {
        // Only paper type 3 shows the black-label gap and offset controls; every other type hides
        // them.
        if (paperType == 2) {
            bindingView.clBlackLabel.setVisibility(View.GONE);
            bindingView.viewLineBlackLabel.setVisibility(View.GONE);
        } else if (paperType == 3) {
            bindingView.clBlackLabel.setVisibility(View.VISIBLE);
            bindingView.viewLineBlackLabel.setVisibility(View.VISIBLE);
        } else {
            bindingView.clBlackLabel.setVisibility(View.GONE);
            bindingView.viewLineBlackLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the save button and the feed count +/- buttons.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_template_config:
                String s = bindingView.etLabelName.getText().toString().trim();
                // An empty name becomes "label". A too-long name is refused only when it differs
                // from the saved name, so an existing long name can still be saved.
                if (TextUtils.isEmpty(s)) {
                    s = "label";
                } else {
                    if (s.length() > labelNameMaxLength && !TextUtils.equals(s, templateConfig.getName())) {
                        Toaster.show(getString(R.string.label_name_upper_limit_prompt));
                        return;
                    }
                }
                if (StringUtil.isEmpty(s)) {
                    XlabelToastUtil.show(R.string.please_enter_a_label_name);
                    return;
                }
                templateConfig.setName(s);
                int value = bindingView.selectorBtnPrintMachine.getValue();
                templateConfig.setTicketMachineType(value);
                XLabelLogUtil.d("mMachinePosition = " + mMachinePosition + " type = " + value);
                int value1 = bindingView.selectorBtnPaperType.getValue();
                templateConfig.setPaperType(value1);
                int i = bindingView.switchBtnCutPaper.isSwitch() ? 1 : 0;
                templateConfig.setCutAfterPrint(i);
                String feedText = bindingView.etPrint.getText().toString();
                // An empty feed field falls back to the last count kept by the watcher and
                // buttons.
                int i1 = TextUtils.isEmpty(feedText) ? printAfterSet : Integer.parseInt(feedText);
                templateConfig.setPaperFeedCount(i1);
                float v = bindingView.adjbtnBlackLabelGap.getValue();
                float value2 = bindingView.adjbtnBlackLabelOffset.getValue();
                // Converts the adjuster values back to millimetres so the template always stores
                // millimetres.
                if (XlabelConstant.unit == 1) {
                    v = ConvertUtil.toMm(v);
                    value2 = ConvertUtil.toMm(value2);
                }
                // The height comes from the template, not from a field; if parsing fails, a toast
                // in the current unit is shown and nothing is saved.
                String trim = String.valueOf(templateConfig.getHeight()).trim();
                if (!TextUtils.isEmpty(trim)) {

                    try {
                        height = StringUtil.toFloat(trim);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (XlabelConstant.unit == 1) {
                            XlabelToastUtil.show(R.string.Please_enter_the_correct_height_inch);
                        } else {
                            XlabelToastUtil.show(R.string.Please_enter_the_correct_height);
                        }
                        return;
                    }
                }
                // The range checks run only for paper type 3: the gap must be 0..25.4 mm and the
                // offset 0..height. With height 500, an offset of 30 passes and 600 is refused.
                if (value1 == 3) {
                    if (v < 0 || v > 25.4f) {
                        XlabelToastUtil.show(R.string.black_label_parameter_error);
                        return;
                    }
                    if (value2 < 0 || value2 > height) {
                        XlabelToastUtil.show(R.string.black_label_parameter_error);
                        return;
                    }
                }
                // Gap and offset are stored even when the paper type is not 3.
                templateConfig.setBlackLabelGap(v);
                templateConfig.setBlackLabelOffset(value2);


                // For machines 1, 2 and 4, leaving type 3 or moving to a lower number than before
                // closes any open DrawingBoardActivity and starts a new one with this template.
                // For example, 2 to 1 restarts the editor, while 1 to 2 just returns the template
                // as the result. Machine 3 returns a result only if it was already 3; otherwise it
                // opens the impact template editor.
                switch (value) {
                    case 1:
                    case 2:
                        if (oldType == 3 || oldType > value) {
                            DestroyActivityUtil.destroyActivity("DrawingBoardActivity");
                            startNewActivity(new Intent(this, DrawingBoardActivity.class));
                        } else {
                            setActivityResult();
                            finish();
                        }
                        break;
                    case 3:
                        if (oldType == value) {
                            setActivityResult();
                            finish();
                        } else {
                            DestroyActivityUtil.destroyActivity("DrawingBoardActivity");
                            startNewActivity(new Intent(this, TemplateEditImpactActivity.class));
                        }

                        break;
                    case 4:
                        if (oldType == 3 || oldType > value) {
                            DestroyActivityUtil.destroyActivity("DrawingBoardActivity");
                            startNewActivity(new Intent(this, DrawingBoardActivity.class));
                        } else {
                            setActivityResult();
                            finish();
                        }
                        break;
                }

                XLabelLogUtil.d("templateConfig -> " + JSON.toJSONString(templateConfig));
                break;
            case R.id.iv_print_add:
                // Stops at 30, the same upper bound as the input filter.
                if (printAfterSet == 30) {
                    return;
                }
                printAfterSet++;
                // Setting the text also fires the watcher, which parses back the same value.
                bindingView.etPrint.setText("" + printAfterSet);
                break;
            case R.id.iv_print_dec:
                // Stops at 0, the lower bound of the input filter.
                if (printAfterSet == 0) return;
                printAfterSet--;
                bindingView.etPrint.setText("" + printAfterSet);
                break;
        }
    }

    /**
     * Sends the edited template to the new screen and finishes this one without setting a result.
     */
    private void startNewActivity(Intent intent) {
        intent.putExtra("data_template_config", templateConfig);
        startActivity(intent);
        finish();
    }

    /**
     * Returns the edited template to the calling activity under the same key it was received with;
     * callers must finish afterwards.
     */
    private void setActivityResult() {
        Intent intent = new Intent();
        intent.putExtra("data_template_config", templateConfig);
        setResult(RESULT_OK, intent);
    }

    /**
     * Picks the confirmation text for the target machine; any other value leaves the dialog's
     * previous text in place.
     */
    private void setDialogContent(int position) {
        switch (position) {
            case 1:
                mChangeMachineDialog.setContent(getString(R.string.confirm_change_machine_58));
                break;
            case 2:
                mChangeMachineDialog.setContent(getString(R.string.confirm_change_machine_80));
                break;
            case 3:
                mChangeMachineDialog.setContent(getString(R.string.confirm_change_machine_76));
                break;
            case 4:
                mChangeMachineDialog.setContent(getString(R.string.confirm_change_machine_inch_4));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is created in initView, so it exists here; dismissing a showing dialog before
        // the activity goes away keeps its window from outliving the activity.
        if (mChangeMachineDialog.isShowing()) {
            mChangeMachineDialog.dismiss();
        }
    }
}
