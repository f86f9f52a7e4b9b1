/*
 * Binds PDF file entries into rows and shapes each row's white background by position so the list
 * reads as one rounded block. The first row gets 4dp corners on one side and the last row on the
 * other, with none in between.
 */
package com.lanlatra.barcode4.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.hzq.base.Ktx
import com.hzq.base.ext.util.dp2px
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.bean.PdfFileInfoBean
import com.lanlatra.barcode4.databinding.ItemPdfFileBinding

class PdfFileListAdapter(data: ArrayList<PdfFileInfoBean>) :
    BaseQuickAdapter<PdfFileInfoBean, BaseDataBindingHolder<ItemPdfFileBinding>>(
        R.layout.item_pdf_file,
        data
    ) {

    private val whiteColor by lazy {
        Ktx.app.getColor(R.color.white_color)
    }
    override fun convert(holder: BaseDataBindingHolder<ItemPdfFileBinding>, item: PdfFileInfoBean) {
        holder.dataBinding?.apply {
            pdfFileInfoBean=item
        }
        // Applies the binding now so the row's views hold this item before the background is
        // rebuilt.
        holder.dataBinding?.executePendingBindings()

        // The first matching branch wins. With three items, positions 0, 1 and 2 take the first,
        // else and last branches, and a single item at position 0 takes only the first branch.
        when(getItemPosition(item)){
            0->{
                holder.dataBinding?.rlShape?.apply {
                    shapeDrawableBuilder?.setRadius(
                        dp2px(4), dp2px(4), 0f, 0f
                    )?.setSolidColor(whiteColor)?.intoBackground()
                }
            }
            data.size-1->{
                holder.dataBinding?.rlShape?.apply {
                    shapeDrawableBuilder?.setRadius(
                        0f,0f, dp2px(4),dp2px(4)
                    )?.setSolidColor(whiteColor)?.intoBackground()
                }
            }
            else->{
                holder.dataBinding?.rlShape?.apply {
                    shapeDrawableBuilder?.setRadius(
                        0f,0f,0f,0f
                    )?.setSolidColor(whiteColor)?.intoBackground()
                }
            }
        }
    }


}
