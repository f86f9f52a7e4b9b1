/*
 * Describes one printer command as a set of callbacks: implementers supply the byte arrays to
 * write and handle the reply. The defaults give a 1500 ms read timeout, restrict the command to a
 * connected Bluetooth port, require an accepted device name prefix, and only log write or read
 * outcomes. PrinterPortUtils.query checks the port type and name filter before queueing the
 * command.
 */
package com.lanlatra.barcode4.util.port;

import android.util.Log;

import java.util.ArrayList;

import net.posprinter.utils.PosPrinterDev;

/**
 * 蓝牙大部分指令都需要监听结果的，封装一个统一的接口
 */
public interface OnCommandListener {


    /**
     * 准备需要往蓝牙写入的数据
     *
     * @return 按顺序放入发送的数据
     */
    ArrayList<byte[]> onWriteSendData();


    /**
     * 蓝牙指令读取完成以后返回结果
     *
     * @param resultData 具体结果
     */
    void onInstructionReadSuccess(byte[] resultData);

    /**
     * 蓝牙指令读取超时时间
     *
     * @return 超时时间（毫秒）
     */
    default int onTimeoutTime() {
        return 1500;
    }

    /**
     * 指令执行被中断时调用
     */
    default void onExecutionInterruption() {

    }

    /**
     * 写入指令失败时
     */
    default void onInstructionWriteFailure() {
        Log.d("hzq","指令写入失败");
    }

    /**
     * 限制指令执行的端口类型，默认仅限蓝牙
     *
     * @return 需要检查连接状态的端口类型
     */
    default PosPrinterDev.PortType onRestrictedPortTypeQuery() {
        return PosPrinterDev.PortType.Bluetooth;
    }

    /**
     * 执行蓝牙指令之前的准备工作，返回 true 则继续往下执行，否则不执行
     *
     * @return 是否开始执行
     */
    default boolean onBluetoothDevicePrefixFilter() {
        // Overriding this to return true skips the name check entirely, as the compression and
        // status queries do.
        return PrinterPortUtils.connectedBleNameMatching();
    }

    /**
     * 指令写入成功后调用
     */
    default void onInstructionWriteSuccess() {
        Log.d("hzq","指令写入成功");
    }

    /**
     * 指令读取失败后调用
     */
    default void onInstructionReadFailure() {
        Log.d("hzq","指令读取失败");
    }
}
