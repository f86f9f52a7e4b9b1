/*
 * Confirmation dialog with a message line and cancel and confirm buttons. The caller sets the
 * message text and both click handlers, and the dialog neither dismisses nor reacts to clicks on
 * its own.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlatra.barcode4.R;

public class ConfirmChangeMachineDialog extends Dialog {

    private final TextView mCancel;
    private final TextView mConfirm;
    private final TextView mContent;

    public ConfirmChangeMachineDialog(@NonNull Context context) {
        // Uses the default dialog theme, unlike the dialogs built with R.style.Dialog.
        super(context);
        setContentView(R.layout.dialog_change_machine);

        mCancel = findViewById(R.id.btn_cancel);
        mConfirm = findViewById(R.id.btn_confirm);
        mContent = findViewById(R.id.tv_tips_content);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        mConfirm.setOnClickListener(listener);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }
}
