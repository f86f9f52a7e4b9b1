/*
 * Keeps two fields of the reply, read through getters.
 */
package com.lanlatra.barcode4.dto.third;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's OAuth access-token reply (snake_case JSON).
 */
public class WechatAccessTokenResult {
  /**
   * Maps the JSON key access_token onto this camelCase field; openid matches its key as written.
   */
  @SerializedName("access_token")
  private String accessToken;
  private String openid;

  public String getAccessToken() {
    return accessToken;
  }

  public String getOpenid() {
    return openid;
  }
}
