/*
 * Asks for a new template name and hands the trimmed name to an optional listener. An empty name
 * keeps the dialog open with a prompt, and cancel only closes.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.library.base.util.StringUtil;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.util.XlabelToastUtil;

public class SaveAsDialog extends Dialog {

    @BindView(R.id.et_template_name)
    EditText mEtTemplateName;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_confirm)
    TextView mBtnConfirm;

    private OnSaveAsListener onSaveAsListener = null;

    public SaveAsDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_save_as);
        ButterKnife.bind(this);
    }

    public void setOnSaveAsListener(OnSaveAsListener onSaveAsListener) {
        this.onSaveAsListener = onSaveAsListener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_confirm:
                // Trimmed before the check, so the listener receives the name without surrounding
                // spaces.
                String templateName = mEtTemplateName.getText().toString().trim();
                if (StringUtil.isEmpty(templateName)) {
                    XlabelToastUtil.show(R.string.PleaseEnterANewTagName);
                    // Returning here skips dismiss, leaving the text in place for the user to
                    // correct.
                    return;
                }

                // The listener runs before dismiss; with no listener, confirm only closes.
                if (onSaveAsListener != null) {
                    onSaveAsListener.onSaveAs(templateName);
                }

                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the trimmed, non-empty name entered on confirm.
     */
    public interface OnSaveAsListener {
        void onSaveAs(String fileName);
    }
}
