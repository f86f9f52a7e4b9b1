// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), not served: a failure on
// this side (no file, no connection).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }

    public ClientException(Throwable cause) {
        super(cause);
    }
}
