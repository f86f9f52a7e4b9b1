/*
 * Edits the print settings for a PDF job and shows a preview of the current page shaped like the
 * label. It reads a PdfPrintConfigBean and a crop rect from the launching Intent into the view
 * model, checks typed numbers when an edit field loses focus, and returns every setting as result
 * extras. The page bitmap path arrives through an observer, which loads it with Glide and a
 * RectToRotateTransformation built from the crop rect, the original image size and the print
 * direction. ProxyClick methods both store a choice and repaint the option backgrounds, so they
 * are also called to sync the UI after values are set in code. Label width and height are kept in
 * the unit selected by XlabelConstant.unit and turned back into millimetres only when saving.
 */
package com.lanlatra.barcode4.page.pdf

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hzq.base.Ktx
import com.hzq.base.ext.util.constrain
import com.hzq.base.ext.util.logD
import com.hzq.base.ext.util.retain2DecimalPlaces
import com.hzq.base.util.putExtras
import com.lanlatra.barcode4.BaseVmDbActivityKT
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.bean.PdfPrintConfigBean
import com.lanlatra.barcode4.bean.TemplateParametersEnum
import com.lanlatra.barcode4.config.XlabelConstant
import com.lanlatra.barcode4.databinding.ActivityPdfPrintSettingBinding
import com.lanlatra.barcode4.ext.hideSoftKeyboard
import com.lanlatra.barcode4.ext.init
import com.lanlatra.barcode4.pdf.PdfRender
import com.lanlatra.barcode4.pdf.RectToRotateTransformation
import com.lanlatra.barcode4.util.ConvertUtil
import com.lanlatra.barcode4.util.XlabelPrintUtil
import com.lanlatra.barcode4.vm.PdfPrintSettingViewModel
import com.lanlatra.barcode4.widget.TitleBarLayoutBuilder

class PdfPrintSettingActivity :
    BaseVmDbActivityKT<PdfPrintSettingViewModel, ActivityPdfPrintSettingBinding>() {

    /**
     * Applies its own ImmersionBar setup, with the status bar bound to the statusBar view, light
     * status-bar text and a light navigation bar, and then returns false.
     */
    override fun isStatusBarEnabled(): Boolean {
        ImmersionBar.with(this)
            .statusBarView(mDatabind.statusBar)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.color_f8f8f8)
            .init()
        return false
    }

    /**
     * Keys for the extras in the result Intent that savePrintSetting builds, so the caller reads
     * values back under the same names.
     */
    companion object {
        const val LABEL_WIDTH = "label_width"
        const val LABEL_HEIGHT = "label_height"
        const val LABEL_GAP = "label_gap"
        const val PRINT_CONCENTRATION = "print_concentration"
        const val BLACK_LABEL_HEIGHT = "black_label_height"
        const val BLACK_LABEL_OFFSET = "black_label_offset"
        const val SPEED = "speed"
        const val MACHINE_TYPE = "machine_type"
        const val PAPER_TYPE = "paper_type"
        const val PAPER_TEARING_METHOD = "paper_tearing_method"
        const val PRINT_COUNT = "print_count"
        const val PRINT_START_PAGE_NUMBER = "print_start_page_number"
        const val PRINT_END_PAGE_NUMBER = "print_end_page_number"
        const val V_OFFSET = "v_offset"
        const val H_OFFSET = "h_offset"
        const val PRINT_RANGE = "print_range"
        const val COLLATE_PRINTING = "collate_printing"
        const val PRINT_DIRECTION = "print_direction"
        const val PRINT_MODE = "print_mode"
        const val WATERMARK_SETTINGS = "watermark_settings"

    }

    /**
     * Limits for typed label sizes. The inch limits roughly equal the millimetre limits divided by
     * 25.4: 20 → 0.79, 108 → 4.25, 10 → 0.39. The maximum height is 8 rather than 208 / 25.4 ≈
     * 8.19.
     */
    private val minWidthMM = 20f
    private val maxWidthMM = 108f
    private val minHeightMM = 10f
    private val maxHeightMM = 208f
    private val minWidthIN = 0.79f
    private val maxWidthIN = 4.25f
    private val minHeightIN = 0.39f
    private val maxHeightIN = 8f

    /**
     * Width of the preview container as laid out in XML, read once in initView.
     * updateLabelDimensions scales against it, and while it is 0 every size it computes is 0.
     */
    private var baseScreenLabelsWidth = 0

    /**
     * Starting translationX of the height indicator and starting top margin of the width
     * indicator. updateLabelDimensions computes offsets from these saved values, so repeated size
     * changes do not pile up.
     */
    private var llLabelHeightTranslationX = 0f
    private var llLabelWidthMarginTop = 0f

    /**
     * Size of the source image before cropping. It is passed with rect to
     * RectToRotateTransformation, and both default to 0 when the Intent lacks them.
     */
    private var croppingOriginalImgWidth = 0f
    private var croppingOriginalImgHeight = 0f

    /**
     * Crop area for the preview. It stays null when all four rect extras are 0 or absent.
     */
    private var rect: Rect? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests the bitmap for the page number PdfRender currently holds. A missing folder name
        // is sent as an empty string.
        mViewModel.getPdfPagePositionBitmap(pdfFolderName?:"",PdfRender.PDFCurrentPagesNumber,2)
        // Sizes the preview frame from the current label size as returned by getValueMM.
        updateLabelDimensions(
            mViewModel.labelWidth.getValueMM().toString(),
            mViewModel.labelHeight.getValueMM().toString()
        )
    }

    private var pdfFolderName:String? = null

    private var pdfPrintConfigBean: PdfPrintConfigBean? = null
    private fun initIntentData() {
        // Copies each saved setting into the view model. Width and height are stored in display
        // units: in inch mode (unit 1) they are converted with toInchReturnFloat, otherwise they
        // are kept as given.
        intent.getParcelableExtra<PdfPrintConfigBean?>("pdf_print_config")?.let {
            pdfPrintConfigBean = it
            if (XlabelConstant.unit == 1) {
                mViewModel.labelWidth.set(ConvertUtil.toInchReturnFloat(it.width))
                mViewModel.labelHeight.set(ConvertUtil.toInchReturnFloat(it.height))
            } else {
                mViewModel.labelWidth.set(it.width)
                mViewModel.labelHeight.set(it.height)
            }
            mViewModel.labelGap.setValueMM(it.gap)
            mViewModel.blackLabelHeight.setValueMM(it.blackLabelGap)
            mViewModel.blackLabelOffset.setValueMM(it.blackLabelOffset)
            mViewModel.printCount.set(it.printCount)
            mViewModel.printStartPageNumber.set(it.printRangeStart)
            mViewModel.printEndPageNumber.set(it.printRangeEnd)
            mViewModel.paperType.set(it.paperType)
            mViewModel.paperTearingMethod.set(it.paperTearType)
            mViewModel.vOffset.setValueMM(it.vOffset)
            mViewModel.hOffset.setValueMM(it.hOffset)
            mViewModel.printRange.set(it.printRange)
            mViewModel.collatePrinting = it.collatePrinting
            mViewModel.printDirection.set(it.printDirection)
            mViewModel.machineType.set(it.machineType)
            mViewModel.printMode.set(it.printMode)
            mViewModel.watermarkSettings.set(it.watermarkSettings)

            // Runs the click handlers with the loaded values so that the option backgrounds and
            // the watermark switch match. This relies on mDatabind.click being set earlier in
            // initView; while it is null the safe calls do nothing.
            mDatabind.click?.paperType(mViewModel.paperType.get())
            mDatabind.click?.paperTearingMethod(mViewModel.paperTearingMethod.get())
            mDatabind.click?.printDirection(mViewModel.printDirection.get())
            mDatabind.click?.machineType(mViewModel.machineType.get())
            mDatabind.click?.printMode(mViewModel.printMode.get())
            mDatabind.click?.watermarkSettings(mViewModel.watermarkSettings.get())
        }

        // 获取 Rect 和原始图片宽高
        val left = intent.getIntExtra("rect_left", 0)
        val top = intent.getIntExtra("rect_top", 0)
        val width = intent.getIntExtra("rect_width", 0)
        val height = intent.getIntExtra("rect_height", 0)
        // All four extras at 0 is treated as "no crop" and leaves rect null.
        if(left == 0&& top==0&&width==0&&height==0){
            rect = null
        }else{
            // Builds the Rect from the same four extras, in the order left, top, width, height.
            rect = Rect(intent.getIntExtra("rect_left", 0),intent.getIntExtra("rect_top", 0),intent.getIntExtra("rect_width", 0),intent.getIntExtra("rect_height", 0))
        }
        // Defaults of 0 apply when the launching screen did not pass the image size.
        croppingOriginalImgWidth = intent.getFloatExtra("img_width", 0f)
        croppingOriginalImgHeight = intent.getFloatExtra("img_height", 0f)

        // Used as the folder argument for every page bitmap request, on create and when paging.
        pdfFolderName = intent.getStringExtra("pdf_folder_name")

    }


    override fun createObserver() {
        super.createObserver()
        // Each new bitmap path updates the page counter and reloads the preview. The rotation
        // comes from the view model's printDirection, so later pages keep the last chosen
        // direction.
        mViewModel.pdfBitmapPath.observe(this@PdfPrintSettingActivity){
            "pdf bitmap 地址 -> $it".logD()
            // Null or empty paths are ignored, so the page counter and image keep their previous
            // state.
            if (it.isNullOrEmpty()){
                return@observe
            }
            // The total is shown as "/N", and the current page number is read back from PdfRender
            // after the path arrives.
            mViewModel.pdfTotalPageNumber.set("/${PdfRender.getPdfPageCount()}")
            mViewModel.pdfCurrentPageNumber.set(PdfRender.PDFCurrentPagesNumber.toString())
            Glide.with(mDatabind.ivPdfBitmap)
                .load(it)
                .transform(RectToRotateTransformation(mViewModel.printDirection.get(), rect, croppingOriginalImgWidth, croppingOriginalImgHeight))
                .into(mDatabind.ivPdfBitmap)
        }
    }

    /**
     * Binding and ProxyClick are set before initIntentData, because that method calls the click
     * handlers to sync the UI.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewmodel = mViewModel
        mDatabind.click = ProxyClick()
        initIntentData()
        // Saves the baseline layout values before any call to updateLabelDimensions changes them.
        baseScreenLabelsWidth = mDatabind.rlPdfBitmap.layoutParams.width
        llLabelHeightTranslationX = mDatabind.llLabelHeight.translationX
        llLabelWidthMarginTop = (mDatabind.llLabelWidth.layoutParams as ViewGroup.MarginLayoutParams).topMargin.toFloat()
        // The first lambda builds the gradient title bar with white text and icon, and the second
        // closes the screen.
        mDatabind.titleBar.init({
            val builder = TitleBarLayoutBuilder.Builder()
                .setContentText(getString(R.string.PrintSetup))
                .setContentTextColor(R.color.white)
            val shapeDrawableBuilder = it.shapeDrawableBuilder
            shapeDrawableBuilder.setLineGravity(Gravity.CENTER)
            shapeDrawableBuilder.setSolidGradientColors(intArrayOf(getColor(R.color.colorPrimary), getColor(R.color.colorPrimaryDark)))
            builder.setBgShapeDrawable(shapeDrawableBuilder)
                .setLeftDrawableColorFilter(Color.WHITE)
                .build()
        }, {
            finish()
        })

        // When the gap field loses focus, text that does not parse writes the stored value back
        // into the field. A parsed value is passed through retain2DecimalPlaces before it is
        // stored.
        mDatabind.editLabelGap.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val value = mDatabind.editLabelGap.text.toString().toFloatOrNull()
                if (value == null) {
                    mViewModel.labelGap.set(mViewModel.labelGap.get().toFloat())
                } else {
                    val retained = value.retain2DecimalPlaces()
                    mViewModel.labelGap.set(retained)
                }
            }
        }
        // Black-label height uses the same commit-on-blur rule as the gap field.
        mDatabind.editBlackLabelHeight.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val value = mDatabind.editBlackLabelHeight.text.toString().toFloatOrNull()
                if (value == null) {
                    mViewModel.blackLabelHeight.set(mViewModel.blackLabelHeight.get().toFloat())
                } else {
                    val retained = value.retain2DecimalPlaces()
                    mViewModel.blackLabelHeight.set(retained)
                }
            }
        }
        // Black-label offset uses the same commit-on-blur rule as the gap field.
        mDatabind.editBlackLabelOffset.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val value = mDatabind.editBlackLabelOffset.text.toString().toFloatOrNull()
                if (value == null) {
                    mViewModel.blackLabelOffset.set(mViewModel.blackLabelOffset.get().toFloat())
                } else {
                    val retained = value.retain2DecimalPlaces()
                    mViewModel.blackLabelOffset.set(retained)
                }
            }
        }



        // Sends switch toggles through ProxyClick so that the view model and the switch state stay
        // together.
        mDatabind.sbWatermark.setOnSwitchListener {
            mDatabind.click?.watermarkSettings(it)
        }
        // In inch mode the range hints are set here, but the block below overwrites them with the
        // current values.
        if (XlabelConstant.unit == 1) {
            mDatabind.editLabelWidth.hint = "0.79-4.25"
            mDatabind.editLabelHeight.hint = "0.39-8"
        }
        // On blur a parsed width is passed to constrain with the millimetre bounds (unit 0) or the
        // inch bounds. The preview is then resized. Text that does not parse only writes the old
        // value back and leaves the preview alone.
        mDatabind.editLabelWidth.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val value = mDatabind.editLabelWidth.text.toString().toFloatOrNull()
                if (value == null) {
                    mViewModel.labelWidth.set(mViewModel.labelWidth.get().toFloat())
                } else {
                    val retained = if (XlabelConstant.unit == 0) value.constrain(
                        minWidthMM,
                        maxWidthMM
                    ) else value.constrain(
                        minWidthIN,
                        maxWidthIN
                    )
                    mViewModel.labelWidth.set(retained)
                    updateLabelDimensions(
                        mViewModel.labelWidth.getValueMM().toString(),
                        mViewModel.labelHeight.getValueMM().toString()
                    )
                }
            }
        }

        // Height follows the same rule as width, using the height bounds.
        mDatabind.editLabelHeight.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val value = mDatabind.editLabelHeight.text.toString().toFloatOrNull()
                if (value == null) {
                    mViewModel.labelHeight.set(mViewModel.labelHeight.get().toFloat())
                } else {
                    val retained = if (XlabelConstant.unit == 0) value.constrain(
                        minHeightMM,
                        maxHeightMM
                    ) else value.constrain(
                        minHeightIN,
                        maxHeightIN
                    )
                    mViewModel.labelHeight.set(retained)
                    updateLabelDimensions(
                        mViewModel.labelWidth.getValueMM().toString(),
                        mViewModel.labelHeight.getValueMM().toString()
                    )
                }
            }
        }
        // Hints show the current size. In inch mode the value from getValueMM is converted with
        // ConvertUtil.toInch.
        if (XlabelConstant.unit == 1) {
            mDatabind.editLabelWidth.hint =
                ConvertUtil.toInch(mViewModel.labelWidth.getValueMM()).toString()
            mDatabind.editLabelHeight.hint =
                ConvertUtil.toInch(mViewModel.labelHeight.getValueMM()).toString()
        } else {
            mDatabind.editLabelWidth.hint = mViewModel.labelWidth.getValueMM().toString()
            mDatabind.editLabelHeight.hint = mViewModel.labelHeight.getValueMM().toString()
        }

        mDatabind.editLabelGap.hint = mViewModel.labelGap.getValueMM().toString()
        mDatabind.editBlackLabelHeight.hint = mViewModel.blackLabelHeight.getValueMM().toString()
        mDatabind.editBlackLabelOffset.hint = mViewModel.blackLabelOffset.getValueMM().toString()

        // Applies the hide list first. In special bill mode the machine type row is hidden as
        // well.
        basedBluetoothNameHideParameter()
        if (XlabelPrintUtil.getInstance().isSpecialBillMode(true)) {
            mViewModel.machineTypeVisible.set(View.GONE)
            // When the receipt machine type (2) is selected, it is switched to label (1), auto
            // print mode (0) and tear-off (1). Calling the click handlers also repaints those
            // buttons.
            if (mViewModel.machineType.get() == 2) {
                mDatabind.click?.machineType(1)
                mDatabind.click?.printMode(0)
                mDatabind.click?.paperTearingMethod(1)
            }
        }

    }

    /**
     * Goes through the hide list of the current Bluetooth parameter filter. Machine type is hidden
     * through its visibility field, while print mode and tearing method get force-gone flags.
     * Other enum values are ignored, and a null bean or list changes nothing.
     */
    private fun basedBluetoothNameHideParameter(){
        XlabelPrintUtil.getInstance().bluetoothTemplateParameterFilteringBean?.let {
            it.hideParameters?.forEach { type ->
                when(type){
                    TemplateParametersEnum.MACHINE_TYPE -> mViewModel.machineTypeVisible.set(View.GONE)
                    TemplateParametersEnum.PRINT_MODE -> mViewModel.printModeForceGone.set(true)
                    TemplateParametersEnum.TEARING_METHOD -> mViewModel.paperTearingMethodForceGone.set(true)
                    else -> {}
                }
            }
        }
    }

    /**
     * Resizes the preview frame and the two dimension indicators to the label's aspect ratio. The
     * longer side is fixed to baseScreenLabelsWidth. Both arguments are parsed with toFloat, so
     * callers pass numeric strings.
     */
    private fun updateLabelDimensions(labelWidthMm: String, labelHeightMm: String) {

        val viewLabelWidth = mDatabind.viewLabelWidth
        val viewLabelHeight = mDatabind.viewLabelHeight
        val widthViewLayoutParams = viewLabelWidth.layoutParams as ViewGroup.MarginLayoutParams
        val heightViewLayoutParams = viewLabelHeight.layoutParams as ViewGroup.MarginLayoutParams
        val rlPdfBitmapLayoutParams = mDatabind.rlPdfBitmap.layoutParams


        val labelWidthMm = labelWidthMm.toFloat()
        val labelHeightMm = labelHeightMm.toFloat()
        "自定义标签宽高 $labelWidthMm , $labelHeightMm".logD()

        // Square or taller labels use the portrait branch.
        if (labelHeightMm == labelWidthMm || labelHeightMm > labelWidthMm) {
            // 竖屏情况
            val ratio = labelWidthMm / labelHeightMm
            val newWidth = (baseScreenLabelsWidth * ratio).toInt()
            val newHeight = baseScreenLabelsWidth

            rlPdfBitmapLayoutParams.width = newWidth
            rlPdfBitmapLayoutParams.height = newHeight

            widthViewLayoutParams.width = newWidth
            // The height indicator's width is set to the frame's height, so its length tracks the
            // vertical side.
            heightViewLayoutParams.width = newHeight

            (mDatabind.llLabelWidth.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                llLabelWidthMarginTop.toInt()
            // Moves the height indicator left by half the width lost. In the example it moves by
            // (300 - 200) / 2 = 50 px, which keeps it beside the narrower, centred frame.
            mDatabind.llLabelHeight.translationX =
                llLabelHeightTranslationX - (baseScreenLabelsWidth - newWidth) / 2f

        } else {
            // 横屏情况
            val ratio = labelHeightMm / labelWidthMm
            val newWidth = baseScreenLabelsWidth
            val newHeight = (baseScreenLabelsWidth * ratio).toInt()

            rlPdfBitmapLayoutParams.width = newWidth
            rlPdfBitmapLayoutParams.height = newHeight

            widthViewLayoutParams.width = newWidth
            heightViewLayoutParams.width = newHeight

            (mDatabind.llLabelWidth.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                (llLabelWidthMarginTop + (baseScreenLabelsWidth - newHeight) / 2f).toInt()
            mDatabind.llLabelHeight.translationX = llLabelHeightTranslationX

        }

        // The changed params are assigned back to both views so that the new sizes are applied.
        viewLabelWidth.layoutParams = widthViewLayoutParams
        viewLabelHeight.layoutParams = heightViewLayoutParams
    }

    inner class ProxyClick {

        /**
         * Adds a signed step to the gap value from getValueMM and clamps it at 0. For example, 1.5
         * with count -2 gives -0.5, which is stored as 0.
         */
        fun labelGap(count: Int) {
            var value = mViewModel.labelGap.getValueMM()
            value += count
            if (value < 0f) value = 0f
            mViewModel.labelGap.setValueMM(value)
        }

        /**
         * Same stepping and zero clamp, applied to the black-label height.
         */
        fun blackLabelGap(count: Int) {
            var value = mViewModel.blackLabelHeight.getValueMM()
            value += count
            if (value < 0f) value = 0f
            mViewModel.blackLabelHeight.setValueMM(value)
        }

        /**
         * Same stepping and zero clamp, applied to the black-label offset.
         */
        fun blackLabelOffset(count: Int) {
            var value = mViewModel.blackLabelOffset.getValueMM()
            value += count
            if (value < 0f) value = 0f
            mViewModel.blackLabelOffset.setValueMM(value)
        }

        /**
         * Clearing focus fires the edit fields' focus listeners, so typed values are checked and
         * stored.
         */
        fun hideSoftKeyboardClick() {
            hideSoftKeyboard(this@PdfPrintSettingActivity)
            mDatabind.editLabelGap.clearFocus()
            mDatabind.editBlackLabelHeight.clearFocus()
            mDatabind.editBlackLabelOffset.clearFocus()
            mDatabind.editLabelWidth.clearFocus()
            mDatabind.editLabelHeight.clearFocus()
        }

        /**
         * Stores the paper type and colours each enabled button: the primary colour when its value
         * (1, 2, 3) matches, a light grey otherwise. Disabled buttons are always painted the
         * darker grey.
         */
        fun paperType(type: Int) {
            mViewModel.paperType.set(type)
            if (mDatabind.tvPaperTypeGap.isEnabled) {
                mDatabind.tvPaperTypeGap.shapeDrawableBuilder
                    .setSolidColor(getColor(if (type == 1) R.color.colorPrimary else R.color.color_f3f3f3))
                    .intoBackground()
            } else {
                mDatabind.tvPaperTypeGap.shapeDrawableBuilder
                    .setSolidColor(getColor(R.color.color_e5e5e5))
                    .intoBackground()
            }
            if (mDatabind.tvPaperTypeCont.isEnabled) {
                mDatabind.tvPaperTypeCont.shapeDrawableBuilder
                    .setSolidColor(getColor(if (type == 2) R.color.colorPrimary else R.color.color_f3f3f3))
                    .intoBackground()
            } else {
                mDatabind.tvPaperTypeCont.shapeDrawableBuilder
                    .setSolidColor(getColor(R.color.color_e5e5e5))
                    .intoBackground()
            }
            if (mDatabind.tvPaperTypeBlack.isEnabled) {
                mDatabind.tvPaperTypeBlack.shapeDrawableBuilder
                    .setSolidColor(getColor(if (type == 3) R.color.colorPrimary else R.color.color_f3f3f3))
                    .intoBackground()
            } else {
                mDatabind.tvPaperTypeBlack.shapeDrawableBuilder
                    .setSolidColor(getColor(R.color.color_e5e5e5))
                    .intoBackground()
            }
        }

        /**
         * Highlights the button whose value (1 tear-off, 2 stripping, 3 cutting) equals method.
         * Any other value leaves all three unhighlighted.
         */
        fun paperTearingMethod(method: Int) {
            mViewModel.paperTearingMethod.set(method)
            mDatabind.tvPaperTearingTearOff.shapeDrawableBuilder
                .setSolidColor(getColor(if (method == 1) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
            mDatabind.tvPaperTearingStripping.shapeDrawableBuilder
                .setSolidColor(getColor(if (method == 2) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
            mDatabind.tvPaperTearingCutting.shapeDrawableBuilder
                .setSolidColor(getColor(if (method == 3) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
        }

        /**
         * Asks for the page before the one PdfRender holds. This method does not check the range.
         */
        fun pdfUpperPage(){ //上一页
            mViewModel.getPdfPagePositionBitmap(pdfFolderName?:"",PdfRender.PDFCurrentPagesNumber-1,2)
        }

        /**
         * Asks for the page after the one PdfRender holds. This method does not check the range.
         */
        fun pdfLowerPage(){ //下一页
            mViewModel.getPdfPagePositionBitmap(pdfFolderName?:"",PdfRender.PDFCurrentPagesNumber+1,2)
        }

        /**
         * Reloads the current bitmap with the new angle passed straight to the transformation,
         * then stores the angle so later pages use it. Only the button for 0, 90, 180 or 270 that
         * matches is highlighted.
         */
        fun printDirection(angle: Int) {
            if (!mViewModel.pdfBitmapPath.value.isNullOrEmpty()) {
                Glide.with(mDatabind.ivPdfBitmap)
                    .load(mViewModel.pdfBitmapPath.value)
                    .transform(RectToRotateTransformation(angle, rect, croppingOriginalImgWidth, croppingOriginalImgHeight))
                    .into(mDatabind.ivPdfBitmap)
            }

            mViewModel.printDirection.set(angle)
            mDatabind.frPrint0.shapeDrawableBuilder
                .setSolidColor(Ktx.app.getColor(if (angle == 0) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
            mDatabind.frPrint90.shapeDrawableBuilder
                .setSolidColor(Ktx.app.getColor(if (angle == 90) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
            mDatabind.frPrint180.shapeDrawableBuilder
                .setSolidColor(Ktx.app.getColor(if (angle == 180) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
            mDatabind.frPrint270.shapeDrawableBuilder
                .setSolidColor(Ktx.app.getColor(if (angle == 270) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
        }

        /**
         * 1 highlights the label button and 2 the receipt button.
         */
        fun machineType(machineType: Int) {
            mViewModel.machineType.set(machineType)
            mDatabind.tvMachineTypeLabel.shapeDrawableBuilder
                .setSolidColor(Ktx.app.getColor(if (machineType == 1) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
            mDatabind.tvMachineTypeReceipt.shapeDrawableBuilder
                .setSolidColor(Ktx.app.getColor(if (machineType == 2) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
        }

        /**
         * 0 highlights auto, 1 TSC and 2 ZPL.
         */
        fun printMode(printMode: Int) {
            mViewModel.printMode.set(printMode)
            mDatabind.tvPrintModeAuto.shapeDrawableBuilder
                .setSolidColor(Ktx.app.getColor(if (printMode == 0) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
            mDatabind.tvPrintModeTsc.shapeDrawableBuilder
                .setSolidColor(Ktx.app.getColor(if (printMode == 1) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
            mDatabind.tvPrintModeZpl.shapeDrawableBuilder
                .setSolidColor(Ktx.app.getColor(if (printMode == 2) R.color.colorPrimary else R.color.color_f3f3f3))
                .intoBackground()
        }

        /**
         * Updates the stored flag and the switch view together.
         */
        fun watermarkSettings(status: Boolean) {
            mViewModel.watermarkSettings.set(status)
            mDatabind.sbWatermark.setSwitch(status)
        }

        /**
         * Flips the expanded state of the more-settings section.
         */
        fun moreSettings() {
            mViewModel.moreSettingsEnabled.set(!mViewModel.moreSettingsEnabled.get())
        }

        /**
         * Commits any field still in focus first, so values typed but not yet blurred are
         * included. In inch mode width and height are turned back into millimetres with toMm,
         * while the other lengths come from getValueMM. The extras go back with RESULT_OK, and the
         * screen then closes.
         */
        fun savePrintSetting() {
            hideSoftKeyboardClick()
            setResult(
                RESULT_OK, putExtras(
                    Intent(), LABEL_WIDTH to if (XlabelConstant.unit == 1) ConvertUtil.toMm(
                        mViewModel.labelWidth.get().toFloat()
                    ) else mViewModel.labelWidth.get().toFloat(),
                    LABEL_HEIGHT to if (XlabelConstant.unit == 1) ConvertUtil.toMm(
                        mViewModel.labelHeight.get().toFloat()
                    ) else mViewModel.labelHeight.get().toFloat(),
                    LABEL_GAP to mViewModel.labelGap.getValueMM(),
                    BLACK_LABEL_HEIGHT to mViewModel.blackLabelHeight.getValueMM(),
                    BLACK_LABEL_OFFSET to mViewModel.blackLabelOffset.getValueMM(),
                    PRINT_COUNT to mViewModel.printCount.get(),
                    PRINT_START_PAGE_NUMBER to mViewModel.printStartPageNumber.get(),
                    PRINT_END_PAGE_NUMBER to mViewModel.printEndPageNumber.get(),
                    PAPER_TYPE to mViewModel.paperType.get(),
                    PAPER_TEARING_METHOD to mViewModel.paperTearingMethod.get(),
                    V_OFFSET to mViewModel.vOffset.getValueMM(),
                    H_OFFSET to mViewModel.hOffset.getValueMM(),
                    COLLATE_PRINTING to mViewModel.collatePrinting,
                    PRINT_RANGE to mViewModel.printRange.get(),
                    MACHINE_TYPE to mViewModel.machineType.get(),
                    PRINT_MODE to mViewModel.printMode.get(),
                    WATERMARK_SETTINGS to mViewModel.watermarkSettings.get(),
                    PRINT_DIRECTION to mViewModel.printDirection.get(),
                )
            )
            finish()
        }
    }
}
