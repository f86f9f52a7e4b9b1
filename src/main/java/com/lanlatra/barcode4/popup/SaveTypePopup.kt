/*
 * Bottom popup that offers to save online or locally and reports the choice through the
 * SaveTypeCallback passed in. Cancel only closes it.
 */
package com.lanlatra.barcode4.popup

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lanlatra.barcode4.R

class SaveTypePopup(
    context: Context,
    private val callback: SaveTypeCallback
) : BottomPopupView(context) {

    private lateinit var btnSaveOnline: TextView
    private lateinit var btnSaveLocal: TextView
    private lateinit var btnCancel: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_image_rec_built_choose
    }

    override fun onCreate() {
        super.onCreate()

        // 初始化控件
        btnSaveOnline = findViewById(R.id.btn_save_online)
        btnSaveLocal = findViewById(R.id.btn_save_local)
        btnCancel = findViewById(R.id.btn_cancel)

        // 设置点击回调
        btnCancel.setOnClickListener {
            dismiss()
        }

        btnSaveOnline.setOnClickListener {
            // The callback goes to dismissWith so it runs as part of closing the popup, and the
            // local button below follows the same pattern.
            dismissWith { callback.onSaveOnline() }
        }

        btnSaveLocal.setOnClickListener {
            dismissWith { callback.onSaveLocal() }
        }
    }

    /**
     * The caller implements this to learn which save option was tapped.
     */
    interface SaveTypeCallback {
        fun onSaveOnline()
        fun onSaveLocal()
    }
}
