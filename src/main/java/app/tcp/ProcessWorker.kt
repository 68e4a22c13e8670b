package app.tcp

import app.logging.Logger2
import app.message.PacketFrame

class ProcessWorker(private val readThread: ReadThread,private val queue: PacketQueue) {
    suspend fun run() {
        Logger2.log("${Thread.currentThread().name} Started Processing")
        while (readThread.running) {
            // A failed packet is logged and the loop goes on, so one bad item does not stop the
            // worker.
            try {
                var packetFrame: PacketFrame? = null
                // take() blocks until an item arrives, so running is rechecked only after each
                // packet.
                val item = queue.items.take()
                if (item != null) {
                    packetFrame = PacketFrame(item.data)
                }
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
