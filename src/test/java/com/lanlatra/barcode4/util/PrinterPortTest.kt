/*
 * Exercises the print helpers over a real TCP connection to a PlayedPrinter through the bound
 * printer service. Before each test the service is bound, the printer dialled and the port type
 * set to Ethernet; after each test the port is disconnected and the printer closed, because
 * XlabelPrintUtil and UseZipUtil are singletons whose state would otherwise carry over. Queries
 * run as suspend functions on Dispatchers.IO while the test thread keeps running the main looper,
 * where the service calls back, until each finishes.
 */
package com.lanlatra.barcode4.util

import android.os.Looper
import com.lanlatra.barcode4.MainApplication
import com.lanlatra.barcode4.listenner.XlabelDisConnectListener
import com.lanlatra.barcode4.util.port.BluetoothConstant
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import net.posprinter.posprinterface.TaskCallback
import net.posprinter.utils.PosPrinterDev
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The print helpers (PosPrintUtil.kt, XlabelPrintUtil, the port queries) against a network printer
 * that the test plays, through the bound printer service.
 */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PrinterPortTest {
    /**
     * Each test gets its own printer on a free port.
     */
    private val printer = PlayedPrinter()
    /**
     * A singleton shared by all tests, which is why close disconnects it and resets its status.
     */
    private val xpu = XlabelPrintUtil.getInstance()

    @Before
    fun connect() {
        // The service must be bound first, because connect dials through the bound service's
        // operator.
        bindPrinterService()
        printer.connect()
        xpu.portType = PosPrinterDev.PortType.Ethernet
        // no React screen: the connection state is kept for getConnectBean instead of sent to JS
        MainApplication.reactContext = null
        // Puts compression support back to the same starting value before each test, since the
        // compression tests read what the query leaves there.
        UseZipUtil.getInstance().setUseZip(-1)
    }

    @After
    fun close() {
        // Disconnected before the printer's server socket closes.
        disconnectPrinter()
        printer.close()
    }

    @Test
    fun writeByteSendsTheBlocksInOrder() {
        val blocks = listOf(byteArrayOf(0x1B, 0x40), "SIZE 40 mm,30 mm\r\n".toByteArray(), byteArrayOf(0x0A))
        // The printer must receive the blocks back to back in list order.
        val expected = blocks.reduce { a, b -> a + b }

        val sent = writeByte(blocks)

        // Waits for the bytes as well, since the printer's thread may still be reading after the
        // write has completed.
        idleUntil { sent.isCompleted && printer.received().size >= expected.size }
        assertTrue(runBlocking { sent.await() })
        assertArrayEquals(expected, printer.received())
    }

    @Test
    fun writeByteWithNoOpenPortFailsAndDropsTheConnectionState() {
        var done = false
        // Closes the port through the operator directly, so writeByte then finds no open port.
        xpu.operator.DisconnectCurrentPort(callback { done = true })
        idleUntil { done }

        val sent = writeByte(listOf(byteArrayOf(0x0A)))

        idleUntil { sent.isCompleted }
        assertFalse(runBlocking { sent.await() })
        assertFalse(xpu.isConnected)
    }

    @Test
    fun aZeroAnswerToTheCompressionQueryTurnsCompressionOn() {
        // The printer replies 0x00 only when the query's exact bytes arrive, and only the query is
        // sent to it.
        printer.answer(BluetoothConstant.COMPRESSED_PRINTING_SUPPORTS_QUERYING, byteArrayOf(0x00))

        assertTrue(run { compressionInstructionSupport() })
        assertTrue(UseZipUtil.getInstance().useZip())
        assertArrayEquals(BluetoothConstant.COMPRESSED_PRINTING_SUPPORTS_QUERYING, printer.received())
    }

    @Test
    fun noAnswerToTheCompressionQueryTurnsCompressionOff() {
        // Without a reply the query reports no support and both UseZipUtil flags end up false.
        assertFalse(run { compressionInstructionSupport() })
        assertFalse(UseZipUtil.getInstance().useZip())
        assertFalse(UseZipUtil.getInstance().noCheck())
    }

    @Test
    fun aPrinterThatAnswersEscVIsInTicketModeAndOneThatDoesNotIsInLabelMode() {
        // Without a reply to the mode query the mode is 1; a 0x12 reply makes it 2.
        assertEquals(1, run { queryCurrentPrintMode() })

        printer.answer(BluetoothConstant.DEVICE_PRINT_MODE_QUERY, byteArrayOf(0x12))
        assertEquals(2, run { queryCurrentPrintMode() })
    }

    @Test
    fun queriesRunOneAtATimeInTheOrderAsked() {
        printer.answer(BluetoothConstant.DEVICE_PRINT_MODE_QUERY, byteArrayOf(0x12))
        printer.answer(BluetoothConstant.COMPRESSED_PRINTING_SUPPORTS_QUERYING, byteArrayOf(0x00))

        // Two queries on separate IO threads, the second started 50 ms later.
        val mode = GlobalScope.async(Dispatchers.IO) { queryCurrentPrintMode() }
        val compression = GlobalScope.async(Dispatchers.IO) {
            Thread.sleep(50)
            compressionInstructionSupport()
        }

        assertEquals(2, mode.result())
        assertTrue(compression.result())
        // Each query's bytes arrive whole and in the order asked, never interleaved.
        assertArrayEquals(
            BluetoothConstant.DEVICE_PRINT_MODE_QUERY + BluetoothConstant.COMPRESSED_PRINTING_SUPPORTS_QUERYING,
            printer.received())
    }

    @Test
    fun theBatteryQueryGoesOnlyToBluetoothPrintersOfTheListedModels() {
        // what the ACL receiver in MainActivity records when a Bluetooth printer connects
        xpu.portType = PosPrinterDev.PortType.Bluetooth
        // The port type is Bluetooth, but the bytes still go over this test's TCP connection to
        // the played printer.
        xpu.setConnectedBleName("XP-365B")
        BluetoothUtil.queryBatteryLevel()
        xpu.setConnectedBleName("P11-2C4F")
        BluetoothUtil.queryBatteryLevel()
        // Runs last and is awaited, so any battery query queued before it has been written by
        // then; only the first name's battery query reaches the printer.
        run { queryCurrentPrintMode() }

        assertArrayEquals(
            BluetoothConstant.BATTERY_LEVEL_QUERY + BluetoothConstant.DEVICE_PRINT_MODE_QUERY,
            printer.received())
    }

    @Test
    fun disconnectHangsUpAndPublishesTheDisconnectedState() {
        var disconnected = false
        xpu.disconnectCurrentPort(object : XlabelDisConnectListener {
            override fun onSuccess() {
                disconnected = true
            }

            override fun onFailure() {}
        })

        // Waits for both the listener and the printer's side of the socket to see the hang-up.
        idleUntil { disconnected && printer.hungUp }
        assertFalse(xpu.isConnected)
        assertFalse(xpu.connectBean.isConnect)
    }

    /**
     * Runs a suspend query on an IO thread and blocks on it through result.
     */
    private fun <T> run(query: suspend () -> T): T = GlobalScope.async(Dispatchers.IO) { query() }.result()

    /**
     * Awaits only after completion, because the printer service calls back on the main looper,
     * which runs only while this thread idles it.
     */
    private fun <T> Deferred<T>.result(): T {
        idleUntil { isCompleted }
        return runBlocking { await() }
    }

    private fun callback(result: (Boolean) -> Unit) = object : TaskCallback {
        override fun OnSucceed() = result(true)

        override fun OnFailed() = result(false)
    }

    /** Runs the main looper, where the printer service calls back, until done. */
    private fun idleUntil(done: () -> Boolean) {
        // Gives up after 10 seconds: check throws IllegalStateException with "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
