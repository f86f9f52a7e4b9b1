/*
 * Dialog that collects a copy count, a print speed and a print density, then starts printing a
 * template page. The constructor inflates the layout, binds the views and loads the density
 * choices. setAttribute must then supply the page, config bean and print worker before show is
 * called. show copies the page background's saved speed, offsets and density into the controls and
 * the config bean. Confirming validates the count, posts PrintStartEvent, saves the chosen density
 * back to the background and hands a built PrintConfigBean to the worker.
 */
package com.lanlatra.barcode4.event;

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
     * Upper bound enforced while the user types; the confirm button separately accepts only 1 to
     * 200 copies.
     */
    private final Integer MAX_PRINT_COUNT = 999;

    public PrintConfigDialog(Context context) {
        super(context, R.style.Dialog);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views inside it. The density selector is filled only after binding, once the field is no
        // longer null.
        setContentView(R.layout.dialog_print_config);
        ButterKnife.bind(this);

        XlabelData xlabelData = new XlabelData();
        mSelectorBtnPrintDensity.setData(xlabelData.getPrintDensity(context));

        setEventListener();
    }

    private void setEventListener() {
        //注册输入监听，限制打印数字
        mEtPrintCount.setSelection(mEtPrintCount.getText().length());
        mEtPrintCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e("mEtPrintCount", s.toString());
                try {
                    // Empty text returns before parsing, so the user can clear the field without
                    // it being changed.
                    if (s.toString().isEmpty()) return;
                    int value = Integer.parseInt(s.toString());
                    // Example: typing 1234 parses to 1234, which exceeds 999, so the text becomes
                    // 999 and the cursor moves to its end. setText fires this listener again, but
                    // 999 no longer exceeds the limit, so the loop stops.
                    if (value > MAX_PRINT_COUNT) {
                        mEtPrintCount.setText(MAX_PRINT_COUNT.toString());
                        mEtPrintCount.setSelection(mEtPrintCount.getText().toString().length());
                    }
                } catch (Exception e) {
                    LogUtil.e("mEtPrintCount onTextchange", e.getMessage());
                    // When parsing fails the last character is removed, and the shorter text
                    // re-enters this listener. For example, 9999999999 is beyond int range and
                    // becomes 999999999, which then parses and clamps to 999.
                    mEtPrintCount.setText(s.subSequence(0, s.length() - 1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setAttribute(TemplatePageView templatePage, TemplateConfigBean templateConfigBean, TemplatePrintWorker templatePrintWorker) {
        this.templateConfigBean = templateConfigBean;
        this.templatePrintWorker = templatePrintWorker;
        this.templatePage = templatePage;
    }

    @Override
    public void show() {
        // Dereferences templatePage and templateConfigBean, so setAttribute has to run first. The
        // offsets go straight into the config bean rather than into any control.
        XlabelBgView bgView = templatePage.getLabelBackground();
        mSeekBarPrintSpeed.setProgress(bgView.getPrintSpeed());
        this.templateConfigBean.sethOffset(bgView.gethOffset());
        this.templateConfigBean.setvOffset(bgView.getvOffset());
        mSelectorBtnPrintDensity.setValue(bgView.getPrintDensity());
        super.show();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                String countStr = mEtPrintCount.getText().toString().trim();
                if (StringUtil.isEmpty(countStr)) {
                    XlabelToastUtil.show(R.string.PleaseEnterPrintCopies);
                    return;
                }
                int count = StringUtil.toInt(countStr);
                // A count outside 1 to 200 is refused with a toast, and the dialog stays open.
                if (count < 1 || count > 200) {
                    XlabelToastUtil.show(R.string.PleaseEnterTheCorrectNumberOfPrintedCopies);
                    return;
                }
                LoadingUtil.show();
                // Posted on the default EventBus before the worker is called, so subscribers hear
                // of the print ahead of the work.
                EventBus.getDefault().post(new PrintStartEvent());
                XlabelBgView bgView = templatePage.getLabelBackground();
                // 修改并更新打印浓度
                bgView.setPrintDensity(mSelectorBtnPrintDensity.getValue());
                // Refreshes the attribute panel so that it shows the density just written to the
                // background.
                bgView.getAttributeModuleFragment().refreshAttribute();
                // Speed and density are taken from the controls as they stand now; the count is
                // the value already validated.
                PrintConfigBean printConfigBean = new PrintConfigBean.Builder()
                        .setCount(count)
                        .setPrintSpeed(mSeekBarPrintSpeed.getProgress())
                        .setPrintDensity(mSelectorBtnPrintDensity.getValue()).build();
                templatePrintWorker.print(getContext(), templateConfigBean, printConfigBean, templatePage);
                dismiss();

                break;
        }
    }
}
