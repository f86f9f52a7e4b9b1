/*
 * Defines shared constants for the printer ports. It maps string names of Bluetooth device
 * categories to integer codes, and lists the printer name prefixes that the default command filter
 * accepts. A connected name passes if it starts with any of them, so "X1-AB" passes and "AX1" does
 * not. It also holds fixed byte commands that PrinterPortUtils listeners write to the printer.
 */
package com.lanlatra.barcode4.util.port;

import java.util.HashMap;
import java.util.Map;

/**
 * 蓝牙相关的常量
 */
public class BluetoothConstant {

    /**
     * 电脑设备
     */
    public static final String COMPUTER = "computer";

    /**
     * 手机
     */
    public static final String PHONE = "phone";

    /**
     * 网络接入类型
     */
    public static final String NETWORKING = "networking";

    /**
     * 音视频设备
     */
    public static final String AUDIO_VIDEO = "audioVideo";

    /**
     * 外设设备
     */
    public static final String PERIPHERAL = "peripheral";

    /**
     * 成像设备
     */
    public static final String IMAGING = "imaging";

    /**
     * 可穿戴设备
     */
    public static final String WEARABLE = "wearable";

    /**
     * 玩具
     */
    public static final String TOY = "toy";

    /**
     * 健康医疗设备
     */
    public static final String HEALTH = "health";

    /**
     * 未分类
     */
    public static final String UNCATEGORIZED = "uncategorized";

    /**
     * 低功耗蓝牙
     */
    public static final String BLE = "ble";

    /**
     * 打印机型号前缀
     */
    public static final String PRINTER_MODEL_PREFIX_P203A = "P203A";

    /**
     * 打印机型号前缀
     */
    public static final String PRINTER_MODEL_PREFIX_X1 = "X1";

    /**
     * 打印机型号前缀
     */
    public static final String PRINTER_MODEL_PREFIX_P11 = "P11";


    /**
     * 自定义的打印机型号前缀列表
     */
    public static final String[] PRINTER_MODEL_PREFIX_LIST = {
            PRINTER_MODEL_PREFIX_P203A,
            PRINTER_MODEL_PREFIX_X1,
            PRINTER_MODEL_PREFIX_P11};

    /**
     * 标准的设备类型
     */
    public static final Map<String, Integer> BLUETOOTH_TYPE = new HashMap<String, Integer>() {
        {
            // Built with double-brace initialization, which creates an anonymous HashMap subclass
            // when the class loads; each category string above maps to one fixed integer code.
            put(BLE, 0x02);
            put(COMPUTER, 0x0100);
            put(PHONE, 0x0200);
            put(NETWORKING, 0x0300);
            put(AUDIO_VIDEO, 0x0400);
            put(PERIPHERAL, 0x0500);
            put(IMAGING, 0x0600);
            put(WEARABLE, 0x0700);
            put(TOY, 0x0800);
            put(HEALTH, 0x0900);
            put(UNCATEGORIZED, 0x1F00);
        }
    };

    /**
     * The (byte) cast is needed because 0x81 is 129, above Java's signed byte maximum of 127, so
     * it is stored as -127.
     */
    public static final byte[] BATTERY_LEVEL_QUERY = new byte[]{0x1F, 0x1B, 0x1F, 0x20, 0x23, (byte) 0x81};

    /**
     * 查询设备打印模式 : <ESC> v
     */
    public static final byte[] DEVICE_PRINT_MODE_QUERY = new byte[]{0x1B, 0x76};

    /**
     * 设置设备进入类似小票:
     * 0D 0A 1F 1B 1F 02 20 31 0D 0A
     */
    public static final byte[] SET_DEVICE_PRINT_MODE_SMALL_TICKET = new byte[]{0x0D, 0x0A, 0x1F, 0x1B, 0x1F, 0x02, 0x20, 0x31, 0x0D, 0x0A};

    /**
     * 设置设备进入标签模式:
     * 1F 1B 1F 02 20 30 0D 0A
     */
    public static final byte[] SET_DEVICE_PRINT_MODE_LABEL = new byte[]{0x1F, 0x1B, 0x1F, 0x02, 0x20, 0x30, 0x0D, 0x0A};

    /**
     * 查询支持压缩打印的程度
     */
    public static final byte[] COMPRESSED_PRINTING_SUPPORTS_QUERYING = new byte[]{0x10, 0x04, 0x0E};

    /**
     * 获取打印机状态
     */
    public static final byte[] PRINTER_STATUS_QUERY = new byte[]{0x10, 0x04, 0x01};
}
