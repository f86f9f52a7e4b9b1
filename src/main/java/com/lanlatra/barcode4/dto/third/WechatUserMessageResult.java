/*
 * Field names equal the reply's JSON keys, so no name annotations are needed; getters return them
 * unchanged.
 */
package com.lanlatra.barcode4.dto.third;

/**
 * WeChat's user-info reply.
 */
public class WechatUserMessageResult {
  private String openid;
  private String nickname;
  private String headimgurl;

  public String getOpenid() {
    return openid;
  }

  public String getNickname() {
    return nickname;
  }

  public String getHeadimgurl() {
    return headimgurl;
  }
}
