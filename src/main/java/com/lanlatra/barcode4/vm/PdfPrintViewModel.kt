/*
 * Renders PDF pages to bitmaps and turns them into label or receipt printer commands, sending one
 * page at a time from a coroutine on the IO dispatcher. printPdf saves the settings, runs the
 * compression check, then picks one of four page-selection loops by printRange. Every loop calls
 * processPrinting for each page and reports the copies it sent through a callback that drives the
 * loading dialog. processPrinting renders the page, and originalPdfConversionPrintBitmapList
 * crops, scales, rotates and slices it into strips. getByte then chooses the TSC, ZPL or ESC
 * command builder and recycles all bitmaps, and the first failed page stops the loop before
 * printFinish shows the outcome.
 */
package com.lanlatra.barcode4.vm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import androidx.lifecycle.viewModelScope

import com.hzq.base.callback.databing.IntObservableField
import com.hzq.base.callback.databing.StringObservableField
import com.hzq.base.ext.lifecycle.KtxActivityManger
import com.hzq.base.ext.util.logD
import com.hzq.base.viewmode.BaseViewModel
import com.orhanobut.hawk.Hawk
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.bean.PdfPrintConfigBean
import com.lanlatra.barcode4.pdf.PdfRender
import com.lanlatra.barcode4.util.ConvertUtil
import com.lanlatra.barcode4.util.UseZipUtil
import com.lanlatra.barcode4.util.XLabelLogUtil
import com.lanlatra.barcode4.util.XlabelPrintUtil
import com.lanlatra.barcode4.util.compressionInstructionSupport
import com.lanlatra.barcode4.util.port.BluetoothDataUtil
import com.lanlatra.barcode4.util.writeByte

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.posprinter.utils.BitmapToByteData.BmpType
import net.posprinter.utils.DataForSendToPrinterPos58
import net.posprinter.utils.DataForSendToPrinterPos80
import net.posprinter.utils.DataForSendToPrinterTSC
import net.posprinter.utils.PosPrinterDev
import net.posprinter.utils.PosSetting
import net.posprinter.utils.zpl.ZPLCommand

class PdfPrintViewModel : BaseViewModel() {

    val printDensity = StringObservableField("1")
    val mPickerData = StringObservableField("中")

    var pdfPrintStartPageNumber = IntObservableField(1)
    var pdfPrintEndPageNumber = IntObservableField(1)

    /**
     * Holds View visibility constants so a layout can bind them directly; this section starts
     * hidden while the paper offset section below starts visible.
     */
    var ticketModeUIVisible = IntObservableField(View.GONE)//热敏打印UI

    var ticketModeUIVisible_print_speed_old = IntObservableField(View.GONE)//文档打印速度 旧款

    var ticketModeUIVisible_paper_offset_old = IntObservableField(View.VISIBLE)//纸张偏移

    var printSpeed = StringObservableField()

    fun printPdf(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String,
        rect: Rect?,
        rectDensity: Int
    ) {
        // Rendering, bitmap drawing and port writes all happen in this one coroutine on
        // Dispatchers.IO, so pages go out strictly in order; viewModelScope cancels it when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // Stays false unless a range loop returns true, so an exception thrown anywhere below
            // is reported as a failed print and also leads to the port being disconnected.
            var result = false
            try {
                savePdfPrintConfig(pdfPrintConfigBean)
                // Computed up front so progress has a fixed total; the callbacks below add 1 per
                // page in collated mode or printCount per page otherwise, so currentCount ends
                // equal to this total when every page succeeds.
                val totalPageCount = getPrintTotalCount(pdfPrintConfigBean)
                var currentCount = 0
                showPrintProcessTips(currentCount, totalPageCount)
                //检查压缩指令支持
                checkCompressionInstructionSupport()

                // Each branch returns false at the first page whose write fails; a printRange
                // outside 1..4 sends nothing yet is still reported as a finished print.
                result = when (pdfPrintConfigBean.printRange) {
                    1 -> {//全部打印
                        printAllPages(
                            pdfPrintConfigBean,
                            folderName,
                            rect,
                            rectDensity
                        ) {
                            currentCount += it
                            showPrintProcessTips(currentCount, totalPageCount)
                        }
                    }
                    2 -> {//打印单页
                        printSinglePages(
                            pdfPrintConfigBean,
                            folderName,
                            rect,
                            rectDensity
                        ) {
                            currentCount += it
                            showPrintProcessTips(currentCount, totalPageCount)
                        }
                    }
                    3 -> {//打印双页
                        printDoublePages(
                            pdfPrintConfigBean,
                            folderName,
                            rect,
                            rectDensity
                        ) {
                            currentCount += it
                            showPrintProcessTips(currentCount, totalPageCount)
                        }
                    }
                    4 -> {//自定义打印
                        printCustomRange(
                            pdfPrintConfigBean,
                            folderName,
                            rect,
                            rectDensity
                        ) {
                            currentCount += it
                            showPrintProcessTips(currentCount, totalPageCount)
                        }
                    }
                    else -> true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                // Runs after success, failure and caught exceptions alike, so the dialog is always
                // resolved before a failed job closes the current port.
                printFinish(result)
                if (!result) {//错误断开连接
                    XlabelPrintUtil.getInstance().disconnectCurrentPort(null)
                }
            }
        }
    }

    /**
     * 全部打印
     */
    private suspend fun printAllPages(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String,
        rect: Rect?,
        densityRatio: Int,
        afterPrintingBlock: (Int) -> Unit
    ): Boolean {
        // Collated mode sends the whole page sequence printCount times with one copy each, e.g. 3
        // pages and 2 copies give 1,2,3,1,2,3. The other branch sends each page once with a copy
        // count of printCount, giving 1,1,2,2,3,3.
        if (pdfPrintConfigBean.collatePrinting) {//逐份打印
            repeat(pdfPrintConfigBean.printCount) {
                for (pageNumber in 1..pdfPrintConfigBean.pdfPageCount) {
                    val result = processPrinting(
                        pdfPrintConfigBean,
                        pageNumber,
                        folderName,
                        rect,
                        densityRatio,
                        1
                    )
                    // Progress is advanced before the result is checked, so a page whose write
                    // failed is still counted before false is returned.
                    afterPrintingBlock(1)
                    if (!result) {
                        return false
                    }
                }
            }
        } else {//多页循环打印
            for (pageNumber in 1..pdfPrintConfigBean.pdfPageCount) {
                val result = processPrinting(
                    pdfPrintConfigBean,
                    pageNumber,
                    folderName,
                    rect,
                    densityRatio,
                    pdfPrintConfigBean.printCount
                )
                // Adds printCount because this single send asks the printer for printCount copies
                // of the page.
                afterPrintingBlock(pdfPrintConfigBean.printCount)
                if (!result) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 单页打印
     */
    private suspend fun printSinglePages(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String,
        rect: Rect?,
        densityRatio: Int,
        afterPrintingBlock: (Int) -> Unit
    ): Boolean {
        if (pdfPrintConfigBean.collatePrinting) {//逐份打印
            repeat(pdfPrintConfigBean.printCount) {
                // Stepping by 2 from 1 visits odd pages only, e.g. 5 pages give 1, 3, 5; a single
                // page document prints page 1.
                for (pageNumber in 1..pdfPrintConfigBean.pdfPageCount step 2) {
                    logD("pageNumber $pageNumber")
                    val result = processPrinting(
                        pdfPrintConfigBean,
                        pageNumber,
                        folderName,
                        rect,
                        densityRatio,
                        1
                    )
                    afterPrintingBlock(1)
                    if (!result) {
                        return false
                    }
                }
            }
        } else {//多页循环打印
            for (pageNumber in 1..pdfPrintConfigBean.pdfPageCount step 2) {
                logD("pageNumber $pageNumber")
                val result = processPrinting(
                    pdfPrintConfigBean,
                    pageNumber,
                    folderName,
                    rect,
                    densityRatio,
                    pdfPrintConfigBean.printCount
                )

                afterPrintingBlock(pdfPrintConfigBean.printCount)
                if (!result) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 打印双页
     */
    private suspend fun printDoublePages(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String,
        rect: Rect?,
        densityRatio: Int,
        afterPrintingBlock: (Int) -> Unit
    ): Boolean {
        if (pdfPrintConfigBean.pdfPageCount >= 2) {
            if (pdfPrintConfigBean.collatePrinting) {//逐份打印
                repeat(pdfPrintConfigBean.printCount) {
                    // Starting at 2 with step 2 visits even pages only, e.g. 5 pages give 2 and 4.
                    for (pageNumber in 2..pdfPrintConfigBean.pdfPageCount step 2) {
                        logD("pageNumber $pageNumber")
                        val result = processPrinting(
                            pdfPrintConfigBean,
                            pageNumber,
                            folderName,
                            rect,
                            densityRatio,
                            1
                        )
                        afterPrintingBlock(1)
                        if (!result) {
                            return false
                        }
                    }
                }
            } else {//多页循环打印
                for (pageNumber in 2..pdfPrintConfigBean.pdfPageCount step 2) {
                    logD("pageNumber $pageNumber")
                    val result = processPrinting(
                        pdfPrintConfigBean,
                        pageNumber,
                        folderName,
                        rect,
                        densityRatio,
                        pdfPrintConfigBean.printCount
                    )
                    afterPrintingBlock(pdfPrintConfigBean.printCount)
                    if (!result) {
                        return false
                    }
                }
            }
        } else {
            // A document of fewer than two pages has no even page, so after a 500 ms wait the job
            // is reported as failed, which also disconnects the port in printPdf.
            delay(500)
            return false
        }
        return true
    }

    /**
     * 自定义打印
     */
    private suspend fun printCustomRange(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String,
        rect: Rect?,
        densityRatio: Int,
        afterPrintingBlock: (Int) -> Unit
    ): Boolean {
        if (pdfPrintConfigBean.collatePrinting) {//逐份打印
            repeat(pdfPrintConfigBean.printCount) {
                // Inclusive range taken directly from the config; if printRangeStart is greater
                // than printRangeEnd the loop never runs and the method returns true with nothing
                // printed.
                for (pageNumber in pdfPrintConfigBean.printRangeStart..pdfPrintConfigBean.printRangeEnd) {
                    val result = processPrinting(
                        pdfPrintConfigBean,
                        pageNumber,
                        folderName,
                        rect,
                        densityRatio,
                        1
                    )
                    afterPrintingBlock(1)
                    if (!result) {
                        return false
                    }
                }
            }
        } else {//多页循环打印
            for (pageNumber in pdfPrintConfigBean.printRangeStart..pdfPrintConfigBean.printRangeEnd) {
                val result = processPrinting(
                    pdfPrintConfigBean,
                    pageNumber,
                    folderName,
                    rect,
                    densityRatio,
                    pdfPrintConfigBean.printCount
                )
                afterPrintingBlock(pdfPrintConfigBean.printCount)
                if (!result) {
                    return false
                }
            }
        }
        return true
    }

    private suspend fun printFinish(success: Boolean) {
        logD("PDF print result -> $success")
        // postValue is used because this runs on the IO coroutine; with no activity currently
        // shown the safe calls post null instead of a message.
        loadingChange.showDialog.postValue(
            if (success) {
                KtxActivityManger.currentShowActivity?.getString(R.string.finished_printing)
            } else {
                KtxActivityManger.currentShowActivity?.getString(
                    R.string.ErrorPrinting
                )
            }
        )
        // The result text stays up for 500 ms before the dismiss event is posted.
        delay(500)
        loadingChange.dismissDialog.postValue(true)
    }

    /**
     * Called once before printing and again after every page with the running and total counts; it
     * only re-posts the dialog event.
     */
    fun showPrintProcessTips(pageIndex: Int, pageTotalCount: Int) {
        // 显示无文字的加载框
        loadingChange.showDialog.postValue(
            ""
        )
    }

    /**
     * Mirrors the page selection of the four loops, e.g. 5 pages and 2 copies give 10 for range 1,
     * 3 pages (1,3,5) times 2 = 6 for range 2, and 2 pages (2,4) times 2 = 4 for range 3; a
     * reversed custom range counts 0.
     */
    private fun getPrintTotalCount(pdfPrintConfigBean: PdfPrintConfigBean): Int {
        val printCount = pdfPrintConfigBean.printCount

        val pdfPageCount = pdfPrintConfigBean.pdfPageCount

        return when (pdfPrintConfigBean.printRange) {
            1 -> pdfPageCount * printCount
            2 -> (1..pdfPageCount step 2).count() * printCount
            3 -> (2..pdfPageCount step 2).count() * printCount
            4 ->
                (pdfPrintConfigBean.printRangeStart..pdfPrintConfigBean.printRangeEnd).count() *
                        printCount
            else -> 0
        }
    }

    /**
     * Persisted before the first page is sent, so the settings are kept even when printing later
     * fails.
     */
    private fun savePdfPrintConfig(pdfPrintConfigBean: PdfPrintConfigBean) {
        Hawk.put("pdf_width", pdfPrintConfigBean.width)
        Hawk.put("pdf_height", pdfPrintConfigBean.height)
        Hawk.put("pdf_printing_direction", pdfPrintConfigBean.printDirection)
        Hawk.put("pdf_paper_type", pdfPrintConfigBean.paperType)
        Hawk.put("pdf_machine_type", pdfPrintConfigBean.machineType)
        Hawk.put("PDF_PRINT_MODE", pdfPrintConfigBean.printMode)
        Hawk.put("pdf_paper_tearing_method", pdfPrintConfigBean.paperTearType)
        Hawk.put("pdf_gap_paper_crevice", pdfPrintConfigBean.gap)
        Hawk.put("pdf_black_label_paper_gap", pdfPrintConfigBean.blackLabelGap)
        Hawk.put("pdf_black_label_paper_offset", pdfPrintConfigBean.blackLabelOffset)
        Hawk.put("pdf_watermark_settings", pdfPrintConfigBean.watermarkSettings)
        Hawk.put("pdf_h_offset", pdfPrintConfigBean.hOffset)
        Hawk.put("pdf_v_offset", pdfPrintConfigBean.vOffset)
    }

    /**
     * 生成单页打印数据并写入打印机
     */
    private suspend fun processPrinting(
        pdfPrintConfigBean: PdfPrintConfigBean,
        pageNumber: Int,
        folderName: String,
        rect: Rect?,
        densityRatio: Int,
        printCount: Int
    ): Boolean {
        // Reads the stored device_dpi with default 1; only the value 2 selects 4f, any other value
        // selects 7f, and the result is both the PDF render scale and the target scale for the
        // crop rect.
        val dpi = Hawk.get("device_dpi", 1)
        val dpiValue = if (dpi == 2) {
            4f
        } else {
            7f
        }

        // getByte receives rendering and slicing as lambdas, so a page that fails to render yields
        // an empty command list; the strip height handed to slicing is 50 on a USB port and 300 on
        // every other port type.
        val bytesData =
            writeByte(getByte(pdfPrintConfigBean, printCount,
                { getOriginalBitmapBlock(pageNumber, dpiValue) },
                {
                    originalPdfConversionPrintBitmapList(
                        it,
                        dpiValue,
                        rect,
                        densityRatio.toFloat(),
                        pdfPrintConfigBean, if (XlabelPrintUtil.getInstance()
                                .portType == PosPrinterDev.PortType.USB
                        ) {
                            50
                        } else {
                            300
                        }
                    )
                }))

        logD("开始执行蓝牙写入挂起函数")
        // Awaits the result returned by writeByte; that Boolean is the page's success flag, and
        // false makes the calling loop stop.
        val result = bytesData.await()
        logD("蓝牙写入挂起函数执行完成")
        return result
    }

    /**
     * The whole page at dpi pixels per point, the scale the crop rect is mapped to.
     */
    private fun getOriginalBitmapBlock(page: Int, dpi: Float): Bitmap? = PdfRender.getPageBitmap(page, dpi)

    private fun originalPdfConversionPrintBitmapList(
        originalPdfNeedConversionBitmap: Bitmap,
        dpiValue: Float,
        originalRect: Rect?,
        densityRatio: Float,
        pdfPrintConfigBean: PdfPrintConfigBean,
        blueToothLimitHeight: Int
    ): MutableList<Bitmap> {
        // Converts the crop rect from the caller's density to the render scale, e.g. rect left 100
        // at densityRatio 2 with dpiValue 4 gives a ratio of 2 and a left edge of 200 px in the
        // rendered bitmap.
        val tmpDensityRatio = dpiValue / densityRatio
        logD("tmpDensityRatio $tmpDensityRatio")
        val rectF = if (originalRect != null) {
            RectF(
                originalRect.left * tmpDensityRatio,
                originalRect.top * tmpDensityRatio,
                originalRect.right * tmpDensityRatio,
                originalRect.bottom * tmpDensityRatio
            )
        } else {
            // Without a crop rect the whole rendered bitmap is the source area.
            RectF(
                0f,
                0f,
                originalPdfNeedConversionBitmap.width.toFloat(),
                originalPdfNeedConversionBitmap.height.toFloat()
            )
        }
        logD("originalPdfConversionPrintBitmap rectF $rectF.toString()")

        // Paper size from the config, converted to pixels; every strip bitmap below is this wide.
        val currentPrintPageWidthPx = ConvertUtil.mm2px(pdfPrintConfigBean.width)
        val currentPrintPageHeightPx = ConvertUtil.mm2px(pdfPrintConfigBean.height)

        val width = rectF.width()
        val height = rectF.height()

        // 旋转后的宽高
        val rotatedWidth: Float
        val rotatedHeight: Float

        // For 90 and 270 degrees the source's width and height are swapped before fitting, since
        // after rotation its width runs along the paper height, e.g. a 1000 by 1400 source is
        // fitted as 1400 by 1000.
        val printDirection = pdfPrintConfigBean.printDirection.toFloat()
        when (printDirection) {
            90f, 270f -> {
                rotatedWidth = height
                rotatedHeight = width
            }
            else -> {
                rotatedWidth = width
                rotatedHeight = height
            }
        }

        val widthRato: Float
        val heightRato: Float

        // 计算缩放比例，以确保 Bitmap 完全适应纸张
        val scale = minOf(
            currentPrintPageWidthPx / rotatedWidth,
            currentPrintPageHeightPx / rotatedHeight
        )
        // Fit example at 0 degrees: source 1000 by 1400 onto 400 by 600 px paper gives scale
        // min(0.4, 0.4286) = 0.4, widthRato 400 / 400 = 1.0 and heightRato 560 / 600 ≈ 0.933; the
        // toInt truncation drops fractional pixels.
        widthRato = (rotatedWidth * scale).toInt() / currentPrintPageWidthPx.toFloat()
        heightRato = (rotatedHeight * scale).toInt() / currentPrintPageHeightPx.toFloat()

        logD("widthRatio $widthRato heightRatio $heightRato")

        val scaleX: Float
        val scaleY: Float
        // In both branches the products reduce to truncated size over source size, e.g. scaleX =
        // (width * scale).toInt() / width, so both axes get nearly the same factor as scale; with
        // the example numbers scaleX and scaleY are both 0.4.
        when (printDirection) {
            90f, 270f -> {
                scaleX = heightRato * (currentPrintPageHeightPx / width)
                scaleY = widthRato * (currentPrintPageWidthPx / height)
            }
            else -> {
                scaleX = widthRato * (currentPrintPageWidthPx / width)
                scaleY = heightRato * (currentPrintPageHeightPx / height)
            }
        }
        logD("scaleX $scaleX scaleY $scaleY")

        val tmpRatio = ConvertUtil.getRatio()

        // The user offsets are multiplied by ConvertUtil.getRatio(), the same factor given to the
        // ZPL width and length commands, and applied as a plain canvas shift.
        val offsetX = pdfPrintConfigBean.hOffset * tmpRatio
        val offsetY = pdfPrintConfigBean.vOffset * tmpRatio

        // A non-positive limit keeps the page as one strip; otherwise strips are at most the limit
        // and never taller than the page.
        val cutHeight =
            if (blueToothLimitHeight <= 0) {
                currentPrintPageHeightPx
            } else {
                blueToothLimitHeight.coerceAtMost(currentPrintPageHeightPx)
            }
        val listFloat = mutableListOf<Float>()

        // Splits the page height into strip heights, e.g. 500 px with cutHeight 300 gives [300,
        // 200]; the last strip takes the remainder.
        run {
            var tmp = 0
            while (tmp < currentPrintPageHeightPx) {
                listFloat.add((min(tmp + cutHeight, currentPrintPageHeightPx) - tmp).toFloat())
                tmp += cutHeight
            }
        }

        val bitmapList = mutableListOf<Bitmap>()

        var translateHeight = 0f
        listFloat.forEach { element ->
            val createBitmap = Bitmap.createBitmap(
                currentPrintPageWidthPx,
                element.toInt(),
                Bitmap.Config.ARGB_8888
            )

            // Moves the crop's top-left corner to the origin and centres the scaled crop on the
            // page, e.g. with scaleY 0.4 and 1400 px of crop height the scaled height is 560, so
            // on 600 px paper translateY adds 20 px of top margin.
            val translateX =
                -rectF.left * scaleX + (currentPrintPageWidthPx - width * scaleX) / 2
            val translateY =
                -rectF.top * scaleY + (currentPrintPageHeightPx - height * scaleY) / 2
            // 创建一个画布，将裁剪后的 Bitmap 绘制到新 Bitmap 上
            val canvas = Canvas(createBitmap)
            // The white fill means anything outside the clipped source prints as blank paper
            // rather than transparent pixels.
            canvas.drawColor(Color.WHITE)


            // Each strip has its own canvas, so the save/restore only brackets the transforms for
            // this draw.
            canvas.save()

            // Canvas transforms apply to the drawn bitmap in reverse order: it is scaled, centred,
            // rotated about the page centre, shifted by the user offset, and finally moved up by
            // the height already covered by earlier strips.
            canvas.translate(0f, translateHeight)
            // 在偏移画布的同时设置旋转
            canvas.translate(
                offsetX, offsetY
            )
            canvas.rotate(
                printDirection,
                currentPrintPageWidthPx.toFloat() / 2,
                currentPrintPageHeightPx.toFloat() / 2
            )

            canvas.translate(
                translateX, translateY
            )

            canvas.scale(scaleX, scaleY)
            // Clipping happens after scale, so rectF is in rendered-bitmap coordinates and only
            // the crop area is drawn.
            canvas.clipRect(rectF)
            canvas.drawBitmap(originalPdfNeedConversionBitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))

            canvas.restore()

            // The next strip's canvas is shifted up by this strip's height, e.g. the second strip
            // in [300, 200] draws the page moved up 300 px, so its bitmap holds rows 300 to 499.
            translateHeight -= element

            bitmapList.add(createBitmap)
        }

        return bitmapList
    }

    private fun getByte(
        pdfPrintConfigBean: PdfPrintConfigBean,
        printCount: Int,
        getOriginalBitmapBlock: () -> Bitmap?,
        getOriginalPdfConversionPrintBitmapList: (Bitmap) -> MutableList<Bitmap>?,
    ): MutableList<ByteArray> {

        val mutableList = mutableListOf<ByteArray>()

        // A null render or a null strip list returns the empty command list before any builder
        // runs.
        val originalBitmap = getOriginalBitmapBlock() ?: return mutableList

        val bitmapList = getOriginalPdfConversionPrintBitmapList(originalBitmap) ?: return mutableList

        // machineType 1 uses the TSC or ZPL label commands chosen by printMode; any other
        // machineType uses ESC raster commands.
        if (pdfPrintConfigBean.machineType == 1) {
            when (pdfPrintConfigBean.printMode) {
                0 -> {//自动
                    val printerDeviceRulesData =
                        XlabelPrintUtil.getInstance().printerDeviceRulesData
                    // In automatic mode with no device rules, a connected BLE printer whose name
                    // starts with "ZPL" gets ZPL and every other case gets TSC.
                    if (printerDeviceRulesData == null) {
                        XLabelLogUtil.d("没有默认规则")
                        if (XlabelPrintUtil.getInstance().isBleDeviceConnected()) {

                            val connectedBleName = XlabelPrintUtil.getInstance().connectedBleName
                            if (connectedBleName.startsWith("ZPL")) {

                                createZplByte(
                                    mutableList,
                                    pdfPrintConfigBean,
                                    bitmapList,
                                    printCount
                                )
                            } else {
                                createTscByte(
                                    mutableList,
                                    pdfPrintConfigBean,
                                    bitmapList,
                                    printCount
                                )
                            }
                        } else {
                            createTscByte(
                                mutableList,
                                pdfPrintConfigBean,
                                bitmapList,
                                printCount
                            )
                        }
                    } else {
                        // A commandType other than 0 or 1 adds no commands, so the page's list
                        // stays empty.
                        when (printerDeviceRulesData.commandType) {
                            0 -> {
                                createTscByte(
                                    mutableList,
                                    pdfPrintConfigBean,
                                    bitmapList,
                                    printCount
                                )
                            }
                            1 -> {
                                createZplByte(
                                    mutableList,
                                    pdfPrintConfigBean,
                                    bitmapList,
                                    printCount
                                )
                            }
                        }
                    }
                }

                2 -> {
                    createZplByte(
                        mutableList,
                        pdfPrintConfigBean,
                        bitmapList,
                        printCount
                    )
                }

                else -> {
                    createTscByte(
                        mutableList,
                        pdfPrintConfigBean,
                        bitmapList,
                        printCount
                    )
                }
            }
        } else {
            createEscByte(mutableList, pdfPrintConfigBean, bitmapList, printCount)
        }

        // The rendered page joins the strips so one pass recycles them all; this runs only after
        // the builders have read the pixels into byte arrays, and the list is cleared afterwards.
        bitmapList.add(originalBitmap)
        bitmapList.recyclePrintBitmap()

        return mutableList
    }

    private fun createTscByte(
        mutableList: MutableList<ByteArray>,
        pdfPrintConfigBean: PdfPrintConfigBean,
        bitmapList: List<Bitmap>,
        printCount: Int
    ): MutableList<ByteArray> {
        // TSC job order: a line break, the media and mode setup, CLS to clear the image buffer,
        // one bitmap command per strip, then PRINT with the copy count.
        mutableList.add(byteArrayOf(0x0D, 0x0A))
        // A density of 0 sends no density command, leaving the printer's own setting.
        if (pdfPrintConfigBean.printDensity != 0) {
            val tscByte = DataForSendToPrinterTSC.density(pdfPrintConfigBean.printDensity)

            mutableList.add(tscByte)
        }

        // paperType 1 and 4 both send the configured gap, 2 sends a zero gap, 3 sends a black line
        // with its gap and offset, and any other value sends no media command.
        when (pdfPrintConfigBean.paperType) {
            1 -> {
                mutableList.add(DataForSendToPrinterTSC.gapBymm(pdfPrintConfigBean.gap.toDouble(), 0.0))
            }
            2 -> {
                mutableList.add(DataForSendToPrinterTSC.gapBymm(0.0, 0.0))
            }
            3 -> {
                mutableList.add(
                    DataForSendToPrinterTSC.blineBymm(
                        pdfPrintConfigBean.blackLabelGap.toDouble(),
                        pdfPrintConfigBean.blackLabelOffset.toDouble()
                    )
                )
            }
            4 -> {
                mutableList.add(DataForSendToPrinterTSC.gapBymm(pdfPrintConfigBean.gap.toDouble(), 0.0))
            }
        }

        mutableList.add(DataForSendToPrinterTSC.sizeBymm(
            pdfPrintConfigBean.width.toDouble(), pdfPrintConfigBean.height.toDouble()))

        // Tear type 1 enables tear, 2 enables peel, 3 disables both and adds a cut command; other
        // values leave the printer's mode unchanged.
        when (pdfPrintConfigBean.paperTearType) {
            1 -> {
                mutableList.add(DataForSendToPrinterTSC.peel(false))
                mutableList.add(DataForSendToPrinterTSC.tear(true))
            }
            2 -> {
                mutableList.add(DataForSendToPrinterTSC.peel(true))
                mutableList.add(DataForSendToPrinterTSC.tear(false))
            }


            3 -> {
                mutableList.add(DataForSendToPrinterTSC.peel(false))
                mutableList.add(DataForSendToPrinterTSC.tear(false))
                mutableList.add(DataForSendToPrinterTSC.cut())
            }

        }

        // Speed is sent as raw TSC text only when positive.
        if (pdfPrintConfigBean.speed > 0) {
            mutableList.add(ZPLCommand.strTobytes("SPEED ${pdfPrintConfigBean.speed}\n"))
        }

        mutableList.add(DataForSendToPrinterTSC.cls())

        var llPosition = 0
        // Strips are stacked at y equal to the summed heights before them, e.g. strips of 300 and
        // 200 are placed at y 0 and y 300, rebuilding the full page.
        bitmapList.forEach {
            // The fast bitmap command is used only when compression is enabled and the connected
            // port passes the TSC filter; otherwise the plain bitmap command is used.
            val tscBmp = if (UseZipUtil.getInstance()
                    .useZip() && BluetoothDataUtil.tscZipPrinterFiltration()
            ) {
                DataForSendToPrinterTSC.fastbitmap(
                    0,
                    llPosition,
                    3,
                    it,
                    if (pdfPrintConfigBean.watermarkSettings) {
                        BmpType.Dithering
                    } else {
                        BmpType.Threshold
                    }
                )

            } else {
                DataForSendToPrinterTSC.bitmap(
                    0,
                    llPosition,
                    0, it,
                    if (pdfPrintConfigBean.watermarkSettings) {
                        BmpType.Dithering
                    } else {
                        BmpType.Threshold
                    }
                )
            }
            mutableList.add(tscBmp)
            llPosition += it.height
        }

        mutableList.add(DataForSendToPrinterTSC.print(printCount))

        return mutableList
    }


    private fun createZplByte(
        mutableList: MutableList<ByteArray>,
        pdfPrintConfigBean: PdfPrintConfigBean,
        bitmapList: List<Bitmap>,
        printCount: Int
    ): MutableList<ByteArray> {
        // ZPL job order: media size and gap first, then everything from XA to XZ forms the label,
        // with the copy command just before XZ.
        val intWidth = pdfPrintConfigBean.width
        val intHeight = pdfPrintConfigBean.height
        mutableList.add(ZPLCommand.sizeBymm(intWidth.toDouble(), intHeight.toDouble()))

        when (pdfPrintConfigBean.paperType) {
            1 -> {
                mutableList.add(ZPLCommand.gapBymm(pdfPrintConfigBean.gap.toDouble(), 0.0))
            }
            2 -> {
                mutableList.add(ZPLCommand.gapBymm(0.0, 0.0))
            }
            3 -> {
                mutableList.add(
                    ZPLCommand.blineBymm(
                        pdfPrintConfigBean.blackLabelGap.toDouble(),
                        pdfPrintConfigBean.blackLabelOffset.toDouble()
                    )
                )
            }
            4 -> {
                mutableList.add(ZPLCommand.gapBymm(pdfPrintConfigBean.gap.toDouble(), 0.0))
            }
        }

        mutableList.add(ZPLCommand.xa())
        when (pdfPrintConfigBean.paperTearType) {
            1 -> mutableList.add(ZPLCommand.tear())
            2 -> mutableList.add(ZPLCommand.peel())
            3 -> mutableList.add(ZPLCommand.cut())
        }
        // Speed goes out truncated to an integer in a ^PR line followed by ^JUS, and only when
        // positive.
        if (pdfPrintConfigBean.speed > 0) {
            XLabelLogUtil.d("pdfPrintConfigBean.speed ${pdfPrintConfigBean.speed}")
            mutableList.add(ZPLCommand.strTobytes("^PR${pdfPrintConfigBean.speed.toInt()}\n"))
            mutableList.add(ZPLCommand.strTobytes("^JUS\n"))
        }

        if (pdfPrintConfigBean.printDensity != 0) {
            mutableList.add(ZPLCommand.sd(pdfPrintConfigBean.printDensity))
        }

        // Page width and length use the millimetre values truncated to integers and scaled by
        // ConvertUtil.getRatio().
        mutableList.add(ZPLCommand.pwBymm(intWidth.toInt(), ConvertUtil.getRatio()))
        mutableList.add(ZPLCommand.llBymm(intHeight.toInt(), ConvertUtil.getRatio()))

        var llPosition = 0
        bitmapList.forEach {
            // Each strip gets a field origin at its stacked y position before its bitmap data, in
            // the same layout as the TSC path.
            mutableList.add(ZPLCommand.fo(0, llPosition))
            mutableList.add(
                ZPLCommand.bitmap(
                    it,
                    if (pdfPrintConfigBean.watermarkSettings) {
                        BmpType.Dithering
                    } else {
                        BmpType.Threshold
                    }
                )
            )
            llPosition += it.height
        }


        // Cut mode (tear type 3) sends cutPq instead of pq with the same copy count.
        if (pdfPrintConfigBean.paperTearType == 3) {
            mutableList.add(ZPLCommand.cutPq(printCount))
        } else {
            mutableList.add(ZPLCommand.pq(printCount))
        }
        mutableList.add(ZPLCommand.xz())

        return mutableList
    }

    private fun createEscByte(
        mutableList: MutableList<ByteArray>,
        pdfPrintConfigBean: PdfPrintConfigBean, bitmapList: List<Bitmap>, printCount: Int
    ): MutableList<ByteArray> {
        // The ESC path resets the printer and sets a density only when nonzero before any raster
        // data.
        mutableList.add(DataForSendToPrinterPos80.initializePrinter())
        mutableList.add(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(31))
        if (pdfPrintConfigBean.printDensity != 0) {
            mutableList.add(PosSetting.printDensity(pdfPrintConfigBean.printDensity))
        }

        // No copy command is sent here; copies come from resending every strip printCount times,
        // each copy followed by a feed of 2.
        repeat(printCount) {
        bitmapList.forEach {
            if (UseZipUtil.getInstance().useZip()) {
                mutableList.add(
                    DataForSendToPrinterPos80.printRasterBmpFast(
                        0,
                        it,
                        if (pdfPrintConfigBean.watermarkSettings) {
                            BmpType.Dithering
                        } else {
                            BmpType.Threshold
                        }
                    )
                )
            } else {
                mutableList.add(
                    DataForSendToPrinterPos80.printRasterBmp(
                        0,
                        it,
                        if (pdfPrintConfigBean.watermarkSettings) {
                            BmpType.Dithering
                        } else {
                            BmpType.Threshold
                        }
                    )
                )
            }
        }

        mutableList.add(DataForSendToPrinterPos58.printAndFeed(2))
        }
        return mutableList
    }

    /**
     * A null receiver does nothing; already recycled bitmaps are skipped, and the list is cleared
     * so none of its recycled bitmaps stay reachable through it.
     */
    private fun MutableList<Bitmap>?.recyclePrintBitmap() {
        this?.forEach {
            if (!it.isRecycled) {
                it.recycle()
            }
        }
        this?.clear()
    }

    /**
     * Runs only when UseZipUtil.noCheck() is true; device_print_mode defaults to 2, mode 1 always
     * runs the support check, mode 2 runs it only while tsc_compression_enabled (default true)
     * holds, and other modes skip it.
     */
    private suspend fun checkCompressionInstructionSupport() {
        if (UseZipUtil.getInstance().noCheck()) {
            val devicePrintMode = Hawk.get("device_print_mode", 2)
            when {
                devicePrintMode == 1 -> {
                    compressionInstructionSupport()
                }
                // 如果为TSC模式且TSC压缩功能开关启用
                devicePrintMode == 2 && Hawk.get(
                    "tsc_compression_enabled",
                    true
                ) -> {
                    // 检查设备是否支持压缩指令
                    compressionInstructionSupport()
                }
            }
        }
    }
}
