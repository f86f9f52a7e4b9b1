/*
 * Shows a PDF in three steps (preview, crop and print) inside a ViewPager2 that does not respond
 * to swipes, all driven by PdfViewModel LiveData. The flow starts when createObserver puts the
 * "pdf_data" extra into pdfFileInfoData. That observer attaches PdfRender to the lifecycle and
 * asks the view model to parse the file. The parse result in pdfParserInfo then either closes the
 * activity or fills the print config with the page count and saved label size before building the
 * pager. Page jumps go through vp2GoPageNumber. The title bar's right button opens
 * PdfPrintSettingActivity, and its result updates the shared config and the fragments that already
 * exist.
 */
package com.lanlatra.barcode4.page.pdf

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.hzq.base.ext.util.dp2px
import com.orhanobut.hawk.Hawk
import com.lanlatra.barcode4.BaseVmDbActivityKT
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.databinding.ActivityPdfBinding
import com.lanlatra.barcode4.ext.init
import com.lanlatra.barcode4.pdf.PdfRender
import com.lanlatra.barcode4.vm.PdfViewModel
import com.lanlatra.barcode4.widget.TitleBarLayoutBuilder

class PdfActivity : BaseVmDbActivityKT<PdfViewModel, ActivityPdfBinding>(){

    companion object{
        /**
         * Pager positions. Each value is both the adapter index and the page that onPageSelected
         * checks.
         */
        const val PDF_PREVIEW = 0
        const val PDF_CROPPING = 1
        const val PDF_PRINT = 2
        const val PDF_PRINT_CONFIG = "pdf_print_config"
        const val PDF_FOLDER_NAME = "pdf_folder_name"
    }

    private lateinit var pdfPrintSettingActivityResult:ActivityResultLauncher<Intent>

    override fun isStatusBarEnabled(): Boolean{
        ImmersionBar.with(this)
            .statusBarView(mDatabind.statusBar)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.color_f8f8f8)
            .init()
        return false
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.pdfParserInfo.observe(this) {
            if (!it) {
                Toaster.show("pdf加载失败")
                finish()
                return@observe
            }
            // The print range ends at the last page by default. Page count and range both come
            // from PdfRender, which the parse step has just filled.
            mViewModel.pdfPrintConfigBean.let { bean ->
                bean.printRangeEnd = PdfRender.pdfPageCount
                bean.pdfPageCount = PdfRender.pdfPageCount
                bean.width = 101.6f
                bean.height = 101.6f
                val hawkWidth = Hawk.get("pdf_width", 0f)
                val hawkHeight = Hawk.get("pdf_height", 0f)
                // A zero in either saved value counts as no saved size, so the defaults above are
                // stored. Otherwise the saved width and height replace the defaults, which keeps
                // the label size the same between launches.
                if (hawkWidth == 0f || hawkHeight == 0f) {
                    Hawk.put("pdf_width", bean.width)
                    Hawk.put("pdf_height", bean.height)
                } else {
                    bean.width = hawkWidth
                    bean.height = hawkHeight
                }
            }

            // The pager is built only after a successful parse, so its fragments can read the page
            // count.
            initViewPager2()
        }

        mViewModel.pdfFileInfoData.observe(this) {
            // PdfRender joins this activity's lifecycle before parsing begins.
            lifecycle.addObserver(PdfRender)
            mViewModel.initPdfParser(it.path)
        }

        mViewModel.vp2GoPageNumber.observe(this) {
            // Elvis binds tighter than >=, so a missing adapter gives -1 and every value is
            // ignored. With the three pages, only 0 to 2 are accepted and 3 is dropped.
            if (it < 0 || it >= mDatabind.vp2.adapter?.itemCount ?: -1) return@observe
            mDatabind.vp2.setCurrentItem(it, false)
        }

        // The observers are registered before this value is set, so they receive it. The !! throws
        // if the launching intent has no "pdf_data" extra.
        mViewModel.pdfFileInfoData.value = intent.getParcelableExtra("pdf_data")!!

        pdfPrintSettingActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if (it.resultCode == Activity.RESULT_OK){
                val intent = it.data ?: return@registerForActivityResult
                // attach merges the returned settings into the shared config. Fragments are found
                // by type among the activity's fragments, and one that has not been created yet is
                // skipped.
                mViewModel.pdfPrintConfigBean.attach(intent)
                (supportFragmentManager.fragments.firstOrNull { fragment ->
                    fragment is PdfPreviewFragment
                }as? PdfPreviewFragment)?.also { fragment ->
                    fragment.refreshSizeTypeSelection()
                }

                //同步打印浓度到打印页
                mViewModel.pdfPrintConfigBean.printDensity.also { density ->
                    syncUpdatePrintDensity(density)
                }
            }
        }
    }

    private fun initViewPager2() {
        mDatabind.vp2.isUserInputEnabled = false
        // The count is fixed at 3, so the else branch is never reached. Fragments are created only
        // when first needed.
        mDatabind.vp2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 3
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    PDF_PREVIEW -> PdfPreviewFragment.newInstance()
                    PDF_CROPPING -> PdfCropFragment.newInstance()
                    PDF_PRINT -> {
                        PdfPrintFragment.newInstance()
                    }
                    else -> {
                        PdfPrintFragment.newInstance()
                    }
                }

            }

        }
        // The right button that opens print settings is hidden on the print page and shown on the
        // other two.
        mDatabind.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                when (position) {
                    PDF_PREVIEW -> {
                        mDatabind.titleBar.rightGroup.visibility = View.VISIBLE
                        mDatabind.titleBar.middleTitle.text = getString(R.string.tv_pdf)
                    }
                    PDF_CROPPING -> {
                        mDatabind.titleBar.rightGroup.visibility = View.VISIBLE
                        mDatabind.titleBar.middleTitle.text = getString(R.string.PrintSetup)
                    }
                    PDF_PRINT -> {
                        mDatabind.titleBar.middleTitle.text = getString(R.string.PrintSetup)
                        mDatabind.titleBar.rightGroup.visibility = View.INVISIBLE
                    }
                }
            }
        })
    }

    /**
     * Does nothing if the print fragment does not exist yet. That fragment then relies on reading
     * the config itself when it is created.
     */
    private fun syncUpdatePrintDensity(printDensity:Int){
        (supportFragmentManager.fragments.firstOrNull { fragment ->
            fragment is PdfPrintFragment
        } as? PdfPrintFragment)?.also { fragment ->
            fragment.refreshPrintDensity(printDensity)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.titleBar.init({
            TitleBarLayoutBuilder.Builder()
                .setContentText(getString(R.string.tv_pdf))
                .setContentTextColor(R.color.white)
                .setBgShapeDrawable(it.shapeDrawableBuilder.apply {
                    setLineGravity(Gravity.CENTER)
                    setSolidGradientColors(intArrayOf(this@PdfActivity.getColor(R.color.colorPrimary), this@PdfActivity.getColor(R.color.colorPrimaryDark)))
                })
                .setLeftDrawableColorFilter(Color.WHITE)
                .setRightImageDrawableRes(R.drawable.pdf_set)
                .setRightImageLayoutParams(LinearLayout.LayoutParams(dp2px(18.5), dp2px(18.5)))
                .build()
        }, {
            // On any page other than preview, the left button returns to preview instead of
            // closing, the same as a back press.
            if (mDatabind.vp2.currentItem != PDF_PREVIEW) {
                mViewModel.vp2GoPageNumber.value = PDF_PREVIEW
                return@init
            }
            finish()
        }) {
            // When no crop rect is set, each rect value is sent as 0. The current config travels
            // with the intent and comes back through the launcher registered in createObserver.
            pdfPrintSettingActivityResult.launch(Intent(this@PdfActivity,PdfPrintSettingActivity::class.java)
                .putExtra(PDF_PRINT_CONFIG,mViewModel.pdfPrintConfigBean)
                .putExtra("rect_left",mViewModel.rect?.left?:0)
                .putExtra("rect_top",mViewModel.rect?.top?:0)
                .putExtra("rect_width",mViewModel.rect?.right?:0)
                .putExtra("rect_height",mViewModel.rect?.bottom?:0)
                .putExtra("img_width",mViewModel.croppingOriginalImgWidth)
                .putExtra("img_height",mViewModel.croppingOriginalImgHeight)
                .putExtra(PDF_FOLDER_NAME, mViewModel.pdfFileInfoData.value?.folderName))
        }
    }

    /**
     * Back returns to preview first, and only closes the activity from the preview page.
     */
    override fun onBackPressed() {
        if (mDatabind.vp2.currentItem != PDF_PREVIEW) {
            mViewModel.vp2GoPageNumber.value = PDF_PREVIEW
            return
        }
        finish()
    }
}
