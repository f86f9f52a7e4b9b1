/*
 * A print-settings dialog: the constructor binds the copy-count field, speed slider and density
 * selector from its layout, then attaches a watcher that caps what can be typed as the count.
 * Callers must pass the page, template config and print worker through setAttribute before show,
 * because show reads the page's label background to preset speed, density and offsets. Confirm
 * checks the copy count, writes the chosen density back to the background, and hands a
 * PrintConfigBean to the worker's print method.
 */
package com.lanlatra.barcode4.page.impact;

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
import com.lanlatra.barcode4.widget.XlabelBgView;

import org.greenrobot.eventbus.EventBus;

public class PrintConfigDialogImpact extends Dialog {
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
    private TemplatePrintWorkerImpact templatePrintWorker = null;
    private TemplatePageViewImpact templatePage = null;

    /**
     * Limit applied while typing; confirm applies its own range of 1 to 200, so 300 can be typed
     * but is rejected on confirm.
     */
    private final Integer MAX_PRINT_COUNT = 999;

    public PrintConfigDialogImpact(Context context) {
        super(context, R.style.Dialog);


        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it; the density selector is filled with its choices only after binding.
        setContentView(R.layout.dialog_print_config);
        ButterKnife.bind(this);
        XlabelData xLabelData = new XlabelData();
        mSelectorBtnPrintDensity.setData(xLabelData.getPrintDensity(context));

        System.out.println();

        setEventListener();
    }
    private void setEventListener() {

        // Puts the cursor after any preset text so that typing appends to it.
        mEtPrintCount.setSelection(mEtPrintCount.getText().length());
        mEtPrintCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e("mEtPrintCount", s.toString());
                // clamp to MAX_PRINT_COUNT; drop the last typed char if the text isn't a valid number
                try {
                    if(s.toString().isEmpty()) {
                        return;
                    }
                    Integer val = Integer.valueOf(Integer.parseInt(s.toString()));
                    // Typing 1000 parses to 1000, so the text becomes 999; setText fires this
                    // watcher again, where 999 does not exceed the cap and the repetition stops.
                    if(val > MAX_PRINT_COUNT) {
                        mEtPrintCount.setText(MAX_PRINT_COUNT.toString());
                        mEtPrintCount.setSelection(mEtPrintCount.getText().toString().length());
                    }

                } catch (Exception ex) {
                    LogUtil.e("mEtPrintCount onTextchange", ex.getMessage());
                    // Reached when Integer.parseInt rejects the text; the shortened text fires
                    // this watcher again, repeating until the text parses or becomes empty.
                    mEtPrintCount.setText(s.subSequence(0, s.length() - 1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    // 设置参数
    public void setAttribute(TemplatePageViewImpact templatePage, TemplateConfigBean templateConfigBean, TemplatePrintWorkerImpact templatePrintWorker) {

        // Only stores the references; show dereferences templatePage and templateConfigBean, so
        // this must run before it.
        this.templateConfigBean = templateConfigBean;
        this.templatePrintWorker = templatePrintWorker;
        this.templatePage = templatePage;
    }

    @Override
    public void show() {
        // Runs each time the dialog opens, presetting the controls from the label background and
        // copying its offsets into the template config that print later receives.
        XlabelBgView background = templatePage.getLabelBackground();
        mSeekBarPrintSpeed.setProgress(background.getPrintSpeed());
        templateConfigBean.sethOffset(background.gethOffset());
        templateConfigBean.setvOffset(background.getvOffset());
        mSelectorBtnPrintDensity.setValue(background.getPrintDensity());
        super.show();
    }

    @OnClick({
            R.id.btn_cancel,
            R.id.btn_confirm
    })
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Trimmed so that whitespace-only input counts as empty.
                String count = mEtPrintCount.getText().toString().trim();
                if (StringUtil.isEmpty(count)) {
                    XlabelToastUtil.show(R.string.PleaseEnterPrintCopies);
                    return;
                }
                int printCount = StringUtil.toInt(count);
                // Accepts 1 to 200 copies; for example 0 or 250 shows a toast and leaves the
                // dialog open.
                if (printCount < 1 || printCount > 200) {
                    XlabelToastUtil.show(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies);
                    return;
                }
                // The loading indicator and PrintStartEvent are issued before print is called, and
                // dismiss runs only after print returns.
                LoadingUtil.show();
                EventBus.getDefault().post(new PrintStartEvent());
                XlabelBgView background = templatePage.getLabelBackground();
                // The density is stored back on the background and the attribute panel refreshed,
                // so the next show presets the value chosen here.
                background.setPrintDensity(mSelectorBtnPrintDensity.getValue());
                background.getAttributeModuleFragment().refreshAttribute();
                // Speed is the raw slider progress, on the same scale that show presets from the
                // background.
                PrintConfigBean printConfigBean = new PrintConfigBean.Builder()
                        .setCount(printCount)
                        .setPrintSpeed(mSeekBarPrintSpeed.getProgress())
                                .setPrintDensity(mSelectorBtnPrintDensity.getValue())
                        .build();
                templatePrintWorker.print(getContext(), templateConfigBean, printConfigBean, templatePage);
                dismiss();
                break;
        }
    }

}
