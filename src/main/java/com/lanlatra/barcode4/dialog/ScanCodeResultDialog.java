/*
 * Shows scanned content and lets the user add it to a template page as a text, bar code or QR code
 * element. The constructor stores the page and content, then fills the result label with a
 * formatted string. onClick builds the chosen element with the page's current scale and hands it
 * to addElementView. The root view and cancel match no case and fall through to dismiss, so they
 * close the dialog without adding anything.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.TemplatePageView;
import com.lanlatra.barcode4.widget.XlabelBarCodeView;
import com.lanlatra.barcode4.widget.XlabelQrCodeView;
import com.lanlatra.barcode4.widget.XlabelTextView;

public class ScanCodeResultDialog extends Dialog {

    @BindView(R.id.tv_scan_result)
    TextView mTvScanResult;

    private TemplatePageView templatePage = null;

    private String content = null;

    public ScanCodeResultDialog(Context context, TemplatePageView templatePage, String content) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_scan_code_result);
        // Binding must come before setText below, because mTvScanResult is null until bind assigns
        // it.
        ButterKnife.bind(this);
        this.templatePage = templatePage;
        this.content = content;
        // The scanResultFormat resource receives the content as its single format argument.
        mTvScanResult.setText(context.getString(R.string.scanResultFormat, content));
    }

    @OnClick({R.id.root, R.id.btn_cancel, R.id.btn_text, R.id.btn_bar_code, R.id.btn_qr_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_text: {
                // Each element is given the page, the raw content and the scale the page reports
                // at the time of the click.
                XlabelTextView xlabelTextView = new XlabelTextView(templatePage, content, templatePage.getScale());
                templatePage.addElementView(xlabelTextView);
            }
            break;

            case R.id.btn_bar_code: {
                XlabelBarCodeView xlabelBarCodeView = new XlabelBarCodeView(templatePage, content, templatePage.getScale());
                templatePage.addElementView(xlabelBarCodeView);
            }
            break;
            case R.id.btn_qr_code: {
                XlabelQrCodeView xlabelQrCodeView = new XlabelQrCodeView(templatePage, content, templatePage.getScale());
                templatePage.addElementView(xlabelQrCodeView);
            }
            break;
        }
        // Every bound click ends here, including the three add buttons, so each add happens at
        // most once per dialog.
        dismiss();
    }
}
