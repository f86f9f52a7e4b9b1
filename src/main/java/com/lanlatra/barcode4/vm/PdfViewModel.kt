/*
 * Holds the state of a PDF screen: LiveData that report whether the file opened, the file's size
 * info, a page to jump to and the cropping result, plus the crop source size and rectangle.
 * Construction loads the saved PDF print settings into pdfPrintConfigBean. initPdfParser opens the
 * file off the caller's path through the launch helper and posts true or false when it finishes.
 * The settings are read from Hawk with defaults, then adjusted for the connected printer and
 * special bill mode before the bean is built.
 */
package com.lanlatra.barcode4.vm

import android.content.Intent
import android.graphics.Rect
import androidx.lifecycle.MutableLiveData
import com.hzq.base.ext.launch
import com.hzq.base.ext.util.logD
import com.hzq.base.viewmode.BaseViewModel
import com.orhanobut.hawk.Hawk
import com.lanlatra.barcode4.bean.PdfFileInfoBean
import com.lanlatra.barcode4.bean.PdfPrintConfigBean
import com.lanlatra.barcode4.pdf.PdfRender
import com.lanlatra.barcode4.util.XPrintDensityUtil
import com.lanlatra.barcode4.util.XlabelPrintUtil
import java.util.Locale

class PdfViewModel : BaseViewModel() {

    /**
     * Set to true when PdfRender.load returns and false when it throws; an empty path never sets
     * it.
     */
    val pdfParserInfo = MutableLiveData<Boolean>()
    //pdf文件宽高信息
    val pdfFileInfoData = MutableLiveData<PdfFileInfoBean>()
    val vp2GoPageNumber = MutableLiveData<Int>()

    //裁剪 原始图片的宽高
    var croppingOriginalImgWidth = 0F
    var croppingOriginalImgHeight = 0F
    var rect: Rect? = null
    val pdfCroppingResultIntent = MutableLiveData<Intent>()


    //存放 pdf 文件打印的一些参数
    var pdfPrintConfigBean: PdfPrintConfigBean = PdfPrintConfigBean()

    init {
        // The settings are read only here, so values saved to Hawk later reach only a new
        // instance.
        loadPdfPrintConfig()
    }

    fun initPdfParser(path: String) {
        // An empty path starts no work, so observers get no value at all.
        if (path.isNotEmpty()) {
            // The first block runs the load, the second receives its result, and the third
            // receives the thrown error.
            launch({
                PdfRender.load(path)
            }, {
                logD("打开pdf文件 结果 -> $it")
                pdfParserInfo.value = true
            }, {
                pdfParserInfo.value = false
                it.printStackTrace()
            })
        }
    }

    private fun loadPdfPrintConfig() {
        //PDF设置
        var tempPdfPaperType = Hawk.get("pdf_paper_type", 1);
        var tempPdfPrintMode = Hawk.get("PDF_PRINT_MODE", 0)
        var tempPdfBtMachineType = Hawk.get("pdf_machine_type", 1)
        var tempPdfPaperTearingMethod = Hawk.get("pdf_paper_tearing_method", 1)
        var tempPdfPrintingDirection = Hawk.get("pdf_printing_direction", 0)
        var tempGapPaperCrevice = Hawk.get("pdf_gap_paper_crevice", 2.0f)
        var tempBlackLabelPaperGap = Hawk.get("pdf_black_label_paper_gap", 2.0f)
        var tempBlackLabelPaperOffset = Hawk.get("pdf_black_label_paper_offset", 2.0f)
        val watermarkSettings = Hawk.get("pdf_watermark_settings", false)

        //纵向偏移
        val verticalOffset = Hawk.get("pdf_v_offset", 0.0f)
        //横向偏移
        val horizontalOffset = Hawk.get("pdf_h_offset", 0.0f)
        //宽度
        val pdfPaperWidth = Hawk.get("pdf_width", 101.6f)
        //高度
        val pdfPaperHeight = Hawk.get("pdf_height", 101.6f)


        if (XlabelPrintUtil.getInstance().isConnected) {
            // Uppercasing makes the match ignore case, e.g. a connected "su7" becomes "SU7" and
            // forces machine type 1.
            when (XlabelPrintUtil.getInstance().connectedBleName.uppercase(Locale.CHINA)) {
                "L7", "L9", "SU7", "SU8", "P204A" -> {
                    tempPdfBtMachineType = 1
                }
            }
        }

        //特殊票据模式下固定机型、打印模式与撕纸方式
        val paperTearType = if (XlabelPrintUtil.getInstance().isSpecialBillMode(tempPdfBtMachineType == 2)) {
            tempPdfBtMachineType = 1
            tempPdfPrintMode = 0
            1
        } else {
            tempPdfPaperTearingMethod
        }

        // Looked up after the overrides so the density matches the final machine type and print
        // mode.
        val printDensity =
            XPrintDensityUtil.getPdfLastDensity(tempPdfBtMachineType, tempPdfPrintMode)

        pdfPrintConfigBean = PdfPrintConfigBean(
            printWidth = pdfPaperWidth,
            printHeight = pdfPaperHeight,
            top = tempGapPaperCrevice,
            direction = tempPdfPrintingDirection,
            bottom = tempBlackLabelPaperGap,
            gap = tempBlackLabelPaperOffset,
            left = horizontalOffset,
            right = verticalOffset,
            printAble = paperTearType,
            concentration = printDensity,
            paperType = tempPdfPaperType,
            deviceType = tempPdfBtMachineType,
            printMode = tempPdfPrintMode,
            watermark = watermarkSettings,
        )
    }
}
