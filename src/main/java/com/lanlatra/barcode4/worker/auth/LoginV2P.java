/*
 * Pairs a login view contract with an abstract presenter that offers password, QQ and WeChat
 * login. The view learns of success through a LoginResult, or of failure through a code and a
 * message.
 */
package com.lanlatra.barcode4.worker.auth;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.dto.auth.LoginResult;
import com.lanlatra.barcode4.worker.IBaseView;

public interface LoginV2P {
    interface IView extends IBaseView {

        void loginSuccess(LoginResult loginResult);

        void loginFailed(String code, String message);
    }

    abstract class Presenter extends FramePresenter<IView> {

        public abstract void login(String phone, String password);

        public abstract void loginByQQ(Context context, Object parameterMap, Object uiListener);

        public abstract void loginByWechat(Context context, String code);

    }
}
