package com.lanlatra.barcode4.widget.pdf

import android.graphics.Bitmap

/**
 * Told when PdfView shows another page (zero-based), with the crop frame's part of it; the bitmap
 * is null while the page is not laid out.
 */
interface PdfChangeListenner {
    fun onPage(page: Int, bitmap: Bitmap?)
}
