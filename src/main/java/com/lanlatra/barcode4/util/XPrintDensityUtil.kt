/*
 * Saves and reads the last print density in Hawk storage. PDF density always uses one fixed key.
 * General density is keyed by print mode through densityKeys. On read, the connected Bluetooth
 * name is checked first: listed devices force a fixed mode's key. Otherwise the requested mode is
 * read, and a default from notConnectBle replaces a missing value.
 */
package com.lanlatra.barcode4.util

import com.orhanobut.hawk.Hawk
import com.lanlatra.barcode4.util.port.BluetoothDataUtil
import java.util.Locale

/**
 * description : 记录打印浓度的工具类
 */

object XPrintDensityUtil {
    /**
     * Sentinel for "nothing stored or unknown mode"; getDensity returns it and
     * getGeneralLastDensity swaps it for a default.
     */
    const val UNDEFINED_VALUE = -999

    // old key
    private fun putOldPdfLastDensityMode(printDensityMode: Int) {
        Hawk.put("pdf_print_density", printDensityMode)
    }

    // old key
    private fun getOldPdfLastDensity(): Int =
        Hawk.get("pdf_print_density", 4)

    fun putPdfLastDensity(machineType: Int, printMode: Int, value: Int) {
        putOldPdfLastDensityMode(value)
    }

    fun getPdfLastDensity(machineType: Int, printMode: Int): Int =
        getOldPdfLastDensity()

    // print mode -> storage key
    private val densityKeys = mapOf(
        2 to "last_tsc_density",
        3 to "last_zpl_density",
        1 to "last_receipts_density",
    )

    fun putGeneralLastDensity(printMode: Int, value: Int) {
        putDensity(printMode, value)
    }

    fun getGeneralLastDensity(machineType: Int, newPrintMode: Int): Int {
        // Uppercasing makes this exact match case-insensitive; these device branches return the
        // stored value directly and skip the notConnectBle default.
        when (XlabelPrintUtil.getInstance().connectedBleName.uppercase(Locale.CHINA)) {
            BluetoothDataUtil.BLE_NAME_SU7,
            BluetoothDataUtil.BLE_NAME_SU8,
            -> return getDensity(3)

            BluetoothDataUtil.BLE_NAME_P204A -> return getDensity(1)
            BluetoothDataUtil.BLE_NAME_L7,
            BluetoothDataUtil.BLE_NAME_L9,
            ->
                return getDensity(2)
        }

        val density = getDensity(newPrintMode)
        if (density == UNDEFINED_VALUE) return notConnectBle(machineType, newPrintMode)
        return density
    }

    /**
     * An unmapped mode and a missing stored value both give UNDEFINED_VALUE.
     */
    private fun getDensity(printMode: Int): Int =
        densityKeys[printMode]?.let { Hawk.get(it, UNDEFINED_VALUE) } ?: UNDEFINED_VALUE

    private fun putDensity(printMode: Int, value: Int) {
        // A mode with no key in densityKeys is ignored without storing anything.
        densityKeys[printMode]?.let {
            Hawk.put(it, value)
        }
    }

    // pdf print mode -> general print mode
    private fun mapPdfMode(pdfPrintMode: Int): Int {
        return when (pdfPrintMode) {
            1 -> 2
            2 -> 3
            3 -> 1
            else -> pdfPrintMode
        }
    }

    private fun notConnectBle(machineType: Int, printMode: Int): Int {
        // Example: machineType 2 gives 4 for any mode; otherwise mode 3 gives 16, and mode 2 or
        // any other mode gives 8.
        return when (machineType) {
            2 -> 4
            else -> when (printMode) {
                2 -> 8
                3 -> 16
                else -> 8
            }
        }
    }
}
