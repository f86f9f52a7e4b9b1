/*
 * Exposes a React Native method that prints an image on a label printer. printImage checks the
 * printer connection and, when connected, hands off to onPrint, which parses the JSON argument
 * into PicturePrintRNBean. onPrint then maps it onto a PicturePrintConfigBean and passes both to
 * the lazily created picture printer on the IO dispatcher. Meanwhile the current MainActivity
 * shows a loading indicator. When not connected, the promise is rejected, and a current
 * MainActivity opens the device list.
 */
package com.lanlatra.barcode4.route

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.gson.Gson
import com.lanlatra.barcode4.MainActivity
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.bean.PicturePrintConfigBean
import com.lanlatra.barcode4.page.setting.DeviceListActivity
import com.lanlatra.barcode4.util.XLabelLogUtil
import com.lanlatra.barcode4.util.XlabelPrintUtil
import com.lanlatra.barcode4.util.XlabelToastUtil
import com.lanlatra.barcode4.util.pictureprint.IPicturePrint
import com.lanlatra.barcode4.util.pictureprint.PicturePrintImpl
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ImageModule constructor(var reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * Created on the first print, then reused by every later print through this module instance.
     */
    private val picturePrintHelp: IPicturePrint by lazy { PicturePrintImpl() }

    @ReactMethod
    fun printImage(imagePath: String, promise: Promise) {
        if (TextUtils.isEmpty(imagePath)) return
        val curActivity = currentActivity
        if (XlabelPrintUtil.getInstance().isConnected) {
            onPrint(imagePath, promise)
        } else {
            // Not connected: open the device list so the user can pick a printer
            if (curActivity is MainActivity) {
                val devIntent = Intent(curActivity, DeviceListActivity::class.java)
                curActivity.startActivityForResult(
                    devIntent,
                    188
                )
            }
            // The promise is rejected whether or not the picker opened, so the JavaScript caller
            // must call again after a printer is connected.
            promise.reject("NOT_CONNECTED", "Printer is not connected")
        }
    }

    /**
     * pictureUri holds a JSON object rather than a path; the image location is its imagePath
     * field.
     */
    private fun onPrint(pictureUri: String, promise: Promise) {
        MainScope().launch {
            XLabelLogUtil.e("pictureUri----》$pictureUri")
            val printFlow = flow<Boolean> {
                val gson = Gson()
                // Malformed JSON or a non-numeric count, size, rotation or mode throws here or
                // below, and the catch operator turns that into a false result instead of failing
                // the coroutine.
                val myImagePath = gson.fromJson(pictureUri, PicturePrintRNBean::class.java)
                val pictureConfig = PicturePrintConfigBean()
                pictureConfig.printCount = myImagePath.printCount.toInt()
                pictureConfig.height = myImagePath.labelHeight.toFloat()
                pictureConfig.width = myImagePath.labelWidth.toFloat()
                pictureConfig.printDirection = myImagePath.printRotation.toInt()
                // A printMode of "1" gives machineType 2, and any other number, such as "0", gives
                // 1.
                pictureConfig.machineType =
                    if (myImagePath.printMode.toInt() == 1) 2 else 1
                pictureConfig.paperTearType = myImagePath.paperTearType
                emit(picturePrintHelp.onPrint(myImagePath.imagePath, pictureConfig))
            }
            // flowOn runs the parsing, the print and the catch on IO, while onStart, onCompletion
            // and the collector stay on the main thread of MainScope, where the loading indicator
            // is shown and dismissed.
            printFlow
                .catch { emit(false) }
                .flowOn(Dispatchers.IO)
                .onStart {
                    val ctx: Activity? = currentActivity
                    if (ctx is MainActivity) {
                        ctx.showLoading()
                    }
                }.onCompletion {
                    val ctx: Activity? = currentActivity
                    if (ctx is MainActivity) {
                        ctx.dismissLoading()
                    }
                    // This runs after a success and after a caught failure alike, so the toast
                    // appears either way.
                    XlabelToastUtil.show(R.string.finished_printing)
                }.collectLatest {
                    XLabelLogUtil.e("printResult----》$it")
                    // Resolves with the original JSON string whether the print result is true or
                    // false; the result itself is only logged.
                    promise.resolve(pictureUri)
                }
        }
    }

    override fun getName(): String {
        // JavaScript reaches this module under this name, not under the class name.
        return "ImagePrintModule"
    }

    /**
     * Gson fills this from the JSON sent by JavaScript. Numbers arrive as strings and are
     * converted in onPrint, except paperTearType, which is already an Int.
     */
    data class PicturePrintRNBean(
        var labelWidth: String = "",
        var labelHeight: String = "",
        var printCount: String = "",
        var imagePath: String = "",
        var printRotation: String = "",
        var printMode: String = "",
        var paperTearType: Int
    ) : Serializable

}
