// Stand-in for the number, size and time helpers (com.hzq.base.ext.util) of the maker's unpublished base library com.hzq.base.
package com.hzq.base.ext.util

import android.content.res.Resources
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * dp in pixels at the screen's density, as the type the caller expects: Int (rounded) for sizes
 * and layout params, Float for radii and text sizes.
 */
inline fun <reified T : Number> dp2px(dp: Number): T {
    val px = dp.toFloat() * Resources.getSystem().displayMetrics.density
    return when (T::class) {
        Int::class -> (px + 0.5f).toInt()
        Float::class -> px
        Double::class -> px.toDouble()
        Long::class -> (px + 0.5f).toLong()
        else -> throw IllegalArgumentException("dp2px cannot give ${T::class}")
    } as T
}

/** "512B", "1.50KB", "2.25MB", "1.00GB". */
fun formatFileSize(size: Long): String {
    val format = DecimalFormat("0.00")
    return when {
        size < 1024 -> "${size}B"
        size < 1024 * 1024 -> format.format(size / 1024.0) + "KB"
        size < 1024 * 1024 * 1024 -> format.format(size / (1024.0 * 1024)) + "MB"
        else -> format.format(size / (1024.0 * 1024 * 1024)) + "GB"
    }
}

/** A Unix time in seconds as "yyyy-MM-dd HH:mm:ss" in the local time zone. */
fun timestampToDateTime(seconds: Long): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(seconds * 1000))
}

/** Rounded half-up to two decimal places. */
fun roundToTwoDecimalPlaces(value: Number): Double {
    return BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toDouble()
}

/** Rounded half-up to two decimal places. */
fun Float.retain2DecimalPlaces(): Float {
    return BigDecimal(toString()).setScale(2, RoundingMode.HALF_UP).toFloat()
}

/** Kept within [min, max]. */
fun Float.constrain(min: Float, max: Float): Float {
    return coerceIn(min, max)
}
