/*
 * Shows a two-button prompt that reports the user's choice to an optional listener and then closes
 * itself: cancel maps to onExit and confirm to onSave. Clicks reach onBtnClick through the
 * ButterKnife binding made in the constructor.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;

public class SaveTipsDialog extends Dialog {

    /**
     * Stays null until setOnSaveListener is called; each branch checks for null, so the dialog
     * still dismisses when no listener is set.
     */
    private OnSaveListener onSaveListener = null;

    public SaveTipsDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_save_tips);
        ButterKnife.bind(this);
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel: {
                if (onSaveListener != null) {
                    onSaveListener.onExit();
                }
                dismiss();
            }
            break;

            case R.id.btn_confirm: {
                if (onSaveListener != null) {
                    onSaveListener.onSave();
                }
                dismiss();
            }
            break;
        }
    }

    public interface OnSaveListener {
        void onSave();

        void onExit();
    }
}
