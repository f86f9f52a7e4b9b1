package com.lanlatra.barcode4.bean

/**
 * One entry for each template setting: machine type, print mode and tearing method.
 */
enum class TemplateParametersEnum {
    //机型
    MACHINE_TYPE,

    //打印模式
    PRINT_MODE,

    //撕纸方式
    TEARING_METHOD,
}
