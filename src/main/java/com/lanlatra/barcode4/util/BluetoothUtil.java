package com.lanlatra.barcode4.util;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.util.port.BluetoothConstant;
import com.lanlatra.barcode4.util.port.OnCommandListener;
import com.lanlatra.barcode4.util.port.PrinterPortUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Bluetooth printer helpers.
 */
public class BluetoothUtil {

    /**
     * Major device classes by the type names that the hidden-type setting stores.
     */
    public static final Map<String, Integer> BLUETOOTH_TYPE = BluetoothConstant.BLUETOOTH_TYPE;

    /**
     * Asks the connected Bluetooth printer for its battery level. The first reply byte goes to JS
     * as the "battery_level" event; without a reply nothing is sent.
     */
    public static void queryBatteryLevel() {
        PrinterPortUtils.query(new OnCommandListener() {
            @Override
            public ArrayList<byte[]> onWriteSendData() {
                ArrayList<byte[]> list = new ArrayList<>();
                list.add(BluetoothConstant.BATTERY_LEVEL_QUERY);
                XLabelLogUtil.d("发送查询电量指令 -> " + Arrays.toString(BluetoothConstant.BATTERY_LEVEL_QUERY));
                return list;
            }

            @Override
            public void onInstructionReadSuccess(byte[] resultData) {
                int level = resultData[0] & 0xFF;
                XLabelLogUtil.d("电量 -> " + level);
                ReactContext reactContext = MainApplication.getReactContext();
                if (reactContext != null) {
                    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                            .emit("battery_level", level);
                }
            }
        });
    }
}
