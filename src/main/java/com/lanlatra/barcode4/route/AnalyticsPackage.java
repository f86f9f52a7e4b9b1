/*
 * Registers AnalyticsModule with React Native, supplying one new module per createNativeModules
 * call and no view managers.
 */
package com.lanlatra.barcode4.route;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AnalyticsPackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactApplicationContext) {
        // Creating the module also fetches the FirebaseAnalytics instance in its constructor.
        return Arrays.<NativeModule>asList(new AnalyticsModule(reactApplicationContext));
    }
    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactApplicationContext) {
        // No native views are contributed; the module only offers methods.
        return Collections.emptyList();
    }
}
