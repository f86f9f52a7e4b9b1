/*
 * Decodes an image file, stretches and rotates it onto a page sized from the configured paper,
 * slices that page into horizontal strips about 10 mm tall, and encodes the strips as TSC, ZPL or
 * ESC printer commands that are written out. onPrint drives the steps in order: getBitmapFromUri,
 * then bitmapSegment, then one byte builder chosen from machineType and the command-type settings,
 * then sendByte. Each builder recycles the strip bitmaps as it encodes them and clears the list,
 * so a strip list can be encoded only once. The TSC and ZPL builders put the copy count inside
 * their commands and reset the bean's printCount to 1. The ESC builder leaves printCount alone, so
 * sendByte resends the whole payload once per copy.
 */
package com.lanlatra.barcode4.util.pictureprint

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

import com.alibaba.fastjson.JSON
import com.orhanobut.hawk.Hawk
import com.lanlatra.barcode4.bean.PicturePrintConfigBean
import com.lanlatra.barcode4.util.ConvertUtil
import com.lanlatra.barcode4.util.UseZipUtil
import com.lanlatra.barcode4.util.XLabelLogUtil
import com.lanlatra.barcode4.util.XlabelPrintUtil
import com.lanlatra.barcode4.util.port.BluetoothDataUtil
import com.lanlatra.barcode4.util.writeByte

import java.io.FileInputStream

import kotlin.math.ceil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import net.posprinter.utils.BitmapToByteData
import net.posprinter.utils.DataForSendToPrinterPos58
import net.posprinter.utils.DataForSendToPrinterPos80
import net.posprinter.utils.DataForSendToPrinterTSC
import net.posprinter.utils.PosSetting
import net.posprinter.utils.zpl.ZPLCommand

import okio.internal.commonToUtf8String

/**
 * Holds no state of its own; everything passes through parameters, and the config bean's
 * printCount is changed by the TSC and ZPL builders.
 */
class PicturePrintImpl : IPicturePrint {

    /**
     * Returns false for a null path, an image that fails to decode or times out, or when no
     * builder produced data, for example machineType other than 1 or 2 or an unknown command type.
     * Otherwise returns sendByte's result.
     */
    override suspend fun onPrint(
        pictureUri: String?,
        picturePrintConfigBean: PicturePrintConfigBean,
        progressCallback: ((Int) -> Unit)?
    ): Boolean {
        var printData: MutableList<ByteArray>? = null
        if (pictureUri == null) return false
        val originalBitmap = getBitmapFromUri(pictureUri) ?: return false

        // 分段处理图片
        val bitmapSegmentList =
            bitmapSegment(originalBitmap, picturePrintConfigBean).also {      // 提供转换过后的分段bitmap
                // The original bitmap is recycled right after slicing, because each strip was
                // drawn into its own bitmap and no longer needs it.
                if (!originalBitmap.isRecycled) originalBitmap.recycle()
            }

        // For machineType 1 the stored "print_command_type" wins when set (0 is TSC, 1 is ZPL).
        // The default -1 falls back to device rules, and with no rules a connected BLE device
        // whose name starts with "ZPL" selects ZPL; any other case selects TSC.
        if (picturePrintConfigBean.machineType == 1) {    // TSC打印机
            val commandType: Int? = Hawk.get("print_command_type", -1)
            if (commandType == -1) {  // 获取默认设备打印模式
                val printerDeviceRulesData = XlabelPrintUtil.getInstance().printerDeviceRulesData
                XLabelLogUtil.d("打印规则 -> ${JSON.toJSONString(printerDeviceRulesData)}")
                if (printerDeviceRulesData == null) {   // 未指定打印指令
                    XLabelLogUtil.d("没有默认规则")
                    val isBleDeviceConnected = XlabelPrintUtil.getInstance().isBleDeviceConnected
                    val bleName = XlabelPrintUtil.getInstance().connectedBleName

                    if (isBleDeviceConnected) {
                        if (bleName.startsWith("ZPL")) {   // 为ZPL打印机
                            XLabelLogUtil.d("未指定特定打印指令，当前蓝牙开头为ZPL")
                            printData = getZplByte(bitmapSegmentList, picturePrintConfigBean)
                        } else {    // 为TSC打印机
                            printData =
                                getTscByte(
                                    UseZipUtil.getInstance().useZip(), bitmapSegmentList, picturePrintConfigBean
                                )
                        }
                    } else {   // 未连接蓝牙时默认为TSC打印机
                        printData = getTscByte(UseZipUtil.getInstance().useZip(), bitmapSegmentList, picturePrintConfigBean)
                    }
                } else { // 按设备规则指定打印指令
                    // A rules commandType other than 0 or 1 leaves printData null, so onPrint ends
                    // up returning false.
                    if (printerDeviceRulesData.commandType == 0) { // 选择TSC打印指令打印机
                        printData =
                            getTscByte(
                                UseZipUtil.getInstance().useZip(), bitmapSegmentList, picturePrintConfigBean
                            )
                    } else if (printerDeviceRulesData.commandType == 1) { // 选择ZPL打印指令打印机
                        printData = getZplByte(bitmapSegmentList, picturePrintConfigBean)
                    }
                }
            } else {
                if (commandType == 0) { // 选择TSC打印指令打印机
                    printData =
                        getTscByte(
                            UseZipUtil.getInstance().useZip(), bitmapSegmentList, picturePrintConfigBean
                        )
                } else if (commandType == 1) { // 选择ZPL打印指令打印机
                    printData = getZplByte(bitmapSegmentList, picturePrintConfigBean)
                } else {
                    XLabelLogUtil.e("CommandType Illegal $commandType")
                }
            }

        } else if (picturePrintConfigBean.machineType == 2) {  // ESC打印机
            printData = getEscByte(UseZipUtil.getInstance().useZip(), bitmapSegmentList, picturePrintConfigBean)
        }

        // Strips are recycled here only when no builder ran, since each builder recycles the
        // strips it encodes.
        if (printData == null) bitmapSegmentList.forEach { if (!it.first.isRecycled) it.first.recycle() }
        printData?.forEach { byteArray -> XLabelLogUtil.d("最后瓶装的数据 -> ${byteArray.commonToUtf8String()}") }

        // printCount is read after the builder ran, so for TSC and ZPL it is already 1 and the
        // data is sent once.
        return sendByte(printData, picturePrintConfigBean.printCount, progressCallback)
    }

    /**
     * For each copy, reports a 1-based progress number on the main thread, then awaits the write.
     * Only a false write result stops the loop and returns false. A printCount of 0 sends nothing
     * and returns true.
     */
    private suspend fun sendByte(
        printBytesData: MutableList<ByteArray>?,
        printCount: Int,
        progressCallback: ((Int) -> Unit)?
    ): Boolean {
        XLabelLogUtil.d("printCount=" + printCount)
        if (printBytesData == null) return false
        repeat(printCount) { i ->
            withContext(Dispatchers.Main) {
                XLabelLogUtil.d("打印进度第${i+1}份")
                progressCallback?.invoke(i + 1)
            }
            if (writeByte(printBytesData).await() == false) return false
        }
        return true
    }

    /**
     * Decodes on the IO dispatcher in a separate scope. A missing file or a decode exception is
     * logged and yields null, as does an unreadable image from decodeStream.
     */
    private suspend fun getBitmapFromUri(filePath: String): Bitmap? {
        val decoding = CoroutineScope(Dispatchers.IO).async {
            try {
                FileInputStream(filePath).use { inputStream ->
                    BitmapFactory.decodeStream(inputStream)
                }
            } catch (e: Throwable) {
                XLabelLogUtil.e(e.localizedMessage)
                null
            }
        }
        // If decoding takes longer than 5000 ms the result is null and the pending decode is
        // cancelled.
        return withTimeoutOrNull(5000) {   // 设置5秒超时
            decoding.await()
        }.also { if (it == null) decoding.cancel() }
    }

    /**
     * Worked example: with paperHeightPX 200 and segmentHeightPX 80, segmentCount = ceil(2.5) = 3.
     * Strip 0 is 80 px with dy moving to 80, strip 1 is 80 px with dy moving to 160, and strip 2
     * fails 2*80+80 ≤ 200, so drawHeight = 200 − 160 = 40.
     */
    private fun bitmapSegment(
        originalBitmap: Bitmap,
        picturePrintConfigBean: PicturePrintConfigBean
    ): MutableList<Pair<Bitmap, RectF>> {

        // 转换纸张所需尺寸
        val paperWidthPX = ConvertUtil.mm2px(picturePrintConfigBean.width)
        val paperHeightPX = ConvertUtil.mm2px(picturePrintConfigBean.height)
        XLabelLogUtil.d("paperWidthPX -> $paperWidthPX, paperHeightPX -> $paperHeightPX")

        // 段高 (mm为单位)
        val segmentHeight = 10F

        // 将高段高度转换为像素数
        val segmentHeightPX = ConvertUtil.mm2px(segmentHeight)

        // 计算分段数量
        val segmentCount = ceil(paperHeightPX.toFloat() / segmentHeightPX).toInt()

        XLabelLogUtil.d("segmentCount -> $segmentCount")


        // 按打印方向计算缩放比例
        val scaleX: Float
        val scaleY: Float

        // At 0 or 180 degrees the image width maps to paper width. At any other angle the axes are
        // swapped because the page is rotated. The two scales are independent, so the image is
        // stretched to fill the page rather than keeping its aspect ratio.
        if (picturePrintConfigBean.printDirection == 0 || picturePrintConfigBean.printDirection == 180) {
            scaleX = paperWidthPX / originalBitmap.width.toFloat()
            scaleY = paperHeightPX / originalBitmap.height.toFloat()
        }else{
            scaleX = paperHeightPX / originalBitmap.width.toFloat()
            scaleY = paperWidthPX / originalBitmap.height.toFloat()
        }
        XLabelLogUtil.d("originalBitmap width -> ${originalBitmap.width.toFloat()}, height -> ${originalBitmap.height.toFloat()}")
        XLabelLogUtil.d("scaleX -> $scaleX, scaleY -> $scaleY")
        XLabelLogUtil.d("picturePrintConfigBean.printDirection-> ${picturePrintConfigBean.printDirection}")

        // 分段处理图片
        val bitmapList = mutableListOf<Pair<Bitmap, RectF>>()
        var dy = 0F  // 已绘制部分的底部位置

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        repeat(segmentCount) { i ->
            var drawHeight = segmentHeightPX
            // 边界段落处理
            if (i * segmentHeightPX + segmentHeightPX > paperHeightPX - 0) {
                drawHeight = (paperHeightPX - dy).toInt()
            }

            // 创建分段bitmap
            XLabelLogUtil.d("drawHeight -> $drawHeight")
            XLabelLogUtil.d("dy -> $dy")
            // Strips with no height are skipped, because Bitmap.createBitmap rejects a zero or
            // negative height.
            if (drawHeight > 0) {
                val bitmap = Bitmap.createBitmap(
                    paperWidthPX, drawHeight, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)

                canvas.drawColor(Color.WHITE)   // 填充白色背景
                canvas.save()   // 保存
                // Shifting up by dy makes this strip's canvas show the page region that starts at
                // dy. Every strip draws the whole image and keeps only its own slice.
                canvas.translate(0f, -dy)   // 移动画布

                // 旋转画布
                canvas.rotate(
                    picturePrintConfigBean.printDirection.toFloat(), paperWidthPX.toFloat() / 2f, paperHeightPX.toFloat() / 2f
                )

                // 居中绘制
                val translateX = (paperWidthPX - originalBitmap.width * scaleX) / 2
                // Centering works together with rotation about the page center. For example, with
                // W=400, H=200 and a 90-degree turn, the drawing is 200 wide and 400 tall.
                // translateX is 100 and translateY is −100, so its center lands at (200,100) and
                // the rotation turns it into 400×200.
                val translateY = (paperHeightPX - originalBitmap.height * scaleY) / 2

                canvas.translate(translateX, translateY) // 移动到居中位置
                canvas.scale(scaleX, scaleY) // 按比例缩放以适应纸张

                canvas.drawBitmap(originalBitmap, 0f, 0f, paint)

                canvas.restore() // 恢复画布状态

                // 记录分割段的位置信息
                val segment = Pair(
                    bitmap, RectF(
                        0f, dy, paperWidthPX.toFloat(), dy + drawHeight
                    )
                )

                // 保存分割出去的每段图片
                bitmapList.add(segment)

                dy += drawHeight
            }
        }

        return bitmapList
    }

    /**
     * Builds the command sequence CRLF, density, gap (only for paperType 1), then peel, tear or
     * cut by paperTearType, where other values add nothing. Then come the size and clear commands,
     * one bitmap command per strip at x 0 and the strip's top, and finally print with the copy
     * count.
     */
    private fun getTscByte(
        useZip: Boolean,
        bitmapSegmentList: MutableList<Pair<Bitmap, RectF>>,
        picturePrintConfigBean: PicturePrintConfigBean
    ): MutableList<ByteArray> {
        val data: MutableList<ByteArray> = mutableListOf()
        data.add(byteArrayOf('\r'.code.toByte(), '\n'.code.toByte()))
        data.add(DataForSendToPrinterTSC.density(picturePrintConfigBean.printDensity))
        if (picturePrintConfigBean.paperType == 1) data.add(
            DataForSendToPrinterTSC.gapBymm(
                picturePrintConfigBean.gap.toDouble(), 0.0
            )
        )
        when (picturePrintConfigBean.paperTearType) {
            2 -> {
                data.add(DataForSendToPrinterTSC.peel(true))
                data.add(DataForSendToPrinterTSC.tear(false))
            }

            1 -> {
                data.add(DataForSendToPrinterTSC.peel(false))
                data.add(DataForSendToPrinterTSC.tear(true))
            }

            3 -> {
                data.add(DataForSendToPrinterTSC.peel(false))
                data.add(DataForSendToPrinterTSC.tear(false))
                data.add(DataForSendToPrinterTSC.cut())
            }
        }
        data.add(
            DataForSendToPrinterTSC.sizeBymm(
                picturePrintConfigBean.width.toDouble(), picturePrintConfigBean.height.toDouble()
            )
        )
        data.add(DataForSendToPrinterTSC.cls())
        bitmapSegmentList.forEach {
            val bitmap = it.first
            val drawBottom = it.second.top.toInt()
            // The compressed fastbitmap form is used only when zipping is on and the Bluetooth
            // filter also allows it; otherwise plain bitmap mode 0 is used. Both convert the strip
            // to black and white by threshold.
            data.add(if (useZip && BluetoothDataUtil.tscZipPrinterFiltration()) DataForSendToPrinterTSC.fastbitmap(
                0, drawBottom, 3, bitmap, BitmapToByteData.BmpType.Threshold
            ) else DataForSendToPrinterTSC.bitmap(
                0, drawBottom, 0, bitmap, BitmapToByteData.BmpType.Threshold
            ))
            if (!bitmap.isRecycled) bitmap.recycle()
        }
        bitmapSegmentList.clear()
        data.add(DataForSendToPrinterTSC.print(picturePrintConfigBean.printCount))
        // The count is already inside the print command, so it is reset to keep sendByte from
        // multiplying copies. The reset persists in the caller's bean.
        picturePrintConfigBean.printCount = 1

        return data
    }

    /**
     * Builds init, auto-status setting, density, one raster image per strip, then a two-line feed.
     * Strips carry no position here, so they print one after another in list order.
     */
    private fun getEscByte(
        useZip: Boolean,
        bitmapSegmentList: MutableList<Pair<Bitmap, RectF>>,
        picturePrintConfigBean: PicturePrintConfigBean
    ): MutableList<ByteArray> {
        val data: MutableList<ByteArray> = mutableListOf()
        data.add(DataForSendToPrinterPos80.initializePrinter())
        data.add(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(0x1F))
        data.add(PosSetting.printDensity(picturePrintConfigBean.printDensity))
        bitmapSegmentList.forEach {
            val bitmap = it.first
            // useZip selects the fast raster variant of the same image command.
            if (useZip) {
                data.add(
                    DataForSendToPrinterPos80.printRasterBmpFast(
                        0, bitmap
                    )
                )
            } else {
                data.add(
                    DataForSendToPrinterPos80.printRasterBmp(
                        0, bitmap
                    )
                )
            }
            if (!bitmap.isRecycled) bitmap.recycle()
        }
        bitmapSegmentList.clear()
        data.add(DataForSendToPrinterPos58.printAndFeed(2))     // ESC走2行纸
        return data
    }

    /**
     * Size and gap commands go before the label start. Then come the tear mode, print width and
     * label length converted with ConvertUtil's ratio, and each strip placed with a field origin
     * at its top. The label ends with a quantity command and the label end.
     */
    private fun getZplByte(
        bitmapSegmentList: MutableList<Pair<Bitmap, RectF>>,
        picturePrintConfigBean: PicturePrintConfigBean
    ): MutableList<ByteArray> {
        val data: MutableList<ByteArray> = mutableListOf()
        val width = picturePrintConfigBean.width
        val height = picturePrintConfigBean.height
        data.add(ZPLCommand.sizeBymm(width.toDouble(), height.toDouble()))
        if (picturePrintConfigBean.paperType == 1) data.add(
            ZPLCommand.gapBymm(
                picturePrintConfigBean.gap.toDouble(), 0.0
            )
        )
        data.add(ZPLCommand.xa())
        when (picturePrintConfigBean.paperTearType) {
            2 -> data.add(ZPLCommand.peel())
            1 -> data.add(ZPLCommand.tear())
            3 -> data.add(ZPLCommand.cut())
        }
        data.add(ZPLCommand.pwBymm(width.toInt(), ConvertUtil.getRatio()))
        data.add(ZPLCommand.llBymm(height.toInt(), ConvertUtil.getRatio()))
        bitmapSegmentList.forEach {
            val bitmap = it.first
            val drawBottom = it.second.top.toInt()
            data.add(ZPLCommand.fo(0, drawBottom))
            data.add(ZPLCommand.bitmap(bitmap, BitmapToByteData.BmpType.Threshold))
            if (!bitmap.isRecycled) bitmap.recycle()
        }
        bitmapSegmentList.clear()
        // Cut mode (3) uses the cutting quantity command; every other mode uses the plain quantity
        // command with the same count.
        if (picturePrintConfigBean.paperTearType == 3) data.add(ZPLCommand.cutPq(picturePrintConfigBean.printCount))
        else data.add(ZPLCommand.pq(picturePrintConfigBean.printCount))
        data.add(ZPLCommand.xz())

        // The copy count is already in the quantity command, so it is reset to 1 so that sendByte
        // writes the label once.
        picturePrintConfigBean.printCount = 1

        return data
    }
}
