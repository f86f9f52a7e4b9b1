/*
 * Retrofit declarations for account endpoints; a Retrofit instance builds the implementation, and
 * each method returns a Call that callers execute or enqueue. Most methods send form-encoded
 * fields and parse LoginResult or DefaultResult.
 */
package com.lanlatra.barcode4.api;

import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.dto.auth.LoginResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 功能描述：登录/注册接口
 * <p>
 */
public interface AuthApi {

    @FormUrlEncoded
    @POST("login/doLogin")
        //用户登陆
    Call<LoginResult> login(@Field("phone") String phone, @Field("password") String password);

    @FormUrlEncoded
    @POST("login/register")
        //用户注册
    Call<DefaultResult> register(@Field("phone") String phone, @Field("password") String password, @Field("captcha") String captcha);

    @FormUrlEncoded
    @POST("login/retSetPwd")
        //用户重置密码
    Call<DefaultResult> resetPassword(@Field("phone") String phone, @Field("password") String password, @Field("checkPwd") String checkPwd);

    /**
     * The token travels as an accessToken request header here, while userId goes in the form body.
     */
    @FormUrlEncoded
    @POST("login/unregister")
        //用户注销
    Call<DefaultResult> unregister(@Header("accessToken") String accessToken, @Field("userId") String userId);

    @POST("login/logout")
        //用户当前用户退出
    Call<DefaultResult> logout();

    /**
     * loginType is sent as a plain integer alongside the profile fields taken from the third-party
     * account.
     */
    @FormUrlEncoded
    @POST("login/fasterLogin")
        //第三方快速登陆(微信/QQ)
    Call<LoginResult> loginThird(@Field("openId") String openId, @Field("loginType") int loginType, @Field("avatar") String avatar, @Field("nickName") String nickName);
}
