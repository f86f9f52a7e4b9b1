// Stand-in for React Native's com.facebook.react.bridge.ReadableMap: a JavaScript object handed to Java.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {

    /** Nested objects come back as HashMap, arrays as ArrayList, numbers as Double. */
    HashMap<String, Object> toHashMap();
}
