/*
 * Binds cut-knife options into a list, showing the selected option as white text on the theme
 * drawable and the others as black text on a gray drawable.
 */
package com.lanlatra.barcode4.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lanlatra.barcode4.MainApplication
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.databinding.ItemCutKnifeBinding
import com.lanlatra.barcode4.popup.CutKnifePopup

class CutKnifeAdapter(data:MutableList<CutKnifePopup.CutKnifeData>) :
    BaseQuickAdapter<CutKnifePopup.CutKnifeData, BaseDataBindingHolder<ItemCutKnifeBinding>>(R.layout.item_cut_knife,data){

    /**
     * Colors and drawables are read once per adapter from the application instance and reused for
     * every row.
     */
    private val whiteColor=MainApplication.getInstance().getColor(R.color.white_color)
    /**
     * This holds a drawable, not a color, and is used as the background of unselected rows.
     */
    private val colorF3f3f3=MainApplication.getInstance().getDrawable(R.drawable.bg_btn_gray_dialog_radius)
    private val blackColor=MainApplication.getInstance().getColor(R.color.black_color)
    private val themeColor=MainApplication.getInstance().getDrawable(R.drawable.btn_round_5)
    override fun convert(holder: BaseDataBindingHolder<ItemCutKnifeBinding>, item: CutKnifePopup.CutKnifeData) {
        holder.dataBinding?.apply {
            val view = tvType as TextView
            view.text=item.name
            // The select flag decides both text color and background, so every row sets both and a
            // recycled view keeps no state from its previous item.
            if(item.select){
                view.setTextColor(whiteColor)
                view.setBackgroundDrawable(themeColor)
            }else{
                view.setTextColor(blackColor)
                view.setBackgroundDrawable(colorF3f3f3)
            }
        }
    }
}
