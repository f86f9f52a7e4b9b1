/*
 * Two-button confirmation dialog over dialog_confirm_connect; the caller supplies both click
 * listeners, and because the dialog adds no handling of its own, closing it on either button is
 * left to those listeners.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlatra.barcode4.R;

public class ConfirmConnectDialog extends Dialog {

    private final TextView mCancel;
    private final TextView mConfirm;

    public ConfirmConnectDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm_connect);

        mCancel = findViewById(R.id.btn_cancel);
        mConfirm = findViewById(R.id.btn_confirm);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        mConfirm.setOnClickListener(listener);
    }
}
