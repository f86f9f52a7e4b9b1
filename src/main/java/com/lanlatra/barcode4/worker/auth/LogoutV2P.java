/*
 * Logout contract: a presenter with a single logout call, and a view told of success with a
 * DefaultResult or of failure with a code and message.
 */
package com.lanlatra.barcode4.worker.auth;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.worker.IBaseView;

public interface LogoutV2P {
    interface IView extends IBaseView {

        void logoutSuccess(DefaultResult loginResult);

        void logoutFailed(String code, String message);
    }

    abstract class Presenter extends FramePresenter<IView> {

        public abstract void logout();

    }
}
