package com.lanlatra.barcode4.pdf

import android.graphics.Bitmap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.artifex.mupdf.fitz.Document
import com.artifex.mupdf.fitz.Matrix
import com.artifex.mupdf.fitz.android.AndroidDrawDevice
import com.hzq.base.Ktx
import java.io.File

/**
 * The PDF opened by PdfActivity: one document at a time, closed when that activity is destroyed.
 * Pages are numbered from 1.
 */
object PdfRender : DefaultLifecycleObserver {

    /** The open document; null when none is open. */
    @JvmField
    var PDFDocument: Document? = null

    @JvmField
    var pdfPageCount = 0

    /** The page last rendered by getPdfBitmapFilePath. */
    @JvmField
    var PDFCurrentPagesNumber = 1

    fun getPdfPageCount() = pdfPageCount

    fun getPDFCurrentPagesNumber() = PDFCurrentPagesNumber

    /** Opens the PDF at path, closing any other; throws if it cannot be read. */
    @Synchronized
    fun load(path: String): Boolean {
        close()
        val document = Document.openDocument(path)
        PDFDocument = document
        pdfPageCount = document.countPages()
        PDFCurrentPagesNumber = 1
        return true
    }

    /**
     * Renders page (clamped to the document) at density pixels per point into a PNG in the PDF's
     * folder, makes it the current page and returns the file's path; null with no document.
     */
    @Synchronized
    fun getPdfBitmapFilePath(folderName: String, page: Int, density: Int): String? {
        if (PDFDocument == null || pdfPageCount <= 0) return null
        val pageNumber = page.coerceIn(1, pdfPageCount)
        val file = File(File(Ktx.app.getExternalFilesDir("pdf"), folderName), "page_${pageNumber}_$density.png")
        val bitmap = getPageBitmap(pageNumber, density.toFloat()) ?: return null
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
        PDFCurrentPagesNumber = pageNumber
        return file.absolutePath
    }

    /** The whole page (1-based) at scale pixels per point; null with no document or no such page. */
    @Synchronized
    fun getPageBitmap(page: Int, scale: Float): Bitmap? {
        val document = PDFDocument ?: return null
        if (page < 1 || page > pdfPageCount) return null
        val pdfPage = document.loadPage(page - 1)
        val bounds = pdfPage.bounds
        val bitmap = Bitmap.createBitmap(
            ((bounds.x1 - bounds.x0) * scale).toInt().coerceAtLeast(1),
            ((bounds.y1 - bounds.y0) * scale).toInt().coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val displayList = pdfPage.toDisplayList(false)
        val device = AndroidDrawDevice(bitmap, 0, 0)
        displayList.run(device, Matrix(scale), null)
        device.destroy()
        displayList.destroy()
        pdfPage.destroy()
        return bitmap
    }

    /** Width and height of the current page in millimetres; null with no document. */
    @Synchronized
    fun getPdfPageSizeToMM(): FloatArray? {
        val document = PDFDocument ?: return null
        val page = document.loadPage(PDFCurrentPagesNumber - 1)
        val bounds = page.bounds
        page.destroy()
        return floatArrayOf((bounds.x1 - bounds.x0) * 25.4f / 72f, (bounds.y1 - bounds.y0) * 25.4f / 72f)
    }

    @Synchronized
    fun close() {
        PDFDocument?.destroy()
        PDFDocument = null
        pdfPageCount = 0
        PDFCurrentPagesNumber = 1
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        close()
    }
}
