// Stand-in for React Native's com.facebook.react.bridge.Arguments: conversions of bridge values.
package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;

public class Arguments {

    /**
     * Numbers become doubles, nested objects bundles, arrays serializable lists, and null a null
     * string; a null map gives null.
     */
    public static Bundle toBundle(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        return toBundle(readableMap.toHashMap());
    }

    @SuppressWarnings("unchecked")
    private static Bundle toBundle(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Map) {
                bundle.putBundle(key, toBundle((Map<String, Object>) value));
            } else if (value instanceof ArrayList) {
                // The list goes in exactly as toHashMap returned it, so objects inside it stay
                // maps, whereas React Native's Arguments turns each of them into a Bundle.
                bundle.putSerializable(key, (ArrayList<Object>) value);
            } else {
                throw new IllegalArgumentException("Could not convert " + value.getClass());
            }
        }
        return bundle;
    }
}
