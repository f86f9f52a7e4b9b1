/*
 * Contract for a PDF backend: load a file, report page count and page sizes, render a page to a
 * bitmap of the requested size with an optional matrix and mode, and close.
 */
package com.lanlatra.barcode4.widget.pdf

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Size

/**
 * PDF 渲染接口：加载文件，并按指定尺寸输出页面位图。
 */
interface PdfRender {
    fun load(file: String): Boolean
    fun getPageWithSize(index: Int, dstWidth: Int, dstHeight: Int, matrix: Matrix?): Bitmap?
    fun getPageWithSizeAndMode(index: Int, dstWidth: Int, dstHeight: Int, matrix: Matrix?, mode: PdfView.RenderMode): Bitmap?
    fun getPageCount():Int
    fun getPageSize(index: Int):Size
    fun close()
}
