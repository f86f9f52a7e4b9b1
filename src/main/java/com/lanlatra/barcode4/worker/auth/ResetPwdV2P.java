/*
 * Password-reset contract taking a captcha, phone and password; like the registration view, its
 * view does not extend IBaseView.
 */
package com.lanlatra.barcode4.worker.auth;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.config.DefaultResult;

public interface ResetPwdV2P {
    interface IView {

        void resetPwdSuccess(DefaultResult result);

        void resetPwdFailed(String code, String message);
    }

    abstract class Presenter extends FramePresenter<IView> {

        public abstract void resetPwd(String captcha, String phone, String password);

    }
}
