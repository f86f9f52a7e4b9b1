/*
 * Asks the user to choose barcode or graphic recognition and reports the choice to an optional
 * listener; every tap, including cancel and the root background, closes the dialog.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;

public class RecognitionChooseDialog extends Dialog {
    private OnChooseListener onChooseListener = null;

    public RecognitionChooseDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_recognition_choose);
        ButterKnife.bind(this);
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }

    /**
     * If a listener is set it runs before dismiss; with none, a choice only closes the dialog.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_barcode_recognition, R.id.btn_graphic_recognition, R.id.root})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_barcode_recognition:
                if (onChooseListener != null) {
                    onChooseListener.onBarcode();
                }
                break;

            case R.id.btn_graphic_recognition:
                if (onChooseListener != null) {
                    onChooseListener.onGraphic();
                }
                break;

            case R.id.btn_cancel:
            case R.id.root:
            default:
                break;
        }

        dismiss();
    }

    /**
     * Callbacks for the two choices; cancelling or tapping the background calls neither.
     */
    public interface OnChooseListener {
        void onBarcode();

        void onGraphic();
    }
}
