/*
 * Lets the user pick a print density from a wheel in a bottom popup and hands the chosen WheelItem
 * to action on confirm. The init block settles the print mode and fills data and selectedIndex,
 * which must be ready before onCreate builds the wheel from data and scrolls it to selectedIndex.
 * The connected printer's name can override the constructor's print mode.
 */
package com.lanlatra.barcode4.popup

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.hzq.base.ext.util.dp2px
import com.lxj.xpopup.core.BottomPopupView
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.util.XlabelPrintUtil
import com.lanlatra.barcode4.widget.wheel.WheelItem
import com.lanlatra.barcode4.widget.wheel.WheelItemView
import java.util.Locale

class PrintDensityPopup(
    context: Context,
    var printMode: Int,
    var printDensity: String
) : BottomPopupView(context) {

    val data = mutableListOf<WheelItem>()
    private lateinit var wheelItemView: WheelItemView

    var action: ((WheelItem) -> Unit)? = null

    /**
     * Stays at index 1, the second item, when printDensity matches no value in the range.
     */
    private var selectedIndex = 1

    init {
        //连接标签打印机的情况下，确定打印模式
        val bleName = XlabelPrintUtil.getInstance().connectedBleName
        if (!bleName.isNullOrEmpty()) {
            // Upper-casing makes the name match whatever its case, and names not listed leave
            // printMode as it was passed in.
            when (bleName.uppercase(Locale.CHINA)) {
                "L7", "L9", "P204A" -> printMode = 2
                "SU7", "SU8" -> printMode = 3
            }
        }

        // Modes 1, 2 and 3 give 7, 15 and 30 levels, and any other mode leaves data empty.
        when (printMode) {
            1 -> addWheelItems(1..7, printDensity)
            2 -> addWheelItems(1..15, printDensity)
            3 -> addWheelItems(1..30, printDensity)
        }
    }

    private fun addWheelItems(range: IntRange, currentValue: String) {
        for (value in range) {
            val stringValue = value.toString()
            data.add(WheelItem(stringValue))
            if (stringValue == currentValue) {
                // Values start at 1, so a density of "5" lands at index 4.
                selectedIndex = value - 1
            }
        }
    }

    override fun getImplLayoutId() = R.layout.popup_print_desity

    override fun onCreate() {
        super.onCreate()

        val rlRoot: RelativeLayout = findViewById(R.id.rl_root)

        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
            dismissWith { action?.invoke(data[wheelItemView.selectedIndex]) }
        }

        wheelItemView = WheelItemView(context).apply {
            setTextSize(dp2px(15))
            setItemVerticalSpace(dp2px(20))
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                addRule(RelativeLayout.BELOW, R.id.iv_close)
                addRule(RelativeLayout.ABOVE, R.id.tv_confirm)
            }
        }

        wheelItemView.setItems(data.toTypedArray())

        rlRoot.addView(wheelItemView)

        // Posted so the selection is applied after the wheel has been added to rlRoot rather than
        // inside onCreate.
        wheelItemView.post {
            wheelItemView.setSelectedIndex(selectedIndex, false)
        }
    }
}
