/*
 * Runs printer commands described by OnCommandListener. query checks the required port connection
 * and the device name filter, reports a failed check through onInstructionWriteFailure, and
 * otherwise queues the listener with a delay on PortByteSendCoroutine. The public helpers build
 * listeners for switching the print mode, asking whether compressed printing is supported, and
 * querying printer status. The compression and status queries return PortType.Unknown and a filter
 * result of true, so query skips every connection and name check for them.
 */
package com.lanlatra.barcode4.util.port;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.lanlatra.barcode4.util.UseZipUtil;
import com.lanlatra.barcode4.util.XlabelPrintUtil;

import java.util.ArrayList;
import java.util.Arrays;

import net.posprinter.utils.PosPrinterDev;

/**
 * 打印机端口公共工具类
 */
public class PrinterPortUtils {


    /**
     * 蓝牙读写数据类
     *
     * @param listener 回调
     * @param milliseconds 写指令前需要延迟的时间
     */
    private static void query(OnCommandListener listener,long milliseconds) {
        // 当开始执行指令时，需要先检测一下相关的前提条件，如果前提条件不满足，则不能执行
        if (listener == null) {
            // A null listener is only logged, since there is no callback to report the failure to.
            Log.e("hzq", "onCommandListener cannot be empty");
            return;
        }
        XlabelPrintUtil instance = XlabelPrintUtil.getInstance();
        // Only Bluetooth, Ethernet and USB are checked; any other type, such as Unknown, falls
        // through with no connection check.
        PosPrinterDev.PortType type = listener.onRestrictedPortTypeQuery();
        if (type == PosPrinterDev.PortType.Bluetooth) {
            if (!instance.isBleDeviceConnected()) {
                Log.e("hzq", "蓝牙未连接");
                listener.onInstructionWriteFailure();
                return;
            }
        } else if (type == PosPrinterDev.PortType.Ethernet) {
            if (!instance.isIpAddressConnected()) {
                Log.e("hzq", "WIFI未连接");
                listener.onInstructionWriteFailure();
                return;
            }
        } else if (type == PosPrinterDev.PortType.USB) {
            if (!instance.isUsbConnected()) {
                Log.e("hzq", "USB未连接");
                listener.onInstructionWriteFailure();
                return;
            }
        }
        // 进行自定义连接设备检查
        if (!listener.onBluetoothDevicePrefixFilter()) {
            // Reached only after the port check passed. A missing connection and a rejected name
            // both end in onInstructionWriteFailure, so callers cannot tell them apart.
            listener.onInstructionWriteFailure();
            return;
        }
        // The command is queued with its delay; none of the write or read callbacks are called
        // from this method.
        PortByteSendCoroutine.INSTANCE.enqueueCommand(new PortCommandBean(milliseconds,listener));

    }

    public static void query(OnCommandListener listener) {
        query(listener,0);
    }


    /**
     * 检查连接的蓝牙名称前缀是否是在规定的范围之内
     *
     * @return true 支持 false 不支持
     */
    public static boolean connectedBleNameMatching() {
        // 获取当前连接的蓝牙的名称
        String bleName = XlabelPrintUtil.getInstance().getConnectedBleName();
        // A null or empty name fails before the prefix test, which would otherwise throw on a null
        // name.
        if (TextUtils.isEmpty(bleName)) {
            Log.e("hzq", bleName + " 不符合蓝牙定制化需求的名称前缀");
            return false;
        }
        // Passes if the name starts with any listed prefix: "P11-3A" matches P11, while "XP11"
        // matches none.
        if (!Arrays.stream(BluetoothConstant.PRINTER_MODEL_PREFIX_LIST).anyMatch(it -> bleName.startsWith(it))) {
            Log.e("hzq", bleName + " 不符合蓝牙定制化需求的名称前缀");
            // false 不支持
            return false;
        }
        return true;
    }



    /**
     * @param mode    设置打印机打印模式，0 标签打印模式 ，其他 小票打印模式
     * @param promise RN 回调
     */
    public static void setDevicePrintMode(final int mode, final Promise promise) {
        query(new OnCommandListener() {
            @Override
            public ArrayList<byte[]> onWriteSendData() {
                ArrayList<byte[]> list = new ArrayList<>();
                // Mode 0 selects the label command; every other value, including negatives,
                // selects the small-ticket command.
                if (mode == 0) {
                    list.add(BluetoothConstant.SET_DEVICE_PRINT_MODE_LABEL);
                } else {
                    list.add(BluetoothConstant.SET_DEVICE_PRINT_MODE_SMALL_TICKET);
                }
                return list;
            }

            @Override
            public void onInstructionWriteSuccess() {
                Log.e("hzq", "设置设备打印模式指令写入成功");
                // The promise is resolved with true or false and never rejected. A missing
                // Bluetooth connection or an unmatched name also resolves false, through the
                // default port type and filter.
                promise.resolve(true);
            }

            @Override
            public void onInstructionWriteFailure() {
                Log.e("hzq", "设置设备打印模式指令写入失败");
                promise.resolve(false);
            }

            // The reply is not used; success is judged by the write alone.
            @Override
            public void onInstructionReadSuccess(byte[] resultData) {

            }
        });
    }


    /**
     * 查询设备是否支持压缩打印
     */
    public static void getCompressedPrintingSupportsInfo() {
        query(new OnCommandListener() {

            @Override
            public PosPrinterDev.PortType onRestrictedPortTypeQuery() {
                return PosPrinterDev.PortType.Unknown;
            }

            @Override
            public ArrayList<byte[]> onWriteSendData() {
                ArrayList<byte[]> list = new ArrayList<>();
                list.add(BluetoothConstant.COMPRESSED_PRINTING_SUPPORTS_QUERYING);
                Log.e("hzq", "发送查询支持压缩打印指令 -> " + Arrays.toString(BluetoothConstant.COMPRESSED_PRINTING_SUPPORTS_QUERYING));
                return list;
            }

            @Override
            public boolean onBluetoothDevicePrefixFilter() {
                return true;
            }

            @Override
            public void onInstructionReadSuccess(byte[] resultData) {
                // 首字节为 0 表示支持压缩
                if (resultData[0] == 0) {
                    // Only a first byte of 0 enables compression with setUseZip(1). Any other
                    // first byte, a read failure or a write failure sets 0, so printing falls back
                    // to uncompressed.
                    UseZipUtil.getInstance().setUseZip(1);
                } else {
                    // 不支持压缩
                    UseZipUtil.getInstance().setUseZip(0);
                }
            }

            @Override
            public void onInstructionReadFailure() {
                // 不压缩
                UseZipUtil.getInstance().setUseZip(0);
                Log.e("hzq", "查询压缩打印指令读取失败");
            }

            @Override
            public void onInstructionWriteSuccess() {
                Log.e("hzq", "压缩打印指令写入成功");
            }

            @Override
            public void onInstructionWriteFailure() {
                UseZipUtil.getInstance().setUseZip(0);
                Log.e("hzq", "压缩打印指令写入失败");
            }
        });
    }

    /**
     * 查询一下设备状态
     */
    public static void getPrinterStatus(){
        query(new OnCommandListener() {

            @Override
            public PosPrinterDev.PortType onRestrictedPortTypeQuery() {
                return PosPrinterDev.PortType.Unknown;
            }

            @Override
            public ArrayList<byte[]> onWriteSendData() {
                ArrayList<byte[]> list = new ArrayList<>();
                list.add(BluetoothConstant.PRINTER_STATUS_QUERY);
                Log.e("hzq", "发送查询打印机状态指令 -> " + Arrays.toString(BluetoothConstant.PRINTER_STATUS_QUERY));
                return list;
            }

            @Override
            public boolean onBluetoothDevicePrefixFilter() {
                return true;
            }

            // The status reply is only logged and not stored or returned; read and write failures
            // use the default logging.
            @Override
            public void onInstructionReadSuccess(byte[] resultData) {
                Log.e("hzq", "查询查询打印机状态读取成功");
            }
        });
    }

}
