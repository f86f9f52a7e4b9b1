// Stand-in for React Native's com.facebook.react.bridge.WritableMap: an object Java builds for JavaScript.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {

    void putString(String key, String value);

    void putBoolean(String key, boolean value);
}
