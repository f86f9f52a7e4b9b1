package com.lanlatra.barcode4.page.setting

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import com.lanlatra.barcode4.MainApplication
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.page.pdf.idleUntil
import com.lanlatra.barcode4.page.pdf.makePdf
import com.lanlatra.barcode4.util.PlayedPrinter
import com.lanlatra.barcode4.util.UseZipUtil
import com.lanlatra.barcode4.util.XlabelPrintUtil
import com.lanlatra.barcode4.widget.pdf.PdfSettingsDialog
import com.lanlatra.barcode4.widget.pdf.PdfView
import com.orhanobut.hawk.Hawk
import net.posprinter.posprinterface.TaskCallback
import net.posprinter.service.PosprinterService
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

/**
 * A PDF shared to the app opens in PdfPrintNewActivity (MainActivity.openPdf hands it the path);
 * its print button opens the print dialog, whose print button prints every page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfPrintNewActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val printer = PlayedPrinter()
    private val xpu = XlabelPrintUtil.getInstance()

    @Before
    fun connect() {
        val service = Robolectric.setupService(PosprinterService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PosprinterService::class.java), service.onBind(Intent()))
        xpu.bind(app)
        shadowOf(Looper.getMainLooper()).idle()
        var connected = false
        xpu.operator.ConnectNetPort("127.0.0.1", printer.port, callback { connected = it }, null)
        idleUntil { connected }
        xpu.portType = PosPrinterDev.PortType.Ethernet
        MainApplication.reactContext = null
        UseZipUtil.getInstance().setUseZip(0)
    }

    @After
    fun close() {
        var done = false
        xpu.operator.DisconnectCurrentPort(callback { done = true })
        idleUntil { done }
        xpu.resetStatus()
        printer.close()
    }

    @Test
    fun thePrintDialogPrintsEveryPageOnTheLabelSize() {
        Hawk.put("pdf_width", 50f)
        Hawk.put("pdf_height", 30f)
        val pdf = makePdf(File(app.cacheDir, "shared.pdf"), 2)
        val activity = Robolectric.buildActivity(PdfPrintNewActivity::class.java,
            Intent(app, PdfPrintNewActivity::class.java).putExtra("path", pdf.path)).setup().get()
        val pdfView = activity.findViewById<PdfView>(R.id.pdf_view)
        idleUntil { pdfView.adapter?.currentView != null }

        activity.findViewById<View>(R.id.txt_print).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("Setting") as PdfSettingsDialog
        dialog.root.findViewById<View>(R.id.txt_print).performClick()

        idleUntil { Regex("PRINT 1\r\n").findAll(printer.received().toString(Charsets.ISO_8859_1)).count() == 2 }
        val text = printer.received().toString(Charsets.ISO_8859_1)
        assertEquals(2, Regex("SIZE 50 mm,30 mm\r\n").findAll(text).count())
        assertEquals(2, Regex("CLS\r\n").findAll(text).count())
        assertTrue(text.contains("BITMAP 0,0,"))
    }

    private fun callback(result: (Boolean) -> Unit) = object : TaskCallback {
        override fun OnSucceed() = result(true)

        override fun OnFailed() = result(false)
    }
}
