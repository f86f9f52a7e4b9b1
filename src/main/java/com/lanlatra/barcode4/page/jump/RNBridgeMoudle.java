/*
 * Exposes a React Native native module whose one JS-callable method, getType, sends the string
 * passed to the constructor back to JavaScript as a device event. The result does not come back as
 * a return value: JS must listen for the event to read it.
 */
package com.lanlatra.barcode4.page.jump;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import javax.annotation.Nullable;

public class RNBridgeMoudle extends ReactContextBaseJavaModule {


    /**
     * Context kept so getType can reach the JS event emitter.
     */
    private ReactContext mReactContext;

    private String msg;

    public RNBridgeMoudle(String msg, ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
        this.msg = msg;
    }

    @Override
    public String getName() {
        return "RNBridgeMoudle";//这个是js那边调用的组名
    }

    //暴露方法给 RN
    @ReactMethod//该注解方法可以被js 调用
    public void getType() {
        //原生向 RN 传递参数
        WritableMap params = new WritableNativeMap();
        // JS receives an object of the form {key: msg}, where msg is the constructor's string.
        params.putString("key", msg);
        // A JS listener must subscribe to exactly "EventName" on the device event emitter to see
        // this payload.
        sendTransMisson(mReactContext, "EventName", params);
    }


    private void sendTransMisson(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
        // The event goes out through RCTDeviceEventEmitter, so any JS subscriber registered under
        // eventName receives params.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

}
