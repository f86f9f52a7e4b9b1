/*
 * Shows one PDF page as a bitmap and lets the user choose a label size and a print direction for
 * it. Shared state lives in the activity-scoped PdfViewModel: the print config, the crop rect, the
 * original image size and the pager page. Per-screen state lives in mViewModel. Page loads go
 * through getPdfPagePositionBitmap, and when pdfBitmapPath changes, the observer refreshes the
 * page counters and loads the file with Glide through RectToRotateTransformation. Size choices are
 * written back to the shared config and Hawk, and updateLabelDimensions reshapes the preview to
 * the label's aspect ratio, using base sizes captured in initView.
 */
package com.lanlatra.barcode4.page.pdf

import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.hzq.base.ext.util.logD
import com.hzq.base.ext.util.roundToTwoDecimalPlaces
import com.orhanobut.hawk.Hawk
import com.lanlatra.barcode4.BaseVmDbFragmentKT
import com.lanlatra.barcode4.config.XlabelConstant
import com.lanlatra.barcode4.databinding.FragmentPdfPreviewBinding
import com.lanlatra.barcode4.pdf.PdfRender
import com.lanlatra.barcode4.pdf.RectToRotateTransformation
import com.lanlatra.barcode4.util.ConvertUtil
import com.lanlatra.barcode4.vm.PdfPreviewViewModel
import com.lanlatra.barcode4.vm.PdfViewModel

class PdfPreviewFragment : BaseVmDbFragmentKT<PdfPreviewViewModel, FragmentPdfPreviewBinding>() {
    /**
     * Scoped to the activity, so every fragment of that activity sees the same config and crop
     * data; lazy, so requireActivity is only called on first use.
     */
    private val pdfViewModel: PdfViewModel by lazy { ViewModelProvider(requireActivity()).get(PdfViewModel::class.java)}

    override fun createObserver() {
        super.createObserver()
        mViewModel.pdfBitmapPath.observe(this) {
            logD("pdf bitmap 地址 -> $it")
            // A null or empty path means no page bitmap yet, so the counters and the image are
            // left as they are.
            if (it.isNullOrEmpty()) return@observe
            // The total is prefixed with a slash so it reads as "current/total" next to the
            // current page field.
            mViewModel.pdfTotalPageNumber.set("/${PdfRender.getPdfPageCount()}")
            mViewModel.pdfCurrentPageNumber.set("${PdfRender.getPDFCurrentPagesNumber()}")
            // The direction, crop rect and original image size come from the shared model, so
            // every page loaded here gets the same crop and rotation.
            Glide.with(mDatabind.ivPdfBitmap)
                .load(it)
                .transform(
                    RectToRotateTransformation(
                        pdfViewModel.pdfPrintConfigBean.printDirection,
                        pdfViewModel.rect,
                        pdfViewModel.croppingOriginalImgWidth,
                        pdfViewModel.croppingOriginalImgHeight)
                ).into(mDatabind.ivPdfBitmap)
        }
        pdfViewModel.pdfCroppingResultIntent.observe(this){
            it?.let { intent ->// 从结果 Intent 中获取矩形信息
                val left = intent.getIntExtra("rect_left", 0)
                val top = intent.getIntExtra("rect_top", 0)
                val width = intent.getIntExtra("rect_width", 0)
                val height = intent.getIntExtra("rect_height", 0)

                // These sizes are stored before the check below, so a zero value is kept even when
                // the rect and page are not updated.
                pdfViewModel.croppingOriginalImgWidth = intent.getFloatExtra("img_width", 0f)
                pdfViewModel.croppingOriginalImgHeight = intent.getFloatExtra("img_height", 0f)

                if (pdfViewModel.croppingOriginalImgWidth != 0f && pdfViewModel.croppingOriginalImgHeight != 0f){
                    // Width and height become right and bottom, e.g. left 10, top 20, width 100,
                    // height 50 gives Rect(10, 20, 110, 70); the current page is then reloaded so
                    // the observer redraws it with the new crop.
                    pdfViewModel.rect = Rect(left, top, left + width, top + height)

                    //获取页面切割图。
                    mViewModel.getPdfPagePositionBitmap(
                        pdfViewModel.pdfFileInfoData.value?.folderName ?: "",
                        PdfRender.getPDFCurrentPagesNumber(), pdfBitmapPreviewDensity
                    )
                    logD("rectF -> ${pdfViewModel.rect}")
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.viewmodel = mViewModel
        // Reference sizes are captured once from the layout, so every later resize is computed
        // from the originals rather than from an already adjusted value.
        mDatabind.rlPdfBitmap?.let { baseScreenLabelsWidth = it.layoutParams.width }
        mDatabind.llLabelHeight?.let { llLabelHeightTranslationX = it.translationX }
        if (mDatabind.llLabelWidth != null) {
            val layoutParams = mDatabind.llLabelWidth.layoutParams as ViewGroup.MarginLayoutParams
            llLabelWidthMarginTop = layoutParams.topMargin.toFloat()
        }

        // Hawk holds a zero-based index while the selection is one-based, e.g. a stored 1 selects
        // type 2; with nothing stored the default 0 selects type 1.
        val initSize = Hawk.get("pdf_init_size", 0)
        mViewModel.sizeTypeSelection.set(initSize + 1)

        val pdfPrintConfigBean = pdfViewModel.pdfPrintConfigBean
        // The config holds millimetres (refreshSizeTypeSelection divides by 25.4), so in inch mode
        // the values are converted before being set.
        if (XlabelConstant.unit == 1) {// inch
            val widthInch = ConvertUtil.toInchReturnFloat(pdfPrintConfigBean.width)
            val heightInch = ConvertUtil.toInchReturnFloat(pdfPrintConfigBean.height)
            mViewModel.labelWidth.setValueMM(widthInch, false)
            mViewModel.labelHeight.setValueMM(heightInch, false)
        }else { // 0:mm
            mViewModel.labelWidth.setValueMM(pdfPrintConfigBean.width, false)
            mViewModel.labelHeight.setValueMM(pdfPrintConfigBean.height, false)
        }
    }

    inner class ProxyClick{
        /**
         * Types 1 to 3 are 4x4, 4x6 and 4x8 inch presets (101.6 mm wide in mm mode); type 4 only
         * moves the shared pager to page 1 and keeps the current size.
         */
        fun widthAndHeightSettingClick(type:Int){
            mViewModel.sizeTypeSelection.set(type)
            // Stored as type - 1, the same zero-based index that initView and
            // refreshSizeTypeSelection use.
            Hawk.put("pdf_init_size", type -1)
            if (type == 1){
                if (XlabelConstant.unit == 0) {
                    mViewModel.labelWidth.setValueMM(4 * oneInchToMm, false)
                    mViewModel.labelHeight.setValueMM(4 * oneInchToMm, false)
                } else { // 1 inch
                    mViewModel.labelWidth.setValueMM(4f, false)
                    mViewModel.labelHeight.setValueMM(4f, false)
                }
            } else if (type == 2){
                if (XlabelConstant.unit == 0) {
                    mViewModel.labelWidth.setValueMM(4 * oneInchToMm, false)
                    mViewModel.labelHeight.setValueMM(6 * oneInchToMm, false)
                } else { // 1 inch
                    mViewModel.labelWidth.setValueMM(4f, false)
                    mViewModel.labelHeight.setValueMM(6f, false)
                }
            } else if (type == 3){
                if (XlabelConstant.unit == 0) {
                    mViewModel.labelWidth.setValueMM(4 * oneInchToMm, false)
                    mViewModel.labelHeight.setValueMM(8 * oneInchToMm, false)
                } else { // 1 inch
                    mViewModel.labelWidth.setValueMM(4f, false)
                    mViewModel.labelHeight.setValueMM(8f, false)
                }
            } else if (type == 4){
                pdfViewModel.vp2GoPageNumber.value = 1
            }
            if (type != 4){
                // The values read back here drive the preview resize and are saved both to the
                // shared config, which the observer and print step read, and to Hawk.
                val labelWidth = mViewModel.labelWidth.getValueMM()
                val labelHeight = mViewModel.labelHeight.getValueMM()
                updateLabelDimensions(labelWidth.toString(), labelHeight.toString())

                //保存数据
                val pdfPrintConfigBean = pdfViewModel.pdfPrintConfigBean
                pdfPrintConfigBean.width = labelWidth
                pdfPrintConfigBean.height = labelHeight

                // 也可以保存到hawk
                Hawk.put("pdf_width", labelWidth)
                Hawk.put("pdf_height", labelHeight)
            }
        }

        /**
         * 打印方向
         * @param angle int 打印方向度数
         */
        fun printDirection(angle: Int) {
            // Without a loaded bitmap the call returns early, so the direction is not stored
            // either.
            if (mViewModel.pdfBitmapPath.value.isNullOrEmpty()) return
            // Stored in the shared config so later page loads in the observer keep this rotation.
            pdfViewModel.pdfPrintConfigBean.printDirection = angle
            Glide.with(mDatabind.ivPdfBitmap)
                .load(mViewModel.pdfBitmapPath.value)
                .transform(
                    RectToRotateTransformation(
                        angle,
                        pdfViewModel.rect,
                        pdfViewModel.croppingOriginalImgWidth,
                        pdfViewModel.croppingOriginalImgHeight)
                )
                .into(mDatabind.ivPdfBitmap)
        }

        /**
         * 上一页
         */
        fun pdfUpperPage() {
            // The target page is taken from PdfRender's current page; the counters change only
            // when the new bitmap path reaches the observer.
            mViewModel.getPdfPagePositionBitmap(
                pdfViewModel.pdfFileInfoData.value?.folderName ?: "",
                PdfRender.getPDFCurrentPagesNumber() - 1, pdfBitmapPreviewDensity
            )
        }
        /**
         * 下一页
         */
        fun pdfLowerPage() {
            mViewModel.getPdfPagePositionBitmap(
                pdfViewModel.pdfFileInfoData.value?.folderName ?: "",
                PdfRender.getPDFCurrentPagesNumber() + 1, pdfBitmapPreviewDensity
            )
        }
        /**
         * 去打印
         */
        fun goPrint(){
            // Moves the shared pager to index 2, which the activity is expected to treat as the
            // print step.
            pdfViewModel.vp2GoPageNumber.value = 2
        }


    }

    //region 标签宽高动态适配显示
    private var baseScreenLabelsWidth = 0
    private var llLabelHeightTranslationX = 0f
    private var llLabelWidthMarginTop = 0f
    /**
     * Millimetres per inch, used for the presets and for matching sizes back to presets.
     */
    private val oneInchToMm = 25.4f
    /**
     * Example with a base width of 600 px and a 100x150 label: ratio 0.667 and adjusted 400, so
     * the frame is 400x600 and the height marker shifts left by 100 px. A 150x100 label gives a
     * 600x400 frame with the width marker moved down 100 px. The strings are parsed with toFloat,
     * so a non-numeric value throws.
     */
    fun updateLabelDimensions(labelWidthMm: String, labelHeightMm: String) {
        val layoutParamsLabelWidth = mDatabind.viewLabelWidth.layoutParams as ViewGroup.MarginLayoutParams
        val layoutParamsLabelHeight = mDatabind.viewLabelHeight.layoutParams as ViewGroup.MarginLayoutParams
        val layoutParamsRlPdfBitmap = mDatabind.rlPdfBitmap.layoutParams
        val labelWidth = labelWidthMm.toFloat()
        val labelHeight = labelHeightMm.toFloat()
        logD("自定义标签宽高 $labelWidth , $labelHeight")
        // Square or portrait labels take the full base size as height; landscape labels take it as
        // width.
        if (labelHeight == labelWidth || labelHeight > labelWidth) {
            val ratio = labelWidth / labelHeight
            val adjustedWidth = (baseScreenLabelsWidth * ratio).toInt()
            layoutParamsRlPdfBitmap.width = adjustedWidth
            layoutParamsRlPdfBitmap.height = baseScreenLabelsWidth
            layoutParamsLabelWidth.width = adjustedWidth
            layoutParamsLabelHeight.width = baseScreenLabelsWidth

            // Shifts by half the width lost, measured from the original translation, so repeated
            // calls do not accumulate.
            mDatabind.llLabelHeight.translationX = llLabelHeightTranslationX - (baseScreenLabelsWidth - adjustedWidth) / 2f

            val layoutParams = mDatabind.llLabelWidth.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = llLabelWidthMarginTop.toInt()
        } else {
            // 根据比例设置图片的逻辑宽度
            val ratio = labelHeight / labelWidth
            val adjustedWidth = (baseScreenLabelsWidth * ratio).toInt()
            layoutParamsRlPdfBitmap.width = baseScreenLabelsWidth
            layoutParamsRlPdfBitmap.height = adjustedWidth
            layoutParamsLabelWidth.width = baseScreenLabelsWidth
            layoutParamsLabelHeight.width = adjustedWidth

            val layoutParams = mDatabind.llLabelWidth.layoutParams as ViewGroup.MarginLayoutParams
            // Centres the width marker vertically against the shorter frame, again offset from the
            // original margin.
            layoutParams.topMargin = (llLabelWidthMarginTop + (baseScreenLabelsWidth - adjustedWidth) / 2f).toInt()

            mDatabind.llLabelHeight.translationX = llLabelHeightTranslationX
        }
        // 应用布局更改
        mDatabind.viewLabelWidth.layoutParams = layoutParamsLabelWidth
        mDatabind.viewLabelHeight.layoutParams = layoutParamsLabelHeight
    }
    //endregion//标签宽高动态适配显示

    override fun onResume() {
        // Repeats initView's unit handling so size changes made elsewhere in the shared config
        // show on return, then reloads the current page and reshapes the preview.
        val pdfPrintConfigBean = pdfViewModel.pdfPrintConfigBean
        if (XlabelConstant.unit == 1) {// inch
            val widthInch = ConvertUtil.toInchReturnFloat(pdfPrintConfigBean.width)
            val heightInch = ConvertUtil.toInchReturnFloat(pdfPrintConfigBean.height)
            mViewModel.labelWidth.setValueMM(widthInch, false)
            mViewModel.labelHeight.setValueMM(heightInch, false)
        }else { // 0:mm
            mViewModel.labelWidth.setValueMM(pdfPrintConfigBean.width, false)
            mViewModel.labelHeight.setValueMM(pdfPrintConfigBean.height, false)
        }
        mViewModel.getPdfPagePositionBitmap(
            pdfViewModel.pdfFileInfoData.value?.folderName ?: "", PdfRender.getPDFCurrentPagesNumber(), 2
        )
        updateLabelDimensions(
            mViewModel.labelWidth.getValueMM().toString(),
            mViewModel.labelHeight.getValueMM().toString()
        )
        super.onResume()
    }
    /**
     * 根据当前打印配置的宽高刷新尺寸类型选中项
     */
    fun refreshSizeTypeSelection() {
        val pdfPrintConfigBean = pdfViewModel.pdfPrintConfigBean
        // E.g. a width of 101.6 mm gives 4.0 and can match a preset, while 100 mm gives about 3.94
        // and falls through to type 4.
        val pdfWidth: Double = roundToTwoDecimalPlaces(pdfPrintConfigBean.width / oneInchToMm)
        val pdfHeight: Double = roundToTwoDecimalPlaces(pdfPrintConfigBean.height / oneInchToMm)
        val sizeType: Int
        // Each branch stores sizeType - 1 in Hawk, matching the +1 applied in initView.
        if (pdfWidth == 4.0 && pdfHeight == 4.0) { // 100*100
            sizeType = 1
            Hawk.put("pdf_init_size", 0)
        } else if (pdfWidth == 4.0 && pdfHeight == 6.0) {// 100*150
            sizeType = 2
            Hawk.put("pdf_init_size", 1)
        } else if (pdfWidth == 4.0 && pdfHeight == 8.0) {// 100*200
            sizeType = 3
            Hawk.put("pdf_init_size", 2)
        } else {
            sizeType = 4
            Hawk.put("pdf_init_size", 3)

        }
        mViewModel.sizeTypeSelection.set(sizeType)
    }

    companion object {
        /**
         * Density passed to getPdfPagePositionBitmap for the page preview renders.
         */
        const val pdfBitmapPreviewDensity = 2
        /**
         * Attaches an empty arguments Bundle; the fragment reads its data from the shared view
         * model instead.
         */
        fun newInstance() = PdfPreviewFragment().apply {
            arguments = Bundle()
        }
    }

}
