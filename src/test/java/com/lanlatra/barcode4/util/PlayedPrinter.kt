package com.lanlatra.barcode4.util

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.lanlatra.barcode4.util.port.OnCommandListener
import com.lanlatra.barcode4.util.port.PortByteSendCoroutine
import com.lanlatra.barcode4.util.port.PortCommandBean
import net.posprinter.posprinterface.TaskCallback
import net.posprinter.service.PosprinterService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

/**
 * A network printer that the tests play: it listens on 127.0.0.1, keeps every byte it receives and
 * answers the commands it has been given an answer for. The port is a free one unless given (the app's Wi-Fi
 * printers listen on 9100).
 */
class PlayedPrinter @JvmOverloads constructor(port: Int = 0) : Closeable {
    private val server = ServerSocket(port, 1, InetAddress.getLoopbackAddress())
    private val received = ByteArrayOutputStream()
    private val answers = ConcurrentHashMap<String, ByteArray>()

    @Volatile
    var hungUp = false
        private set

    val port: Int get() = server.localPort

    init {
        thread(isDaemon = true) {
            try {
                while (true) {
                    serve(server.accept())
                }
            } catch (e: IOException) {
            }
        }
    }

    fun answer(command: ByteArray, reply: ByteArray) {
        answers[command.hex()] = reply
    }

    fun received(): ByteArray = synchronized(received) { received.toByteArray() }

    /** Dials this printer from the app's bound printer port over TCP, as a Wi-Fi printer is dialled. */
    fun connect() {
        var connected = false
        XlabelPrintUtil.getInstance().operator.ConnectNetPort("127.0.0.1", port, taskCallback { connected = it }, null)
        idleUntil { connected }
    }

    private fun serve(socket: Socket) {
        hungUp = false
        socket.use {
            val buffer = ByteArray(4096)
            var pending = ""
            while (true) {
                val n = try {
                    it.getInputStream().read(buffer)
                } catch (e: IOException) {
                    -1
                }
                if (n < 0) break
                synchronized(received) { received.write(buffer, 0, n) }
                pending += buffer.copyOf(n).hex()
                answers.entries.firstOrNull { (command, _) -> pending.endsWith(command) }?.let { (_, reply) ->
                    it.getOutputStream().write(reply)
                    pending = ""
                }
            }
        }
        hungUp = true
    }

    override fun close() {
        server.close()
    }

    private fun ByteArray.hex() = joinToString("") { "%02x".format(it) }
}

/**
 * Waits until the printer queries that a test left queued have ended, running the main looper for their write
 * callbacks: Robolectric drops the main looper's tasks after each test, which would leave the queue waiting for ever.
 */
fun drainPortQueue() {
    val ended = AtomicBoolean()
    PortByteSendCoroutine.enqueueCommand(
        PortCommandBean(0, object : OnCommandListener {
            override fun onWriteSendData(): ArrayList<ByteArray>? = null
            override fun onInstructionReadSuccess(resultData: ByteArray) {}
            override fun onInstructionWriteFailure() = ended.set(true)
            override fun onExecutionInterruption() = ended.set(true)
        }))
    idleUntil { ended.get() }
}

/** Hands the printer service to the app's bindService, as the system does, and binds XlabelPrintUtil to it. */
fun bindPrinterService() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PosprinterService::class.java),
        Robolectric.setupService(PosprinterService::class.java).onBind(Intent()))
    XlabelPrintUtil.getInstance().bind(app)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Hangs up the app's printer port and forgets the printer that was connected. */
fun disconnectPrinter() {
    var done = false
    XlabelPrintUtil.getInstance().operator.DisconnectCurrentPort(taskCallback { done = true })
    idleUntil { done }
    XlabelPrintUtil.getInstance().resetStatus()
}

private fun taskCallback(result: (Boolean) -> Unit) = object : TaskCallback {
    override fun OnSucceed() = result(true)

    override fun OnFailed() = result(false)
}

private fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
