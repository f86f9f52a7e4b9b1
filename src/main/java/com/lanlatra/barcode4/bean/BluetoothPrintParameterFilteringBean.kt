package com.lanlatra.barcode4.bean

/**
 * Print parameters that a Bluetooth printer forces, and the ones its settings screens hide.
 */
class BluetoothPrintParameterFilteringBean(val bleName: String) {
    var compulsionParameters: BluetoothTemplateParameterCompulsionBean? = null
    var hideParameters: MutableList<TemplateParametersEnum>? = null
}
