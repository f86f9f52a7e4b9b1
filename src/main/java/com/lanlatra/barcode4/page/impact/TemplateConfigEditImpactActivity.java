/*
 * Lets the user set up or edit a label template's name, size, paper type, gap, black-mark and cut
 * settings, then checks them and hands the result on. receiveDataFromPreActivity supplies the
 * TemplateConfigBean, or initTemplateConfig builds a default one. initComponent copies the bean
 * into the widgets, and onTemplateSaveClick reads the widgets back, converts inches to millimetres
 * when XlabelConstant.unit is 1, range-checks the values and writes them into the bean. The bean
 * holds millimetres, while inches appear only in display and input. Recently saved sizes are kept
 * as a JSON list under the Hawk key "history_list" and offered on three quick-pick buttons.
 */
package com.lanlatra.barcode4.page.impact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.library.base.util.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.HistoryLabelBean;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.config.XlabelData;
import com.lanlatra.barcode4.dto.device.PrinterDeviceRulesData;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.widget.AdjustmentV2Btn;
import com.lanlatra.barcode4.widget.SelectorBtn;
import com.lanlatra.barcode4.widget.SwitchBtn;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TemplateConfigEditImpactActivity extends XlabelActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.et_label_name)
    EditText mEtLabelName;//标签名称编辑框

    @BindView(R.id.et_label_width)
    EditText mEtLabelWidth;//标签宽度编辑框

    @BindView(R.id.et_label_height)
    EditText mEtLabelHeight;//标签高度编辑框

    @BindView(R.id.selector_btn_print_direction)
    SelectorBtn mSelectorBtnPrintDirection;//打印方向

    @BindView(R.id.selector_btn_paper_type)
    SelectorBtn mSelectorBtnPaperType;//纸张类型

    @BindView(R.id.adjbtn_label_gap)
    AdjustmentV2Btn mAdjbtnLabelGap;//间隙

    @BindView(R.id.rl_label_text)
    RelativeLayout rlLabelText;

    @BindView(R.id.switch_btn_cut_paper)
    SwitchBtn mSwitchBtnCutPaper;//切页

    @BindView(R.id.cl_black_label)
    LinearLayout mClBlackLabel;//黑标模式调节

    @BindView(R.id.cl_cut_paper)
    ConstraintLayout mClCutPaper;//切纸设置

    @BindView(R.id.cl_gap)
    RelativeLayout mClGap;

    @BindView(R.id.adjbtn_black_label_gap)
    AdjustmentV2Btn mAdjbtnBlackLabelGap;//黑标间隙

    @BindView(R.id.adjbtn_black_label_offset)
    AdjustmentV2Btn mAdjbtnBlackLabelOffset;//黑标偏移

    @BindView(R.id.et_black_label_content_gap)
    TextView mEtBlackLabelContentGap;//间隙编辑框

    @BindView(R.id.et_black_label_content_offset)
    TextView mEtBlackLabelContentOffset;//偏移编辑框

    @BindView(R.id.et_label_content_gap)
    TextView mEtLabelContentGap;//间隙编辑框

    @BindView(R.id.iv_advanced_settings)
    ImageView ivAdvancedSettings;//高级设置图标

    @BindView(R.id.tv_advanced_settings)
    TextView tvAdvancedSettings;//高级设置

    @BindView(R.id.ll_advanced_setting)
    LinearLayout llAdvancedSettings;//高级设置

    @BindView(R.id.btn_save_template_config)
    Button btnSave;

    @BindView(R.id.selector_btn_print_machine)
    SelectorBtn mSelectorBtnPrintMachine;//打印机型
    @BindView(R.id.selector_btn_print_mode)
    SelectorBtn mSelectorBtnPrintMode;//打印机模式

    @BindView(R.id.ll_multi_row)
    LinearLayout llMultiRow;

    @BindView(R.id.tv_label_name)
    TextView mTvLabelName;

    @BindView(R.id.tv_label_width)
    TextView mTvLabelWidth;

    @BindView(R.id.tv_label_height)
    TextView mTvLabelHeight;

    @BindView(R.id.tv_label_print_direction)
    TextView mTvLabelPrintDirection;

    @BindView(R.id.tv_label_paper_type)
    TextView mTvLabelPaperType;

    @BindView(R.id.tv_label_gap)
    TextView mTvLabelGap;

    @BindView(R.id.ll_print_direction)
    LinearLayout mLlPrintDirection;

    @BindView(R.id.ll_machine_type)
    LinearLayout mLlMachineType;

    @BindView(R.id.tv_middle_history_label)
    TextView mTvMiddleHistoryLabel;

    @BindView(R.id.tv_right_history_label)
    TextView mTvRightHistoryLabel;

    @BindView(R.id.tv_left_history_label)
    TextView mTvLeftHistoryLabel;

    @BindView(R.id.bar_layout)
    ConstraintLayout mBarLayout;

    @BindView(R.id.ll_paper_type)
    LinearLayout mLlLabelPaperType;

    @BindView(R.id.ll_mode)
    LinearLayout llMode;

    /**
     * Size history, newest first. After setHistoryLabelData it holds the stored entries followed
     * by the three defaults, so it has at least three items, which the three quick-pick buttons
     * and subList(0, 3) in save rely on.
     */
    private List<HistoryLabelBean> mDefaultList;

    /**
     * Created in setHistoryLabelData and reused on save to write the history, so save depends on
     * initComponent having run first.
     */
    private Gson mGson;

    private XlabelData xlabelData = null;

    private TemplateConfigBean templateConfig = null;//当前编辑的模板配置对象

    /**
     * Starts true, but receiveDataFromPreActivity sets it to false whenever it runs, even when no
     * bean came in. It picks the screen title and the save path: open TemplateEditImpactActivity,
     * or return a result.
     */
    private Boolean isNew = true;//是否是新增模板而不是编辑模板，如果是，则创建后跳转到模板编辑页，如果不是，则完成后返回结果

    private Context context;

    /**
     * Default rules whose gap and paper type seed the fallback template in initTemplateConfig.
     */
    private PrinterDeviceRulesData printerDeviceRulesData = new PrinterDeviceRulesData();

    @Override
    protected int layoutId() {
        return R.layout.activity_template_config_edit;
    }


    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        // The same extra key is used on save when the bean is returned or forwarded.
        templateConfig = (TemplateConfigBean) bundle.getSerializable("data_template_config");
        isNew = false;

        // A missing extra falls back to the default template, so initComponent does not get a null
        // bean from this path.
        if (templateConfig == null) {
            initTemplateConfig();
        }
    }

    /**
     * Builds the fallback configuration, a 40 x 30 "label", when no TemplateConfigBean was passed
     * in. Gap and paper type come from printerDeviceRulesData, the default device rules.
     */
    private void initTemplateConfig() {
        if (templateConfig == null){
            //default data
            templateConfig = new TemplateConfigBean("label",
                    40,
                    30,
                    printerDeviceRulesData.getGap(),
                    printerDeviceRulesData.getPaperType(),
                    printerDeviceRulesData.getPaperType(),
                    3,
                    1,
                    2.00f);
        }
        XLabelLogUtil.d("templateConfig -> " + JSON.toJSONString(printerDeviceRulesData));
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        context = this;
        // Set up front so that leaving by Back reports a cancel. Only a successful save in edit
        // mode replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);

        // Repeated here in case receiveDataFromPreActivity did not supply a bean, because every
        // step below dereferences templateConfig.
        if (templateConfig == null) {
            initTemplateConfig();
        }

        // A ticket machine type of 0 hides print direction, shows the machine type row and locks
        // the size: the width and height fields cannot take focus and the quick-pick buttons
        // ignore taps. Any other value does the reverse.
        if (templateConfig.getTicketMachineType() == 0) {
            mLlPrintDirection.setVisibility(View.GONE);
            mLlMachineType.setVisibility(View.VISIBLE);
            mEtLabelWidth.setFocusable(false);
            mEtLabelHeight.setFocusable(false);
            mTvMiddleHistoryLabel.setClickable(false);
            mTvRightHistoryLabel.setClickable(false);
            mTvLeftHistoryLabel.setClickable(false);
        } else {
            mLlPrintDirection.setVisibility(View.VISIBLE);
            mLlMachineType.setVisibility(View.GONE);
            mEtLabelWidth.setFocusable(true);
            mEtLabelHeight.setFocusable(true);
            mTvMiddleHistoryLabel.setClickable(true);
            mTvRightHistoryLabel.setClickable(true);
            mTvLeftHistoryLabel.setClickable(true);
        }

        // Option lists are loaded into both selectors before setValue is called on them below.
        xlabelData = new XlabelData();

        //选择区域
        mSelectorBtnPrintDirection.setData(xlabelData.getPrintDirection(this));
        mSelectorBtnPaperType.setData(xlabelData.getPaperType(this));

        mAdjbtnLabelGap.setContentView(mEtLabelContentGap);

        //初始化已有数据
        mSelectorBtnPrintDirection.setValue(templateConfig.getPrintDirection());
        mSelectorBtnPaperType.setValue(templateConfig.getPaperType());

        // The 0 to 25.4 mm range matches the black-mark gap check in onTemplateSaveClick. In inch
        // mode, initInch later lowers the maximum to 1.
        mAdjbtnBlackLabelGap.setContentView(mEtBlackLabelContentGap);
        mAdjbtnBlackLabelGap.setMinValue(0.00f);
        mAdjbtnBlackLabelGap.setMaxValue(25.4f);//最大值是25.4mm

        mAdjbtnBlackLabelOffset.setContentView(mEtBlackLabelContentOffset);

        // Fields are filled only when editing. In mm mode width and height are cast to int, so a
        // stored 40.6 mm shows as "40", while gap and offsets keep their fractions. In inch mode
        // every value passes through ConvertUtil.toInch.
        if (!isNew) {
            //编辑已有的标签
            if (XlabelConstant.unit == 0) {
                //修改参数显示'mm'
                mEtLabelWidth.setText(String.valueOf((int) templateConfig.getWidth()));
                mEtLabelHeight.setText(String.valueOf((int) templateConfig.getHeight()));
                mAdjbtnLabelGap.setValue(templateConfig.getGap());

                mAdjbtnBlackLabelGap.setValue(templateConfig.getBlackLabelGap());
                mAdjbtnBlackLabelOffset.setValue(templateConfig.getBlackLabelOffset());

            } else {
                //修改参数显示'inch'
                mEtLabelWidth.setText(ConvertUtil.toInch(templateConfig.getWidth()) + "");
                mEtLabelHeight.setText(ConvertUtil.toInch(templateConfig.getHeight()) + "");
                mAdjbtnLabelGap.setValue(ConvertUtil.toInch(templateConfig.getGap()));

                mAdjbtnBlackLabelGap.setValue(ConvertUtil.toInch(templateConfig.getBlackLabelGap()));
                mAdjbtnBlackLabelOffset.setValue(ConvertUtil.toInch(templateConfig.getBlackLabelOffset()));

                // Decimal input is enabled only on this edit path in inch mode; this method does
                // not change the input type anywhere else.
                mEtLabelWidth.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                mEtLabelHeight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }

            mEtLabelName.setText(templateConfig.getName());

        } else {
            // For a new template only the title and button text change. The size fields stay empty
            // and show the hints set by initInch.
            txtTitle.setText(R.string.title_add_label);
            btnSave.setText(R.string.title_add_template_add_button);
        }

        // In inch mode this also sets the gap adjuster to 2 mm shown in inches for a new template.
        // It runs after the edit values above.
        initInch(isNew);
        // Applies the visibility rules once for the current paper type, then again on every
        // selector change.
        paperTypeRefreshUI(mSelectorBtnPaperType.getValue());
        mSelectorBtnPaperType.setOnSelectChangedListener(bean -> {
            paperTypeRefreshUI(bean.getValue());
        });

        // The switch is on only when the stored cutAfterPrint is exactly 1.
        mSwitchBtnCutPaper.setSwitch(templateConfig.getCutAfterPrint() == 1);

        // Names of machine options to block. It is filled only when editing a template whose
        // machine type is 3, and is passed on empty otherwise.
        List<String> list = new ArrayList<>();

        // Must run before any save: it creates mGson and fills mDefaultList, and both are used by
        // onTemplateSaveClick.
        setHistoryLabelData();

        if (!isNew){
            if (templateConfig.getMachineType() == 3){
                list.add(context.getString(R.string.machine_1));
                list.add(context.getString(R.string.machine_2));
            }

            mSelectorBtnPrintMachine.setNoAvailable(list);
        }

        // The option list is set after setNoAvailable. The stored machine type is then selected
        // with the same block list.
        mSelectorBtnPrintMachine.setData(new XlabelData().getPrinterMachine(this));
        mSelectorBtnPrintMachine.setValue(templateConfig.getMachineType(),list);
    }

    /**
     * Builds mDefaultList as stored history followed by the defaults 50x30, 70x40 and 100x150 mm,
     * then labels the three buttons from its first three entries. Example: stored [60x40] gives
     * [60x40, 50x30, 70x40, 100x150], so the left button shows 60*40mm, the middle 50*30mm and the
     * right 70*40mm.
     */
    private void setHistoryLabelData(){
        if (mDefaultList == null){
            mDefaultList = new ArrayList<>();
            mDefaultList.add(new HistoryLabelBean(50.00f,30.00f));
            mDefaultList.add(new HistoryLabelBean(70.00f,40.00f));
            mDefaultList.add(new HistoryLabelBean(100.00f,150.00f));
        }

        mGson = new Gson();
        Type listHistoryLabel = new TypeToken<List<HistoryLabelBean>>(){}.getType();

        //读取历史使用记录数据代码
        if (Hawk.contains("history_list")) {
            String jsonData = Hawk.get("history_list");
            // The stored list goes in front of the defaults, which keeps the newest-first order.
            List<HistoryLabelBean> list = mGson.fromJson(jsonData,listHistoryLabel);

            mDefaultList.addAll(0,list);
        }

        mTvLeftHistoryLabel.setText(setHistoryLabelUnit(mDefaultList.get(0).getWidth(), mDefaultList.get(0).getHeight()));
        mTvMiddleHistoryLabel.setText(setHistoryLabelUnit(mDefaultList.get(1).getWidth(),mDefaultList.get(1).getHeight()));
        mTvRightHistoryLabel.setText(setHistoryLabelUnit(mDefaultList.get(2).getWidth(),mDefaultList.get(2).getHeight()));
    }

    /**
     * Formats a size for a button. In mm mode both values are truncated and "mm" is appended, so
     * 70.9 x 40 gives "70*40mm". In inch mode the converted strings are joined with no unit.
     */
    private String setHistoryLabelUnit(float width, float height){
        String text = "";
        
        if (XlabelConstant.unit == 0){
            text = (int)width + "*" + (int) height + "mm";
        }else {
            text = ConvertUtil.toInch(width) + "*" + ConvertUtil.toInch(height);
        }

        return text;
    }

    /**
     * Copies quick-pick entry position (0 left, 1 middle, 2 right) into both the hint and the text
     * of the width and height fields, in the current unit.
     */
    private void changeHint(int position){
        mEtLabelWidth.setText("");
        mEtLabelHeight.setText("");
        if (XlabelConstant.unit == 0){

            mEtLabelWidth.setHint(String.valueOf((int)mDefaultList.get(position).getWidth()));
            mEtLabelHeight.setHint(String.valueOf((int)mDefaultList.get(position).getHeight()));

            mEtLabelWidth.setText(String.valueOf((int)mDefaultList.get(position).getWidth()));
            mEtLabelHeight.setText(String.valueOf((int)mDefaultList.get(position).getHeight()));
        }else {
            mEtLabelWidth.setHint(ConvertUtil.toInch(mDefaultList.get(position).getWidth())+"");
            mEtLabelHeight.setHint(ConvertUtil.toInch(mDefaultList.get(position).getHeight())+"");

            mEtLabelWidth.setText(ConvertUtil.toInch(mDefaultList.get(position).getWidth())+"");
            mEtLabelHeight.setText(ConvertUtil.toInch(mDefaultList.get(position).getHeight())+"");
        }

    }

    /**
     * Handles the three quick-pick buttons and the save button. Save reads and checks the inputs,
     * writes them into templateConfig, updates the history and closes the screen.
     */
    @OnClick({R.id.tv_left_history_label, R.id.tv_middle_history_label, R.id.tv_right_history_label, R.id.btn_save_template_config})
    public void onTemplateSaveClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left_history_label: {
                changeHint(0);

                break;
            }

            case R.id.tv_middle_history_label: {
                changeHint(1);
                break;
            }

            case R.id.tv_right_history_label: {
                changeHint(2);
                break;
            }

            case R.id.btn_save_template_config: {
                String name = mEtLabelName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    // A blank name becomes "label".
                    name = "label";
                }

                float width = 0;
                float height = 0;
                String sWidth = mEtLabelWidth.getText().toString().trim();
                String sHeight = mEtLabelHeight.getText().toString().trim();

                // If StringUtil.toFloat throws, the unit-specific width error is shown and save
                // stops before templateConfig is touched.
                if (!TextUtils.isEmpty(sWidth)) {
                    try {
                        width = StringUtil.toFloat(sWidth);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (XlabelConstant.unit == 1) {
                            XlabelToastUtil.show(R.string.please_enter_the_correct_width_inch);
                        } else {
                            XlabelToastUtil.show(R.string.please_enter_the_correct_width);
                        }
                        return;
                    }
                } else {
                    // An empty width becomes 63 and an empty height becomes 100, the values the mm
                    // hints show. In inch mode they are first expressed in inches, so the
                    // conversion below restores the same mm size.
                    width = (XlabelConstant.unit == 1) ? Float.parseFloat(ConvertUtil.toInch(63)) : 63;
                }

                if (!TextUtils.isEmpty(sHeight)) {
                    try {
                        height = StringUtil.toFloat(sHeight);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (XlabelConstant.unit == 1) {
                            XlabelToastUtil.show(R.string.Please_enter_the_correct_height_inch);
                        } else {
                            XlabelToastUtil.show(R.string.Please_enter_the_correct_height);
                        }
                        return;
                    }
                } else {
                    height = (XlabelConstant.unit == 1) ? Float.parseFloat(ConvertUtil.toInch(100)) : 100;
                }

                //判断模板名称不能为空
                if (StringUtil.isEmpty(name)) {
                    XlabelToastUtil.show(R.string.please_enter_a_label_name);
                    return;
                }

                // Widget values are read in the display unit. The block below converts them to mm
                // before any range check.
                float gap = mAdjbtnLabelGap.getValue();
                int printDirection = mSelectorBtnPrintDirection.getValue();
                int paperType = mSelectorBtnPaperType.getValue();
                float blackLabelGap = mAdjbtnBlackLabelGap.getValue();
                float blackLabelOffset = mAdjbtnBlackLabelOffset.getValue();
                // The switch state is captured here but applied only under the paper-type rule
                // further down.
                int cutPaper = (mSwitchBtnCutPaper.isSwitch()) ? 1 : 0;

                if (XlabelConstant.unit == 1) {
                    width = ConvertUtil.toMm(width);
                    height = ConvertUtil.toMm(height);
                    gap = ConvertUtil.toMm(gap);

                    blackLabelGap = ConvertUtil.toMm(blackLabelGap);
                    blackLabelOffset = ConvertUtil.toMm(blackLabelOffset);
                }

                // Limits are in mm: width 20 to 108, height 10 to 200. In inch mode, 0.5 in
                // becomes about 12.7 mm and is rejected as too narrow.
                if (width < 20 || width > 108) {
                    if (XlabelConstant.unit == 1) {
                        XlabelToastUtil.show(R.string.please_enter_the_correct_width_inch);
                    } else {
                        XlabelToastUtil.show(R.string.please_enter_the_correct_width);
                    }
                    return;
                }

                if (height < 10 || height > 200) {
                    if (XlabelConstant.unit == 1) {
                        XlabelToastUtil.show(R.string.Please_enter_the_correct_height_inch);
                    } else {
                        XlabelToastUtil.show(R.string.Please_enter_the_correct_height);
                    }
                    return;
                }

                // Black-mark values are checked only for paper type 3, yet they are written to the
                // bean for every type. The offset may not exceed the label height, so a 30 mm
                // label allows an offset of 0 to 30.
                if ((paperType == 3)) {
                    if ((blackLabelGap < 0) || (blackLabelGap > 25.4f)) {
                        XlabelToastUtil.show(R.string.black_label_parameter_error);
                        return;
                    }

                    if ((blackLabelOffset < 0) || (blackLabelOffset > height)) {
                        XlabelToastUtil.show(R.string.black_label_parameter_error);
                        return;
                    }
                }

                // Writing starts only after every check has passed, so a rejected save leaves
                // templateConfig as it was.
                templateConfig.setName(name);
                templateConfig.setWidth(width);
                templateConfig.setHeight(height);
                templateConfig.setGap(gap);
                templateConfig.setMachineType(mSelectorBtnPrintMachine.getValue());
                templateConfig.setPrintDirection(printDirection);
                templateConfig.setPaperType(paperType);
                templateConfig.setBlackLabelGap(blackLabelGap);
                templateConfig.setBlackLabelOffset(blackLabelOffset);

                // Cut after print is kept only for paper type 2 on a machine other than value 1.
                // Any other combination stores 0 whatever the switch shows.
                if ((paperType == 2) && (mSelectorBtnPrintMachine.getValue() != 1)) {
                    templateConfig.setCutAfterPrint(cutPaper);
                } else {
                    templateConfig.setCutAfterPrint(0);
                }

                // The loop runs backwards so that removing an entry does not shift the entries
                // still to be checked. Matching uses exact float equality on the mm values.
                for (int i = mDefaultList.size() - 1; i >= 0; i--) {
                    if ((mDefaultList.get(i).getWidth() == width) && (mDefaultList.get(i).getHeight() == height)) {
                        mDefaultList.remove(i);
                    }
                }

                // The newest size goes first, then the first three entries are saved. At least
                // three remain, since the three defaults differ and at most one of them can match.
                // Example: [50x30, 70x40, 100x150] and a save of 70x40 gives [70x40, 50x30,
                // 100x150].
                mDefaultList.add(0,new HistoryLabelBean(width,height));
                Hawk.put("history_list",mGson.toJson(mDefaultList.subList(0,3)));

                // A new template opens TemplateEditImpactActivity with the bean, and an edit
                // returns the bean to the caller with RESULT_OK. The screen finishes in both
                // cases.
                if (isNew) {
                    //跳至标签模版页，进行模版编辑
                    Intent intent1 = new Intent(this, TemplateEditImpactActivity.class);
                    intent1.putExtra("data_template_config", templateConfig);
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data_template_config", templateConfig);
                    setResult(RESULT_OK, intent);
                }

                finish();

                break;
            }
            default:
                break;
        }
    }

    /**
     * Paper types 1 and 4 show the gap row, 2 shows the cut settings and 3 shows the black-mark
     * settings. Any other value hides all three.
     */
    private void paperTypeRefreshUI(int value) {
        if (value == 1) {
            mClCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.VISIBLE);

        } else if (value == 2) {
            mClCutPaper.setVisibility(View.VISIBLE);
            mClBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.GONE);

        } else if (value == 3) {
            mClCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.VISIBLE);
            mClGap.setVisibility(View.GONE);

        } else if (value == 4) {
            mClCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.VISIBLE);
        } else {
            mClCutPaper.setVisibility(View.GONE);
            mClBlackLabel.setVisibility(View.GONE);
            mClGap.setVisibility(View.GONE);
        }
    }

    /**
     * In inch mode the hints are 2.48 and 3.94, which are 63 mm and 100 mm in inches. Only for a
     * new template is the gap adjuster set to 2 mm shown in inches.
     */
    private void initInch(Boolean isNewTemplate) {
        //单位是英寸
        if (XlabelConstant.unit == 1) {
            //提示框
            mEtLabelWidth.setHint("2.48");
            mEtLabelHeight.setHint("3.94");
            // The gap hint is 2 mm expressed in inches.
            mEtLabelContentGap.setHint(ConvertUtil.toInch(2));
            // 25.4 mm is 1 inch, so the inch adjuster stops at 1.
            mAdjbtnBlackLabelGap.setMaxValue(1f);

            //进度条
            if (isNewTemplate) {
                mAdjbtnLabelGap.setValue(Float.parseFloat(ConvertUtil.toInch(2)));
            }
        } else {
            // In mm mode the hints carry the unit and show the same 63 and 100 defaults that save
            // uses when a field is left empty.
            mEtLabelWidth.setHint("63mm");
            mEtLabelHeight.setHint("100mm");
        }
    }

    @OnClick({R.id.iv_advanced_settings, R.id.tv_advanced_settings})
    public void onAdvancedSettingClick(View v) {
        // Toggles the advanced section. Expanding rotates the icon to -180 degrees and shows the
        // collapse text, and collapsing turns it back to 0. Both animations take 150 ms.
        if (llAdvancedSettings.getVisibility() == View.VISIBLE) {
            llAdvancedSettings.setVisibility(View.GONE);
            ivAdvancedSettings.animate().rotation(0).setDuration(150).start();
            tvAdvancedSettings.setText(getString(R.string.tx_expand));
        } else {
            llAdvancedSettings.setVisibility(View.VISIBLE);
            ivAdvancedSettings.animate().rotation(-180).setDuration(150).start();
            tvAdvancedSettings.setText(getString(R.string.tx_click_to_collapse));
        }
    }
}
