/*
 * Shows a recognized string and lets the user place it on the template page as a text, barcode or
 * QR-code element. Any tap, including cancel and the background, closes the dialog.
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

public class RecognitionResultDialog extends Dialog {
    @BindView(R.id.tv_recognition_result)
    TextView mTvRecognitionResult;

    private TemplatePageView templatePage = null;
    private String content = null;

    public RecognitionResultDialog(Context context, TemplatePageView templatePage, String content) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_recognition_result);
        ButterKnife.bind(this);
        this.templatePage = templatePage;
        this.content = content;
        // The recognized content is passed as the argument of the formatted RecognizeResult
        // string.
        mTvRecognitionResult.setText(context.getString(R.string.RecognizeResult, content));
    }

    /**
     * Each element button builds a new view on templatePage from the stored content at the page's
     * current scale and adds it to the page, and only then is the dialog dismissed.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_text, R.id.btn_bar_code, R.id.btn_qr_code, R.id.root})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_text:
                templatePage.addElementView(new XlabelTextView(templatePage, content, templatePage.getScale()));
                break;

            case R.id.btn_bar_code:
                templatePage.addElementView(new XlabelBarCodeView(templatePage, content, templatePage.getScale()));
                break;
            case R.id.btn_qr_code:
                templatePage.addElementView(new XlabelQrCodeView(templatePage, content, templatePage.getScale()));
                break;

            // Cancel and root add nothing and fall through to the shared dismiss.
            case R.id.btn_cancel:
            case R.id.root:
            default:
                break;
        }

        dismiss();
    }
}
