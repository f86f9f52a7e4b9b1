/*
 * Contract for requesting a captcha for a phone number by an int captchaType; its view does not
 * extend IBaseView.
 */
package com.lanlatra.barcode4.worker.common;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.config.DefaultResult;

public interface SendCaptchaV2P {
    interface IView {

        void sendCaptchaSuccess(DefaultResult result);

        void sendCaptchaFailed(String code, String message);
    }

    abstract class Presenter extends FramePresenter<IView> {

        public abstract void sendCaptcha(String phone, int captchaType);

    }
}
