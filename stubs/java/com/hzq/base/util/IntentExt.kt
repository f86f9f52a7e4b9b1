// Stand-in for putExtras (com.hzq.base.util) of the maker's unpublished base library com.hzq.base.
package com.hzq.base.util

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

/** Intent().putExtras("key" to value, ...) */
fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent = putExtras(this, *params)

/** Puts each pair into the intent as an extra of the value's type; returns the intent. */
@JvmName("putExtrasTo")
fun putExtras(intent: Intent, vararg params: Pair<String, Any?>): Intent {
    for ((key, value) in params) {
        when (value) {
            null -> intent.putExtra(key, null as Serializable?)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("extra $key: unsupported type ${value.javaClass.name}")
        }
    }
    return intent
}
