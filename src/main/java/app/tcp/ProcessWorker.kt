/*
 * Drains the PacketQueue while the read thread runs. Each item is wrapped in a PacketFrame and
 * passed to the socket's listener, and writeTimer times the send.
 */
package app.tcp

import app.logging.Logger2
import app.message.PacketFrame
import java.util.concurrent.TimeUnit

class ProcessWorker(private val readThread: ReadThread,private val queue: PacketQueue) {
    suspend fun run() {
        Logger2.log("${Thread.currentThread().name} Started Processing")
        while (readThread.running) {
            try {
                var packetFrame: PacketFrame? = null
                // poll() waits only briefly for an item, so running is rechecked even when no
                // packet arrives.
                val item = queue.items.poll(100, TimeUnit.MILLISECONDS) ?: continue
                if (item != null) {
                    packetFrame = PacketFrame(item.data)
                }
                // The timer starts just before the send and stops after it; if send throws, stop
                // is skipped.
                readThread.writeTimer.startTime = System.currentTimeMillis()
                if (readThread.running){
                    (readThread.socket).listener.send(packetFrame!!)
                }
                readThread.writeTimer.stop()
            } catch (e: Exception) {
                e.printStackTrace()
                readThread.logger.writeLog("ReadThread -> ProcessWorker Exception ${e.localizedMessage} StackTrace ->  ${e.printStackTrace()}")
            }
        }
    }
}
