/*
 * enqueueCommand can be called from any thread and only queues the command. A single worker,
 * started when the object is first used, drains the queue on the IO dispatcher. The worker turns
 * the operator's callback-based write into a suspension and runs the blocking read as an
 * interruptible call. Each command's listener supplies the bytes to send and handles the outcome.
 */
package com.lanlatra.barcode4.util.port

import com.lanlatra.barcode4.util.XLabelLogUtil
import com.lanlatra.barcode4.util.XlabelPrintUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.suspendCancellableCoroutine
import net.posprinter.posprinterface.IMyBinder
import net.posprinter.posprinterface.TaskCallback
import kotlin.coroutines.resume

/**
 * Runs the queued printer commands one at a time, in order: waits the command's delay, writes its
 * bytes, then reads the printer's reply within the command's timeout. Each command ends in exactly
 * one of write failure, read success, read failure or interruption.
 */
object PortByteSendCoroutine {
    private val commands = Channel<PortCommandBean>(Channel.UNLIMITED)

    init {
        // The for loop waits for execute to return before it takes the next command, which is what
        // keeps two commands from overlapping on the port.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            for (command in commands) {
                execute(command)
            }
        }
    }

    fun enqueueCommand(command: PortCommandBean) {
        // With an unlimited buffer, trySend never waits or fails for lack of space, so callers are
        // not blocked by a busy printer.
        commands.trySend(command)
    }

    private suspend fun execute(command: PortCommandBean) {
        val listener = command.onCommandListener
        // end is chosen inside the try but called after it. An exception thrown by the final
        // listener callback is therefore logged as a callback error, not turned into an
        // interruption.
        val end: () -> Unit = try {
            // The operator is looked up only after the delay, so a connection that drops during
            // the wait ends the command as interrupted.
            delay(command.delayedSendData)
            val operator = XlabelPrintUtil.getInstance().operator
            val data = listener.onWriteSendData()
            // onWriteSendData has already been called at this point, even when there is no
            // operator and nothing is written.
            if (operator == null) {
                listener::onExecutionInterruption
            } else if (data == null || !write(operator, data)) {
                listener::onInstructionWriteFailure
            } else {
                listener.onInstructionWriteSuccess()
                val timeout = listener.onTimeoutTime()
                // runInterruptible lets cancellation of the worker interrupt the blocking read. A
                // null or empty reply counts as a read failure, not as a success with no bytes.
                val reply = runInterruptible { operator.ReadData(timeout) }
                if (reply != null && reply.isNotEmpty()) {
                    { listener.onInstructionReadSuccess(reply) }
                } else {
                    listener::onInstructionReadFailure
                }
            }
        } catch (e: Exception) {
            // Any exception from the delay, onWriteSendData, the write, onInstructionWriteSuccess,
            // onTimeoutTime or the read ends up here.
            XLabelLogUtil.e("指令执行中断 -> $e")
            listener::onExecutionInterruption
        }
        try {
            end()
        } catch (e: Exception) {
            XLabelLogUtil.e("指令回调异常 -> $e")
        }
    }

    /**
     * Suspends until the operator reports the outcome of the write. The lambda hands it the whole
     * list of byte arrays as one task.
     */
    private suspend fun write(operator: IMyBinder, data: List<ByteArray>): Boolean =
        suspendCancellableCoroutine { result ->
            operator.WriteSendData(object : TaskCallback {
                override fun OnSucceed() {
                    result.resume(true)
                }

                override fun OnFailed() {
                    result.resume(false)
                }
            }) { data }
        }
}
