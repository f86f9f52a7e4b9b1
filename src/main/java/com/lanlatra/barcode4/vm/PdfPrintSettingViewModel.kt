/*
 * Holds the PDF print settings form as observable fields for data binding, and renders a chosen
 * PDF page to a bitmap file whose path it publishes. Lengths start in the unit given by
 * XlabelConstant.unit when the view model is created: 0 means millimetres, anything else inches.
 * The visibility fields are computed from other fields and name those fields as dependencies. The
 * layout therefore re-reads them whenever the paper type, the machine type, the more-settings
 * switch or a force-gone flag changes.
 */
package com.lanlatra.barcode4.vm

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.hzq.base.callback.databing.BooleanObservableField
import com.hzq.base.callback.databing.IntObservableField
import com.hzq.base.callback.databing.StringObservableField
import com.hzq.base.ext.launch
import com.hzq.base.ext.util.logE
import com.hzq.base.viewmode.BaseViewModel
import com.lanlatra.barcode4.config.XlabelConstant
import com.lanlatra.barcode4.databing.FloatObservableFieldToUnit
import com.lanlatra.barcode4.pdf.PdfRender

class PdfPrintSettingViewModel : BaseViewModel() {

    /**
     * 101.6 mm is 4 in (4 × 25.4), so the label starts at the same physical size in either unit.
     */
    var labelWidth = FloatObservableFieldToUnit(if (XlabelConstant.unit == 0) 101.6f else 4f, XlabelConstant.unit)

    var labelHeight = FloatObservableFieldToUnit(if (XlabelConstant.unit == 0) 101.6f else 4f, XlabelConstant.unit)

    /**
     * Depends on labelWidth, so the text is re-read when the width changes. The unit suffix is
     * looked up on every get, but a change of XlabelConstant.unit alone sends no notification.
     */
    val labelWidthText: ObservableField<String> = object : ObservableField<String>(labelWidth) {
        override fun get(): String {
            return labelWidth.get().toString() + if (XlabelConstant.unit == 0) "mm" else "in"
        }
    }

    val labelHeightText: ObservableField<String> = object : ObservableField<String>(labelHeight) {
        override fun get(): String {
            return labelHeight.get().toString() + if (XlabelConstant.unit == 0) "mm" else "in"
        }
    }

    /**
     * These start as the same number in either unit: a gap of 2 means 2 mm or 2 in, without
     * conversion.
     */
    var labelGap = FloatObservableFieldToUnit(2f, XlabelConstant.unit)
    var blackLabelHeight = FloatObservableFieldToUnit(2f, XlabelConstant.unit)
    var blackLabelOffset = FloatObservableFieldToUnit(2f, XlabelConstant.unit)
    var vOffset = FloatObservableFieldToUnit(0f, XlabelConstant.unit)
    var hOffset = FloatObservableFieldToUnit(0f, XlabelConstant.unit)

    /** 1 gap, 2 continuous, 3 black mark, 4 hole. */
    var paperType = IntObservableField(1)
    var paperTearingMethod = IntObservableField(1)
    var printDirection = IntObservableField(0)

    /** 1 label printer, 2 receipt printer. */
    var machineType = IntObservableField(1)
    var machineTypeVisible = IntObservableField(View.VISIBLE)

    /** 0 auto, 1 TSC, 2 ZPL. */
    var printMode = IntObservableField(0)
    var printCount = IntObservableField(1)
    var printStartPageNumber = IntObservableField(1)
    var printEndPageNumber = IntObservableField(1)
    var printRange = IntObservableField(1)
    var collatePrinting = false

    var moreSettingsEnabled = BooleanObservableField(false)
    var watermarkSettings = BooleanObservableField(false)
    var printModeForceGone = BooleanObservableField(false)
    var paperTearingMethodForceGone = BooleanObservableField(false)

    /** The gap is asked for with gap and hole paper, the black mark with black-mark paper. */
    val labelGapVisible = object : ObservableInt(paperType) {
        override fun get() = if (paperType.get() == 1 || paperType.get() == 4) View.VISIBLE else View.GONE
    }

    /**
     * Only black-mark paper (3) shows this field, so continuous paper (2) shows neither this nor
     * the gap field.
     */
    val blackLabelVisible = object : ObservableInt(paperType) {
        override fun get() = if (paperType.get() == 3) View.VISIBLE else View.GONE
    }

    val moreSettingsEnabledVisible = object : ObservableInt(moreSettingsEnabled) {
        override fun get() = if (moreSettingsEnabled.get()) View.VISIBLE else View.GONE
    }

    /** Print mode and tearing method are label-printer settings, unless the printer hides them. */
    val printModeVisible = object : ObservableInt(machineType, printModeForceGone) {
        // Both conditions must hold: a receipt printer (2) hides the field even when
        // printModeForceGone is false.
        override fun get() = if (machineType.get() == 1 && !printModeForceGone.get()) View.VISIBLE else View.GONE
    }

    val paperTearingMethodVisible = object : ObservableInt(machineType, paperTearingMethodForceGone) {
        override fun get() = if (machineType.get() == 1 && !paperTearingMethodForceGone.get()) View.VISIBLE else View.GONE
    }

    var pdfBitmapPath = MutableLiveData<String>()

    /**
     * Texts of the page indicator, starting as "1" and "/0".
     */
    var pdfTotalPageNumber = StringObservableField("/0")

    var pdfCurrentPageNumber = StringObservableField("1")

    fun getPdfPagePositionBitmap(folderName: String, position: Int, density: Int = 1) {
        // An empty folder name is logged and ignored, so pdfBitmapPath keeps its last value.
        if (folderName.isEmpty()) {
            logE("folderName isNullOrEmpty ")
            return
        }
        // PdfRender works in the launch block with the given density (1 when not passed). Success
        // publishes the path only when it is non-empty, so a failed or empty render leaves
        // pdfBitmapPath unchanged.
        launch(
            block = {
                PdfRender.getPdfBitmapFilePath(folderName, position, density)
            },
            success = {
                if (it.isNullOrEmpty()) return@launch
                pdfBitmapPath.value = it
            }, error = {
                it.printStackTrace()
            }
        )
    }
}
