/*
 * Builds the screen for creating a new label template or editing one passed in, then checks the
 * entered sizes and hands the updated TemplateConfigBean on. onCreate loads the connected
 * printer's rules ahead of the superclass call. receiveDataFromPreActivity marks an incoming
 * template as an edit, and initComponent fills every control from the template, the global unit
 * and values kept in Hawk. Selector and adjuster listeners, with the refresh helpers, then show or
 * hide rows as machine type, paper type and row count change. On save, inch entries are converted
 * to millimetres and range-checked, then written to the bean and the size history; the bean goes
 * to an editor screen for a new template or back to the caller as a result for an edit.
 */
package com.lanlatra.barcode4.page.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.library.base.util.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.HistoryLabelBean;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.config.XlabelData;
import com.lanlatra.barcode4.dto.device.PrinterDeviceRulesData;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.barcode4.page.impact.TemplateEditImpactActivity;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.widget.AdjustmentV2Btn;
import com.lanlatra.barcode4.widget.SelectorBtn;
import com.lanlatra.barcode4.widget.SwitchBtn;
import com.lanlatra.barcode4.widget.SwitchTypeBtn;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * After initComponent, only the shape buttons and the save click write to templateConfig; every
 * other control is read back into the bean at save time only.
 */
public class TemplateConfigEditActivity extends XlabelActivity {

    /**
     * Set from the "type" intent extra, or -1 when the intent has no extras at all; getInt gives 0
     * when extras exist but lack the key. In this class it is only logged.
     */
    public Integer type;
    /**
     * Machine type as loaded from the template in initComponent; it does not follow later picks on
     * the machine selector, so the disable list and the ticket layout reflect the template as it
     * was opened.
     */
    private int mMathineType;

    /**
     * Supplies the option lists for the direction and paper-type selectors; the other selectors
     * build their own XlabelData.
     */
    private XlabelData xlabelData = null;
    private TemplateConfigBean templateConfig = null;
    /**
     * Stays true until receiveDataFromPreActivity runs. It decides whether the shape can change,
     * whether the name gets a length filter, the row-count range, and whether save opens an editor
     * or returns a result.
     */
    private Boolean isNew = true; // 是否是新建的模板
    /**
     * Created in setHistoryLabelData and reused on save to write the history, so saving relies on
     * initComponent having run.
     */
    private Gson mGson;
    /**
     * Size history in millimetres: saved entries first, followed by three built-in sizes. The
     * three history buttons show indices 0 to 2.
     */
    private List<HistoryLabelBean> mDefaultList;

    /**
     * 标签的宽高默认值
     */
    private float width = 40f;
    private float height = 30f;
    /**
     * Never null after initPrinterDeviceRules. Its gap, direction, paper type and machine type
     * seed the template only when none was passed in.
     */
    private PrinterDeviceRulesData printerDeviceRulesData = null;

    /**
     * Enforced as an input filter on new templates, and as a save check when an existing
     * template's name has been changed.
     */
    private int labelNameMaxLength = 20;


    @Override
    protected int layoutId() {
        return R.layout.activity_template_config_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTemplateConfig dereferences printerDeviceRulesData whenever no template was passed
        // in, so the rules are loaded before the superclass call and anything it triggers.
        initPrinterDeviceRules();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle savedInstanceState) {
        // A bundle without "data_template_config" yields null here, and initTemplateConfig then
        // builds a default template, yet isNew is still set to false.
        templateConfig = (TemplateConfigBean) savedInstanceState.getSerializable("data_template_config");
        isNew = false;
        initTemplateConfig();
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Starts from RESULT_CANCELED so leaving without saving reports a cancel; only the save
        // click on an existing template replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        // When templateConfig is already set, this only re-reads the type extra; when it is null,
        // a default 40 by 30 template is built from the printer rules.
        initTemplateConfig();

        mTvTip.setText(String.format("%s %s %s", getString(R.string.muRows), getString(R.string.tx_label_shape), getString(R.string.mirrorMode)));



        // Attaches each adjuster to the view it works with; the range, interval and value calls
        // further down all go through the adjusters.
        mAdjbtnLabelGap.setContentView(mEtLabelContentGap);
        mAdjbtnMultiRowNum.setContentView(mEtMultiRowNum);
        mAdjbtnMultiRowGap.setContentView(mEtMultiRowGap);
        mAdjbtnBlackLabelGap.setContentView(mEtBlackLabelContentGap);
        mAdjbtnBlackLabelOffset.setContentView(mEtBlackLabelContentOffset);
        mMathineType = templateConfig.getMachineType();
        // Millimetre ranges: the multi-row gap spans 1 to 5 and the black-label gap 0 to 25.4. The
        // inch block below changes the black-label maximum to 1 and the row-gap minimum to 0.04.
        mAdjbtnMultiRowGap.setMaxValue(5f);
        mAdjbtnMultiRowGap.setMinValue(1f);

        mAdjbtnBlackLabelGap.setMinValue(0f);
        mAdjbtnBlackLabelGap.setMaxValue(25.4f);

        xlabelData = new XlabelData();
        mSelectorBtnPrintDirection.setData(xlabelData.getPrintDirection(this));
        mSelectorBtnPaperType.setData(xlabelData.getPaperType(this));
        // A rotated canvas stores the direction 90 higher than the one shown, e.g. a stored 180 is
        // shown as 90; save adds the 90 back.
        if (templateConfig.isCanvasRotate()) {
            mSelectorBtnPrintDirection.setValue(templateConfig.getPrintDirection() - 90);
        } else {
            mSelectorBtnPrintDirection.setValue(templateConfig.getPrintDirection());
        }
        mSelectorBtnPaperType.setValue(templateConfig.getPaperType());


        // An existing ticket template (ticket machine type 0) whose saved machine is 2 gets
        // entries machine_1 and machine_3 disabled, and one saved as 3 gets machine_1 and
        // machine_2 disabled. New templates leave the list empty.
        List<String> disableList = new ArrayList<>();
        if (!isNew) {
            if (templateConfig.getTicketMachineType() == 0 && mMathineType != 1) {
                switch (mMathineType) {
                    case 1:
                    case 0:
                        break;
                    case 2:
                        disableList.add(getString(R.string.machine_1));
                        disableList.add(getString(R.string.machine_3));
                        break;
                    case 3:
                        disableList.add(getString(R.string.machine_1));
                        disableList.add(getString(R.string.machine_2));
                        break;
                }
            }
            mSelectorBtnPrintMachine.setNoAvailable(disableList);
        }
        // The same disable list is passed with the machine value here and with the tear-type value
        // below.
        mSelectorBtnPrintMachine.setData(new XlabelData().getPrinterMachine(this));
        mSelectorBtnPrintMachine.setValue(templateConfig.getMachineType(), disableList);


        // 票据标签，选择打印机的时候 只能选择打印机
        switch (templateConfig.getTicketMachineType()) {
            // For ticket machine type 0 with a saved machine other than 1, the machine selector
            // replaces print direction, and the size fields and history buttons are locked so the
            // size cannot be changed here. Every other case shows direction and unlocks them.
            case 0:
                if (mMathineType != 1) {
                    mLlPrintDirection.setVisibility(View.GONE);
                    mLlMachineType.setVisibility(View.VISIBLE);
                    // 宽高 和 历史标签，不可点击
                    mEtLabelWidth.setFocusable(false);
                    mEtLabelHeight.setFocusable(false);
                    mTvMiddleHistoryLabel.setClickable(false);
                    mTvRightHistoryLabel.setClickable(false);
                    mTvLeftHistoryLabel.setClickable(false);
                } else {
                    mLlPrintDirection.setVisibility(View.VISIBLE);
                    mLlMachineType.setVisibility(View.GONE);
                    // 宽高 和 历史标签，可点击
                    mEtLabelWidth.setFocusable(true);
                    mEtLabelHeight.setFocusable(true);
                    mTvMiddleHistoryLabel.setClickable(true);
                    mTvRightHistoryLabel.setClickable(true);
                    mTvLeftHistoryLabel.setClickable(true);
                }
                break;
            default:
                mLlPrintDirection.setVisibility(View.VISIBLE);
                mLlMachineType.setVisibility(View.GONE);
                // 宽高 和 历史标签，可点击
                mEtLabelWidth.setFocusable(true);
                mEtLabelHeight.setFocusable(true);
                mTvMiddleHistoryLabel.setClickable(true);
                mTvRightHistoryLabel.setClickable(true);
                mTvLeftHistoryLabel.setClickable(true);
                break;
        }

        // 初始化标签宽高默认值
        refreshWHDefaultValue(templateConfig.getMachineType() == 3);
        mSelectorBtnPaperTearingMethod.setData(new XlabelData().getPaperTearType(this));
        mSelectorBtnPaperTearingMethod.setValue(templateConfig.getPaperTearType(), disableList);
        mSelectorBtnPrintMode.setData(new XlabelData().getCommandType(this));
        // 初始化标签宽高的默认单位 是 mm or in 根据全局的unit来
        if (XlabelConstant.unit != 0) {
            // Any non-zero unit switches the screen to inches: decimal input, the "in" unit labels
            // and 0.04 steps on the adjusters.
            mEtLabelWidth.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            mEtLabelHeight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            String text = getString(R.string.unit_in);
            tvBlackLabelOffsetUnit.setText(text);
            tvBlackLabelUnit.setText(text);
            tvLabelGapUnit.setText(text);
            tvLabelHeightUnit.setText(text);
            tvLabelWidthUnit.setText(text);
            tvMultiRowGapUnit.setText(text);
            mAdjbtnLabelGap.setInterval(0.04f);
            // 25.4 mm is 1 inch, so the inch adjuster stops at 1.
            mAdjbtnBlackLabelGap.setMaxValue(1f);
            mAdjbtnBlackLabelGap.setInterval(0.04f);
            mAdjbtnBlackLabelOffset.setInterval(0.04f);
            mAdjbtnMultiRowGap.setInterval(0.04f);
            mAdjbtnMultiRowGap.setMinValue(0.04f);
        }

        // Runs after the unit setup, since the history buttons format their sizes in mm or inches
        // from the same global unit.
        setHistoryLabelData();

        if (!isNew) {
            // Stored values are millimetres. In mm mode width and height are cut to whole numbers,
            // e.g. 40.8 shows as 40, while the adjusters get the exact value. With a rotated
            // canvas, stored width and height are swapped back for display.
            if (XlabelConstant.unit == 0) {
                if (templateConfig.isCanvasRotate()) {
                    mEtLabelWidth.setText(String.valueOf((int) templateConfig.getHeight()));
                    mEtLabelHeight.setText(String.valueOf((int) templateConfig.getWidth()));
                } else {
                    mEtLabelWidth.setText(String.valueOf((int) templateConfig.getWidth()));
                    mEtLabelHeight.setText(String.valueOf((int) templateConfig.getHeight()));
                }
                mAdjbtnLabelGap.setValue(templateConfig.getGap());
                mAdjbtnMultiRowGap.setValue(templateConfig.getLabelGap());
                mAdjbtnBlackLabelGap.setValue(templateConfig.getBlackLabelGap());
                mAdjbtnBlackLabelOffset.setValue(templateConfig.getBlackLabelOffset());
            } else {
                // In inch mode every stored millimetre value is converted with ConvertUtil.toInch
                // before display.
                if (templateConfig.isCanvasRotate()) {
                    mEtLabelWidth.setText("" + ConvertUtil.toInch(templateConfig.getHeight()));
                    mEtLabelHeight.setText("" + ConvertUtil.toInch(templateConfig.getWidth()));
                } else {
                    mEtLabelWidth.setText("" + ConvertUtil.toInch(templateConfig.getWidth()));
                    mEtLabelHeight.setText("" + ConvertUtil.toInch(templateConfig.getHeight()));
                }
                mAdjbtnLabelGap.setValue(ConvertUtil.toInch(templateConfig.getGap()));
                mAdjbtnMultiRowGap.setValue(ConvertUtil.toInch(templateConfig.getLabelGap()));
                mAdjbtnBlackLabelGap.setValue(ConvertUtil.toInch(templateConfig.getBlackLabelGap()));
                mAdjbtnBlackLabelOffset.setValue(ConvertUtil.toInch(templateConfig.getBlackLabelOffset()));
            }
            // An existing template's row count is pinned by making its minimum and maximum equal
            // to the current count, together with setColor(false).
            mAdjbtnMultiRowNum.setMaxValue(templateConfig.getLabelNum());
            mAdjbtnMultiRowNum.setMinValue(templateConfig.getLabelNum());
            mAdjbtnMultiRowNum.setValue(templateConfig.getLabelNum());
            mAdjbtnMultiRowNum.setColor(false);

            mEtLabelName.setText(templateConfig.getName());
            mSwitchBtnMultiCopy.setSwitch(templateConfig.getMultiLabelType() == 1, isNew);
        } else {
            // New templates cap the name at labelNameMaxLength characters and let the row count
            // run from 1 to 5.
            mEtLabelName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(labelNameMaxLength)});
            mAdjbtnMultiRowNum.setMaxValue(5);
            mAdjbtnMultiRowNum.setMinValue(1);
            mAdjbtnMultiRowNum.setColor(true);
            txtTitle.setText(R.string.title_add_label);
            btnSave.setText(R.string.title_add_template_add_button);
            // The last saved size, kept in millimetres, pre-fills a new template. The 0.0f default
            // means nothing was saved, and the fields then keep what refreshWHDefaultValue wrote.
            float templateWidth = Hawk.get("template_width", 0.0f);
            float templateHeight = Hawk.get("template_height", 0.0f);
            if (!(templateWidth == 0 || templateHeight == 0)) {
                if (XlabelConstant.unit == 1) {
                    mEtLabelWidth.setText("" + ConvertUtil.toInch(templateWidth));
                    mEtLabelHeight.setText("" + ConvertUtil.toInch(templateHeight));
                } else {
                    mEtLabelWidth.setText("" + (int) templateWidth);
                    mEtLabelHeight.setText("" + (int) templateHeight);
                }
                // The tags record whether the current size belongs to the machine type 3 defaults;
                // refreshWHDefaultValue compares against them before overwriting the size on a
                // machine change.
                mEtLabelWidth.setTag(templateConfig.getMachineType() == 3);
                mEtLabelHeight.setTag(templateConfig.getMachineType() == 3);
            }
        }
        // The spacing, copy and rows views are shown only for two or more rows; the row-count
        // listener repeats this rule on every change.
        if (templateConfig.getLabelNum() < 2) {
            mViewPrinterRows.setVisibility(View.GONE);
            mRlLabelSpacing.setVisibility(View.GONE);
            mRlDuplicateLabel.setVisibility(View.GONE);
            mViewLaberSpacing.setVisibility(View.GONE);
        } else {
            mViewPrinterRows.setVisibility(View.VISIBLE);
            mRlLabelSpacing.setVisibility(View.VISIBLE);
            mRlDuplicateLabel.setVisibility(View.VISIBLE);
            mViewLaberSpacing.setVisibility(View.VISIBLE);
        }
        // Runs after refreshWHDefaultValue, so for a new template in unit 1 it replaces the
        // fallback width and height with 1.57 by 1.18. It also sets the gap adjusters to the inch
        // text of 2 mm.
        initInch(isNew);
        labelShapeRefreshUI(templateConfig.getLabelType());
        paperTypeRefreshUI(mSelectorBtnPaperType.getValue());
        // Listeners are attached only after every initial value is set, so none of the setValue
        // calls above can reach them.
        initSelectorBtnListener();
        mSwitchBtnCutPaper.setSwitch(templateConfig.getCutAfterPrint() == 1);
        XLabelLogUtil.d("type = " + type);
        mSwitchMirrorMode.setEnable(true);
        mSwitchMirrorMode.setSwitch(templateConfig.isMirrorImage());
        mSwitchBtnMultiCopy.setSwitch(templateConfig.getMultiLabelType() == 1, isNew);
        // Only machine type 1 shows the mode, tear-type and multi-row rows. The mode selector is
        // restored from the last saved "print_command_type", and the -1 default leaves it as it
        // is.
        if (templateConfig.getMachineType() == 1) {
            llMode.setVisibility(View.VISIBLE);
            llPaperTearingMethod.setVisibility(View.VISIBLE); // 撕纸方式显示或隐藏
            mViewLinePaperTearingMethod.setVisibility(View.VISIBLE);
            llMultiRow.setVisibility(View.VISIBLE);
            int commandType = Hawk.get("print_command_type", -1);
            if (commandType == 1) {
                mSelectorBtnPrintMode.setValue(1);
                llPaperTearingMethod.setVisibility(View.VISIBLE); // 撕纸方式显示或隐藏
            } else if (commandType == 0) {
                mSelectorBtnPrintMode.setValue(0);
            }
        }
        // Clears the "ticket_entrance" flag in Hawk each time this screen is set up.
        Hawk.put("ticket_entrance", false);
    }

    /**
     * 历史标签相关
     */
    private void setHistoryLabelData() {
        // The three built-in sizes make sure indices 0 to 2 exist for the three buttons even when
        // no history has been saved.
        if (mDefaultList == null) {
            mDefaultList = new ArrayList<>();
            mDefaultList.add(new HistoryLabelBean(50, 30));
            mDefaultList.add(new HistoryLabelBean(70, 40));
            mDefaultList.add(new HistoryLabelBean(100, 150));
        }
        mGson = new Gson();
        Type listType = new TypeToken<List<HistoryLabelBean>>() {
        }.getType();
        // Saved history is put in front, so a saved list of [60x40] makes the buttons show 60x40,
        // 50x30 and 70x40.
        if (Hawk.contains("history_list")) {
            List<HistoryLabelBean> list = mGson.fromJson((String) Hawk.get("history_list"), listType);
            //存入历史记录(（默认数据）用于列表显示)
            mDefaultList.addAll(0, list);
        }

        mTvLeftHistoryLabel.setText(setHistoryLabelUnit(mDefaultList.get(0).getWidth(), mDefaultList.get(0).getHeight()));
        mTvMiddleHistoryLabel.setText(setHistoryLabelUnit(mDefaultList.get(1).getWidth(), mDefaultList.get(1).getHeight()));
        mTvRightHistoryLabel.setText(setHistoryLabelUnit(mDefaultList.get(2).getWidth(), mDefaultList.get(2).getHeight()));
    }

    /**
     * 设置历史标签单位
     *
     * @param width
     * @param height
     * @return
     */
    private String setHistoryLabelUnit(float width, float height) {
        String history;
        // Sizes are kept in millimetres. Unit 0 shows whole millimetres, so 50.8 by 30 reads
        // "50*30mm"; any other unit converts both sides with ConvertUtil.toInch and appends "in".
        if (XlabelConstant.unit == 0) {
            history = (int) width + "*" + (int) height + "mm";
        } else {
            history = ConvertUtil.toInch(width) + "*" + ConvertUtil.toInch(height) + "in";
        }
        return history;
    }

    /**
     * 根据不同的入口初始化 模板数据
     */
    private void initTemplateConfig() {
        // Only a null bean is replaced. The default has the name "label", a size of 40 by 30, and
        // the printer rules' gap, direction, paper type and machine type.
        if (templateConfig == null) {
            templateConfig = new TemplateConfigBean("label", 40, 30, printerDeviceRulesData.getGap(),
                    printerDeviceRulesData.getPrintDirection(), printerDeviceRulesData.getPaperType(), printerDeviceRulesData.getMachineType(),
                    1, 2.0F);
        }
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            type = -1;
        } else {
            type = extras.getInt("type");
        }

        XLabelLogUtil.d("templateConfig -> " + JSON.toJSONString(templateConfig));
    }

    /**
     * 初始化打印机设备的规则
     */
    private void initPrinterDeviceRules() {
        // Falls back to a default-built PrinterDeviceRulesData both when no BLE device is
        // connected and when the connected device returns no rules, so the field is never left
        // null.
        if (XlabelPrintUtil.getInstance().isBleDeviceConnected()) {
            printerDeviceRulesData = XlabelPrintUtil.getInstance().getPrinterDeviceRulesData();
            if (printerDeviceRulesData == null) {
                printerDeviceRulesData = new PrinterDeviceRulesData();
            }
        } else {
            printerDeviceRulesData = new PrinterDeviceRulesData();
        }

        XLabelLogUtil.d("printerDeviceRulesData -> " + JSON.toJSONString(printerDeviceRulesData));
    }

    /**
     * 各个选择器的监听器
     */
    private void initSelectorBtnListener() {
        // A paper-type change only re-runs the visibility rules; the chosen value is read back at
        // save time.
        mSelectorBtnPaperType.setOnSelectChangedListener(bean -> {
            int value = bean.getValue();
            paperTypeRefreshUI(value);
        });
        mSelectorBtnPrintMachine.setOnSelectChangedListener(bean -> {
            // Reads the last saved print mode so machine type 1 can restore it; selector values
            // other than 1, 2 or 3 change nothing.
            int mode = Hawk.get("print_command_type", -1);
            int value = bean.getValue();
            switch (value) {
                case 1:
                case 2:
                    machineTypeRefreshUI(bean, mode);
                    // Machine types 1 and 2 share the 40 by 30 defaults and type 3 gets 63 by 100;
                    // refreshWHDefaultValue decides whether the typed size is replaced.
                    refreshWHDefaultValue(false);
                    break;
                case 3:
                    machineTypeRefreshUI(bean, mode);
                    refreshWHDefaultValue(true);
                    break;
            }
        });
        mAdjbtnMultiRowNum.setAdjustListener(new AdjustmentV2Btn.OnAdjustListener() {
            @Override
            public void onValueChanged(float value) {
                // Uses the same threshold as initComponent: fewer than two rows hides the spacing,
                // copy and row views.
                if (value < 2) {
                    mViewPrinterRows.setVisibility(View.GONE);
                    mRlLabelSpacing.setVisibility(View.GONE);
                    mRlDuplicateLabel.setVisibility(View.GONE);
                    mViewLaberSpacing.setVisibility(View.GONE);
                } else {
                    mViewPrinterRows.setVisibility(View.VISIBLE);
                    mRlLabelSpacing.setVisibility(View.VISIBLE);
                    mRlDuplicateLabel.setVisibility(View.VISIBLE);
                    mViewLaberSpacing.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 刷新标签宽高默认值 - 切换打印机刷新
     */
    private void refreshWHDefaultValue(boolean isMachineType3) {
        // The default size is written to the hint and to the width and height fields, so an empty
        // entry at save falls back to the size the hint shows.
        if (isMachineType3) {
            if (XlabelConstant.unit == 1) {
                mEtLabelWidth.setHint("2.48");
                mEtLabelHeight.setHint("3.94");
                width = 2.48f;
                height = 3.94f;
            } else {
                mEtLabelWidth.setHint("63mm");
                mEtLabelHeight.setHint("100mm");
                width = 63f;
                height = 100f;
            }
        } else {
            if (XlabelConstant.unit == 1) {
                mEtLabelWidth.setHint("1.57");
                mEtLabelHeight.setHint("1.18");
                width = 1.57f;
                height = 1.18f;
            } else {
                mEtLabelWidth.setHint("40mm");
                mEtLabelHeight.setHint("30mm");
                width = 40f;
                height = 30f;
            }
        }

        // Only new templates have their typed size rewritten; when editing, only the hints and the
        // fallback fields change.
        if (isNew) {

            // The tags hold the machine type 3 flag of the current size. If it matches the new
            // choice, e.g. 1 to 2, the typed size is kept. If it differs, e.g. 2 to 3, the fields
            // take the defaults and the tags are updated.
            if (mEtLabelHeight.getTag() != null && mEtLabelWidth.getTag() != null) {
                boolean noDz = (boolean) mEtLabelWidth.getTag();
                if (isMachineType3 == (boolean) mEtLabelWidth.getTag() && isMachineType3 == noDz) {
                    XLabelLogUtil.d("标签票据互切不修改宽高");
                } else {
                    if (XlabelConstant.unit == 0) {
                        mEtLabelWidth.setText("" + (int) width);
                        mEtLabelHeight.setText("" + (int) height);
                    } else {
                        mEtLabelWidth.setText("" + width);
                        mEtLabelHeight.setText("" + height);
                    }

                    mEtLabelWidth.setTag(isMachineType3);
                    mEtLabelHeight.setTag(isMachineType3);
                    XLabelLogUtil.d("切换改变宽高值 -> " + width + ", " + height);
                }
            } else {
                // No tags yet means this is the first call from initComponent: the fields get the
                // defaults, written as whole numbers in mm mode, and the tags are set.
                if (XlabelConstant.unit == 0) {
                    mEtLabelWidth.setText("" + (int) width);
                    mEtLabelHeight.setText("" + (int) height);
                } else {
                    mEtLabelWidth.setText("" + width);
                    mEtLabelHeight.setText("" + height);
                }

                mEtLabelWidth.setTag(isMachineType3);
                mEtLabelHeight.setTag(isMachineType3);
                XLabelLogUtil.d("首次进入初始化宽高值 -> " + width + ", " + height);
            }
        }
    }

    /**
     * 单位为inch时
     *
     * @param isNewTemplate 是否是新模板
     */
    private void initInch(Boolean isNewTemplate) {
        // Only new templates in unit 1 are touched, because existing templates already show their
        // stored values converted. ConvertUtil.toInch returns text, used both as a hint and, once
        // parsed, as an adjuster value.
        if (XlabelConstant.unit == 1 && isNewTemplate) {
            mEtLabelWidth.setHint(ConvertUtil.toInch(40));
            mEtLabelHeight.setHint(ConvertUtil.toInch(30));
            mEtLabelContentGap.setHint(ConvertUtil.toInch(2));
            mAdjbtnLabelGap.setValue(Float.parseFloat(ConvertUtil.toInch(2)));
            mAdjbtnMultiRowGap.setValue(Float.parseFloat(ConvertUtil.toInch(2)));

            mEtMultiRowGap.setHint(ConvertUtil.toInch(2));
            mAdjbtnBlackLabelGap.setValue(Float.parseFloat(ConvertUtil.toInch(2)));
            mAdjbtnBlackLabelOffset.setValue(Float.parseFloat(ConvertUtil.toInch(2)));
            width = 1.57f;
            height = 1.18f;
        }
    }

    /**
     * 纸张类型切换的UI
     *
     * @param value
     */
    private void paperTypeRefreshUI(int value) {
        // Paper types 1 and 4 show the gap row. Type 2 shows the cut-paper row unless machine 1 is
        // selected, and type 3 shows the black-label rows. Any other value hides all three groups.
        if (value == 1) {
            mClCutPaper.setVisibility(View.GONE);
            mViewLineCutPaper.setVisibility(View.GONE);

            mClBlackLabel.setVisibility(View.GONE);
            mViewLineBlackLabel.setVisibility(View.GONE);

            mClGap.setVisibility(View.VISIBLE);
            mViewLineGap.setVisibility(View.VISIBLE);
        } else if (value == 2) {
            if (mSelectorBtnPrintMachine.getValue() == 1) {
                mClCutPaper.setVisibility(View.GONE);
                mViewLineCutPaper.setVisibility(View.GONE);
            } else {
                mClCutPaper.setVisibility(View.VISIBLE);
                mViewLineCutPaper.setVisibility(View.VISIBLE);
            }

            // Makes the divider match whatever visibility the cut-paper row ended with.
            mViewLineCutPaper.setVisibility(mClCutPaper.getVisibility());

            mClBlackLabel.setVisibility(View.GONE);
            mViewLineBlackLabel.setVisibility(View.GONE);

            mClGap.setVisibility(View.GONE);
            mViewLineGap.setVisibility(View.GONE);
        } else if (value == 3) {
            mClCutPaper.setVisibility(View.GONE);
            mViewLineCutPaper.setVisibility(View.GONE);

            mClBlackLabel.setVisibility(View.VISIBLE);
            mViewLineBlackLabel.setVisibility(View.VISIBLE);

            mClGap.setVisibility(View.GONE);
            mViewLineGap.setVisibility(View.GONE);
        } else if (value == 4) {
            mClCutPaper.setVisibility(View.GONE);
            mViewLineCutPaper.setVisibility(View.GONE);

            mClBlackLabel.setVisibility(View.GONE);
            mViewLineBlackLabel.setVisibility(View.GONE);

            mClGap.setVisibility(View.VISIBLE);
            mViewLineGap.setVisibility(View.VISIBLE);
        } else {
            mClCutPaper.setVisibility(View.GONE);
            mViewLineCutPaper.setVisibility(View.GONE);

            mClBlackLabel.setVisibility(View.GONE);
            mViewLineBlackLabel.setVisibility(View.GONE);

            mClGap.setVisibility(View.GONE);
            mViewLineGap.setVisibility(View.GONE);
        }
    }

    /**
     * 切换打印机类型的UI
     *
     * @param bean
     * @param mode
     */
    private void machineTypeRefreshUI(SelectorBtn.Bean bean, int mode) {
        // Everything is hidden first so each case only turns on what it needs; values outside 1 to
        // 3 leave all four rows hidden.
        llMode.setVisibility(View.GONE);// 打印机模式显示或隐藏
        llPaperTearingMethod.setVisibility(View.GONE); // 撕纸方式显示或隐藏
        mViewLinePaperTearingMethod.setVisibility(View.GONE);
        llMultiRow.setVisibility(View.GONE);
        switch (bean.getValue()) {
            case 1:
                llMode.setVisibility(View.VISIBLE); // 打印机模式显示或隐藏
                llPaperTearingMethod.setVisibility(View.VISIBLE); // 撕纸方式显示或隐藏
                mViewLinePaperTearingMethod.setVisibility(View.VISIBLE);
                llMultiRow.setVisibility(View.VISIBLE);
                // Reloads the command types before restoring the mode; a mode of -1 matches
                // neither branch and leaves the selection as set by setData.
                List<SelectorBtn.Bean> beans = new XlabelData().getCommandType(this);
                mSelectorBtnPrintMode.setData(beans);
                if (mode == 1) {
                    mSelectorBtnPrintMode.setValue(1);
                    llPaperTearingMethod.setVisibility(View.VISIBLE); // 撕纸方式显示或隐藏
                    mViewLinePaperTearingMethod.setVisibility(View.VISIBLE);
                } else if (mode == 0) {
                    mSelectorBtnPrintMode.setValue(0);
                }
                mClCutPaper.setVisibility(View.GONE);
                mViewLineCutPaper.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                //移动打印机 变为标签，不能选择打印模式
                llMode.setVisibility(View.GONE);
                // For machine types 2 and 3 the cut-paper row follows paper type 2, the same rule
                // paperTypeRefreshUI applies.
                if (mSelectorBtnPaperType.getValue() == 2) {
                    mClCutPaper.setVisibility(View.VISIBLE);
                    mViewLineCutPaper.setVisibility(View.VISIBLE);
                } else {
                    mClCutPaper.setVisibility(View.GONE);
                    mViewLineCutPaper.setVisibility(View.GONE);
                }
                llPaperTearingMethod.setVisibility(View.GONE);
                mViewLinePaperTearingMethod.setVisibility(View.GONE);
                llMultiRow.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 根据历史标签设置宽高 默认值和实际宽高值相同
     *
     * @param pos 0 1 2
     */
    private void changeHint(int pos) {
        // Clears both fields, then writes the chosen history size as both hint and text.
        // Millimetres are shown whole, so 70.6 becomes 70; inches go through ConvertUtil.toInch.
        mEtLabelWidth.setText("");
        mEtLabelHeight.setText("");
        if (XlabelConstant.unit == 0) {
            mEtLabelWidth.setHint(String.valueOf((int) mDefaultList.get(pos).getWidth()));
            mEtLabelHeight.setHint(String.valueOf((int) mDefaultList.get(pos).getHeight()));
            mEtLabelWidth.setText(String.valueOf((int) mDefaultList.get(pos).getWidth()));
            mEtLabelHeight.setText(String.valueOf((int) mDefaultList.get(pos).getHeight()));
        } else {
            mEtLabelWidth.setHint("" + ConvertUtil.toInch(mDefaultList.get(pos).getWidth()));
            mEtLabelHeight.setHint("" + ConvertUtil.toInch(mDefaultList.get(pos).getHeight()));
            mEtLabelWidth.setText("" + ConvertUtil.toInch(mDefaultList.get(pos).getWidth()));
            mEtLabelHeight.setText("" + ConvertUtil.toInch(mDefaultList.get(pos).getHeight()));
        }
    }

    /**
     * 标签形状切换
     *
     * @param type
     */
    private void labelShapeRefreshUI(int type) {
        // Highlights the icon for shape 1, 2 or 3 and resets the other two; any other value leaves
        // the icons unchanged.
        switch (type) {
            case 1:
                //方形标签
                ivRectangle.setImageDrawable(getDrawable(R.drawable.icon_select_rectangle));
                ivRoundedRectangle.setImageDrawable(getDrawable(R.drawable.icon_rounded_rectangle));
                ivCircular.setImageDrawable(getDrawable(R.drawable.icon_circular));
                break;
            case 2:
                //圆角标签
                ivRectangle.setImageDrawable(getDrawable(R.drawable.icon_rectangle));
                ivRoundedRectangle.setImageDrawable(getDrawable(R.drawable.icon_select_rounded_rectangle));
                ivCircular.setImageDrawable(getDrawable(R.drawable.icon_circular));
                break;
            case 3:
                //圆形
                ivRectangle.setImageDrawable(getDrawable(R.drawable.icon_rectangle));
                ivRoundedRectangle.setImageDrawable(getDrawable(R.drawable.icon_rounded_rectangle));
                ivCircular.setImageDrawable(getDrawable(R.drawable.icon_select_circular));
                break;
        }
    }

    /**
     * 监听器
     *
     * @param view
     */
    @OnClick({R.id.btn_save_template_config, R.id.iv_rectangle, R.id.iv_rounded_rectangle,
            R.id.rl_multi_row, R.id.iv_circular, R.id.tv_open, R.id.iv_advanced_settings, R.id.tv_advanced_settings,
            R.id.tv_left_history_label, R.id.tv_middle_history_label, R.id.tv_right_history_label})
    public void onTemplateSaveClick(View view) {

        // Shared by every bound click; only the save branch uses these locals.
        int machineType;
        int labelNum;
        int paperTearType;
        int direction;
        float gap;

        switch (view.getId()) {
            case R.id.iv_advanced_settings:
            case R.id.tv_advanced_settings:
                // Toggles the advanced section, turning the arrow to -180 degrees when it opens
                // and back to 0 when it closes, over 150 ms.
                if (llAdvancedSettings.getVisibility() == View.VISIBLE) {
                    llAdvancedSettings.setVisibility(View.GONE);
                    ivAdvancedSettings.animate()
                            .rotation(0)
                            .setDuration(150)
                            .start();
                    tvAdvancedSettings.setText(getString(R.string.tx_expand));
                } else {
                    llAdvancedSettings.setVisibility(View.VISIBLE);
                    ivAdvancedSettings.animate()
                            .rotation(-180)
                            .setDuration(150)
                            .start();
                    tvAdvancedSettings.setText(getString(R.string.tx_click_to_collapse));
                }
                break;
            case R.id.rl_multi_row:
            case R.id.tv_open:
                // Same toggle for the multi-row settings block and its arrow.
                if (mClMultiRowSet.getVisibility() == View.GONE) {
                    mClMultiRowSet.setVisibility(View.VISIBLE);
                    ivGone.animate()
                            .rotation(-180)
                            .setDuration(150)
                            .start();
                    TvOpen.setText(getString(R.string.tx_click_to_collapse));
                } else {
                    mClMultiRowSet.setVisibility(View.GONE);
                    ivGone.animate()
                            .rotation(0)
                            .setDuration(150)
                            .start();
                    TvOpen.setText(getString(R.string.tx_expand));
                }
                break;
            case R.id.iv_rectangle:
                // Shape is locked for existing templates: a toast is shown and the click returns
                // before anything changes.
                if (!isNew) {
                    Toaster.show(getString(R.string.tx_label_shape_modify_tip));
                    return;
                }
                templateConfig.setLabelType(1);
                labelShapeRefreshUI(templateConfig.getLabelType());
                break;
            case R.id.iv_rounded_rectangle:
                if (!isNew) {
                    Toaster.show(getString(R.string.tx_label_shape_modify_tip));
                    return;
                }
                templateConfig.setLabelType(2);
                labelShapeRefreshUI(templateConfig.getLabelType());
                break;
            case R.id.iv_circular:
                if (!isNew) {
                    Toaster.show(getString(R.string.tx_label_shape_modify_tip));
                    return;
                }
                templateConfig.setLabelType(3);
                labelShapeRefreshUI(templateConfig.getLabelType());
                break;
            case R.id.tv_left_history_label:
                //初始化历史标签
                changeHint(0);
                break;
            case R.id.tv_middle_history_label:
                //初始化历史标签
                changeHint(1);
                break;
            case R.id.tv_right_history_label:
                //初始化历史标签
                changeHint(2);
                break;
            case R.id.btn_save_template_config:
                // 非0时进入针式打印编辑页
                int requestCode = 0;
                machineType = mSelectorBtnPrintMachine.getValue();
                switch (machineType) {
                    case 2:
                        mAdjbtnMultiRowNum.setValue(1);
                        requestCode = 0;
                        break;
                    case 3:
                        mAdjbtnMultiRowNum.setValue(1);
                        requestCode = 1;
                        break;
                }

                // An empty name becomes "label". A name over the limit is rejected only when it
                // differs from the stored name, so an existing name already over the limit can be
                // saved unchanged.
                String labelText = mEtLabelName.getText().toString().trim();
                if (!TextUtils.isEmpty(labelText)) {
                    if (labelText.length() > labelNameMaxLength && !TextUtils.equals(labelText, templateConfig.getName())) {
                        Toaster.show(getString(R.string.label_name_upper_limit_prompt));
                        return;
                    }
                } else {
                    labelText = "label";
                }

                // An empty field leaves width at the fallback set by refreshWHDefaultValue or
                // initInch. Text that StringUtil.toFloat cannot parse shows a unit-specific toast
                // and stops the save.
                String whWText = mEtLabelWidth.getText().toString().trim();
                if (!TextUtils.isEmpty(whWText)) {
                    try {
                        width = StringUtil.toFloat(whWText);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (XlabelConstant.unit == 1) {
                            XlabelToastUtil.show(R.string.please_enter_the_correct_width_inch);
                        } else {
                            XlabelToastUtil.show(R.string.please_enter_the_correct_width);
                        }
                        return;
                    }
                }
                String whHText = mEtLabelHeight.getText().toString().trim();

                if (!TextUtils.isEmpty(whHText)) {
                    try {
                        height = StringUtil.toFloat(whHText);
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
                if (StringUtil.isEmpty(labelText)) {
                    XlabelToastUtil.show(R.string.please_enter_a_label_name);
                    return;
                }

                int printMode = mSelectorBtnPrintMode.getValue();
                // The chosen print mode is saved globally; initComponent and the machine selector
                // listener read it back next time.
                Hawk.put("print_command_type", printMode);
                gap = mAdjbtnLabelGap.getValue();
                labelNum = (int) mAdjbtnMultiRowNum.getValue();
                float labelGap = mAdjbtnMultiRowGap.getValue();

                direction = mSelectorBtnPrintDirection.getValue();
                int paperType = mSelectorBtnPaperType.getValue();

                float blackLabelGap = mAdjbtnBlackLabelGap.getValue();
                float blackLabelOffset = mAdjbtnBlackLabelOffset.getValue();
                int CutAfterPrint = mSwitchBtnCutPaper.isSwitch() ? 1 : 0;
                boolean MirrorImage = mSwitchMirrorMode.isSwitch();
                // This local type hides the field of the same name and holds the multi-copy switch
                // as 1 or 0.
                int type = mSwitchBtnMultiCopy.isSwitch() ? 1 : 0;
                paperTearType = mSelectorBtnPaperTearingMethod.getValue();
                machineType = mSelectorBtnPrintMachine.getValue();
                // From here on all sizes are millimetres: in unit 1, width, height, both gaps and
                // the black-label values pass through ConvertUtil.toMm. The limits below, the bean
                // and the history therefore always use mm.
                if (XlabelConstant.unit == 1) {
                    width = ConvertUtil.toMm(width);
                    height = ConvertUtil.toMm(height);
                    gap = ConvertUtil.toMm(gap);
                    labelGap = ConvertUtil.toMm(labelGap);
                    blackLabelGap = ConvertUtil.toMm(blackLabelGap);
                    blackLabelOffset = ConvertUtil.toMm(blackLabelOffset);
                }
                // Width must lie between 20 and 108 mm for every machine type, e.g. 15 or 110 is
                // rejected while 40 passes.
                if (width < 20 || width > 108) {
                    if (XlabelConstant.unit == 1) {
                        XlabelToastUtil.show(R.string.please_enter_the_correct_width_inch);
                    } else {
                        XlabelToastUtil.show(R.string.please_enter_the_correct_width);
                    }

                    return;
                }
                // Height limits depend on machine and paper. Type 2 allows 10 to 500 mm. Types 1
                // and 3 allow 10 to 1000 mm on paper type 2 and 10 to 200 mm otherwise. Other
                // machine types get no height check.
                if (machineType == 2) {
                    if (height < 10 || height > 500) {
                        if (XlabelConstant.unit == 1) {
                            XlabelToastUtil.show(R.string.Please_enter_the_correct_height_500_inch);
                        } else {
                            XlabelToastUtil.show(R.string.Please_enter_the_correct_height_500);
                        }

                        return;
                    }
                }

                if (machineType == 1 || machineType == 3) {
                    if (mSelectorBtnPaperType.getValue() == 2) {
                        //票据标签
                        if (height < 10 || height > 1000) {
                            if (XlabelConstant.unit == 1) {
                                XlabelToastUtil.show(R.string.Please_enter_the_correct_height_max);
                            } else {
                                XlabelToastUtil.show(R.string.Please_enter_the_correct_height_max);
                            }
                            return;
                        }
                    } else {
                        if (height < 10 || height > 200) {
                            if (XlabelConstant.unit == 1) {
                                XlabelToastUtil.show(R.string.Please_enter_the_correct_height_inch);
                            } else {
                                XlabelToastUtil.show(R.string.Please_enter_the_correct_height);
                            }
                            return;
                        }
                    }
                }

                // On paper type 3 the black-label gap must lie in 0 to 25.4 mm and the offset in 0
                // to the label height, e.g. a height of 30 rejects an offset of 31.
                if (paperType == 3) {
                    if (blackLabelGap < 0 || blackLabelGap > 25.4f) {
                        XlabelToastUtil.show(R.string.black_label_parameter_error);
                        return;
                    }
                    if (blackLabelOffset < 0 || blackLabelOffset > height) {
                        XlabelToastUtil.show(R.string.black_label_parameter_error);
                        return;
                    }
                }

                templateConfig.setName(labelText);
                // With a rotated canvas, width and height are stored swapped and the direction is
                // stored 90 higher, undoing what initComponent did for display.
                boolean canvasRotate = templateConfig.isCanvasRotate();
                templateConfig.setWidth(canvasRotate ? height : width);
                templateConfig.setHeight(canvasRotate ? width : height);
                templateConfig.setGap(gap);
                templateConfig.setMachineType(machineType);
                templateConfig.setPrintDirection(canvasRotate ? direction + 90 : direction);
                templateConfig.setPaperType(paperType);
                templateConfig.setBlackLabelGap(blackLabelGap);
                templateConfig.setBlackLabelOffset(blackLabelOffset);
                // Cut-after-print is kept only for paper type 2 on a machine other than 1, the
                // same case that shows the cut-paper row; otherwise 0 is stored.
                if (paperType == 2 && machineType != 1) {
                    XLabelLogUtil.d("machineType = " + machineType + " cutAfterPrint = " + (CutAfterPrint != 0));
                    templateConfig.setCutAfterPrint(CutAfterPrint);
                } else {
                    templateConfig.setCutAfterPrint(0);
                }
                templateConfig.setMirrorImage(MirrorImage);

                templateConfig.setLabelNum(labelNum);
                templateConfig.setLabelGap(labelGap);
                templateConfig.setMultiLabelType(type);
                templateConfig.setPaperTearType(paperTearType);

                // Walks backwards so a removal does not skip the next entry, and drops every entry
                // equal to the new size. Saving 50 by 30 with [60x40, 50x30, 70x40, 100x150] gives
                // [50x30, 60x40, 70x40, 100x150], of which the first three are stored.
                for (int index = mDefaultList.size() - 1; index >= 0; index--) {
                    if (mDefaultList.get(index).getWidth() == width && mDefaultList.get(index).getHeight() == height) {
                        mDefaultList.remove(index);
                    }
                }
                //添加最新标签，不变宽高单位
                mDefaultList.add(0, new HistoryLabelBean(width, height));
                //存入历史记录，【存】三个
                Hawk.put("history_list", mGson.toJson(mDefaultList.subList(0, 3)));

                //设置成默认值
                Hawk.put("template_width", width);
                Hawk.put("template_height", height);
                // A new template goes to an editor chosen by requestCode and the
                // "drawing_board_entry_enable" flag: true by default selects DrawingBoardActivity,
                // false selects TemplateEditActivity. An existing one returns the bean as
                // RESULT_OK, and either way the screen finishes.
                if (isNew) {
                    Intent intent;
                    if (!Hawk.get("drawing_board_entry_enable", true)) {
                        intent = new Intent(this, requestCode != 0 ? TemplateEditImpactActivity.class : TemplateEditActivity.class);
                    } else {
                        intent = new Intent(this, requestCode != 0 ? TemplateEditImpactActivity.class : DrawingBoardActivity.class);
                    }
                    intent.putExtra("data_template_config", templateConfig);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data_template_config", templateConfig);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
        }
    }

    // 标签宽
    @BindView(R.id.et_label_width)
    EditText mEtLabelWidth;

    // 标签长
    @BindView(R.id.et_label_height)
    EditText mEtLabelHeight;

    // 标签间隙
    @BindView(R.id.et_label_content_gap)
    TextView mEtLabelContentGap;

    // 黑标间隙
    @BindView(R.id.et_black_label_content_gap)
    TextView mEtBlackLabelContentGap;

    // 黑标偏移
    @BindView(R.id.et_black_label_content_offset)
    TextView mEtBlackLabelContentOffset;

    // 多行数目
    @BindView(R.id.et_multi_row_num)
    EditText mEtMultiRowNum;

    // 多行间距
    @BindView(R.id.et_multi_row_gap)
    EditText mEtMultiRowGap;

    // 打印方向
    @BindView(R.id.selector_btn_print_direction)
    SelectorBtn mSelectorBtnPrintDirection;

    // 打印机类型
    @BindView(R.id.selector_btn_print_machine)
    SelectorBtn mSelectorBtnPrintMachine;

    // 打印机模式
    @BindView(R.id.selector_btn_print_mode)
    SelectorBtn mSelectorBtnPrintMode;

    // 纸张类型
    @BindView(R.id.selector_btn_paper_type)
    SelectorBtn mSelectorBtnPaperType;

    // 切纸
    @BindView(R.id.switch_btn_cut_paper)
    SwitchBtn mSwitchBtnCutPaper;

    // 镜像模式
    @BindView(R.id.switch_btn_mirror_mode)
    SwitchBtn mSwitchMirrorMode;

    // 复制
    @BindView(R.id.switch_btn_multi_copy)
    SwitchTypeBtn mSwitchBtnMultiCopy;

    // 标签名
    @BindView(R.id.et_label_name)
    EditText mEtLabelName;

    // 多行标签的视图
    @BindView(R.id.view_printer_rows)
    View mViewPrinterRows;

    //标签间距
    @BindView(R.id.rl_label_spacing)
    RelativeLayout mRlLabelSpacing;

    //多行复制
    @BindView(R.id.rl_duplicate_label)
    RelativeLayout mRlDuplicateLabel;

    //标签间距其线
    @BindView(R.id.view_label_spacing)
    View mViewLaberSpacing;

    // 标签间隙
    @BindView(R.id.cl_gap)
    RelativeLayout mClGap;

    /**
     * Divider under the gap row; paperTypeRefreshUI always sets it together with mClGap.
     */
    @BindView(R.id.view_line_gap)
    View mViewLineGap;

    // 切纸视图
    @BindView(R.id.cl_cut_paper)
    ConstraintLayout mClCutPaper;

    /**
     * Divider under the cut-paper row; paperTypeRefreshUI copies the row's visibility onto it for
     * paper type 2.
     */
    @BindView(R.id.view_line_cut_paper)
    View mViewLineCutPaper;

    // 黑标
    @BindView(R.id.cl_black_label)
    LinearLayout mClBlackLabel;

    /**
     * Divider under the black-label rows, shown only for paper type 3.
     */
    @BindView(R.id.view_line_black_label)
    View mViewLineBlackLabel;

    // 撕纸方式
    @BindView(R.id.selector_btn_paper_tearing_method)
    SelectorBtn mSelectorBtnPaperTearingMethod;

    // 撕纸方式视图
    @BindView(R.id.view_line_paper_tearing_method)
    View mViewLinePaperTearingMethod;

    // 纸张类型
    @BindView(R.id.ll_paper_type)
    LinearLayout mLlLabelPaperType;

    /**
     * Multi-row settings block, opened and closed by the rl_multi_row and tv_open clicks.
     */
    @BindView(R.id.cl_multi_row_set)
    LinearLayout mClMultiRowSet;

    // 调整器按钮
    @BindView(R.id.adjbtn_label_gap)
    AdjustmentV2Btn mAdjbtnLabelGap;

    /**
     * Range 0 to 25.4 in mm mode and 0 to 1 in inch mode, matching the 25.4 mm limit checked on
     * save.
     */
    @BindView(R.id.adjbtn_black_label_gap)
    AdjustmentV2Btn mAdjbtnBlackLabelGap;

    @BindView(R.id.adjbtn_black_label_offset)
    AdjustmentV2Btn mAdjbtnBlackLabelOffset;

    /**
     * Its value becomes labelNum on save. It is pinned for existing templates, runs 1 to 5 for new
     * ones, and is forced to 1 for machine types 2 and 3.
     */
    @BindView(R.id.adjbtn_multi_row_num)
    AdjustmentV2Btn mAdjbtnMultiRowNum;

    /**
     * Range 1 to 5 in mm mode; inch mode lowers the minimum to 0.04 and steps by 0.04.
     */
    @BindView(R.id.adjbtn_multi_row_gap)
    AdjustmentV2Btn mAdjbtnMultiRowGap;

    // 标签名称
    @BindView(R.id.tv_label_name)
    TextView mTvLabelName;

    // 标签尺寸宽
    @BindView(R.id.tv_label_width)
    TextView mTvLabelWidth;

    // 标签尺寸高
    @BindView(R.id.tv_label_height)
    TextView mTvLabelHeight;

    // 标签间隙
    @BindView(R.id.tv_label_gap)
    TextView mTvLabelGap;

    // 纸张类型标题
    @BindView(R.id.tv_label_paper_type)
    TextView mTvLabelPaperType;

    // 打印方向标题
    @BindView(R.id.tv_label_print_direction)
    TextView mTvLabelPrintDirection;

    // 左边历史标签
    @BindView(R.id.tv_left_history_label)
    TextView mTvLeftHistoryLabel;

    // 中间历史标签
    @BindView(R.id.tv_middle_history_label)
    TextView mTvMiddleHistoryLabel;

    // 右边历史标签
    @BindView(R.id.tv_right_history_label)
    TextView mTvRightHistoryLabel;

    // 标签单位
    @BindView(R.id.tv_label_height_unit)
    TextView tvLabelHeightUnit;

    /**
     * Unit labels switch to the "in" string when the global unit is non-zero.
     */
    @BindView(R.id.tv_label_width_unit)
    TextView tvLabelWidthUnit;

    @BindView(R.id.tv_label_gap_unit)
    TextView tvLabelGapUnit;

    @BindView(R.id.tv_black_label_unit)
    TextView tvBlackLabelUnit;

    @BindView(R.id.tv_black_label_offset_unit)
    TextView tvBlackLabelOffsetUnit;

    @BindView(R.id.tv_multi_row_gap_unit)
    TextView tvMultiRowGapUnit;

    // 高级设置
    @BindView(R.id.ll_advanced_setting)
    LinearLayout llAdvancedSettings;

    @BindView(R.id.tv_advanced_settings)
    TextView tvAdvancedSettings;

    @BindView(R.id.iv_advanced_settings)
    ImageView ivAdvancedSettings;

    /**
     * Its text changes to the add-template label for new templates.
     */
    @BindView(R.id.btn_save_template_config)
    Button btnSave;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.rl_label_text)
    RelativeLayout rlLabelText;

    //标签形状
    @BindView(R.id.iv_rectangle)
    ImageView ivRectangle;

    @BindView(R.id.iv_rounded_rectangle)
    ImageView ivRoundedRectangle;

    /**
     * Tear-type row, shown by initComponent and machineTypeRefreshUI only for machine type 1.
     */
    @BindView(R.id.ll_paper_tearing_method)
    LinearLayout llPaperTearingMethod;

    @BindView(R.id.iv_circular)
    ImageView ivCircular;

    //多行
    @BindView(R.id.iv_gone)
    ImageView ivGone;

    /**
     * Multi-row row, shown only for machine type 1.
     */
    @BindView(R.id.ll_multi_row)
    LinearLayout llMultiRow;

    /**
     * Shows the collapse text while the multi-row block is open and the expand text while it is
     * closed.
     */
    @BindView(R.id.tv_open)
    TextView TvOpen;

    // 打印方向
    @BindView(R.id.ll_print_direction)
    LinearLayout mLlPrintDirection;

    /**
     * Shown in place of mLlPrintDirection for existing ticket templates locked to their saved
     * machine.
     */
    @BindView(R.id.ll_machine_type)
    LinearLayout mLlMachineType;

    /**
     * Shows the row, shape and mirror-mode titles joined by spaces.
     */
    @BindView(R.id.txt_tip)
    TextView mTvTip;

    /**
     * Print-mode row, shown only when machine type 1 is selected.
     */
    @BindView(R.id.ll_mode)
    LinearLayout llMode;

    @BindView(R.id.bar_layout)
    ConstraintLayout mBarLayout;
}
