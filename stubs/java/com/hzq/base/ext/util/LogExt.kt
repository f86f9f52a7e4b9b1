// Stand-in for the log helpers (com.hzq.base.ext.util.logD/logE) of the maker's unpublished base library com.hzq.base.
package com.hzq.base.ext.util

import android.util.Log

private const val TAG = "hzq-base"

fun logD(message: String) {
    Log.d(TAG, message)
}

/** "message".logD() */
fun String.logD(tag: String = TAG) {
    Log.d(tag, this)
}

fun logE(message: String) {
    Log.e(TAG, message)
}
