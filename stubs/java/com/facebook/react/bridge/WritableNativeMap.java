// Stand-in for React Native's com.facebook.react.bridge.WritableNativeMap, kept in a Java map instead of
// native memory.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WritableNativeMap implements WritableMap {

    private final Map<String, Object> mMap;

    public WritableNativeMap() {
        mMap = new LinkedHashMap<>();
    }

    /** A JavaScript object that JsBridge converted from JSON. */
    WritableNativeMap(Map<String, Object> map) {
        mMap = map;
    }

    @Override
    public void putString(String key, String value) {
        mMap.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mMap.put(key, value);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(mMap);
    }

    @Override
    public String toString() {
        return JsBridge.toJson(mMap);
    }
}
