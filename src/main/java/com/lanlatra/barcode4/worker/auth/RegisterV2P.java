/*
 * Registration contract taking a captcha, phone and password; its view does not extend IBaseView,
 * so it lacks loading and token-expiry callbacks.
 */
package com.lanlatra.barcode4.worker.auth;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.config.DefaultResult;

public interface RegisterV2P {
    interface IView {

        void registerSuccess(DefaultResult result);

        void registerFailed(String code, String message);
    }

    abstract class Presenter extends FramePresenter<IView> {

        public abstract void register(String captcha, String phone, String password);

    }
}
