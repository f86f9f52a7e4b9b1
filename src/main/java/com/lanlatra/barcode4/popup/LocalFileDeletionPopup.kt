/*
 * Shows a centered confirmation popup for deleting a local file. Cancel only closes it, while
 * confirm closes it and then runs confirmAction, which does nothing unless the caller replaces it
 * before the user taps.
 */
package com.lanlatra.barcode4.popup

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lanlatra.barcode4.R

class LocalFileDeletionPopup(context: Context) : CenterPopupView(context) {

    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null

    var confirmAction: () -> Unit = {}

    override fun getImplLayoutId() = R.layout.popup_local_file_deletion

    override fun onCreate() {
        super.onCreate()

        tvCancel = findViewById(R.id.tv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)

        tvCancel?.setOnClickListener {
            dismiss()
        }

        tvConfirm?.setOnClickListener {
            dismissWith { confirmAction() }
        }
    }
}
