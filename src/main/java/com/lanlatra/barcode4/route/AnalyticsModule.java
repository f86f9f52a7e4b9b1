/*
 * Lets JavaScript log Firebase Analytics events through a native module named AnalyticsModule. The
 * constructor fetches the FirebaseAnalytics instance once. clickAnalytics converts the JS
 * parameter map into a Bundle and logs it under the given event name.
 */
package com.lanlatra.barcode4.route;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsModule extends ReactContextBaseJavaModule {

    public ReactApplicationContext reactContext;

    private FirebaseAnalytics mFirebaseAnalytics;

    public AnalyticsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(reactContext);
    }

    @ReactMethod
    public void clickAnalytics(String name, ReadableMap readableMap) {
        // The call is fire-and-forget: no promise or callback tells JavaScript whether logging
        // worked.
        Bundle bundle = Arguments.toBundle(readableMap);
        mFirebaseAnalytics.logEvent(name, bundle);
    }


    @NonNull
    @Override
    public String getName() {
        return "AnalyticsModule";
    }
}
