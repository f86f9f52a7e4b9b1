/*
 * Asks the user to confirm logging out. The positive and negative buttons first notify the
 * listener's onLogout or onCancel, then close. Tapping rl_layout closes without notifying anyone.
 * Click binding comes from the generated binding class.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;

/**
 * LogoutTipsDialog类   登出提示对话框
 *
 */

public class LogoutTipsDialog extends Dialog {

    private OnLogoutListener onLogoutListener = null;

    /**
     * 登出小贴士
     *
     * @param context 上下文
     */
    public LogoutTipsDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_logout_tips);
        ButterKnife.bind(this);
    }

    public void setOnLogoutListener(OnLogoutListener onLogoutListener) {
        this.onLogoutListener = onLogoutListener;
    }

    /**
     * dialog_layout is bound but has no case below, so tapping it neither notifies nor closes.
     */
    @OnClick({R.id.btn_negative, R.id.btn_positive, R.id.rl_layout, R.id.dialog_layout})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_negative://取消
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (onLogoutListener != null)
                    onLogoutListener.onCancel();
                dismiss();
                break;
            case R.id.btn_positive://登出
                if (onLogoutListener != null)
                    onLogoutListener.onLogout();
                dismiss();
                break;
            // Closes without calling onCancel, unlike the negative button.
            case R.id.rl_layout: //关闭对话框
                dismiss();
                break;
        }
    }


    public interface OnLogoutListener {
        /**
         * 登出
         */
        void onLogout();

        /**
         * 取消
         */
        void onCancel();
    }
}
