/*
 * Collects the copy count, print speed and print density for a label template, then starts
 * printing. The owner must call setAttribute before show, because show reads the page's label
 * background to preset the speed bar and density selector and copies its horizontal and vertical
 * offsets into the template config. On confirm, the count is checked and a PrintStartEvent is
 * posted. The chosen density is then saved back to the label background, and the worker's print
 * receives the template config plus a PrintConfigBean built from the controls.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.base.util.LoadingUtil;
import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.PrintConfigBean;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.config.XlabelData;
import com.lanlatra.barcode4.event.PrintStartEvent;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.widget.SelectorBtn;
import com.lanlatra.barcode4.widget.TemplatePageView;
import com.lanlatra.barcode4.widget.XlabelBgView;
import com.lanlatra.barcode4.worker.template.TemplatePrintWorker;

import org.greenrobot.eventbus.EventBus;

public class PrintConfigDialog extends Dialog {
    @BindView(R.id.et_print_count)
    EditText mEtPrintCount;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;
    @BindView(R.id.seek_bar_print_speed)
    SeekBar mSeekBarPrintSpeed;
    @BindView(R.id.selector_btn_print_density)
    SelectorBtn mSelectorBtnPrintDensity;

    private TemplateConfigBean templateConfigBean = null;
    private TemplatePrintWorker templatePrintWorker = null;
    private TemplatePageView templatePage = null;
    /**
     * Cap applied while typing, but confirm accepts only 1 to 200, so a value such as 500 survives
     * the text watcher and is then refused with a toast.
     */
    private final Integer MAX_PRINT_COUNT = 999;

    public PrintConfigDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_print_config);
        ButterKnife.bind(this);
        mSelectorBtnPrintDensity.setData(new XlabelData().getPrintDensity(context));
        System.out.println();
        setEventListener();
    }

    private void setEventListener() {
        mEtPrintCount.setSelection(mEtPrintCount.getText().length()); //光标默认到文字末尾
        mEtPrintCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Empty text is left alone so the field can be cleared. Typing 1234 parses above 999,
            // so the text is replaced with 999; that setText calls this method again with 999,
            // which passes.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e("mEtPrintCount", s.toString());
                try {
                    if (s.toString().isEmpty()) {
                        return;
                    }
                    Integer strNumber = Integer.valueOf(Integer.parseInt(s.toString()));
                    if (strNumber > MAX_PRINT_COUNT) {
                        mEtPrintCount.setText(MAX_PRINT_COUNT.toString());
                        mEtPrintCount.setSelection(mEtPrintCount.getText().toString().length());
                    }
                } catch (Exception e) {
                    // On a parse failure, such as text that is not a plain int, the last character
                    // is dropped; the shorter text comes back through this method and is parsed
                    // again.
                    LogUtil.e("mEtPrintCount onTextchange", e.getMessage());
                    mEtPrintCount.setText(s.subSequence(0, s.length() - 1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Must run before show, which reads the page's label background and writes offsets into the
     * template config.
     */
    public void setAttribute(TemplatePageView templatePage, TemplateConfigBean templateConfigBean, TemplatePrintWorker templatePrintWorker) {
        this.templateConfigBean = templateConfigBean;
        this.templatePrintWorker = templatePrintWorker;
        this.templatePage = templatePage;
    }

    /**
     * Controls are reloaded from the label background on every open, so a speed left unconfirmed
     * last time is not kept.
     */
    @Override
    public void show() {
        XlabelBgView xlabelBgView = templatePage.getLabelBackground();
        mSeekBarPrintSpeed.setProgress(xlabelBgView.getPrintSpeed());
        templateConfigBean.sethOffset(xlabelBgView.gethOffset());
        templateConfigBean.setvOffset(xlabelBgView.getvOffset());
        mSelectorBtnPrintDensity.setValue(xlabelBgView.getPrintDensity());
        super.show();
    }

    /**
     * An invalid count returns early and the dialog stays open; only cancel or a successful
     * confirm dismisses it.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_confirm:
                String printCountStr = mEtPrintCount.getText().toString().trim();
                if (StringUtil.isEmpty(printCountStr)) {
                    XlabelToastUtil.show(R.string.PleaseEnterPrintCopies);
                    return;
                }

                // For example 0 or 250 shows the correction toast and nothing is printed.
                int printCount = StringUtil.toInt(printCountStr);
                if (printCount < 1 || printCount > 200) {
                    XlabelToastUtil.show(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies);
                    return;
                }

                LoadingUtil.show();
                EventBus.getDefault().post(new PrintStartEvent());
                XlabelBgView xlabelBgView = templatePage.getLabelBackground();
                // Only density is written back to the background, so the next show restores the
                // chosen density but resets speed to the background's value.
                xlabelBgView.setPrintDensity(mSelectorBtnPrintDensity.getValue());
                xlabelBgView.getAttributeModuleFragment().refreshAttribute();

                PrintConfigBean printConfigBean = new PrintConfigBean
                        .Builder()
                        .setCount(printCount)
                        .setPrintSpeed(mSeekBarPrintSpeed.getProgress())
                        .setPrintDensity(mSelectorBtnPrintDensity.getValue())
                        .build();

                // Count, speed progress and density travel in the PrintConfigBean, while the
                // offsets copied in show travel in the template config.
                templatePrintWorker.print(getContext(), templateConfigBean, printConfigBean, templatePage);
                dismiss();
                break;
            default:
                break;
        }
    }
}
