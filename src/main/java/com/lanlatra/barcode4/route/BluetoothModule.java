/*
 * Native module named BluetoothModule that lets JavaScript save a string setting with Hawk under
 * HIDDEN_BLUETOOTH_TYPE, logging the value first.
 */
package com.lanlatra.barcode4.route;

import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class BluetoothModule extends ReactContextBaseJavaModule {

    public ReactApplicationContext reactContext;

    public BluetoothModule(ReactApplicationContext reactContext) {

        super(reactContext);
        this.reactContext = reactContext;
    }

    public static Map<String, Integer> bluetoothType = new HashMap<>();
    /**
     * 设置隐藏蓝牙获取类型
     */
    @ReactMethod
    private void setHiddenBluetoothType(String value) {
        Log.d("hzq", "bluetoothType -> " + value);
        // Hawk.put overwrites any earlier value for this key, so only the latest call's string is
        // kept.
        Hawk.put("HIDDEN_BLUETOOTH_TYPE",value);
    }



    @NonNull
    @Override
    public String getName() {
        return "BluetoothModule";
    }
}
