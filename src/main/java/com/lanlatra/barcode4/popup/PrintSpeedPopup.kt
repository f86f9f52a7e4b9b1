/*
 * Offers a grid of preset print speeds in a bottom popup and reports the tapped speed and its
 * label through action. The list lives in the companion object, so every instance shares it.
 * onCreate rewrites each entry's select flag for currentSpeed and the label of the 0.0 entry
 * before the lazy adapter shows the list in three columns.
 */
package com.lanlatra.barcode4.popup

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hzq.base.Ktx
import com.lxj.xpopup.core.BottomPopupView
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.adapter.PdfPrintSpeedAdapter
import com.lanlatra.barcode4.config.XlabelConstant
import com.lanlatra.barcode4.ext.init
import java.util.Locale

class PrintSpeedPopup(context: Context, private var currentSpeed: Float) : BottomPopupView(context) {

    var action: ((Float, String) -> Unit)? = null

    lateinit var rv: RecyclerView

    companion object {
        /**
         * Labels use in/sec when XlabelConstant.unit is 1 and otherwise convert inches to
         * millimetres, so 2.0 becomes 25.4 × 2 = "50.80mm/sec". The 0.0 entry starts with an empty
         * label.
         */
        val data: MutableList<SpeedData> = listOf(0.0f, 2.0f, 3.0f, 4.0f, 5.0f, 6.0f).map {
            SpeedData(it, when {
                it <= 0.0f -> ""
                XlabelConstant.unit == 1 -> "${it}${"in/sec"}"
                else -> "${String.format(Locale.CHINA, "%.2f", 25.4f * it)}${"mm/sec"}"
            })
        }.toMutableList()
    }

    data class SpeedData(var speed: Float = 0.0f, var name: String, var select: Boolean = false)

    val adapter: PdfPrintSpeedAdapter by lazy {
        PdfPrintSpeedAdapter(data).apply {
            setOnItemClickListener { adapter, _, position ->
                val model = adapter.data[position] as SpeedData
                dismissWith { action?.invoke(model.speed, model.name) }
            }
        }
    }

    override fun getImplLayoutId() = R.layout.popup_print_speed

    override fun onCreate() {
        super.onCreate()

        data.forEach {
            // The comparison is an exact float match, so an entry is marked only when it equals
            // currentSpeed.
            it.select = it.speed == currentSpeed
            if (it.speed == 0.0f) {
                it.name = Ktx.app.getString(R.string.default_settings)
            }
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        rv = findViewById(R.id.rv)

        rv.init(GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false), adapter)
    }
}
