// Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule: only its
// JavaScript-module interface for device events, reached through ReactContext.getJSModule.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter {

        void emit(String eventName, Object data);
    }
}
