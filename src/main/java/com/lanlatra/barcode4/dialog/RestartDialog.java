/*
 * Yes/no prompt built on the save-tips layout with its message replaced by the patch text. Cancel
 * reports onExit and confirm reports onSave to an optional listener, then the dialog closes.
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

public class RestartDialog extends Dialog {
    @BindView(R.id.txt_tips)
    TextView txtTips;

    private OnSaveListener onSaveListener = null;

    public RestartDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_save_tips);
        ButterKnife.bind(this);
        // The layout is shared, so the message must be overwritten after binding.
        txtTips.setText(R.string.txt_patch_exist);
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View v) {
        // Each button calls its listener first and dismisses second; with a null listener it only
        // closes.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (onSaveListener != null) {
                    onSaveListener.onExit();
                }
                dismiss();
                break;

            case R.id.btn_confirm:
                if (onSaveListener != null) {
                    onSaveListener.onSave();
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Cancel maps to onExit and confirm to onSave.
     */
    public interface OnSaveListener {
        void onSave();

        void onExit();
    }
}
