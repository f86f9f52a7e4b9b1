/*
 * Exercises the print screen for a shared PDF against a simulated printer reached over Ethernet.
 * The tests cover a size preset stored in Hawk and reused, a crop frame taken from
 * PdfCunstomActivity back into the print, and leaving the screen while a two-page print is
 * running. @Before binds the printer service, connects the simulated printer, sets the shared
 * XlabelPrintUtil's port type, clears MainApplication.reactContext and sets zip use to 0. @After
 * disconnects and closes the printer. The helpers makePdf, shown and idleUntil build the document
 * and wait for the screen. print taps through the settings dialog and returns only the bytes the
 * printer received during that print.
 */
package com.lanlatra.barcode4.page.setting

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.lanlatra.barcode4.MainApplication
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.page.pdf.blackDots
import com.lanlatra.barcode4.page.pdf.idleUntil
import com.lanlatra.barcode4.page.pdf.makePdf
import com.lanlatra.barcode4.page.pdf.shown
import com.lanlatra.barcode4.util.PlayedPrinter
import com.lanlatra.barcode4.util.UseZipUtil
import com.lanlatra.barcode4.util.XlabelPrintUtil
import com.lanlatra.barcode4.util.bindPrinterService
import com.lanlatra.barcode4.util.disconnectPrinter
import com.lanlatra.barcode4.widget.pdf.PdfSettingsDialog
import com.lanlatra.barcode4.widget.pdf.PdfView
import com.orhanobut.hawk.Hawk
import net.posprinter.utils.PosPrinterDev
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The print screen for a shared PDF (PdfPrintNewActivity): size presets, crop frame, print. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfPrintNewActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val printer = PlayedPrinter()
    private val xpu = XlabelPrintUtil.getInstance()

    @Before
    fun connect() {
        bindPrinterService()
        printer.connect()
        xpu.portType = PosPrinterDev.PortType.Ethernet
        MainApplication.reactContext = null
        UseZipUtil.getInstance().setUseZip(0)
    }

    @After
    fun close() {
        disconnectPrinter()
        printer.close()
    }

    @Test
    fun choosingAPresetSizeKeepsItForTheNextPdf() {
        val pdf = makePdf(File(app.cacheDir, "shared.pdf"), 1)
        val intent = Intent(app, PdfPrintNewActivity::class.java).putExtra("path", pdf.path)
        val activity = Robolectric.buildActivity(PdfPrintNewActivity::class.java, intent).setup().get()

        // The ll_46 preset stores 101.6 by 152.4 mm in Hawk, which is 4 by 6 inches at 25.4 mm per
        // inch. It also stores preset index 1, and the height label updates at once.
        activity.findViewById<View>(R.id.ll_46).performClick()

        assertEquals(101.6f, Hawk.get("pdf_width", 0f))
        assertEquals(152.4f, Hawk.get("pdf_height", 0f))
        assertEquals(1, Hawk.get("pdf_init_size", 0))
        assertEquals("152.4mm", activity.findViewById<TextView>(R.id.txt_heigh).text.toString())

        // A second screen built from the same intent reads the stored width and height back. This
        // shows the preset outlives the screen that chose it.
        val next = Robolectric.buildActivity(PdfPrintNewActivity::class.java, intent).setup().get()
        assertEquals("101.6mm", next.findViewById<TextView>(R.id.txt_width).text.toString())
        assertEquals("152.4mm", next.findViewById<TextView>(R.id.txt_heigh).text.toString())
    }

    @Test
    fun aFrameCroppedInPdfCunstomActivityIsWhatPrints() {
        // one page of 2 x 2 inches with a black bar near its top
        val pdf = makePdf(File(app.cacheDir, "shared.pdf"), 1)
        val screen = shown(Robolectric.buildActivity(PdfPrintNewActivity::class.java,
            Intent(app, PdfPrintNewActivity::class.java).putExtra("path", pdf.path)))
        idleUntil { screen.findViewById<PdfView>(R.id.pdf_view).adapter?.currentView != null }
        // With no crop yet, a print of the whole page contains black dots from the bar near its
        // top. This gives the later comparison a baseline.
        assertTrue(blackDots(print(screen)) > 0)

        screen.findViewById<View>(R.id.ll_others).performClick()
        // Tapping "others" must start PdfCunstomActivity for a result. The test then builds that
        // screen itself from the recorded intent.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PdfCunstomActivity::class.java.name, request.intent.component!!.className)
        val custom = shown(Robolectric.buildActivity(PdfCunstomActivity::class.java, request.intent))
        val frame = custom.findViewById<PdfView>(R.id.pdf_view)
        idleUntil { frame.adapter?.currentView != null }
        // Runs any pending main-looper work so that mDrawableFloat holds the page's frame before
        // it is copied.
        shadowOf(Looper.getMainLooper()).idle()
        // the frame's top left corner dragged down to the middle
        val page = Rect(frame.mDrawableFloat)
        // Drags from 2 px inside the frame's top left corner down to the page's vertical middle.
        // The assertion below expects only the top edge to move, which leaves the page's lower
        // half as the crop.
        drag(frame, page.left + 2f, page.top + 2f, page.left + 2f, page.centerY() + 2f)
        val crop = Rect(frame.mDrawableFloat)
        assertEquals(Rect(page.left, page.centerY(), page.right, page.bottom), crop)
        custom.findViewById<View>(R.id.txt_ok).performClick()
        // The crop screen's confirm sets result code 20. The same code and the screen's result
        // intent are then fed back to the print screen as if the system delivered them.
        assertEquals(20, shadowOf(custom).resultCode)
        shadowOf(screen).receiveResult(request.intent, 20, shadowOf(custom).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(crop, screen.findViewById<PdfView>(R.id.pdf_view).mDrawableFloat)

        // The lower half of the page excludes the black bar near the top, so the cropped print has
        // no black dots.
        assertEquals(0, blackDots(print(screen)))
    }

    @Test
    fun leavingTheScreenWhileAPdfPrintsEndsThePrintAfterThePageBeingSent() {
        // Two pages, so the print is still running after page 1 has been sent.
        val pdf = makePdf(File(app.cacheDir, "shared.pdf"), 2)
        val controller = Robolectric.buildActivity(PdfPrintNewActivity::class.java,
            Intent(app, PdfPrintNewActivity::class.java).putExtra("path", pdf.path))
        val screen = shown(controller)
        idleUntil { screen.findViewById<PdfView>(R.id.pdf_view).adapter?.currentView != null }
        screen.findViewById<View>(R.id.txt_print).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("Setting") as PdfSettingsDialog
        dialog.root.findViewById<View>(R.id.txt_print).performClick()

        // page 1 reaches the printer; the user leaves before its success is handled
        val end = System.currentTimeMillis() + 20_000
        // Busy-waits on the raw received bytes without idling the main looper. That way the print
        // screen has not yet handled page 1's success when it is destroyed.
        while (!printer.received().toString(Charsets.ISO_8859_1).contains("PRINT 1\r\n")) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The 1.5 s sleep and the second idle give a second page time to be sent, if the print
        // were to continue after the screen is gone.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()

        // Splitting on the marker and subtracting one counts how often it occurs. Exactly one
        // means no page followed page 1.
        assertEquals(1, printer.received().toString(Charsets.ISO_8859_1).split("PRINT 1\r\n").size - 1)
    }

    /** Taps print and print in the settings dialog; returns what the printer got. */
    private fun print(screen: PdfPrintNewActivity): ByteArray {
        // mark is the number of bytes already received, so this print's output can be separated
        // from earlier prints on the same printer.
        val mark = printer.received().size
        screen.findViewById<View>(R.id.txt_print).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("Setting") as PdfSettingsDialog
        dialog.root.findViewById<View>(R.id.txt_print).performClick()
        // substring(mark) works on the decoded text because ISO-8859-1 maps each byte to exactly
        // one character, so byte offsets equal string offsets.
        idleUntil { printer.received().toString(Charsets.ISO_8859_1).substring(mark).contains("PRINT 1\r\n") }
        return printer.received().copyOfRange(mark, printer.received().size)
    }

    /**
     * Sends down, move and up events with a single timestamp, the move and up at the target point.
     * It then idles the main looper so the view's touch handling finishes before the caller reads
     * the frame.
     */
    private fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to (fromX to fromY), MotionEvent.ACTION_MOVE to (toX to toY),
            MotionEvent.ACTION_UP to (toX to toY)).forEach { (action, at) ->
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.first, at.second, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
