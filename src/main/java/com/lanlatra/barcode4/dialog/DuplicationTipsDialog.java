/*
 * Asks whether to overwrite a duplicate. Cancel calls onExit and confirm calls onOverWrite on an
 * optional OnOverWriteListener, with clicks reaching onBtnClick through ButterKnife. Unlike
 * CloudDuplicationTipsDialog, both buttons notify the listener before dismissing.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;

public class DuplicationTipsDialog extends Dialog {

    private OnOverWriteListener onOverWriteListener = null;

    public DuplicationTipsDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_duplication_tips);
        // Has to run after setContentView so the button ids can be found.
        ButterKnife.bind(this);
    }

    /**
     * Optional: with no listener set, both buttons just dismiss.
     */
    public void setOnOverWriteListener(OnOverWriteListener onOverWriteListener) {
        this.onOverWriteListener = onOverWriteListener;
    }

    @OnClick({R.id.btn_cancel,R.id.btn_confirm})
    public void onBtnClick(View view){
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (onOverWriteListener != null) {
                    onOverWriteListener.onExit();
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                if (onOverWriteListener != null) {
                    onOverWriteListener.onOverWrite();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnOverWriteListener {
        void onExit();

        void onOverWrite();
    }
}
