/*
 * Implements the login presenter by issuing asynchronous Retrofit calls and passing each outcome
 * to v through loginSuccess or loginFailed. Password login is a single call to the auth API.
 * WeChat login chains three requests: the authorization code is exchanged for an access token and
 * openid, those fetch the user's profile, and the profile's openid, avatar URL and nickname are
 * sent to the auth API's third-party login. A break anywhere in that chain is reported as code "0"
 * with the LoginFailure string. The password call and the final third-party call pass on whatever
 * code and message their fail callback receives.
 */
package com.lanlatra.barcode4.worker.auth;

import android.content.Context;

import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.library.base.util.http.Http;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.api.AuthApi;
import com.lanlatra.barcode4.api.WechatApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.dto.auth.LoginResult;
import com.lanlatra.barcode4.dto.third.WechatAccessTokenResult;
import com.lanlatra.barcode4.dto.third.WechatUserMessageResult;
import com.lanlatra.barcode4.util.ResStringUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginWorker extends LoginV2P.Presenter {

    /**
     * Both API clients come from Http.createApi once per worker, as the fields initialize, and are
     * reused for every call.
     */
    private AuthApi api = Http.createApi(AuthApi.class);

    /**
     * Used only by loginByWechat, for the two requests made before the auth API is reached.
     */
    private WechatApi wechatApi = Http.createApi(WechatApi.class);


    @Override
    public void login(String phone, String password) {
        // enqueue returns at once and the callback runs when the request completes, so the result
        // reaches v later, not as the return of login.
        api.login(phone, password).enqueue(new DefaultCallBack<LoginResult>() {
            @Override
            public void success(LoginResult loginResult) {
                // The null check happens when the response arrives, so a null v at that moment
                // means the result is dropped without notice.
                if (v != null) {
                    v.loginSuccess(loginResult);
                }
            }

            @Override
            public void fail(String code, String message) {
                if (v != null) {
                    v.loginFailed(code, message);
                }
            }
        });
    }


    @Override
    public void loginByQQ(Context context, Object parameterMap, Object uiListener) {
        // uiListener must be a JSONObject; any other type throws ClassCastException here, which
        // the catch below does not handle.
        JSONObject response = (JSONObject) uiListener;
        try {
            // getString throws JSONException when a key is absent, so a response lacking openid,
            // access_token or expires_in goes to the catch block.
            String openid = response.getString("openid");
            String accessToken = response.getString("access_token");
            String expiresIn = response.getString("expires_in");
            //拿到了三个值就可以进行登录了
        } catch (JSONException e) {
            LogUtil.e("LoginWorker", e.toString());
            // The failure uses the fixed code "0" and the localized LoginFailure text, the same
            // pair that loginByWechat reports for its broken steps.
            if (v != null) {
                v.loginFailed("0", ResStringUtil.getString(R.string.LoginFailure));
            }

        }
    }

    @Override
    public void loginByWechat(Context context, String code) {
        // Step one exchanges the code parameter, with grant type authorization_code, for an access
        // token and openid.
        wechatApi.getWechatAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code").enqueue(new Callback<WechatAccessTokenResult>() {
            @Override
            public void onResponse(Call<WechatAccessTokenResult> call, Response<WechatAccessTokenResult> response) {
                // Retrofit's body() is null for a non-2xx response, so an HTTP error lands in the
                // same else branch as a reply without a token.
                WechatAccessTokenResult result = response.body();
                if (result != null && !StringUtil.isEmpty(result.getAccessToken())) {
                    // Step two starts only after step one yields a token; the token and openid
                    // from step one fetch the user's profile.
                    wechatApi.getWechatUserMessage(result.getAccessToken(), result.getOpenid()).enqueue(new Callback<WechatUserMessageResult>() {
                        @Override
                        public void onResponse(Call<WechatUserMessageResult> call, Response<WechatUserMessageResult> response) {
                            WechatUserMessageResult user = response.body();
                            // A profile without an openid counts as a failure, because the openid
                            // is the identifier sent on to loginThird.
                            if (user != null && !StringUtil.isEmpty(user.getOpenid())) {
                                // Step three sends openid, the literal 1, headimgurl and nickname
                                // to the auth API, and its outcome reaches v the same way as in
                                // password login.
                                api.loginThird(user.getOpenid(), 1, user.getHeadimgurl(), user.getNickname()
                                ).enqueue(new DefaultCallBack<LoginResult>() {
                                    @Override
                                    public void success(LoginResult loginResult) {
                                        if (v != null) {
                                            v.loginSuccess(loginResult);
                                        }
                                    }

                                    @Override
                                    public void fail(String code, String message) {
                                        if (v != null) {
                                            v.loginFailed(code, message);
                                        }
                                    }
                                });
                            } else {
                                // A null body or an empty openid ends the chain here with code
                                // "0".
                                if (v != null) {
                                    v.loginFailed("0", ResStringUtil.getString(R.string.LoginFailure));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<WechatUserMessageResult> call, Throwable t) {
                            // A transport or conversion error on the profile request is reported
                            // the same way as an empty profile, and t is not passed on.
                            if (v != null) {
                                v.loginFailed("0", ResStringUtil.getString(R.string.LoginFailure));
                            }
                        }
                    });
                } else if (v != null) {
                    v.loginFailed("0", ResStringUtil.getString(R.string.LoginFailure));
                }
                // This runs after both branches, so the token result is logged whether or not step
                // two started; a null body logs as "null".
                LogUtil.e("t", String.valueOf(result));
            }

            @Override
            public void onFailure(Call<WechatAccessTokenResult> call, Throwable t) {
                // A transport failure of the token request is logged first and then reported with
                // the common failure pair.
                LogUtil.e("t", t.toString());
                if (v != null) {
                    v.loginFailed("0", ResStringUtil.getString(R.string.LoginFailure));
                }
            }
        });
    }
}
