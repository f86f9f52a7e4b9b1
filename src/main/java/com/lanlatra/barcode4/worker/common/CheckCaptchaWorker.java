/*
 * Verifies a phone and captcha pair through the common API's checkCode call and reports the
 * outcome to v.
 */
package com.lanlatra.barcode4.worker.common;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.CommonApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.DefaultResult;

public class CheckCaptchaWorker extends CheckCaptchaV2P.Presenter {

    private CommonApi api = Http.createApi(CommonApi.class);

    @Override
    public void checkCaptcha(String phone, String captcha) {
        api.checkCode(phone, captcha).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult result) {
                if (v != null) {
                    // phone and captcha are captured from checkCaptcha's parameters, so each
                    // callback echoes the values of its own request, even when several checks
                    // overlap.
                    v.checkCaptchaSuccess(result, phone, captcha);
                }
            }

            @Override
            public void fail(String code, String message) {
                if (v != null) {
                    v.checkCaptchaFailed(code, message);
                }
            }
        });
    }
}
