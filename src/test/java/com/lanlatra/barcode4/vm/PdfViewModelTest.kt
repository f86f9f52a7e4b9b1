/*
 * Tests opening a PDF through PdfViewModel and turning pages through PdfPreviewViewModel, with
 * PdfRender holding the open document between calls. Each test starts work on a view model and
 * idles until a LiveData value appears. It then checks that value together with PdfRender's state.
 * The document is closed after every test.
 */
package com.lanlatra.barcode4.vm

import android.graphics.BitmapFactory
import com.lanlatra.barcode4.page.pdf.idleUntil
import com.lanlatra.barcode4.page.pdf.makePdf
import com.lanlatra.barcode4.pdf.PdfRender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Opening a PDF of the list (PdfActivity hands its path to PdfViewModel) and paging through it in
 * the preview (PdfPreviewFragment asks PdfPreviewViewModel for the page before or after).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so this three-page PDF is written again before
     * each one.
     */
    private val pdf = makePdf(File(app.getExternalFilesDir("pdf"), "labels/labels.pdf"), 3)

    @After
    fun close() {
        PdfRender.close()
    }

    @Test
    fun openingAPdfReadsItsPagesAndTheSavedLabelSize() {
        val viewModel = PdfViewModel()

        viewModel.initPdfParser(pdf.path)

        idleUntil { viewModel.pdfParserInfo.value != null }
        // true means the PDF opened.
        assertTrue(viewModel.pdfParserInfo.value!!)
        assertEquals(3, PdfRender.getPdfPageCount())
        // Page numbers start at 1, and opening leaves page 1 current.
        assertEquals(1, PdfRender.getPDFCurrentPagesNumber())
        assertEquals(101.6f, viewModel.pdfPrintConfigBean.width)
    }

    @Test
    fun aFileThatIsNoPdfFailsToOpen() {
        val broken = File(app.cacheDir, "broken.pdf").apply { writeText("no pdf") }
        val viewModel = PdfViewModel()

        viewModel.initPdfParser(broken.path)

        idleUntil { viewModel.pdfParserInfo.value != null }
        assertFalse(viewModel.pdfParserInfo.value!!)
        // A failed open leaves PdfRender with no document.
        assertNull(PdfRender.PDFDocument)
    }

    @Test
    fun thePreviewTurnsPagesAndStopsAtTheLast() {
        PdfRender.load(pdf.path)
        val preview = PdfPreviewViewModel()

        // This asks for the page after the current one: from page 1, that is page 2.
        preview.getPdfPagePositionBitmap("labels", PdfRender.getPDFCurrentPagesNumber() + 1, 2)
        idleUntil { preview.pdfBitmapPath.value != null }
        assertEquals(2, PdfRender.getPDFCurrentPagesNumber())
        val page = File(preview.pdfBitmapPath.value!!).inputStream().use { BitmapFactory.decodeStream(it) }
        // 2 x 2 inches at 2 pixels a point, in the PDF's own folder
        assertEquals(288, page.width)
        assertEquals(288, page.height)
        assertTrue(preview.pdfBitmapPath.value!!.startsWith(pdf.parent!!))

        // Clearing the value makes the next wait need a fresh path.
        preview.pdfBitmapPath.value = null
        // Asking for page 9 of a three-page PDF lands on the last page, 3.
        preview.getPdfPagePositionBitmap("labels", 9, 2)
        idleUntil { preview.pdfBitmapPath.value != null }
        assertEquals(3, PdfRender.getPDFCurrentPagesNumber())
        val size = preview.getPageSizeMM()!!
        // 2 inches is 50.8 mm per side, checked to within 0.01 mm.
        assertEquals(50.8f, size[0], 0.01f)
        assertEquals(50.8f, size[1], 0.01f)
    }
}
