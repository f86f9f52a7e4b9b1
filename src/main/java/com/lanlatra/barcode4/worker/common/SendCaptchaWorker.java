/*
 * Asks the common API's sendCode call to issue a captcha for the phone, passes captchaType on
 * unchanged, and reports the outcome to v.
 */
package com.lanlatra.barcode4.worker.common;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.CommonApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.DefaultResult;

public class SendCaptchaWorker extends SendCaptchaV2P.Presenter {

    private CommonApi api = Http.createApi(CommonApi.class);

    @Override
    public void sendCaptcha(String phone, int captchaType) {
        // phone and captchaType are sent as given, with no local check; the asynchronous reply
        // reaches v only if v is non-null when it arrives.
        api.sendCode(phone, captchaType).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult result) {
                if (v != null) {
                    v.sendCaptchaSuccess(result);
                }
            }

            @Override
            public void fail(String code, String message) {
                if (v != null) {
                    v.sendCaptchaFailed(code, message);
                }
            }
        });
    }
}
