/*
 * This view model copies PDFs into the app's sandbox, records each copy as a LitePal row keyed by
 * file name, and publishes all stored rows, newest first, through pdfData.
 * copyOldDataAndOpenImportPdf is the entry point. It first moves old LocalPathBean rows of type
 * ".pdf" into the new table, then imports the Uri from the intent extra "import_file_uri" if there
 * is one, or otherwise just reloads the list. Importing runs inside launch and reloads the list on
 * success. Observable fields derive the import button's visibility and the title bar text from the
 * edit-mode and all-selected flags.
 */
package com.lanlatra.barcode4.vm

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.hzq.base.callback.databing.BooleanObservableField
import com.hzq.base.callback.databing.IntObservableField
import com.hzq.base.ext.launch
import com.hzq.base.ext.lifecycle.KtxActivityManger
import com.hzq.base.ext.util.copyPdfToSandbox
import com.hzq.base.ext.util.formatFileSize
import com.hzq.base.ext.util.logD
import com.hzq.base.ext.util.timestampToDateTime
import com.hzq.base.viewmode.BaseViewModel
import com.tencent.bugly.crashreport.CrashReport
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.bean.LocalPathBean
import com.lanlatra.barcode4.bean.PdfFileInfoBean
import org.litepal.LitePal
import java.io.File

class PdfFileListViewModel : BaseViewModel() {

    /**
     * When openPDFForThirdPartyApplications is true, the name of the imported file is kept in
     * openPDFForThirdPartyApplicationsName. A failure inside the block is only printed, and the
     * list is then not reloaded.
     */
    fun analysisUriToPdfInfoBean(selectedUris: List<Uri>, openPDFForThirdPartyApplications: Boolean = false) {
        launch(
            block = {
                val dataList = updatePdfInfoBean(selectedUris)
                if (openPDFForThirdPartyApplications) {
                    // The name is recorded only when exactly one copy succeeded; with zero or
                    // several results the previous value stays.
                    if (dataList.size == 1) {
                        openPDFForThirdPartyApplicationsName = dataList[0].name
                    }
                }
            },
            doOnSuccess = {
                loadPdfData()
            },
            doOnFailure = {
                it.printStackTrace()
            }
        )
    }

    /**
     * 更新文件列表数据
     */
    private fun updatePdfInfoBean(selectedUris: List<Uri>): MutableList<PdfFileInfoBean> {
        // Entries are appended only from doOnSuccess, so a failed copy adds nothing and goes to
        // CrashReport instead.
        val dataList = mutableListOf<PdfFileInfoBean>()
        // displayName is the name up to ".pdf": for "scan.pdf", indexOf gives 4 and displayName is
        // "scan".
        selectedUris.forEach { uri ->
            copyPdfToSandbox(
                pdfPath = uri,
                doOnSuccess = {
                    "pdf 路径 -> ${it.absoluteFile}".logD()
                    val pdfFileInfoBean = PdfFileInfoBean(
                        name = it.name,
                        path = it.absolutePath,
                        createTimeString = timestampToDateTime(System.currentTimeMillis() / 1000),
                        size = formatFileSize(it.length()), // PDF文件大小，便于在列表中展示。
                        displayName = it.name.substring(
                            0,
                            it.name.indexOf(".pdf")
                        ), // 便于在列表中展示的 PDF 名称。
                        createTimeStamp = System.currentTimeMillis()
                    )
                    dataList.add(pdfFileInfoBean)
                    val queryData = LitePal
                        .where("name=?", pdfFileInfoBean.name)
                        .findFirst(PdfFileInfoBean::class.java)
                    if (queryData != null) {
                        //如果存在 则更新
                        queryData.apply {
                            // An existing row with the same name is overwritten in place, so
                            // importing a file twice never creates a duplicate row. displayName is
                            // not copied, but it comes from the same name and already matches.
                            this.name = pdfFileInfoBean.name
                            this.path = pdfFileInfoBean.path
                            this.size = pdfFileInfoBean.size
                            this.createTimeString = pdfFileInfoBean.createTimeString
                            this.createTimeStamp = pdfFileInfoBean.createTimeStamp
                        }.save()
                    } else {
                        // 不存在 则存入
                        pdfFileInfoBean.save()
                    }
                },
                doOnFailure = {
                    CrashReport.postCatchedException(it)
                }
            )
        }
        // The list holds only the successful copies, in input order.
        return dataList
    }

    /**
     * 拷贝老版本保存的 PDF 文件，并转存到 sqlLite 数据库中。
     */
    private fun backUpOldVersionPdfData(selectedFile: List<File>): MutableList<PdfFileInfoBean> {
        // This works like updatePdfInfoBean but takes File paths of old data. The caller compares
        // the result size with the input size to decide whether the old rows may be deleted.
        val dataList = mutableListOf<PdfFileInfoBean>()
        selectedFile.forEach { file ->
            copyPdfToSandbox(
                pdfPath = file,
                doOnSuccess = {
                    "pdf 路径 -> ${it.absoluteFile}".logD()
                    val pdfFileInfoBean = PdfFileInfoBean(
                        name = it.name,
                        path = it.absolutePath,
                        createTimeString = timestampToDateTime(System.currentTimeMillis() / 1000),
                        size = formatFileSize(it.length()), // PDF文件大小，便于在列表中展示。
                        displayName = it.name.substring(
                            0,
                            it.name.indexOf(".pdf")
                        ), // 便于在列表中展示的 PDF 名称。
                        createTimeStamp = System.currentTimeMillis()
                    )
                    dataList.add(pdfFileInfoBean)
                    //从数据库中查找是否存在
                    val queryData = LitePal
                        .where("name=?", pdfFileInfoBean.name)
                        .findFirst(PdfFileInfoBean::class.java)
                    if (queryData != null) {
                        //如果存在 则更新
                        queryData.apply {
                            // This is the same upsert by name, so re-running the migration after a
                            // partial failure updates rows instead of duplicating them.
                            this.name = pdfFileInfoBean.name
                            this.path = pdfFileInfoBean.path
                            this.size = pdfFileInfoBean.size
                            this.createTimeString = pdfFileInfoBean.createTimeString
                            this.createTimeStamp = pdfFileInfoBean.createTimeStamp
                        }.save()
                    } else {
                        // 不存在 则存入
                        pdfFileInfoBean.save()
                    }
                },
                doOnFailure = {
                    CrashReport.postCatchedException(it)
                }
            )
        }
        return dataList
    }

    /**
     * For each item this removes the row by name and then the file's whole parent directory,
     * including anything else stored there. doOnSuccess is empty, so pdfData is not refreshed
     * here.
     */
    fun deletePdfFiles(removedItems: List<PdfFileInfoBean>) {
        launch(
            block = {
                removedItems.forEach {
                    // 本地列表删除
                    LitePal.deleteAll(PdfFileInfoBean::class.java, "name = ?", it.name)
                    // 真实文件删除
                    val file = File(it.path)
                    // The check skips deletion when the directory is already gone.
                    if (file.parentFile.exists()) {
                        file.parentFile.deleteRecursively()
                    }
                }
            },
            doOnSuccess = {

            },
            doOnFailure = {
                it.printStackTrace()
            }
        )
    }

    /**
     * The rows are read and sorted in the launched block and assigned in doOnSuccess. For example,
     * stamps 2000 and 1000 come out as 2000 then 1000.
     */
    private fun loadPdfData() {
        launch(
            block = {
                LitePal
                    .findAll(PdfFileInfoBean::class.java)
                    .sortedByDescending { it.createTimeStamp }
            },
            doOnSuccess = {
                pdfData.value = it
            }
        )
    }

    /**
     * Only analysisUriToPdfInfoBean sets this value, and nothing here clears it.
     */
    var openPDFForThirdPartyApplicationsName: String? = null
    var pdfData = MutableLiveData<List<PdfFileInfoBean>>()
    var isAllSelected = BooleanObservableField(false)
    var multipleChoiceEditMode = BooleanObservableField(false)

    /**
     * Passing multipleChoiceEditMode as a dependency makes this field notify its bindings when the
     * mode changes. get() recomputes the value each time: GONE in edit mode, VISIBLE otherwise.
     */
    var importVisible = object : ObservableInt(multipleChoiceEditMode) {
        override fun get(): Int {
            return if (multipleChoiceEditMode.get()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
    /**
     * In edit mode the text is files_cancel when all items are selected and operate_all when they
     * are not; outside edit mode it is files_edit. It is an empty string when no activity is
     * showing.
     */
    var titleBarRightTextStr = object : ObservableField<String>(multipleChoiceEditMode, isAllSelected) {
        override fun get(): String {
            return if (multipleChoiceEditMode.get()) {
                if (isAllSelected.get()) {
                    KtxActivityManger.currentShowActivity?.getString(R.string.files_cancel) ?: ""
                } else {
                    KtxActivityManger.currentShowActivity?.getString(R.string.operate_all) ?: ""
                }
            } else {
                KtxActivityManger.currentShowActivity?.getString(R.string.files_edit) ?: ""
            }
        }
    }
    /**
     * The setter keeps the same field object and copies the assigned field's value into it,
     * clamping negatives: assigning a field holding -1 stores 0.
     */
    var selectedCount = IntObservableField(0)
        set(value) {
            field.set(if (value.get() < 0) 0 else value.get())
        }

    /**
     * 将老版本的 pdf 数据转存到 app 内
     */
    fun copyOldDataAndOpenImportPdf(intent: Intent?) {
        // Any exception thrown by the queries or the copying lands in onFailure instead of
        // escaping.
        runCatching {

            val queryOld = LitePal
                .where("type = ?", ".pdf")
                .find(LocalPathBean::class.java)

            //判断是否存在需要拷贝的 PDF
            return@runCatching if (queryOld.isNullOrEmpty()) {
                "不存在需要拷贝的老PDF数据".logD()
                // true means the migration may clear the old rows; here there are none.
                true
            } else {
                // 获取对应的 PDF
                val filterOldValidPdf = mutableListOf<File>()
                queryOld.forEach { oldData ->
                    val oldPdfFile = File(oldData.path)
                    if (oldPdfFile.exists()) {
                        filterOldValidPdf.add(oldPdfFile)
                    }
                }
                if (filterOldValidPdf.isEmpty()) {
                    "没有可以拷贝的老PDF数据".logD()
                    // The old rows point at files that no longer exist, so returning true lets
                    // them be deleted.
                    true
                } else {
                    // 拷贝 PDF 文件 并存入 sqlLite 数据库中
                    backUpOldVersionPdfData(filterOldValidPdf).size == filterOldValidPdf.size
                }
            }
        }.onSuccess {
            // 删除老版本的 PDF 数据
            if (it) {
                // Every row of type ".pdf" is removed, and the count is logged.
                val deleteCount = LitePal.deleteAll(LocalPathBean::class.java, "type = ?", ".pdf")
                "一共删除了${deleteCount}条数据".logD()
            }

            // The import runs after the migration, so both sets of files end up in the table
            // before the list is loaded.
            openImportPdf(intent)

        }.onFailure {
            // On any failure the old LocalPathBean rows are kept; the incoming file is still
            // imported.
            it.message?.logD()
            // The old rows are kept, so the migration is tried again on the next call.
            openImportPdf(intent)
        }
    }

    private fun openImportPdf(intent: Intent?) {
        // With no Uri extra, only the stored list is reloaded; with one, the import reloads the
        // list itself after copying.
        val uri = intent?.getParcelableExtra<Uri>("import_file_uri")
        if (uri != null) {
            analysisUriToPdfInfoBean(arrayListOf(uri), true)
        } else {
            loadPdfData()
        }
    }

}
