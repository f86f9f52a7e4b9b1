// Stand-in for React Native's com.facebook.react.bridge.JSApplicationIllegalArgumentException: a native
// module refusing what JavaScript passed it.
package com.facebook.react.bridge;

public class JSApplicationIllegalArgumentException extends RuntimeException {

    public JSApplicationIllegalArgumentException(String detailMessage) {
        super(detailMessage);
    }
}
