/*
 * Drains the send queue and writes each packet to the writer's output stream with a length prefix,
 * until the queue reports it is stopped or the stream is null. Each take blocks until an item
 * arrives, then updates the writer's pending count and heartbeat start time before writing. The
 * heartbeat is stopped after each write attempt or outer error. Write failures are logged, and the
 * loop goes on to the next packet.
 */
package app.tcp

import app.devicelog.DeviceLogger
import app.logging.Logger2
import app.queue.SendQueue
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.BlockingQueue

class WriteLoopCoroutine(
    private val queue: SendQueue,
    private val writer: TcpWriterThread
) {
    suspend fun run() {
        // Never raised inside this loop, so the socket is not closed from here.
        var savedFlushFlag = false
        Logger2.logDebug(Thread.currentThread().name + " Started Processing")
        outer@ while (true) {
            if (queue.isStopped) break
            try {
                // take() blocks until an item arrives; an interruption or a failed cast falls to
                // the outer catch, which logs it and loops again.
                val packet = (queue.items as BlockingQueue<*>).take() as ByteArray?
                Logger2.logVerbose(
                    "Write Thread Log",
                    "take data from Queue: " + (queue.items as BlockingQueue<*>).size
                )

                val log = writer.appLogger
                writer.pendingCount -= 1
                writer.heartbeat.startTime = System.currentTimeMillis()

                // Checked again after the blocking take, because the queue may have been stopped
                // while it waited.
                if (queue.isStopped) return
                if (packet == null) continue@outer

                if (writer.outputStream == null) return

                // Each packet is preceded by its length as a 4-byte big-endian prefix.
                val size = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN).putInt(packet.size).array()
                // The prefix goes first, then the body, then a flush; a 300-byte packet is
                // preceded by the bytes 00 00 01 2C.
                try {
                    writer.outputStream!!.write(size)
                    writer.outputStream!!.write(packet)
                    writer.outputStream!!.flush()
                } catch (e: IOException) {
                    (log as DeviceLogger).writeLog(
                        "WriterThread -> runSendingWorkerRunnable IOException ->" + e.message
                    )
                } catch (e: Exception) {
                    (log as DeviceLogger).writeLog(
                        "WriterThread -> runSendingWorkerRunnable Exception ->" + e.message
                    )
                }

            } catch (e: Exception) {
                e.printStackTrace()
                val logMsg = "WriterThread -> runSendingWorkerRunnable Outer Exception -> " +
                        e.localizedMessage + " StackTrace -> " + e.stackTraceToString()
                (writer.appLogger as DeviceLogger).writeLog(logMsg)
                val msgStr = "347, Exception: ${e.message}"
                Logger2.logVerbose("Write Thread Log", msgStr)
            }
            writer.heartbeat.stop()
            if (savedFlushFlag) {
                writer.mTCPSocket.closeConnectedSocket()
            }
        }
    }
}
