/*
 * Native module named DeviceInfoModule whose checkDeviceBatteryInfo method calls
 * BluetoothUtil.queryBatteryLevel.
 */
package com.lanlatra.barcode4.route;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanlatra.barcode4.util.BluetoothUtil;

public class DeviceInfoModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext reactContext;
    public DeviceInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @ReactMethod
    public void checkDeviceBatteryInfo() {
        // Takes no promise and returns nothing, so any battery result must reach JavaScript by
        // another route.
        BluetoothUtil.queryBatteryLevel();
    }

    @NonNull
    @Override
    public String getName() {
        return "DeviceInfoModule";
    }
}
