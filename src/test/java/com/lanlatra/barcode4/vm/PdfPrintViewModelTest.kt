/*
 * Prints a three-page PDF through PdfPrintViewModel.printPdf to a PlayedPrinter over Ethernet and
 * checks the bytes that reach it. Before each test, the printer service is bound, the printer
 * connected, compression turned off and the PDF loaded into PdfRender; after each test, all three
 * are closed again. print clears the view model's dismiss flag, starts a print and idles until the
 * flag is set, and optionally until a marker has arrived a given number of times. tsplJobs then
 * cuts the bytes received since that print into jobs with their black-dot counts. The tests
 * compare dot counts between pages rather than exact images.
 */
package com.lanlatra.barcode4.vm

import android.graphics.Rect
import com.lanlatra.barcode4.MainApplication
import com.lanlatra.barcode4.bean.PdfPrintConfigBean
import com.lanlatra.barcode4.page.pdf.idleUntil
import com.lanlatra.barcode4.page.pdf.makePdf
import com.lanlatra.barcode4.pdf.PdfRender
import com.lanlatra.barcode4.util.ConvertUtil
import com.lanlatra.barcode4.util.PlayedPrinter
import com.lanlatra.barcode4.util.UseZipUtil
import com.lanlatra.barcode4.util.XlabelPrintUtil
import com.lanlatra.barcode4.util.bindPrinterService
import com.lanlatra.barcode4.util.disconnectPrinter
import net.posprinter.utils.PosPrinterDev
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Printing a PDF (PdfPrintFragment's print button hands the settings to PdfPrintViewModel.printPdf)
 * to a network printer that the test plays: TSPL, ZPL or ESC/POS by machine type and print mode.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfPrintViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val printer = PlayedPrinter()
    private val xpu = XlabelPrintUtil.getInstance()
    /**
     * One view model serves every print in a test, which is why print must clear dismissDialog
     * before each call.
     */
    private val viewModel = PdfPrintViewModel()

    @Before
    fun connectAndOpen() {
        bindPrinterService()
        printer.connect()
        xpu.portType = PosPrinterDev.PortType.Ethernet
        MainApplication.reactContext = null
        // the printer has been asked already: no compression
        UseZipUtil.getInstance().setUseZip(0)
        ConvertUtil.refreshRatio()
        // three pages: page n has n black bars
        PdfRender.load(makePdf(File(app.getExternalFilesDir("pdf"), "labels/labels.pdf"), 3).path)
    }

    @After
    fun close() {
        disconnectPrinter()
        printer.close()
        PdfRender.close()
    }

    @Test
    fun allPagesGoToALabelPrinterAsOneTsplJobEachWithTheCopies() {
        // printRange 1 takes every page, so three pages give three jobs. The copies travel in each
        // job's PRINT count rather than as repeated jobs.
        val jobs = print(config(printRange = 1, copies = 2))

        assertEquals(3, jobs.size)
        jobs.forEach { assertTrue(it.text.endsWith("PRINT 2\r\n")) }
        // DENSITY comes from concentration 8, and SIZE comes from the config's 50.8 x 25.4 mm.
        assertTrue(printer.received().toString(Charsets.ISO_8859_1).startsWith("\r\nDENSITY 8\r\nGAP 2 mm,0 mm\r\nSIZE 50.8 mm,25.4 mm\r\n"))
        // page 1 < page 2 < page 3 in black dots
        assertTrue(jobs[0].blackDots < jobs[1].blackDots && jobs[1].blackDots < jobs[2].blackDots)
    }

    @Test
    fun oddPagesCollatedRepeatTheSequenceOncePerCopy() {
        // printRange 2 takes the odd pages, 1 and 3. With collatePrinting, that sequence is sent
        // once per copy: 2 pages x 2 copies = 4 jobs, each with PRINT 1.
        val jobs = print(config(printRange = 2, copies = 2).apply { collatePrinting = true })

        assertEquals(4, jobs.size)
        jobs.forEach { assertTrue(it.text.endsWith("PRINT 1\r\n")) }
        val dots = jobs.map { it.blackDots }
        // pages 1, 3, 1, 3
        assertEquals(dots[0], dots[2])
        assertEquals(dots[1], dots[3])
        assertTrue(dots[0] < dots[1])
    }

    @Test
    fun evenPagesAndARangePrintOnlyThosePages() {
        // Reference counts for all pages: index i holds page i + 1.
        val all = print(config(printRange = 1, copies = 1)).map { it.blackDots }

        // printRange 3 takes the even pages, which in three pages is only page 2.
        val even = print(config(printRange = 3, copies = 1)).map { it.blackDots }
        // printRange 4 is a range with 1-based, inclusive ends, so 2..3 gives pages 2 and 3.
        val range = print(config(printRange = 4, copies = 1).apply { printRangeStart = 2; printRangeEnd = 3 }).map { it.blackDots }

        assertEquals(listOf(all[1]), even)
        assertEquals(listOf(all[1], all[2]), range)
    }

    @Test
    fun aCropPrintsOnlyThePartOfThePageItFrames() {
        // The uncropped page 1 is the baseline for both crops.
        val whole = print(config(printRange = 4, copies = 1).apply { printRangeStart = 1; printRangeEnd = 1 })
        // the crop view's picture of a page is 288 x 288 (density 2); page 1's bar is in its top half
        val top = print(config(printRange = 4, copies = 1).apply { printRangeStart = 1; printRangeEnd = 1 },
            rect = Rect(0, 0, 288, 144))
        val bottom = print(config(printRange = 4, copies = 1).apply { printRangeStart = 1; printRangeEnd = 1 },
            rect = Rect(0, 144, 288, 288))

        // The bottom half holds no bar, so its label has no black dot at all.
        assertEquals(0, bottom.single().blackDots)
        // the top half is scaled up to the label's width
        assertTrue(top.single().blackDots > whole.single().blackDots)
    }

    @Test
    fun zplPrintModeSendsOneZplLabelPerPageWithTheCopies() {
        // printMode 2 switches to ZPL. The wait is for three ^XZ endings, one per page.
        print(config(printRange = 1, copies = 3).apply { printMode = 2 }, until = "^XZ\n", count = 3)

        val text = printer.received().toString(Charsets.ISO_8859_1)
        // Each label carries the copy count as ^PQ3, its image comes as ^GFA, and no TSPL CLS
        // appears.
        assertEquals(3, Regex("\\^PQ3\n").findAll(text).count())
        assertTrue(text.contains("^GFA,"))
        assertFalse(text.contains("CLS"))
    }

    @Test
    fun aReceiptPrinterGetsEscPosRasterImages() {
        // machineType 2 selects the receipt printer path. The wait is for one ESC J 2 sequence.
        print(config(printRange = 4, copies = 1).apply { machineType = 2; printRangeStart = 1; printRangeEnd = 1 },
            until = String(byteArrayOf(0x1B, 0x4A, 0x02), Charsets.ISO_8859_1), count = 1)

        val bytes = printer.received()
        // The stream opens with ESC @ and carries GS v 0, the ESC/POS raster image command.
        assertEquals(0x1B.toByte(), bytes[0])
        assertEquals(0x40.toByte(), bytes[1])
        assertTrue(bytes.toString(Charsets.ISO_8859_1).contains(String(byteArrayOf(0x1D, 0x76, 0x30), Charsets.ISO_8859_1)))
    }

    @Test
    fun evenPagesOfAOnePagePdfFailAndDropTheConnection() {
        // This one-page PDF replaces the three-page one for this test, and close still releases it
        // afterwards.
        PdfRender.load(makePdf(File(app.getExternalFilesDir("pdf"), "one/one.pdf"), 1).path)

        // Even pages of a one-page PDF leave nothing to print. The config's page count reads 1
        // because this PDF was loaded first.
        viewModel.printPdf(config(printRange = 3, copies = 1), "one", null, 2)
        idleUntil { viewModel.loadingChange.dismissDialog.value == true }

        // the port is closed and the app knows it
        idleUntil { printer.hungUp && !xpu.isConnected }
        assertFalse(printer.received().toString(Charsets.ISO_8859_1).contains("PRINT"))
    }

    private fun config(printRange: Int, copies: Int) = PdfPrintConfigBean(
        printWidth = 50.8f, printHeight = 25.4f, deviceType = 1, printMode = 1, concentration = 8
    ).apply {
        this.printRange = printRange
        printCount = copies
        // The page count is read when the config is built, so configs must be made after
        // PdfRender.load.
        pdfPageCount = PdfRender.getPdfPageCount()
    }

    /**
     * Prints and waits for the outcome (and for count commands until, if given); returns the TSPL
     * jobs of this print.
     */
    private fun print(config: PdfPrintConfigBean, until: String = "", count: Int = 0, rect: Rect? = null): List<Job> {
        // Bytes already received, for example by an earlier print in the same test, lie before
        // this mark and are left out of the jobs returned.
        val mark = printer.received().size
        viewModel.loadingChange.dismissDialog.value = false
        viewModel.printPdf(config, "labels", rect, 2)
        idleUntil { viewModel.loadingChange.dismissDialog.value == true }
        // With count 0 this wait ends at once. Otherwise it counts the marker in everything
        // received, including bytes from before mark.
        idleUntil { count == 0 || Regex(Regex.escape(until)).findAll(printer.received().toString(Charsets.ISO_8859_1)).count() >= count }
        // A successful print leaves the connection open.
        assertTrue(xpu.isConnected)
        return tsplJobs(mark)
    }

    class Job(val text: String, val blackDots: Int)

    /** The received bytes cut at each CLS ... PRINT n; BITMAP data counted in black (0) bits. */
    private fun tsplJobs(mark: Int): List<Job> {
        val bytes = printer.received().copyOfRange(mark, printer.received().size)
        /**
         * ISO-8859-1 maps each byte to exactly one char, so string indices found in latin are also
         * indices into bytes.
         */
        val latin = bytes.toString(Charsets.ISO_8859_1)
        val jobs = mutableListOf<Job>()
        /**
         * A job runs from CLS to the end of the line that holds its PRINT command.
         */
        var from = latin.indexOf("CLS\r\n")
        while (from >= 0) {
            val printAt = latin.indexOf("PRINT ", from)
            // A job whose PRINT has not arrived yet is dropped.
            if (printAt < 0) break
            val end = latin.indexOf("\r\n", printAt) + 2
            var dots = 0
            var at = latin.indexOf("BITMAP ", from)
            // Only BITMAP commands before this job's PRINT count toward it. indexOf giving -1 also
            // ends the loop.
            while (at in 0 until printAt) {
                // The text between "BITMAP " and the fourth comma is x, y, width in bytes and
                // height. For example, BITMAP 0,0,51,200, gives 51 x 200 = 10200 data bytes.
                val fields = latin.substring(at + 7, latin.indexOf(',', latin.indexOf(',', latin.indexOf(',', latin.indexOf(',', at) + 1) + 1) + 1)).split(',')
                val size = fields[2].toInt() * fields[3].toInt()
                // The data starts right after the fifth comma, which follows the mode field.
                val dataStart = latin.indexOf(',', latin.indexOf(',', latin.indexOf(',', latin.indexOf(',', latin.indexOf(',', at) + 1) + 1) + 1) + 1) + 1
                // A clear bit is a black dot, so a byte 0x0F adds 8 - 4 = 4 dots.
                for (i in dataStart until dataStart + size) dots += 8 - Integer.bitCount(bytes[i].toInt() and 0xFF)
                // The search resumes after the image data.
                at = latin.indexOf("BITMAP ", dataStart + size)
            }
            jobs.add(Job(latin.substring(from, end), dots))
            from = latin.indexOf("CLS\r\n", end)
        }
        return jobs
    }
}
