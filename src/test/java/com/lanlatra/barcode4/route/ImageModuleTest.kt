/*
 * Calls ImagePrintModule.printImage as the app's JavaScript does and checks what a simulated
 * printer receives. printMode 0 must produce TSPL label commands and printMode 1 a receipt command
 * stream. With nothing connected, the device list must open and the promise be rejected. @Before
 * binds PosprinterService through Robolectric, launches the manifest's launcher activity so the
 * app's React context exists, binds XlabelPrintUtil and sets zip use to 0. Only the tests that
 * call connect attach the printer. request writes a 200 x 150 picture and wraps its path in the
 * JSON request.
 */
package com.lanlatra.barcode4.route

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.JsBridge
import com.lanlatra.barcode4.MainApplication
import com.lanlatra.barcode4.page.pdf.idleUntil
import com.lanlatra.barcode4.page.setting.DeviceListActivity
import com.lanlatra.barcode4.util.PlayedPrinter
import com.lanlatra.barcode4.util.UseZipUtil
import com.lanlatra.barcode4.util.XlabelPrintUtil
import com.lanlatra.barcode4.util.disconnectPrinter
import net.posprinter.service.PosprinterService
import net.posprinter.utils.PosPrinterDev
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** JavaScript prints a picture through ImagePrintModule.printImage. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val printer = PlayedPrinter()
    private val xpu = XlabelPrintUtil.getInstance()
    private lateinit var main: Activity
    private lateinit var bridge: JsBridge

    @Before
    fun start() {
        val service = Robolectric.setupService(PosprinterService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, PosprinterService::class.java),
            ComponentName(app, PosprinterService::class.java), service.onBind(Intent()))
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        main = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher).setup().get()
        // The bridge wraps the React context the launched application already created, so calls
        // reach the app's own registered modules rather than a list built by the test.
        bridge = JsBridge.of((app as ReactApplication).reactNativeHost.reactInstanceManager.currentReactContext)
        xpu.bind(app)
        shadowOf(Looper.getMainLooper()).idle()
        UseZipUtil.getInstance().setUseZip(0)
    }

    @After
    fun close() {
        disconnectPrinter()
        printer.close()
    }

    @Test
    fun aPictureGoesToALabelPrinterAsTsplAndThePromiseGetsTheRequestBack() {
        connect()
        val request = request(printMode = "0")

        val reply = bridge.call("ImagePrintModule", "printImage", JSONArray().put(request).toString())

        idleUntil { reply.isSettled }
        // The promise resolves with the same JSON text it was given, compared as strings.
        assertEquals(request, reply.value)
        idleUntil { printer.received().toString(Charsets.ISO_8859_1).contains("PRINT 2") }
        val text = printer.received().toString(Charsets.ISO_8859_1)
        // The 40 by 30 label size from the request appears as SIZE 40 mm,30 mm, and its count of 2
        // ends the stream as PRINT 2.
        assertTrue(text.contains("SIZE 40 mm,30 mm\r\n"))
        assertTrue(text.contains("BITMAP 0,0,"))
        assertTrue(text.endsWith("PRINT 2\r\n"))
    }

    @Test
    fun printMode1SendsThePictureToAReceiptPrinterAsEscPos() {
        connect()

        val reply = bridge.call("ImagePrintModule", "printImage", JSONArray().put(request(printMode = "1")).toString())

        idleUntil { reply.isSettled }
        // Waits for a three-byte sequence the test expects in printMode 1 output. No SIZE command
        // confirms that no label commands were sent.
        idleUntil { printer.received().toString(Charsets.ISO_8859_1).contains(String(byteArrayOf(0x1D, 0x76, 0x30), Charsets.ISO_8859_1)) }
        assertFalse(printer.received().toString(Charsets.ISO_8859_1).contains("SIZE"))
    }

    @Test
    fun withNoPrinterConnectedTheDeviceListOpens() {
        // connect() is not called here, so XlabelPrintUtil has no printer when the call arrives.
        val reply = bridge.call("ImagePrintModule", "printImage", JSONArray().put(request(printMode = "0")).toString())
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(main).nextStartedActivityForResult
        assertEquals(DeviceListActivity::class.java.name, opened.intent.component!!.className)
        // The device list must be started for a result with request code 188.
        assertEquals(188, opened.requestCode)
        assertTrue(reply.isRejected)
        // The promise is rejected and the printer received nothing.
        assertEquals(0, printer.received().size)
    }

    private fun connect() {
        printer.connect()
        xpu.portType = PosPrinterDev.PortType.Ethernet
        MainApplication.reactContext = null
    }

    /** What the app's JavaScript sends: the label, the copies and a picture file (a black disc). */
    private fun request(printMode: String): String {
        val picture = File(app.cacheDir, "picture.png")
        val bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawCircle(100f, 75f, 60f, Paint().apply { color = Color.BLACK })
        }
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // All values except paperTearType are sent as strings. printMode is the only field that
        // varies between tests.
        return JSONObject()
            .put("labelWidth", "40").put("labelHeight", "30").put("printCount", "2")
            .put("imagePath", picture.path).put("printRotation", "0").put("printMode", printMode)
            .put("paperTearType", 1)
            .toString()
    }
}
