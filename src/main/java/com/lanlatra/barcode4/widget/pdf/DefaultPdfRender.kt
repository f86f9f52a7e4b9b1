/*
 * Renders PDF pages to bitmaps with MuPDF. load opens the Document that every other method reads.
 * Each page call loads a Page, turns it into a DisplayList, draws it scaled into a new ARGB_8888
 * bitmap through an AndroidDrawDevice, and then destroys the device, page and list.
 * getPageWithSizeAndMode applies optional binarization or dithering after getPageWithSize,
 * getPrintOriginalPdfBitmap also multiplies the scale by a print density, and close releases the
 * document.
 */
package com.lanlatra.barcode4.widget.pdf

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log
import android.util.Size

import com.artifex.mupdf.fitz.DisplayList
import com.artifex.mupdf.fitz.Document
import com.artifex.mupdf.fitz.Page
import com.artifex.mupdf.fitz.android.AndroidDrawDevice
import com.lanlatra.barcode4.util.ImgUtil

import java.io.IOException

class DefaultPdfRender(val pdfView: PdfView) : PdfRender {

    private val TAG = DefaultPdfRender::class.java.name
    private var doc: Document? =null
    private var muPdfLoadPage: Page? = null
    private var displayList: DisplayList? = null

    /**
     * Only IOException gives false; other exceptions from openDocument propagate. On success doc
     * stays set for later calls.
     */
    override fun load(file: String): Boolean {
        try {
            doc = Document.openDocument(file)
            if (null != doc) {
                Log.e("jdoe","mupdf 打开文件成功 初始化成功 -- "+doc!!.countPages())
            }
        } catch (e: IOException) {
            return false
        }
        return true
    }

    /**
     * Returns 0 before load and after close.
     */
    override fun getPageCount(): Int = if (null != doc) doc!!.countPages() else 0

    /**
     * Fits the page inside dstWidth x dstHeight and keeps its aspect ratio; matrix is not read.
     * Example: a 600x800 page with a 300x300 target gives factors 0.5 and 0.375, so the factor is
     * 0.375 and the bitmap is 225x300.
     */
    override fun getPageWithSize(index: Int, dstWidth: Int, dstHeight: Int, matrix: Matrix?): Bitmap? {
        muPdfLoadPage = if (null != doc) doc!!.loadPage(index) else null
        displayList = muPdfLoadPage?.toDisplayList(false)
        var muPdfTargetBitmap: Bitmap? = null
        if (null != muPdfLoadPage) {
            val width: Int =  (muPdfLoadPage!!.bounds.x1 - muPdfLoadPage!!.bounds.x0).toInt()
            val height: Int = (muPdfLoadPage!!.bounds.y1 - muPdfLoadPage!!.bounds.y0).toInt()
            Log.e("jdoe","getPageWithSize pdf $width,$height 目标宽高 $dstWidth,$dstHeight")
            // A target dimension of 0 gives a factor of 1 on that axis, so that side is left at
            // page size.
            val wFactor: Float = (if (dstWidth == 0) width else dstWidth) / (width.toFloat())
            val hFactor: Float = (if (dstHeight == 0) height else dstHeight) / (height.toFloat())
            val factor = Math.min(wFactor, hFactor)
            Log.e("jdoe", "getPageWithSize pdf bitmap 需要缩放的比率 -> $factor")
            muPdfTargetBitmap = Bitmap.createBitmap((width * factor).toInt(), (height * factor).toInt(), Bitmap.Config.ARGB_8888)
            Log.e("jdoe","getPageWithSize 创建 muPdfTargetBitmap ${muPdfTargetBitmap.width}, ${muPdfTargetBitmap.height}")
            val dev = AndroidDrawDevice(muPdfTargetBitmap, 0, 0)
            // Drawing with the same factor used to size the bitmap makes the page fill it exactly.
            displayList?.run(dev,com.artifex.mupdf.fitz.Matrix(factor),null)
            dev.destroy()
            muPdfLoadPage!!.destroy()
        }
        // The list is destroyed and cleared even when no page loaded, so the field never keeps a
        // list past one call.
        displayList?.destroy()
        displayList = null
        return muPdfTargetBitmap
    }

    /**
     * 获取打印Bitmap
     * @param density 打印头密度
     */
    fun getPrintOriginalPdfBitmap(index: Int, dstWidth: Int, dstHeight: Int, density: Int): Bitmap? {
        // Uses the same fit as getPageWithSize, then multiplies both the bitmap size and the draw
        // scale by density. For example, the 225x300 fit with density 8 gives an 1800x2400 bitmap.
        muPdfLoadPage = if (null != doc) doc!!.loadPage(index) else null
        displayList = muPdfLoadPage?.toDisplayList(false)
        var muPdfTargetBitmap: Bitmap? = null
        if (null != muPdfLoadPage) {
            val width: Int =  (muPdfLoadPage!!.bounds.x1 - muPdfLoadPage!!.bounds.x0).toInt()
            val height: Int = (muPdfLoadPage!!.bounds.y1 - muPdfLoadPage!!.bounds.y0).toInt()
            Log.e("jdoe","getPrintOriginalPdfBitmap pdf $width,$height 目标宽高 $dstWidth,$dstHeight")
            val wFactor: Float = (if (dstWidth == 0) width else dstWidth) / (width.toFloat())
            val hFactor: Float = (if (dstHeight == 0) height else dstHeight) / (height.toFloat())
            val factor = Math.min(wFactor, hFactor)
            Log.d(TAG, "density -> $density")
            muPdfTargetBitmap = Bitmap.createBitmap((width * factor * density).toInt(), (height * factor * density).toInt(), Bitmap.Config.ARGB_8888)
            Log.e("jdoe", "pdf bitmap 需要缩放的比率 -> $factor")
            val dev = AndroidDrawDevice(muPdfTargetBitmap, 0, 0)
            displayList?.run(dev,com.artifex.mupdf.fitz.Matrix(factor * density),null)
            dev.destroy()
            muPdfLoadPage!!.destroy()
        }
        displayList?.destroy()
        displayList = null
        return muPdfTargetBitmap
    }

    /**
     * Renders through getPageWithSize and then post-processes by mode; a null result is returned
     * unchanged.
     */
    override fun getPageWithSizeAndMode(index: Int, dstWidth: Int, dstHeight: Int, matrix: Matrix?, mode: PdfView.RenderMode): Bitmap?{
        Log.e("获取打印",dstHeight.toString())
        var muPdfTargetBitmap: Bitmap? = getPageWithSize(index, dstWidth, dstHeight, matrix)
        if (null ==muPdfTargetBitmap) return muPdfTargetBitmap
        when(mode){
            // None returns the fitted bitmap as rendered.
            PdfView.RenderMode.None -> {
            }
            PdfView.RenderMode.Binarization -> {
                // Binarization and Dithering each replace the bitmap with the ImgUtil result.
                muPdfTargetBitmap = ImgUtil().bitmap2Binary(muPdfTargetBitmap)
            }
            PdfView.RenderMode.Dithering -> {
                muPdfTargetBitmap = ImgUtil().bitmap2Dithering(muPdfTargetBitmap, 0x80)
            }
        }
        return muPdfTargetBitmap
    }

    /**
     * Loads the page only to read its bounds. The local Page is destroyed in finally, and a
     * missing document gives Size(0, 0).
     */
    override fun getPageSize(index: Int): Size {
        val muPdfLoadPage: Page? = if (null != doc) doc!!.loadPage(index) else null
        val rect = muPdfLoadPage?.bounds
        try {
           return if (null != rect) {
                val width: Int = (rect.x1 - rect.x0).toInt()
                val height: Int = (rect.y1 - rect.y0).toInt()
                Size(width,height)
            }else Size(0,0)
        }finally {
            muPdfLoadPage?.destroy()
        }
    }

    /**
     * Releases in reverse order of creation: list, page, then document. Afterwards getPageCount
     * returns 0 and rendering calls return null until load runs again.
     */
    override fun close() {
        displayList?.destroy()
        displayList = null
        muPdfLoadPage?.destroy()
        muPdfLoadPage = null
        doc?.destroy()
        doc = null
    }

}
