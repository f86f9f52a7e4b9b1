/*
 * Registers RouteModule with React Native, building one module bound to the given application
 * context and supplying no view managers.
 */
package com.lanlatra.barcode4.route;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoutePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new RouteModule(reactContext));
    }

    // 暴露自己写的原生UI组件(View)给React Native使用,这里通常是返回自己写的View的子类
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // No native views are exposed, so an empty list is returned.
        return Collections.emptyList();
    }
}
