/*
 * Applies per-device rules chosen by the connected Bluetooth name, matched as case-insensitive
 * substrings. tscZipPrinterFiltration rejects blacklisted devices.
 * getBluetoothTemplateParameterFilteringConfig builds a bean of forced and hidden parameters for
 * known names. forceTemplateParameters or forcePdfPrintParameters then copy the forced values onto
 * a config. XPrintDensityUtil also uses these names to pick a density key.
 */
package com.lanlatra.barcode4.util.port

import com.orhanobut.hawk.Hawk
import com.lanlatra.barcode4.bean.BluetoothPrintParameterFilteringBean
import com.lanlatra.barcode4.bean.BluetoothTemplateParameterCompulsionBean
import com.lanlatra.barcode4.bean.PdfPrintConfigBean
import com.lanlatra.barcode4.bean.TemplateConfigBean
import com.lanlatra.barcode4.bean.TemplateParametersEnum
import com.lanlatra.barcode4.util.XlabelPrintUtil
import java.util.Locale

object BluetoothDataUtil {

    const val BLE_NAME_SU7 = "SU7"
    const val BLE_NAME_SU8 = "SU8"
    const val BLE_NAME_L9 = "L9"
    const val BLE_NAME_L7 = "L7"
    const val BLE_NAME_P204A = "P204A"
    /**
     * Entries match as substrings, so any name containing "X1" counts as blacklisted.
     */
    private val tscZipPrintBlacklist = arrayOf(
        "X1",
        "P211",
        "P203A",
    )

    /**
     * 打印zip过滤
     */
    fun tscZipPrinterFiltration(): Boolean {
        // Returns true when nothing is connected or no entry matches; false only for a connected
        // blacklisted device.
        if (XlabelPrintUtil.getInstance().isBleDeviceConnected) {
            val bleName = XlabelPrintUtil.getInstance().connectedBleName.uppercase(Locale.CHINA)
            val deviceName =
                tscZipPrintBlacklist.find { bleName.contains(it.uppercase(Locale.CHINA)) }
            return deviceName == null
        }
        return true
    }

    /**
     * 指定设备打印参数过滤：蓝牙
     */
    private val bluetoothTemplateParameterFiltering = arrayOf(
        BLE_NAME_SU7,
        BLE_NAME_SU8,
        BLE_NAME_L9,
        BLE_NAME_L7,
        BLE_NAME_P204A,
    )

    fun getBluetoothTemplateParameterFilteringConfig(bleName: String): BluetoothPrintParameterFilteringBean? {
        val deviceName =
            bluetoothTemplateParameterFiltering.find {
                bleName.uppercase(
                    Locale.CHINA,
                ).contains(it.uppercase(Locale.CHINA))
            }
        // An unknown name yields null, which the force functions treat as "change nothing".
        if (deviceName.isNullOrEmpty()) return null
        // The bean keeps the full connected name, not the matched short entry.
        val bluetoothPrintParameterFilteringBean = BluetoothPrintParameterFilteringBean(bleName)
        when (deviceName) {
            BLE_NAME_SU7 -> {
                // SU7 and SU8 get identical values (1, 3, 1); the L9/L7/P204A group differs only
                // in the middle argument (2).
                bluetoothPrintParameterFilteringBean.compulsionParameters =
                    BluetoothTemplateParameterCompulsionBean(
                        1,
                        3,
                        1,
                    )
                // Every matched device hides the same three parameters.
                bluetoothPrintParameterFilteringBean.hideParameters = mutableListOf(
                    TemplateParametersEnum.MACHINE_TYPE,
                    TemplateParametersEnum.PRINT_MODE,
                    TemplateParametersEnum.TEARING_METHOD,
                )
            }

            BLE_NAME_L9,
            BLE_NAME_L7,
            BLE_NAME_P204A,
            -> {
                bluetoothPrintParameterFilteringBean.compulsionParameters =
                    BluetoothTemplateParameterCompulsionBean(
                        1,
                        2,
                        1,
                    )
                bluetoothPrintParameterFilteringBean.hideParameters = mutableListOf(
                    TemplateParametersEnum.MACHINE_TYPE,
                    TemplateParametersEnum.PRINT_MODE,
                    TemplateParametersEnum.TEARING_METHOD,
                )
            }

            BLE_NAME_SU8 -> {
                bluetoothPrintParameterFilteringBean.compulsionParameters =
                    BluetoothTemplateParameterCompulsionBean(
                        1,
                        3,
                        1,
                    )
                bluetoothPrintParameterFilteringBean.hideParameters = mutableListOf(
                    TemplateParametersEnum.MACHINE_TYPE,
                    TemplateParametersEnum.PRINT_MODE,
                    TemplateParametersEnum.TEARING_METHOD,
                )
            }
        }
        return bluetoothPrintParameterFilteringBean
    }

    /**
     * 模板：强制指定配置
     */
    fun forceTemplateParameters(
        templateConfigBean: TemplateConfigBean,
        bluetoothPrintParameterFilteringBean: BluetoothPrintParameterFilteringBean?,
    ): TemplateConfigBean {
        // A null bean or null compulsionParameters leaves the config as it was; otherwise each
        // forced field is copied only when non-null. The passed object is changed in place and
        // returned.
        if (bluetoothPrintParameterFilteringBean != null) {
            bluetoothPrintParameterFilteringBean.compulsionParameters?.let {
                it.machineType?.let { type ->
                    templateConfigBean.machineType = type
                }
                it.paperTearing?.let { type ->
                    templateConfigBean.paperTearType = type
                }
                // The print mode is not set on the template but written to the global Hawk key
                // "device_print_mode", so this call has a lasting side effect.
                it.printMode?.let { type ->
                    Hawk.put(
                        "device_print_mode", type,
                    )
                }
            }
        }
        return templateConfigBean
    }

    /**
     * pdf：强制指定配置
     */
    fun forcePdfPrintParameters(
        pdfPrintConfigBean: PdfPrintConfigBean,
        bluetoothPrintParameterFilteringBean: BluetoothPrintParameterFilteringBean?,
    ): PdfPrintConfigBean {
        if (bluetoothPrintParameterFilteringBean != null) {
            bluetoothPrintParameterFilteringBean.compulsionParameters?.let {
                it.machineType?.let { type ->
                    pdfPrintConfigBean.machineType = type
                }
                it.paperTearing?.let { type ->
                    pdfPrintConfigBean.paperTearType = type
                }
                // Converts the forced mode to the PDF config's numbering: 2 becomes 1 and 3
                // becomes 2. Any other value returns from the let and leaves printMode unchanged.
                // Example: SU7's forced 3 sets PDF printMode 2.
                it.printMode?.let { type ->
                    pdfPrintConfigBean.printMode = when (type) {
                        2 -> 1
                        3 -> 2
                        else -> return@let
                    }
                }
            }
        }
        return pdfPrintConfigBean
    }
}
