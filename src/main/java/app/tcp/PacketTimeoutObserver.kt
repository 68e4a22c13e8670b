/*
 * Every five seconds while the read thread runs, this checks the time since the last packet. Past
 * readTimeout on a connected socket, it reconnects and drops the watchdog job.
 */
package app.tcp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class PacketTimeoutObserver(private val readThread: ReadThread) {
    suspend fun CoroutineScope.run() {
        while (readThread.running && isActive) {
            val currentTime = System.currentTimeMillis()
            val timeSinceLastPacket = currentTime - readThread.lastActivityTime
            // A lastActivityTime of 0 means no packet has arrived yet, so nothing triggers before
            // the first one.
            if (timeSinceLastPacket >= readThread.readTimeout && readThread.lastActivityTime != 0L && readThread.socket.isSocketConnected()) {
                readThread.logger.writeLog("Packet Time Observer disconnect lastPacketReceivedTime = ${readThread.lastActivityTime}")
                readThread.socket.reconnect()
                readThread.watchdogJob?.cancel()
                readThread.watchdogJob = null
            }
            delay(5000)
        }
    }
}
