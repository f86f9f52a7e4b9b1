/*
 * Holds the page counter text and the image file path of a rendered PDF page.
 * getPdfPagePositionBitmap asks PdfRender for the file of the page at position and passes any
 * non-empty path on to pdfBitmapPath observers.
 */
package com.lanlatra.barcode4.vm

import androidx.lifecycle.MutableLiveData
import com.hzq.base.callback.databing.StringObservableField
import com.hzq.base.ext.launch
import com.hzq.base.ext.util.logE
import com.hzq.base.viewmode.BaseViewModel
import com.lanlatra.barcode4.pdf.PdfRender

class PdfCropViewModel : BaseViewModel() {

    var pdfTotalPageNumber = StringObservableField("/0")

    var pdfCurrentPageNumber = StringObservableField("1")

    var pdfBitmapPath = MutableLiveData<String>()

    fun getPdfPagePositionBitmap(folderName: String, position: Int, density: Int = 1) {
        // An empty folder name only logs and returns, so no render runs and pdfBitmapPath keeps
        // its last value.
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
