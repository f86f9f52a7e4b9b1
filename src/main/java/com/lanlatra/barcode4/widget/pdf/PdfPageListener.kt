/*
 * Callbacks for a PdfView page indicator: setup with the view, then each selected page.
 */
package com.lanlatra.barcode4.widget.pdf

interface PdfPageListener {

    fun onSetupView(pdfView: PdfView)

    fun onPageSelected(page: Int);
}
