/*
 * Reads length-prefixed packets from the connection's input stream on an IO coroutine that starts
 * as soon as the object is built. Each packet is a 4-byte big-endian length followed by that many
 * payload bytes. Complete payloads are wrapped in ByteData and queued on a PacketQueue, whose
 * ProcessWorker is launched before reading begins. Before each read pass the coroutine blocks on
 * lock unless notified is true, and it reads only while running is true, the socket is connected
 * and input is set. When the stream ends or a read throws, handleDisconnect asks the
 * ConnectionManager to reconnect.
 */
package app.tcp

import android.content.Context
import app.applogger.AppLogger
import app.devicelog.DeviceLogger
import app.logging.Logger2
import app.message.ByteData
import app.message.TimeCalculation
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.BufferedInputStream
import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.ByteBuffer

class ReadThread(val context: Context, private val mTCPSocket: ConnectionManager, private val appLogger: AppLogger) {

    /**
     * SupervisorJob keeps a failed watchdog or read coroutine from cancelling the other children
     * of this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Started when a header completes and stopped only for packets whose first payload byte is
     * nonzero.
     */
    private val readTimer = TimeCalculation()
    val writeTimer = TimeCalculation()
    private val packetHandler: PacketQueue = PacketQueue(this)
    val lock = Object()
    private val headerSize = 4
    private val headerBuffer = ByteArray(headerSize)
    private val initialDataBufferSize = 8192
    /**
     * Raised to the duration of the slowest recent single payload read, but never set below 30
     * seconds.
     */
    var readTimeout:Long = 30000
    var input : BufferedInputStream? = null
    var notified = false
    var running = false
    /**
     * Counts how many of the 4 header bytes have arrived so far, so a header split over several
     * reads is reassembled in headerBuffer before its length is decoded.
     */
    var bufferPos = 0
    var lastActivityTime = 0L
    var watchdogJob : Job? = null

    var readJob: Job? = null

    /** The connection read from, and its logger. */
    val socket: ConnectionManager get() = mTCPSocket
    val logger: AppLogger get() = appLogger

    init{
        Logger2.logDebug("Read Thread Started")
        // Reading starts here, during construction, so every field declared above is already
        // initialised when runReadThread begins; the log line after it runs at once, not after the
        // coroutine ends.
        readJob = scope.launch(CoroutineName("Read Thread Coroutine")) { runReadThread()}

        Logger2.logDebug("Read Thread Running Block ended")
        readJob?.invokeOnCompletion { throwable ->
            if (throwable != null) {
                Logger2.logDebug("Read Thread Coroutine threw exception: $throwable")
            } else {
                Logger2.logDebug("Read Thread Coroutine completed normally")
            }
        }
    }
    private suspend fun runReadThread(){
        running = true
        // The packet worker is started once per run of this coroutine, before any packet is
        // enqueued.
        packetHandler.job = packetHandler.scope.launch(CoroutineName(" ProcessWorker Coroutine")) {ProcessWorker(packetHandler.readThread,packetHandler).run()}
        while (running) {
            Logger2.logDebug(" Read thread Before isNotified")
            // Blocks this IO thread, not just the coroutine, until another thread calls notify on
            // lock; notified is never reset here, so once it is true later passes skip the wait.
            synchronized(lock) {
                Logger2.logDebug("Read Thread -> inside isNotified")
                if (!notified) {
                    Logger2.logDebug("Read Thread-> inside Synchronised")
                    try {
                        lock.wait()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        // Suspension is not allowed inside a synchronized block, so the handler's
                        // suspending run is driven with runBlocking.
                        runBlocking { InterruptedExceptionHandler(this@ReadThread, e).run() }
                    }
                }
            }

            Logger2.logDebug(" Read thread After isNotified")
            Logger2.logDebug("Read Thread Before Reading")
            try {
                while (mTCPSocket.socket != null && mTCPSocket.socket!!.isConnected && running && input != null) {
                    Logger2.logDebug("Read Thread Started Reading")
                    // Reads packets until the stream ends or a read fails, then hands over to the disconnect handling
                    var toRead = 0
                    while (toRead >= 0) {
                        try {
                            // toRead is always between 1 and 4 here, so this loop ends only
                            // through a break.
                            toRead = headerSize - bufferPos
                            val len = input!!.read(
                                headerBuffer,
                                bufferPos,
                                toRead
                            )
                            if (len == -1) {
                                break
                            }
                            lastActivityTime = System.currentTimeMillis()
                            bufferPos += len
                            if (bufferPos == headerSize) {
                                bufferPos = 0
                                readTimer.startTime = System.currentTimeMillis() //time taken between each Read Operation
                                // ByteBuffer reads big-endian by default, so header bytes 00 00 01
                                // 00 give a length of 256.
                                val dataLength = ByteBuffer.wrap(headerBuffer).int
                                if (dataLength < 0) {
                                    throw IOException("Invalid packet length $dataLength")
                                }
                                // The buffer grows as data arrives, so memory follows the bytes actually received
                                var data = ByteArray(minOf(dataLength, initialDataBufferSize))
                                var position1 = 0
                                var remaining = dataLength

                                while (remaining > 0) {
                                    if (position1 == data.size) {
                                        // Doubling is capped at the declared length: for a
                                        // 20000-byte packet the buffer goes 8192, then 16384, then
                                        // 20000.
                                        data = data.copyOf(minOf(dataLength.toLong(), data.size * 2L).toInt())
                                    }
                                    val readDataStartTime = System.currentTimeMillis()
                                    val bytesRead = input!!.read(data, position1, minOf(remaining, data.size - position1))
                                    val readDataEndTime = System.currentTimeMillis()
                                    val timeTaken = readDataEndTime - readDataStartTime
                                    // A read that took 45 s sets 45000; a read that took 200 ms
                                    // sets 30000.
                                    readTimeout = timeTaken.coerceAtLeast(30_000)
                                    lastActivityTime = System.currentTimeMillis()
                                    if (bytesRead != -1) {
                                        position1 += bytesRead
                                        remaining -= bytesRead
                                    } else {
                                        // A stream that ends mid-payload leaves a short packet,
                                        // which is dropped below.
                                        break
                                    }
                                }

                                // A truncated payload is dropped and the stream is treated as
                                // ended.
                                if (remaining > 0) {
                                    break
                                }

                                if (position1 < 0) {
                                    continue
                                }
                                if (position1 < data.size) {
                                    data = data.copyOf(position1)
                                }
                                // A zero first byte starts the timeout observer unless one is
                                // still active; a length of 0 yields an empty payload, which takes
                                // the else branch and is still queued.
                                if(data.isNotEmpty() && data[0].toInt()==0){
                                    if(watchdogJob==null || !watchdogJob!!.isActive ){
                                        watchdogJob = scope.launch { with(PacketTimeoutObserver(this@ReadThread)) { run() } }
                                    }
                                }
                                else{
                                    readTimer.stop()
                                }
                                Logger2.logDebug("Read Thread Read Packet!")

                                packetHandler.enqueue(ByteData(data))
                            }
                        } catch (e: SocketTimeoutException) {
                            val msg = e.localizedMessage
                            (appLogger as DeviceLogger).writeLog("ReadThread -> runReadThread() connection disconnect, causes -> SocketTimeoutException $msg StackTrace ->  ${e.printStackTrace()}")
                            Logger2.logError("Reader thread, connection disconnect, causes = " + e.message + ")")
                            // Both a timeout and any other failure end reading and fall through to
                            // handleDisconnect.
                            break
                        } catch (e: Exception) {
                            val msg = e.localizedMessage
                            (appLogger as DeviceLogger).writeLog("ReadThread -> runReadThread() connection disconnect, causes -> Exception $msg StackTrace ->  ${e.printStackTrace()}")
                            Logger2.logError("Reader thread,connection disconnect, causes = " + e.message + ")")
                            e.printStackTrace()
                            break
                        }
                    }
                    // After a reconnect the outer condition is checked again, so reading resumes
                    // only if the socket is connected and input is set.
                    handleDisconnect()
                }
                Logger2.logDebug("Read thread While Loop terminated")
            } catch (e: Exception) {
                e.printStackTrace()
                val msg = e.localizedMessage
                (appLogger as DeviceLogger).writeLog("ReadThread -> runReadThread() connection disconnect, causes -> Main Exception $msg StackTrace ->  ${e.printStackTrace()}")
                Logger2.logError("connection disconnect, causes =  " + e.message + ")")
            }
        }
        Logger2.logDebug("Read thread Coroutine Completed")
    }

    /**
     * Reconnects only while running is true; once running is false the read loops exit instead.
     */
    private suspend fun handleDisconnect() {
        if (running) {
            (appLogger as DeviceLogger).writeLog("disconnected ReadThread after exception")
            mTCPSocket.reconnect()
        }
    }
}
