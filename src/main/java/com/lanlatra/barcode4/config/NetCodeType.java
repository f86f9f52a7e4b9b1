/*
 * Holds server result codes for a user who is not logged in and for an expired token, and cannot
 * be instantiated.
 */
package com.lanlatra.barcode4.config;

public class NetCodeType {

    public static final String NET_CODE_UN_LOGIN = "10001";//未登录

    public static final String NET_CODE_TOKEN_EXPIRE = "10002"; //令牌过期


    private NetCodeType() {
    }
}
