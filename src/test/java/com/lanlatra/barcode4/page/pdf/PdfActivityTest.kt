/*
 * Tests for PdfActivity on a three-page PDF, printed to a played network printer. Setup writes the
 * PDF, connects the printer and waits until the preview fragment is resumed. Each test acts
 * through a fragment's click handler and then calls print, which goes to the print page, prints
 * all three pages and returns only the bytes sent by that print. Those bytes are read as
 * ISO-8859-1 text, and the test counts the GAP, SIZE, CLS and PRINT commands, one set for each
 * page.
 */
package com.lanlatra.barcode4.page.pdf

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.lanlatra.barcode4.MainApplication
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.bean.PdfFileInfoBean
import com.lanlatra.barcode4.page.setting.DeviceListActivity
import com.lanlatra.barcode4.pdf.PdfRender
import com.lanlatra.barcode4.util.PlayedPrinter
import com.lanlatra.barcode4.util.UseZipUtil
import com.lanlatra.barcode4.util.XlabelPrintUtil
import com.lanlatra.barcode4.util.bindPrinterService
import com.lanlatra.barcode4.util.disconnectPrinter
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A PDF of the list opened in PdfActivity: cropped on its crop page, set up in
 * PdfPrintSettingActivity, and printed from its print page to a network printer that the test plays.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val printer = PlayedPrinter()
    private val xpu = XlabelPrintUtil.getInstance()
    /**
     * Kept so that close can take the activity through pause, stop and destroy.
     */
    private lateinit var controller: ActivityController<PdfActivity>
    private lateinit var activity: PdfActivity

    @Before
    fun connectAndOpen() {
        bindPrinterService()
        printer.connect()
        xpu.portType = PosPrinterDev.PortType.Ethernet
        MainApplication.reactContext = null
        UseZipUtil.getInstance().setUseZip(0)
        // three pages of 2 x 2 inches: page n has n black bars in its top half
        val pdf = makePdf(File(app.getExternalFilesDir("pdf"), "labels/labels.pdf"), 3)
        val intent = Intent(app, PdfActivity::class.java).putExtra("pdf_data", PdfFileInfoBean("labels.pdf", pdf.path))
        controller = Robolectric.buildActivity(PdfActivity::class.java, intent).setup()
        activity = controller.get()
        // The preview is the first page, and most tests begin by calling its click handler.
        idleUntil { fragment<PdfPreviewFragment>() != null }
    }

    @After
    fun close() {
        // The activity is torn down before the printer is disconnected and the renderer closed.
        controller.pause().stop().destroy()
        disconnectPrinter()
        printer.close()
        PdfRender.close()
    }

    @Test
    fun aCropMadeOnTheCropPageIsWhatPrints() {
        // Uncropped, the bars print, so the zero later on is caused by the crop.
        assertTrue(blackDots(print()) > 0)

        // "custom size" opens the crop page; the frame's top edge is dragged down to the middle
        fragment<PdfPreviewFragment>()!!.mDatabind.click!!.widthAndHeightSettingClick(4)
        // 288 is the 2-inch page at 144 points an inch, so the crop page has loaded the page at
        // full size.
        idleUntil { fragment<PdfCropFragment>()?.imageOutW == 288f }
        val crop = fragment<PdfCropFragment>()!!
        val overlay = crop.mDatabind.ucrop.overlayView
        // The crop frame is taken to be a square of the shorter side, centred in the overlay.
        val side = minOf(overlay.width, overlay.height).toFloat()
        val left = (overlay.width - side) / 2
        val top = (overlay.height - side) / 2
        // Moving the top edge down by half the side keeps only the lower half, which the next
        // checks see as Rect(0, 144, 288, 288).
        drag(overlay, left, top, left, top + side / 2)
        crop.mDatabind.click!!.confirm()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PdfActivity.PDF_PREVIEW, activity.mDatabind.vp2.currentItem)
        assertEquals(Rect(0, 144, 288, 288), activity.mViewModel.rect)
        // the bars are all in the top half
        assertEquals(0, blackDots(print()))
    }

    @Test
    fun settingsChangedInPdfPrintSettingActivityAreUsedByTheNextPrintAndKept() {
        activity.mDatabind.titleBar.rightGroup.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PdfPrintSettingActivity::class.java.name, request.component!!.className)
        // The settings activity is built from the requested intent, and its result is passed back
        // by hand below.
        val settings = Robolectric.buildActivity(PdfPrintSettingActivity::class.java, request).setup().get()
        with(settings.mDatabind) {
            editLabelWidth.requestFocus()
            editLabelWidth.setText("60")
            editLabelHeight.requestFocus()
            editLabelHeight.setText("40")
            tvPaperTypeCont.performClick()
            frPrint180.performClick()
            click!!.savePrintSetting()
        }
        assertTrue(settings.isFinishing)
        // The result is passed back so that the next print uses the new settings.
        shadowOf(activity).receiveResult(request, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)

        val text = print().toString(Charsets.ISO_8859_1)

        // Each of the 3 pages gets a zero gap and the 60 × 40 mm size typed in.
        assertEquals(3, Regex("GAP 0 mm,0 mm\r\nSIZE 60 mm,40 mm\r\n").findAll(text).count())
        // kept for the next PDF
        assertEquals(60f, Hawk.get("pdf_width", 0f))
        // The paper type chosen and the 180 degree direction are stored in Hawk along with the
        // width.
        assertEquals(2, Hawk.get("pdf_paper_type", 0))
        assertEquals(180, Hawk.get("pdf_printing_direction", 0))
    }

    @Test
    fun thePreviewTurnsPagesAndShowsWhichPageItIsOn() {
        val preview = fragment<PdfPreviewFragment>()!!
        idleUntil { preview.mViewModel.pdfTotalPageNumber.get() == "/3" }

        preview.mDatabind.click!!.pdfLowerPage()
        idleUntil { preview.mViewModel.pdfCurrentPageNumber.get() == "2" }
        // At page 3, the second tap of lower does not go past the last page, so one tap of upper
        // comes back to 2.
        preview.mDatabind.click!!.pdfLowerPage()
        preview.mDatabind.click!!.pdfLowerPage()
        idleUntil { preview.mViewModel.pdfCurrentPageNumber.get() == "3" }
        preview.mDatabind.click!!.pdfUpperPage()

        idleUntil { preview.mViewModel.pdfCurrentPageNumber.get() == "2" }
    }

    @Test
    fun aPresetChosenOnThePreviewIsTheLabelSizeThatPrints() {
        fragment<PdfPreviewFragment>()!!.mDatabind.click!!.widthAndHeightSettingClick(2)

        val text = print().toString(Charsets.ISO_8859_1)

        // Preset 2 is 4 × 6 inches: 4 × 25.4 = 101.6 mm and 6 × 25.4 = 152.4 mm.
        assertEquals(3, Regex("SIZE 101.6 mm,152.4 mm\r\n").findAll(text).count())
    }

    @Test
    fun copiesSetOnThePrintPageGoToThePrinter() {
        fragment<PdfPreviewFragment>()!!.mDatabind.click!!.goPrint()
        idleUntil { fragment<PdfPrintFragment>() != null }
        fragment<PdfPrintFragment>()!!.mDatabind.adjustPrintCopies.findViewById<View>(R.id.iv_add).performClick()

        val text = print().toString(Charsets.ISO_8859_1)

        assertEquals(3, Regex("CLS\r\n").findAll(text).count())
        // One tap of add makes each of the 3 pages print 2 copies, while each page is still
        // cleared once.
        assertEquals(3, Regex("PRINT 2\r\n").findAll(text).count())
    }

    @Test
    fun printingWithNoPrinterConnectedOpensTheDeviceList() {
        disconnectPrinter()
        fragment<PdfPreviewFragment>()!!.mDatabind.click!!.goPrint()
        idleUntil { fragment<PdfPrintFragment>() != null }

        fragment<PdfPrintFragment>()!!.mDatabind.click!!.print()

        assertEquals(DeviceListActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        // Nothing reaches the printer when none is connected.
        assertEquals(0, printer.received().size)
    }

    /** Goes to the print page (if not there), taps print and returns what the printer got for the 3 pages. */
    private fun print(): ByteArray {
        // Only bytes after this mark belong to this print, so earlier prints in the same test do
        // not count.
        val mark = printer.received().size
        fragment<PdfPreviewFragment>()?.mDatabind?.click?.goPrint()
        idleUntil { fragment<PdfPrintFragment>() != null }
        val page = fragment<PdfPrintFragment>()!!
        // Reset first, so the wait below sees the dialog closed by this print and not by an
        // earlier one.
        page.mViewModel.loadingChange.dismissDialog.value = false
        page.mDatabind.click!!.print()
        idleUntil { page.mViewModel.loadingChange.dismissDialog.value == true }
        // ISO-8859-1 maps each byte to one character, so the byte mark can be used as a string
        // index.
        idleUntil { Regex("PRINT \\d+\r\n").findAll(printer.received().toString(Charsets.ISO_8859_1).substring(mark)).count() == 3 }
        // Returns to the preview, so that the next call finds the preview fragment to leave from.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        return printer.received().copyOfRange(mark, printer.received().size)
    }

    /**
     * Only a resumed fragment counts, so a page still held by the pager but not shown is passed
     * over.
     */
    private inline fun <reified T : Fragment> fragment(): T? =
        activity.supportFragmentManager.fragments.firstOrNull { it is T && it.isResumed } as T?

    private fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        // Down, move and up share one timestamp and a meta state of 0, and the looper is idled
        // afterwards so the overlay applies the move.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to (fromX to fromY), MotionEvent.ACTION_MOVE to (toX to toY),
            MotionEvent.ACTION_UP to (toX to toY)).forEach { (action, at) ->
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.first, at.second, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
