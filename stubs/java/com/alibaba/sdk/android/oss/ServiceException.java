// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), not served: the server
// refused the request.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

    public ServiceException(int statusCode, String message) {
        super("HTTP " + statusCode + ": " + message);
    }
}
