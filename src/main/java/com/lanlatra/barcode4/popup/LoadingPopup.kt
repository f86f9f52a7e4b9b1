/*
 * Shows a centered loading dialog and fills its message label from showText once the view exists.
 */
package com.lanlatra.barcode4.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lanlatra.barcode4.R

class LoadingPopup(context: Context, var showText: String?):CenterPopupView(context) {
    private var loadingText: TextView? = null
    override fun onCreate() {
        super.onCreate()
        loadingText = findViewById(R.id.loading_text)
        setTitle(showText)
    }

    /**
     * An empty string hides the label and null changes nothing. Before onCreate the label is
     * unset, so the call has no effect.
     */
    fun setTitle(string: String?){
        string?.let {
            loadingText?.text = it
            loadingText?.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }

}
