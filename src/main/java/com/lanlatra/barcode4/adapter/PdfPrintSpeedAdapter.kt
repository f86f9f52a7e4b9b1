/*
 * Binds print speed options into a list, drawing the selected one as white text on a colorPrimary
 * fill and the rest as black text on a light gray fill.
 */
package com.lanlatra.barcode4.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.hzq.base.Ktx
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.databinding.ItemPrintSpeedBinding
import com.lanlatra.barcode4.popup.PrintSpeedPopup

class PdfPrintSpeedAdapter(data:MutableList<PrintSpeedPopup.SpeedData>) :
    BaseQuickAdapter<PrintSpeedPopup.SpeedData, BaseDataBindingHolder<ItemPrintSpeedBinding>>(R.layout.item_print_speed,data){

    /**
     * Colors are resolved once per adapter from the app context and shared by all rows.
     */
    private val whiteColor=Ktx.app.getColor(R.color.white_color)
    private val colorF3f3f3=Ktx.app.getColor(R.color.color_f3f3f3)
    private val blackColor=Ktx.app.getColor(R.color.black_color)
    private val themeColor=Ktx.app.getColor(R.color.colorPrimary)
    override fun convert(holder: BaseDataBindingHolder<ItemPrintSpeedBinding>, item: PrintSpeedPopup.SpeedData) {
        holder.dataBinding?.apply {
            tvSpeed.text=item.name
            tvSpeed.setTextColor(if(item.select) whiteColor else blackColor)
            // The fill is set on the view's shape builder and takes effect on the view through
            // intoBackground, once for each bound row.
            tvSpeed.shapeDrawableBuilder.apply {
                setSolidColor(if(item.select) themeColor else colorF3f3f3)
            }.intoBackground()


        }
    }
}
