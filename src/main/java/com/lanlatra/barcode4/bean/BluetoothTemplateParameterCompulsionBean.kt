package com.lanlatra.barcode4.bean

/**
 * Values forced on a template or PDF print; null leaves the setting as it is.
 */
data class BluetoothTemplateParameterCompulsionBean(
    val machineType: Int?,
    val printMode: Int?,
    val paperTearing: Int?,
)
