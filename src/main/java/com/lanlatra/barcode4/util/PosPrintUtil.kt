/*
 * Top-level helpers that wrap callback-based printer I/O for coroutine callers. writeByte sends
 * byte chunks through the print operator and completes a deferred with the outcome. Both query
 * functions send one command through PrinterPortUtils.query and suspend until a listener callback
 * resumes them. compressionInstructionSupport also records its result in UseZipUtil.
 * queryPrintMode2Rn chains these steps: it reads the mode, may probe compression, then emits a
 * "print_mode" event to React Native.
 */
package com.lanlatra.barcode4.util

import com.facebook.react.bridge.ReactContext
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.orhanobut.hawk.Hawk
import com.lanlatra.barcode4.util.port.BluetoothConstant
import com.lanlatra.barcode4.util.port.OnCommandListener
import com.lanlatra.barcode4.util.port.PrinterPortUtils
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import net.posprinter.posprinterface.TaskCallback
import net.posprinter.utils.PosPrinterDev
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// 发送打印数据
fun writeByte(printBytesData: List<ByteArray>): CompletableDeferred<Boolean> {
    // Completed by whichever TaskCallback method fires; the caller awaits it. On failure, the
    // print util status is reset before false is delivered.
    val printResult = CompletableDeferred<Boolean>()
    XlabelPrintUtil.getInstance().operator.WriteSendData(object : TaskCallback {
        override fun OnSucceed() {
            XLabelLogUtil.d("蓝牙数据发送完成")
            printResult.complete(true)
        }

        override fun OnFailed() {
            XLabelLogUtil.d("蓝牙数据发送失败")
            XlabelPrintUtil.getInstance().resetStatus()
            printResult.complete(false)
        }
    }) { printBytesData }
    return printResult
}

/** 查询设备是否支持压缩打印 */
suspend fun compressionInstructionSupport(): Boolean {
    // Suspends until one of the listener's terminal callbacks below resumes it.
    return suspendCoroutine { result ->
        PrinterPortUtils.query(object : OnCommandListener {
            override fun onBluetoothDevicePrefixFilter(): Boolean {
                return true
            }

            override fun onRestrictedPortTypeQuery(): PosPrinterDev.PortType {
                return PosPrinterDev.PortType.Unknown
            }

            override fun onWriteSendData(): ArrayList<ByteArray> {
                val array = arrayListOf<ByteArray>()
                array.add(BluetoothConstant.COMPRESSED_PRINTING_SUPPORTS_QUERYING)
                val contentToString = BluetoothConstant.COMPRESSED_PRINTING_SUPPORTS_QUERYING.contentToString()
                XLabelLogUtil.d("发送查询支持压缩打印指令 -> $contentToString")
                return array
            }

            override fun onInstructionReadSuccess(bytes: ByteArray) {
                // The first reply byte decides the result: 0x00 sets useZip to 1, and any other
                // value sets it to 0. The function still resumes true, so a reply of [0x01] gives
                // true while disabling compression. true means a reply was read, not that
                // compression is supported.
                if (bytes[0] == 0x00.toByte()) {
                    UseZipUtil.getInstance().setUseZip(1)
                } else {
                    UseZipUtil.getInstance().setUseZip(0)
                }
                val isSupportCompression = if (bytes[0] == 0x00.toByte()) "支持" else "不支持"
                XLabelLogUtil.e("查询压缩打印指令读取成功 ${isSupportCompression}压缩指令")
                result.resume(true)
            }

            override fun onInstructionReadFailure() {
                UseZipUtil.getInstance().setUseZip(0)
                XLabelLogUtil.e("查询压缩打印指令读取失败 不支持压缩指令")
                result.resume(false)
            }

            override fun onInstructionWriteFailure() {
                UseZipUtil.getInstance().setUseZip(0)
                XLabelLogUtil.e("压缩打印指令写入失败 不支持压缩指令")
                result.resume(false)
            }

            // Unlike the two failure callbacks, an interruption leaves the UseZipUtil setting
            // unchanged.
            override fun onExecutionInterruption() {
                result.resume(false)
            }
        })
    }
}

/** 查询打印模式 1:标签模式; 2:票据模式 */
suspend fun queryCurrentPrintMode(): Int {
    // The mode depends only on whether a reply arrives. Any successful read gives 2 regardless of
    // its bytes. A write failure, a read failure or an interruption all give 1, so 1 acts as the
    // default.
    return suspendCoroutine { result ->
        PrinterPortUtils.query(object : OnCommandListener {
            override fun onBluetoothDevicePrefixFilter(): Boolean {
                return true
            }

            override fun onRestrictedPortTypeQuery(): PosPrinterDev.PortType {
                return PosPrinterDev.PortType.Unknown
            }

            override fun onWriteSendData(): ArrayList<ByteArray>? {
                val arrayList = ArrayList<ByteArray>()
                arrayList.add(BluetoothConstant.DEVICE_PRINT_MODE_QUERY)
                val contentToString = BluetoothConstant.DEVICE_PRINT_MODE_QUERY.contentToString()
                XLabelLogUtil.e("发送查询打印模式指令 -> $contentToString")
                return arrayList
            }
            override fun onInstructionWriteFailure() {
                XLabelLogUtil.e("查询打印模式指令写入失败")
                result.resume(1)
            }

            override fun onInstructionReadSuccess(bytes: ByteArray) {
                /** 票据模式 */
                XLabelLogUtil.d("票据模式")
                result.resume(2)
            }

            override fun onInstructionReadFailure() {
                /** 标签模式 */
                XLabelLogUtil.d("标签模式")
                result.resume(1)
            }

            override fun onExecutionInterruption() {
                result.resume(1)
            }
        })
    }
}

fun queryPrintMode2Rn(reactContext: ReactContext) {
    // The flow body, including both suspending queries, runs on Dispatchers.IO because of flowOn.
    // Collection and the emit to React Native stay on the main dispatcher.
    MainScope().launch {
        flow {
            val mode = queryCurrentPrintMode()

            // The compression probe runs only when noCheck() is true. Its Boolean result is
            // ignored, because only its side effect on UseZipUtil matters. In label mode (1) the
            // probe also needs "tsc_compress", which defaults to true; in receipt mode (2) it
            // always runs.
            if (UseZipUtil.getInstance().noCheck()) {
                if (mode == 1) {
                    // 开启了压缩打印才查询
                    if (Hawk.get("tsc_compress", true)) {
                        compressionInstructionSupport()
                    }
                } else if (mode == 2) {
                    // 票据模式
                    compressionInstructionSupport()
                }
            }

            // The raw mode is emitted, and the collector maps it: 1 becomes "0", and 2 or any
            // other value becomes "1".
            emit(mode)
        }.catch { e ->
            XLabelLogUtil.e(e.localizedMessage)
            // Any exception from the queries is logged and replaced by mode 1, so the event is
            // still sent, carrying "0".
            emit(1)
        }.flowOn(Dispatchers.IO)
        .collectLatest { result ->
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit("print_mode", if (result == 1) 0.toString() else 1.toString())
        }
    }
}
