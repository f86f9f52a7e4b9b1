/*
 * Shows and dismisses one app-wide loading popup built with XPopup. A single top-level variable is
 * shared by the Activity, Fragment and current-activity helpers. Showing creates the popup on
 * first use, then shows it and sets its title. Dismissing closes it and clears the reference, so
 * the next show builds a new popup for whichever activity calls it.
 */
package com.lanlatra.barcode4.ext

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.hzq.base.ext.lifecycle.KtxActivityManger
import com.lxj.xpopup.XPopup
import com.lanlatra.barcode4.popup.LoadingPopup

/**
 * A popup built for one activity stays in use by every later show until a dismiss clears it.
 */
private var loadingPopupView: LoadingPopup? = null
fun AppCompatActivity.showLoadingExt(message: String = "请求网络中") {
    // For a finishing activity it returns without creating or showing anything.
    if (isFinishing) return
    if (loadingPopupView == null) {
        // Neither back presses nor outside touches close it, so only dismissLoadingExt removes it.
        loadingPopupView = XPopup.Builder(this).dismissOnBackPressed(false)
            .dismissOnTouchOutside(false).asCustom(LoadingPopup(this, message)) as LoadingPopup
    }
    loadingPopupView?.show()
    // The title is set on every show so that a reused popup displays the new message, not the one
    // it was built with.
    loadingPopupView?.setTitle(message)
}

fun Fragment.showLoadingExt(message: String = "请求网络中") {
    activity?.apply {
        // Because apply is inline, this return exits showLoadingExt itself.
        if (isFinishing) return
        if (loadingPopupView == null) {
            loadingPopupView = XPopup.Builder(this).dismissOnBackPressed(false)
                .dismissOnTouchOutside(false).asCustom(LoadingPopup(this, message)) as LoadingPopup
        }
        loadingPopupView?.show()
        loadingPopupView?.setTitle(message)
    }
}

fun Activity.dismissLoadingExt() {
    loadingPopupView?.dismiss()
    loadingPopupView = null
}

fun Fragment.dismissLoadingExt() {
    loadingPopupView?.dismiss()
    loadingPopupView = null
}

fun showCurrentShowActivityLoadingExt() {
    // Failures such as a ClassCastException from a current activity that isn't an
    // AppCompatActivity are printed and swallowed.
    kotlin.runCatching {
        // Nothing happens if there is no current activity, and the popup is shown with an empty
        // message.
        KtxActivityManger.getCurrentShowActivity()?.apply {
            (this as AppCompatActivity).showLoadingExt("")
        }
    }.onFailure {
        it.printStackTrace()
    }
}
fun dismissCurrentShowActivityLoadingExt() {
    kotlin.runCatching {
        // This dismisses through the shared popup reference, whichever activity created it.
        KtxActivityManger.getCurrentShowActivity()?.apply {
            (this as AppCompatActivity).dismissLoadingExt()
        }
    }.onFailure {
        it.printStackTrace()
    }
}
