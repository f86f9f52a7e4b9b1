/*
 * Holds one PDF print job's settings. The constructor seeds them, attach overlays the values a
 * settings screen returns, and the Parcelable methods carry them between screens. Parameter names
 * differ from the properties they feed, so the initialisers and createFromParcel must stay in
 * step. The parcel holds three arrays: eight floats, eleven ints and two booleans.
 */
package com.lanlatra.barcode4.bean

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.lanlatra.barcode4.util.XPrintDensityUtil

/**
 * Print settings of the PDF screens, sizes and offsets in mm. The constructor takes the names the
 * saved settings are read under (PdfViewModel); top is the label gap, bottom and gap the black
 * mark's gap and offset, left and right the horizontal and vertical offsets, printAble the tearing
 * method, concentration the density and deviceType the machine type.
 */
class PdfPrintConfigBean(
    printWidth: Float = 101.6f,
    printHeight: Float = 101.6f,
    top: Float = 2f,
    direction: Int = 0,
    bottom: Float = 2f,
    gap: Float = 2f,
    left: Float = 0f,
    right: Float = 0f,
    printAble: Int = 1,
    concentration: Int = 0,
    var paperType: Int = 1,
    deviceType: Int = 1,
    var printMode: Int = 0,
    watermark: Boolean = false,
) : Parcelable {
    var width = printWidth
    var height = printHeight
    /**
     * The label gap comes from the top parameter, not from the parameter named gap.
     */
    var gap = top
    var blackLabelGap = bottom
    /**
     * In an initialiser the constructor parameter gap shadows the gap property above, so this
     * takes the black mark offset, not the label gap.
     */
    var blackLabelOffset = gap
    var hOffset = left
    var vOffset = right
    var paperTearType = printAble
    var printDensity = concentration
    var machineType = deviceType
    var printDirection = direction
    var watermarkSettings = watermark
    /**
     * Neither the constructor nor attach sets speed; only createFromParcel restores it.
     */
    var speed = 0f
    var printCount = 1

    /** 1 all pages, 2 odd pages, 3 even pages, 4 printRangeStart..printRangeEnd. */
    var printRange = 1
    var printRangeStart = 1
    var printRangeEnd = 1
    var pdfPageCount = 0
    var collatePrinting = false

    /**
     * Takes the settings PdfPrintSettingActivity returns (its extra keys); the density follows
     * machine type and print mode.
     */
    fun attach(intent: Intent) {
        // Each missing extra falls back to the current value, so a partial result leaves the other
        // settings as they were.
        width = intent.getFloatExtra("label_width", width)
        height = intent.getFloatExtra("label_height", height)
        gap = intent.getFloatExtra("label_gap", gap)
        blackLabelGap = intent.getFloatExtra("black_label_height", blackLabelGap)
        blackLabelOffset = intent.getFloatExtra("black_label_offset", blackLabelOffset)
        printCount = intent.getIntExtra("print_count", printCount)
        printRangeStart = intent.getIntExtra("print_start_page_number", printRangeStart)
        printRangeEnd = intent.getIntExtra("print_end_page_number", printRangeEnd)
        paperType = intent.getIntExtra("paper_type", paperType)
        paperTearType = intent.getIntExtra("paper_tearing_method", paperTearType)
        vOffset = intent.getFloatExtra("v_offset", vOffset)
        hOffset = intent.getFloatExtra("h_offset", hOffset)
        collatePrinting = intent.getBooleanExtra("collate_printing", collatePrinting)
        printRange = intent.getIntExtra("print_range", printRange)
        machineType = intent.getIntExtra("machine_type", machineType)
        printMode = intent.getIntExtra("print_mode", printMode)
        watermarkSettings = intent.getBooleanExtra("watermark_settings", watermarkSettings)
        printDirection = intent.getIntExtra("print_direction", printDirection)
        // Density is not read from the intent but looked up from machine type and print mode, so
        // it must run after both are read.
        printDensity = XPrintDensityUtil.getPdfLastDensity(machineType, printMode)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads each array by index, so a field's position here and there must
        // match.
        parcel.writeFloatArray(floatArrayOf(width, height, gap, blackLabelGap, blackLabelOffset, hOffset, vOffset, speed))
        parcel.writeIntArray(intArrayOf(paperType, printMode, paperTearType, printDensity, machineType, printDirection,
            printCount, printRange, printRangeStart, printRangeEnd, pdfPageCount))
        parcel.writeBooleanArray(booleanArrayOf(watermarkSettings, collatePrinting))
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PdfPrintConfigBean> {
        override fun createFromParcel(parcel: Parcel): PdfPrintConfigBean {
            // The !! makes a parcel without these arrays fail at once instead of giving defaults.
            val f = parcel.createFloatArray()!!
            val i = parcel.createIntArray()!!
            val b = parcel.createBooleanArray()!!
            // Arguments follow the constructor's order: f[2] is the label gap (top), i[5] the
            // direction, f[3] and f[4] the black mark gap and offset, i[2] the tearing method,
            // i[3] the density, i[0] the paper type, i[4] the machine type, i[1] the print mode
            // and b[0] the watermark.
            return PdfPrintConfigBean(f[0], f[1], f[2], i[5], f[3], f[4], f[5], f[6], i[2], i[3], i[0], i[4], i[1], b[0]).apply {
                // Properties outside the constructor are restored afterwards: speed from f[7],
                // ints 6 to 10 and b[1].
                speed = f[7]
                printCount = i[6]
                printRange = i[7]
                printRangeStart = i[8]
                printRangeEnd = i[9]
                pdfPageCount = i[10]
                collatePrinting = b[1]
            }
        }

        override fun newArray(size: Int): Array<PdfPrintConfigBean?> = arrayOfNulls(size)
    }
}
