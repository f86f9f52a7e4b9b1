/*
 * Holds the settings for printing one picture, with defaults of 40 by 30 and a gap of 2, and is
 * Serializable so it can be passed as one object.
 */
package com.lanlatra.barcode4.bean

import java.io.Serializable

data class PicturePrintConfigBean(
    var width: Float = 40F,
    var height: Float = 30F,
    var gap: Float = 2F,
    var printDirection: Int = 0,
    var printCount: Int = 1,
    var imagePath:String = "",
    var printDensity: Int = 8,
    var paperType: Int = 1,
    var machineType: Int = 1,
    var printMode: Int = 2,
    var paperTearType: Int = 1
): Serializable
