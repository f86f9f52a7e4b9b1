// Stand-in for the open-another-app helpers (com.hzq.base.ext.util) of the maker's unpublished base library com.hzq.base.
package com.hzq.base.ext.util

import android.content.Context
import android.content.Intent

fun Context.openQQApp(): Boolean = openApp("com.tencent.mobileqq")

fun Context.openWeChatApp(): Boolean = openApp("com.tencent.mm")

fun Context.openWhatsAppApp(): Boolean = openApp("com.whatsapp")

/** Starts the package's launcher activity; false when it has none (not installed). */
private fun Context.openApp(packageName: String): Boolean {
    val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return false
    intent.addCategory(Intent.CATEGORY_LAUNCHER)
    if (this !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    return true
}
