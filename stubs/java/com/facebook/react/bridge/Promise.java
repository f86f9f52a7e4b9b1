// Stand-in for React Native's com.facebook.react.bridge.Promise: the last parameter of a @ReactMethod whose
// result reaches JavaScript as a promise.
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);

    void reject(String code, String message);

    /** Rejects with the code "EUNSPECIFIED". */
    @Deprecated
    void reject(String message);
}
