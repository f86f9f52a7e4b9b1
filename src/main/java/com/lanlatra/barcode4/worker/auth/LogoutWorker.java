/*
 * Sends the logout request through the auth API and relays the outcome of its DefaultCallBack to
 * v.
 */
package com.lanlatra.barcode4.worker.auth;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.AuthApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.DefaultResult;

public class LogoutWorker extends LogoutV2P.Presenter {

    private AuthApi api = Http.createApi(AuthApi.class);

    @Override
    public void logout() {
        // The call takes no arguments and runs asynchronously; each callback checks v for null, so
        // a response that arrives while v is null is discarded.
        api.logout().enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult result) {
                if (v != null) {
                    v.logoutSuccess(result);
                }
            }

            @Override
            public void fail(String code, String message) {
                if (v != null) {
                    v.logoutFailed(code, message);
                }
            }
        });
    }


}
