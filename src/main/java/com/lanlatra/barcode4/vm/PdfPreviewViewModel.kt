/*
 * Holds the state of a PDF preview screen: the label size in the configured unit with display
 * text, the page counter text and the rendered page image path. getPageSizeMM reads the page size
 * from PdfRender directly, while getPdfPagePositionBitmap renders through launch and publishes
 * only non-empty paths.
 */
package com.lanlatra.barcode4.vm

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.hzq.base.callback.databing.IntObservableField
import com.hzq.base.callback.databing.StringObservableField
import com.hzq.base.ext.launch
import com.hzq.base.ext.util.logD
import com.hzq.base.ext.util.logE
import com.hzq.base.viewmode.BaseViewModel
import com.lanlatra.barcode4.config.XlabelConstant
import com.lanlatra.barcode4.databing.FloatObservableFieldToUnit
import com.lanlatra.barcode4.pdf.PdfRender

class PdfPreviewViewModel : BaseViewModel() {

    var sizeTypeSelection = IntObservableField(2)

    /**
     * When XlabelConstant.unit is 0 the default label is 101.6 by 152.4, shown as mm; otherwise it
     * is 4 by 6, shown as in.
     */
    var labelWidth = FloatObservableFieldToUnit(if (XlabelConstant.unit == 0) 101.6f else 4f, XlabelConstant.unit)

    var labelHeight = FloatObservableFieldToUnit(if (XlabelConstant.unit == 0) 152.4f else 6f, XlabelConstant.unit)

    /**
     * Passing labelWidth as a dependency makes this field notify when the width changes, and get()
     * rebuilds the text each time. For example, 4 with unit 1 gives "4.0in".
     */
    val labelWidthText: ObservableField<String> = object : ObservableField<String>(labelWidth) {
        override fun get(): String {
            return labelWidth.get().toFloat().toString() + if(XlabelConstant.unit == 0) "mm" else "in"
        }
    }

    val labelHeightText: ObservableField<String> = object : ObservableField<String>(labelHeight) {
        override fun get(): String {
            return labelHeight.get().toFloat().toString() + if(XlabelConstant.unit == 0) "mm" else "in"
        }
    }

    var pdfBitmapPath = MutableLiveData<String>()

    var pdfTotalPageNumber = StringObservableField("/0")

    var pdfCurrentPageNumber = StringObservableField("1")

    /**
     * Returns null both when PdfRender gives no size and when it throws. An exception is only
     * printed, not rethrown.
     */
    fun getPageSizeMM(): FloatArray? {
        var pageSize: FloatArray? = null
        runCatching {
            PdfRender.getPdfPageSizeToMM()
        }.onSuccess {
            pageSize = it?.also { size ->
                logD("pdfPageSizeToMM -> ${size[0]} , ${size[1]}")
            }
        }.onFailure {
            it.printStackTrace()
        }
        return pageSize
    }

    fun getPdfPagePositionBitmap(folderName: String, position: Int, density: Int = 1) {
        if(folderName.isEmpty()) {
            logE("folderName isNullOrEmpty ")
            return
        }
        launch(
            block = {
                PdfRender.getPdfBitmapFilePath(folderName,position,density)
            },
            success = {
                if(!(it != null && it.isNotEmpty())) return@launch
                pdfBitmapPath.value = it!!
            } , error = {
                it.printStackTrace()
            }
        )

    }
}
