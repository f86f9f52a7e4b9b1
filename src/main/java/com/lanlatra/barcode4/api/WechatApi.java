/*
 * Retrofit declarations for the WeChat OAuth calls that exchange a code for a token and then read
 * the user profile.
 */
package com.lanlatra.barcode4.api;

import com.lanlatra.barcode4.dto.third.WechatAccessTokenResult;
import com.lanlatra.barcode4.dto.third.WechatUserMessageResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 功能描述：微信接口
 * <p>
 */
public interface WechatApi {

    /**
     * An absolute URL replaces the Retrofit base URL, so these calls bypass the app's own server.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
        //微信api_token
    Call<WechatAccessTokenResult> getWechatAccessToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * Takes the access token and openid returned by getWechatAccessToken.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
        //微信个人信息
    Call<WechatUserMessageResult> getWechatUserMessage(@Query("access_token") String access_token, @Query("openid") String openid);
}
