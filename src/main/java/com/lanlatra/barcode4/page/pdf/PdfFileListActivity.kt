/*
 * Lists imported PDF entries and lets the user import more, open one, or select several and delete
 * them. The view model publishes parsed entries through pdfData, and the observer merges them at
 * the top of the adapter list, replacing entries with the same name. It may then open an entry
 * that the view model named. A local import first checks storage permission, then opens the system
 * document picker, and the picked URIs go back to the view model for parsing. Selection state
 * lives in two places, the per-bean selected and multipleSelectionMode flags and the view model's
 * selectedCount and isAllSelected, and the click handlers update both together.
 */
package com.lanlatra.barcode4.page.pdf

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.hzq.base.ext.util.openQQApp
import com.hzq.base.ext.util.openWeChatApp
import com.hzq.base.ext.util.openWhatsAppApp
import com.hzq.base.util.putExtras
import com.lxj.xpopup.XPopup
import com.lanlatra.barcode4.BaseVmDbActivityKT
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.adapter.PdfFileListAdapter
import com.lanlatra.barcode4.databinding.ActivityPdfFileListBinding
import com.lanlatra.barcode4.ext.init
import com.lanlatra.barcode4.pdf.PdfRender
import com.lanlatra.barcode4.popup.LocalFileDeletionPopup
import com.lanlatra.barcode4.vm.PdfFileListViewModel

class PdfFileListActivity : BaseVmDbActivityKT<PdfFileListViewModel, ActivityPdfFileListBinding>() {

    companion object {
        const val PDF_DATA = "pdf_data"
        const val IMPORT_FILE_URI = "import_file_uri"
    }

    /**
     * Registered in createObserver, launched by getContext and unregistered in onDestroy; because
     * it is lateinit, launching before registration throws UninitializedPropertyAccessException.
     */
    private lateinit var importPdfActivityResult: ActivityResultLauncher<Intent>

    /**
     * Matched in onRequestPermissionsResult to decide whether to open the picker.
     */
    private val REQUEST_PERMISSION_CODE = 11
    /**
     * Used below API 33; only the write permission at index 1 is checked, but both are requested.
     */
    private val PERMISSIONS_STORAGE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    //安卓SDK>=33（安卓13）读写权限
    private val PERMISSIONS_STORAGE_SDK_TIRAMISU = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO
    )

    /**
     * Starts empty and gains rows only from pdfData updates.
     */
    private val pdfAdapter by lazy { PdfFileListAdapter(arrayListOf()) }

    /**
     * Sets up the immersive bar here, using the binding's statusBar view, light status bar text
     * and a navigation bar colour; the false result is handed back to the base class.
     */
    override fun isStatusBarEnabled(): Boolean {
        ImmersionBar.with(this).statusBarView(mDatabind.statusBar)
            .statusBarDarkFont(false).navigationBarColor(R.color.color_f8f8f8)
            .init()
        return false
    }

    override fun createObserver() {
        super.createObserver()
        // A null or empty update leaves the list untouched.
        mViewModel.pdfData.observe(this) {
            if (it.isNullOrEmpty()) return@observe
            // Existing rows whose name matches any incoming entry are dropped before the insert;
            // e.g. existing [a,b,c] and incoming [b,d] become [a,c], then [b,d,a,c] after addAll
            // at index 0.
            pdfAdapter.data.removeAll { pdfBean ->
                var result = false
                for (newPdfBean in it) {
                    if (pdfBean.name == newPdfBean.name) {
                        result = true
                        break
                    }
                }
                result
            }
            pdfAdapter.data.addAll(0, it)
            pdfAdapter.notifyDataSetChanged()
            // After one lookup the name is cleared, whether or not a match was found, so later
            // updates do not open the viewer again.
            if (mViewModel.openPDFForThirdPartyApplicationsName.isNullOrEmpty().not()) {
                pdfAdapter.data.find { pdfFile -> pdfFile.name == mViewModel.openPDFForThirdPartyApplicationsName }
                    ?.let { pdfBean ->
                        startActivity(
                            Intent(this, PdfActivity::class.java).putExtras(PDF_DATA to pdfBean)
                        )
                    }
                mViewModel.openPDFForThirdPartyApplicationsName = null
            }
        }
        // A multi-select pick returns URIs in clipData, while a single pick returns one URI in
        // data; a null result Intent skips parsing entirely.
        importPdfActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            { result ->
                result.data?.let {
                    val uriList: MutableList<Uri>
                    //适配多选返回的Uri
                    val clipData = it.clipData
                    if (clipData != null) {
                        uriList = arrayListOf()
                        // Clip items without a URI are skipped.
                        for (i in 0 until clipData.itemCount) {
                            val uri = clipData.getItemAt(i)?.uri
                            uri?.let { uri1 -> uriList.add(uri1) }
                        }
                    } else {
                        // listOfNotNull yields an empty list when there is no data URI, and the
                        // view model is still called with it.
                        uriList = listOfNotNull(it.data).toMutableList()
                    }
                    mViewModel.analysisUriToPdfInfoBean(uriList)
                }
            })
        // Handles the intent that started the activity; onNewIntent does the same for intents
        // delivered later.
        mViewModel.copyOldDataAndOpenImportPdf(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mViewModel.copyOldDataAndOpenImportPdf(intent)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.viewmodel = mViewModel
        mDatabind.rv.init(LinearLayoutManager(this), pdfAdapter)
        // i indexes pdfAdapter.data, so the refresh below adds headerLayoutCount to get the
        // adapter position.
        pdfAdapter.setOnItemClickListener { _, _, i ->
            if (mViewModel.multipleChoiceEditMode.get() == true) {
                val pdfBean = pdfAdapter.data[i]
                pdfBean.selected = !pdfBean.selected
                // Worked example: 2 of 3 selected, tap an unselected row, the count becomes 3,
                // which equals the data size, so isAllSelected becomes true.
                val count = mViewModel.selectedCount.get() ?: 0
                mViewModel.selectedCount.set(if (pdfBean.selected) count + 1 else count - 1)
                mViewModel.isAllSelected.set(
                    (mViewModel.selectedCount.get() ?: 0) == pdfAdapter.data.size
                )
                pdfAdapter.notifyItemChanged(pdfAdapter.headerLayoutCount + i)
            } else {
                // Taps outside edit mode are ignored while PdfRender.PDFDocument is non-null.
                if (PdfRender.PDFDocument != null) return@setOnItemClickListener
                val pdfBean = pdfAdapter.data[i]
                startActivity(
                    Intent(this, PdfActivity::class.java).putExtras(PDF_DATA to pdfBean)
                )
            }
        }
        pdfAdapter.setEmptyView(R.layout.layout_rv_empty)
    }

    override fun onDestroy() {
        super.onDestroy()
        importPdfActivityResult.unregister()
    }

    private fun openLocalFile() {
        // On API 33 and above, only READ_MEDIA_IMAGES is checked, but all three media permissions
        // are requested together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    PERMISSIONS_STORAGE_SDK_TIRAMISU[0]
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE_SDK_TIRAMISU,
                    REQUEST_PERMISSION_CODE
                )
            } else {
                getContext()
            }
        } else {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    PERMISSIONS_STORAGE[1]
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_PERMISSION_CODE
                )
            } else {
                getContext()
            }
        }
    }

    /**
     * grantResults is not inspected, so the picker opens after any answer to this request code,
     * granted or denied.
     */
    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            getContext()
        }
    }

    private fun getContext() {
        // Opens the picker with ACTION_GET_CONTENT, limited to openable PDF documents, with
        // multiple selection allowed; the result arrives in importPdfActivityResult.
        Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "application/pdf"
            addCategory(Intent.CATEGORY_OPENABLE)
            //允许选择多个
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            importPdfActivityResult.launch(this)
        }
    }

    inner class ProxyClick {
        /**
         * 0 starts a local import, 1 to 3 try to open an external app and show a toast if it
         * fails, and any other value does nothing.
         */
        fun importPdf(importType: Int) {
            when (importType) {
                0 -> {
                    openLocalFile()
                }
                1 -> {
                    if (!openWeChatApp()) Toaster.show(getString(R.string.NoInstallWechat))
                }
                2 -> {
                    if (!openQQApp()) Toaster.show(getString(R.string.no_install_QQ))
                }
                3 -> {
                    if (!openWhatsAppApp()) Toaster.show(getString(R.string.no_install_WhatsApp))
                }
            }
        }

        /**
         * On confirm, the selected rows leave the adapter and the counters reset before the view
         * model deletes the files; edit mode itself stays on.
         */
        fun deleteAll() {
            XPopup.Builder(this@PdfFileListActivity)
                .asCustom(LocalFileDeletionPopup(this@PdfFileListActivity).apply {
                    confirmAction = {
                        val selectedPdf = pdfAdapter.data.filter { it.selected }
                        pdfAdapter.data.removeAll(selectedPdf)
                        pdfAdapter.notifyDataSetChanged()
                        mViewModel.selectedCount.set(0)
                        mViewModel.isAllSelected.set(false)
                        mViewModel.deletePdfFiles(selectedPdf)
                    }
                }).show()
        }

        /**
         * In edit mode this clears both flags on every row and resets all three view model fields;
         * otherwise it closes the activity.
         */
        fun titleBarLeftBtn() {
            if (mViewModel.multipleChoiceEditMode.get() == true) {
                pdfAdapter.data.forEach {
                    it.multipleSelectionMode = false
                    it.selected = false
                }
                mViewModel.selectedCount.set(0)
                mViewModel.isAllSelected.set(false)
                mViewModel.multipleChoiceEditMode.set(false)
                pdfAdapter.notifyDataSetChanged()
            } else finish()
        }

        /**
         * The first tap enters edit mode; later taps toggle select-all, e.g. with 5 rows and
         * isAllSelected false, every row becomes selected and the count is 5, and the next tap
         * sets the count back to 0.
         */
        fun titleBarRightBtn() {
            if (mViewModel.multipleChoiceEditMode.get() != true) {
                mViewModel.multipleChoiceEditMode.set(true)
                pdfAdapter.data.forEach { it.multipleSelectionMode = true }
            } else {
                val isAllSelected = mViewModel.isAllSelected.get() ?: false
                pdfAdapter.data.forEach { it.selected = !isAllSelected }
                mViewModel.isAllSelected.set(!isAllSelected)
                mViewModel.selectedCount.set(if (!isAllSelected) pdfAdapter.data.size else 0)
            }
            pdfAdapter.notifyDataSetChanged()
        }
    }
}
