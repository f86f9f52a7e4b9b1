/*
 * Captcha-check contract; on success the view receives the checked phone and captcha along with
 * the result, so it does not need to keep its own copy.
 */
package com.lanlatra.barcode4.worker.common;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.config.DefaultResult;

public interface CheckCaptchaV2P {
    interface IView {

        void checkCaptchaSuccess(DefaultResult result, String phone, String captcha);

        void checkCaptchaFailed(String code, String message);
    }

    abstract class Presenter extends FramePresenter<IView> {

        public abstract void checkCaptcha(String phone, String captcha);

    }
}
