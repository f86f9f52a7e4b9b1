/*
 * Asks the user what to do about a duplicate, offering cancel and confirm buttons whose clicks
 * ButterKnife routes to onBtnClick. Cancel calls onCancel and then dismisses. Confirm dismisses
 * first and then calls onRename, so the rename handler runs while the dialog is already closing.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;

public class CloudDuplicationTipsDialog extends Dialog {

    private OnRenameListener onRenameListener = null;

    public CloudDuplicationTipsDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_cloud_duplication_tips);
        // Must follow setContentView, since binding looks up btn_cancel and btn_confirm in the
        // inflated content.
        ButterKnife.bind(this);
    }

    public void setOnRenameListener(OnRenameListener onRenameListener) {
        this.onRenameListener = onRenameListener;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (onRenameListener != null) {
                    onRenameListener.onCancel();
                }
                dismiss();
                break;
            case R.id.btn_confirm:
                dismiss();
                if (onRenameListener != null) {
                    onRenameListener.onRename();
                }
                break;
            default:
                break;
        }
    }

    public interface OnRenameListener {
        void onCancel();

        void onRename();
    }
}
