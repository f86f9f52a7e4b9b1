package com.lanlatra.barcode4.page.jump;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers RNBridgeMoudle for RNActivity's own React instance; msg is the "type" extra RNActivity
 * was started with and may be null.
 */
public class RNBridgePackage implements ReactPackage {

    private String msg;

    public RNBridgePackage(String msg) {
        this.msg = msg;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new RNBridgeMoudle(msg, reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
