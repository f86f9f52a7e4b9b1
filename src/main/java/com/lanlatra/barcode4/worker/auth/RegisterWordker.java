/*
 * Passes the captcha, phone and password, in that order, to the auth API's register call and
 * relays its outcome to v.
 */
package com.lanlatra.barcode4.worker.auth;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.AuthApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.DefaultResult;

public class RegisterWordker extends RegisterV2P.Presenter {

    private AuthApi api = Http.createApi(AuthApi.class);

    @Override
    public void register(String captcha, String phone, String password) {
        // The request runs asynchronously; success and fail each check v for null when the
        // response arrives, so nothing is reported if v is null at that time.
        api.register(captcha, phone, password).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult result) {
                if (v != null) {
                    v.registerSuccess(result);
                }
            }

            @Override
            public void fail(String code, String message) {
                if (v != null) {
                    v.registerFailed(code, message);
                }
            }
        });
    }
}
