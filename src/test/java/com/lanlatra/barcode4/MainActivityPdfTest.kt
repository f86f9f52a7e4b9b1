/*
 * Robolectric test, with native graphics, of a PDF sent to the running app by a VIEW intent.
 * Before each test it routes binding of PosprinterService to an in-process instance, launches the
 * launcher activity, marks the app as initialised, binds XlabelPrintUtil and connects a
 * PlayedPrinter over Ethernet. One test follows the PDF from the intent to a LitePal row, through
 * the folder list and print screen, to two print jobs in the bytes PlayedPrinter received; the
 * other checks that an unreadable URI starts no activity. After each test the printer is
 * disconnected and closed.
 */
package com.lanlatra.barcode4

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import com.lanlatra.barcode4.bean.LocalPathBean
import com.lanlatra.barcode4.function.XlabelFolderPdfActivity
import com.lanlatra.barcode4.page.pdf.blackDots
import com.lanlatra.barcode4.page.pdf.idleUntil
import com.lanlatra.barcode4.page.pdf.makePdf
import com.lanlatra.barcode4.page.pdf.shown
import com.lanlatra.barcode4.page.setting.PdfPrintNewActivity
import com.lanlatra.barcode4.util.PlayedPrinter
import com.lanlatra.barcode4.util.UseZipUtil
import com.lanlatra.barcode4.util.XlabelPrintUtil
import com.lanlatra.barcode4.util.disconnectPrinter
import com.lanlatra.barcode4.widget.pdf.PdfSettingsDialog
import com.lanlatra.barcode4.widget.pdf.PdfView
import com.orhanobut.hawk.Hawk
import net.posprinter.service.PosprinterService
import net.posprinter.utils.PosPrinterDev
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A PDF that another app sends to the running app (a VIEW intent to MainActivity): it is kept in
 * the PDF folder list, opens in PdfPrintNewActivity and prints from there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityPdfTest {
    /**
     * PlayedPrinter is connected in setup and its received bytes are checked at the end of the
     * print test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val printer = PlayedPrinter()
    private val xpu = XlabelPrintUtil.getInstance()
    private lateinit var main: ActivityController<out Activity>

    @Before
    fun startAndConnect() {
        val service = Robolectric.setupService(PosprinterService::class.java)
        // Any bindService for PosprinterService then gets this service's binder, so the bind below
        // connects in-process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, PosprinterService::class.java),
            ComponentName(app, PosprinterService::class.java), service.onBind(Intent()))
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The main activity class is taken from the launch intent, so the test does not name it.
        main = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher).setup()
        // what RouteModule.startInit records once the app's JavaScript has loaded (its InitEvent
        // would start the crash reporter, which ends the test's process on a stray exception)
        app.getSharedPreferences("init", Context.MODE_PRIVATE).edit().putBoolean("init", true).commit()
        xpu.bind(app)
        // Delivers the service connection before the printer is connected.
        shadowOf(Looper.getMainLooper()).idle()
        printer.connect()
        xpu.portType = PosPrinterDev.PortType.Ethernet
        MainApplication.reactContext = null
        UseZipUtil.getInstance().setUseZip(0)
    }

    @After
    fun close() {
        // The printer is disconnected before PlayedPrinter is closed.
        disconnectPrinter()
        printer.close()
    }

    @Test
    fun aPdfSentToTheAppIsListedOpenedAndPrinted() {
        // Millimetres, expected back as the SIZE line of each job.
        Hawk.put("pdf_width", 50f)
        Hawk.put("pdf_height", 30f)
        // Two pages, so two print jobs are expected.
        val pdf = makePdf(File(app.getExternalFilesDir(null), "Download/shared.pdf"), 2)

        // newIntent hands the intent to the already running activity.
        main.newIntent(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf"))

        // single() fails unless exactly one PDF row was saved.
        val row = LitePal.where("type = ?", ".pdf").find(LocalPathBean::class.java).single()
        assertEquals("shared.pdf", row.name)
        assertEquals(pdf.path, row.path)
        // the print screen on top of the folder list (the last started comes first here)
        val opened = listOf(shadowOf(main.get()).nextStartedActivity, shadowOf(main.get()).nextStartedActivity)
        assertEquals(listOf(PdfPrintNewActivity::class.java.name, XlabelFolderPdfActivity::class.java.name),
            opened.map { it.component!!.className })

        // opened[1] is the folder list's intent, started with it.
        val folder = Robolectric.buildActivity(XlabelFolderPdfActivity::class.java, opened[1]).setup().get()
        val list = folder.findViewById<RecyclerView>(R.id.rv_doc)
        assertEquals(1, list.adapter!!.itemCount)
        // a tap in the list opens the same print screen
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val again = shadowOf(folder).nextStartedActivity
        assertEquals(PdfPrintNewActivity::class.java.name, again.component!!.className)
        // The list passes the file's path under the "path" extra.
        assertEquals(pdf.path, again.getStringExtra("path"))

        // opened[0] is the print screen started straight from the intent.
        val screen = shown(Robolectric.buildActivity(PdfPrintNewActivity::class.java, opened[0]))
        val pdfView = screen.findViewById<PdfView>(R.id.pdf_view)
        // The print button is tapped only once PdfView shows a page.
        idleUntil { pdfView.adapter?.currentView != null }
        screen.findViewById<View>(R.id.txt_print).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The settings dialog, tagged "Setting", has its own print button, which starts the job.
        val dialog = screen.supportFragmentManager.findFragmentByTag("Setting") as PdfSettingsDialog
        dialog.root.findViewById<View>(R.id.txt_print).performClick()

        // ISO_8859_1 turns each byte into one character, so binary bitmap data cannot break the
        // text search; it waits for one PRINT per page.
        idleUntil { Regex("PRINT 1\r\n").findAll(printer.received().toString(Charsets.ISO_8859_1)).count() == 2 }
        val text = printer.received().toString(Charsets.ISO_8859_1)
        // Each page is sent with the size stored in Hawk above.
        assertEquals(2, Regex("SIZE 50 mm,30 mm\r\n").findAll(text).count())
        assertTrue(text.contains("BITMAP 0,0,"))
        // blackDots counts black dots in the received bitmap data; a blank page would give 0.
        assertTrue(blackDots(printer.received()) > 0)
    }

    @Test
    fun aPdfThatCannotBeReadOpensNothing() {
        // a file manager's entry for a PDF that is no longer there
        main.newIntent(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://files.app/gone.pdf"), "application/pdf"))

        // Nothing is started, neither the folder list nor the print screen.
        assertNull(shadowOf(main.get()).nextStartedActivity)
    }
}
