/*
 * Full-screen dialog that reads the page count, a template config and a PDF path from its
 * arguments and inflates the add-PDF layout. Tapping print hands the template, a one-copy print
 * config carrying the stored density, and the whole page range to printAction, then dismisses
 * itself. Nothing happens without a template. The caller supplies the arguments through
 * newInstance and sets printAction.
 */
package com.lanlatra.barcode4.widget.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.bigkoo.pickerview.view.OptionsPickerView
import com.orhanobut.hawk.Hawk
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.bean.PrintConfigBean
import com.lanlatra.barcode4.bean.TemplatePdfConfigBean

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class PdfSettingsDialog:DialogFragment() {

    lateinit var root: View
    var showOffsetV: Float = 0f
    var showOffsetH: Float = 0f
    var showDetail: Boolean = false
    var pageCount: Int = 0
    var templateSetting: TemplatePdfConfigBean? = null
    var pdfFile:String?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This theme makes the dialog cover the whole screen with no title bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // The separator is forced to '.' so the formatted text parses back with toFloat. "#.##"
        // keeps two decimals, so every becomes 0.04.
        val symbols = DecimalFormatSymbols(Locale.CHINA)
        symbols.decimalSeparator = '.'
        format = DecimalFormat("#.##", symbols)
        every = format?.format(0.03937007874015748)?.toFloat()
    }
    var watermarkSettings: Boolean = false
    var width: Float = 30f
    var height: Float = 40f
    var format: DecimalFormat? = null
    var paperType = 1
    var machineType = 1
    var cutPaperAfterPrint = false
    var printDirection = 0
    var printMode:Int = -1 //打印模式
    var paperTearingMethod = 1
    var gapPaperCrevice = 2.0f
    var blackLabelPaperGap = 2.0F
    var blackLabelPaperOffset = 2.0f
    private var every:Float? = null
    /**
     * The density is read from Hawk under "pdf_print_density" when the fragment is constructed,
     * and is 4 if nothing is stored.
     */
    var printDensity: Int? = Hawk.get("pdf_print_density",4)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // All four names refer to the same arguments bundle. A missing page count gives 0, and a
        // template value of another type becomes null through as?.
        val bundlePageCount = arguments
        val bundleMode = arguments
        val bundleTemplate = arguments
        val bundlePdfFile = arguments
        bundleMode?.getInt(PARAMS_MODE)
        pageCount =  bundlePageCount?.getInt(PARAMS_PAGECOUNT) ?: 0
        templateSetting = bundleTemplate?.getSerializable(PARAMS_TEMPLATE) as? TemplatePdfConfigBean
        pdfFile = bundlePdfFile?.getString(PARAMS_PDFFILE)
        root = inflater.inflate(R.layout.fragment_add_pdf, container, false)
        root.findViewById<View>(R.id.txt_print)?.setOnClickListener { print() }
        return root
    }

    /**
     * Set by the screen that opens the dialog: prints pages start to end (zero-based) with the
     * settings held here.
     */
    var printAction: ((TemplatePdfConfigBean, PrintConfigBean, Int, Int) -> Unit)? = null

    fun print() {
        val config = templateSetting ?: return
        // The page range is zero-based and inclusive, so a pageCount of 5 prints pages 0 to 4. The
        // density falls back to 4 if it is null.
        printAction?.invoke(config, PrintConfigBean.Builder().setCount(1).setPrintDensity(printDensity ?: 4).build(), 0, pageCount - 1)
        dismiss()
    }


    companion object {
        val PARAMS_MODE = "mode"
        val PARAMS_TEMPLATE = "template"
        val PARAMS_PAGECOUNT = "pageCount"
        val PARAMS_PDFFILE = "pdfFile"

        /**
         * The bundle is stored as the fragment's arguments, and onCreateView reads the PARAMS_*
         * keys from it.
         */
        fun newInstance(bundle: Bundle): PdfSettingsDialog {
            val fragment = PdfSettingsDialog()
            fragment.arguments = bundle
            return fragment
        }
    }


    private var mCutKnife = 999
    private var mPickerData = 4
    private var mPickerSelectData: String? = null
    private var mPickerSelectPosition = 2
    private var mDensityPicker: OptionsPickerView<*>? = null

}
