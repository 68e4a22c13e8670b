/*
 * Runs a maximum-priority Android HandlerThread and holds the writer state that the write loop
 * reads and updates: the output stream, send queue, pending count and heartbeat timer. When the
 * looper is prepared, onLooperPrepared publishes it under lock, wakes callers blocked in
 * awaitLooper, creates the single MessageHandler, and only afterwards notifies the network
 * listener. Error and socket-creation hooks pass their work to small logger classes that write to
 * the device log.
 */
package app.tcp

import android.os.HandlerThread
import android.os.Looper
import app.applog.AppLogger
import app.core.MessageHandler
import app.coroutines.CoroutineLauncher
import app.devicelog.DeviceLogger
import app.logging.Logger2
import app.message.TimeCalculation
import app.network.NetworkListener
import app.queue.SendQueue
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.Socket

class TcpWriterThread(
    val mTCPSocket: ConnectionManager,
    var smartNetworkListener: NetworkListener?,
    val appLogger: AppLogger
) : HandlerThread("TCP Writer Thread") {

    init {
        priority = Thread.MAX_PRIORITY
    }

    var handler: MessageHandler? = null
    var threadLooper: Looper? = null
    /**
     * The write loop decrements this each time it takes a packet from the queue.
     */
    var pendingCount: Int = 0

    val lock = Object()
    var outputStream: BufferedOutputStream? = null
    val retryLimit = 12
    /**
     * Milliseconds; connectTimeout returns this value.
     */
    val timeoutMs = 10000
    val heartbeat = TimeCalculation()
    var writeQueue: SendQueue? = SendQueue(this)

    /** The connection this writer belongs to. */
    val tcpSocket: ConnectionManager get() = mTCPSocket
    val connectTimeout: Int get() = timeoutMs

    /** A new socket, before it connects: its buffer sizes go to the log. */
    suspend fun onSocketCreated(socket: Socket) = SocketBufferLogger(this, socket).run()

    /** Logs a failure to connect ([IOException]) or to write a packet. */
    suspend fun logError(e: Exception) =
        if (e is IOException) SetSockErrorLogger(this, e).run() else ExceptionLogger(this, e).run()

    // Blocks until onLooperPrepared has published the thread's looper.
    fun awaitLooper(): Looper {
        synchronized(lock) {
            while (threadLooper == null) {
                Logger2.logDebug(" Waiting for Looper...")
                try {
                    // An interrupt is logged and the loop waits again, so this returns only once a
                    // looper has been set.
                    lock.wait()
                } catch (ie: InterruptedException) {
                    Logger2.logError("Logger exception " + ie.message)
                    CoroutineLauncher.launchCoroutine {
                        (appLogger as DeviceLogger).writeLog(
                            "WriterThread getMyLooper InterruptedException -> ${ie.message} stackTrace -> ${ie.printStackTrace()}"
                        )
                    }
                }
            }
            return threadLooper!!
        }
    }

    /**
     * Synchronized on lock, so only one handler is created across threads.
     */
    fun ensureHandler() {
        synchronized(lock) {
            if (handler == null) {
                // awaitLooper re-enters lock, which this thread already holds; if no looper is set
                // yet, it waits and releases the monitor meanwhile.
                handler = MessageHandler(this, awaitLooper())
            }
        }
    }

    override fun onLooperPrepared() {
        super.onLooperPrepared()
        Logger2.logDebug(" initializing Looper...")
        synchronized(lock) {
            threadLooper = Looper.myLooper()
            lock.notifyAll()
            ensureHandler()
        }
        Logger2.logDebug(" Looper initialized, devices Notified...")
        // Runs outside lock and only after the handler has been created.
        smartNetworkListener?.onWriterReady()
    }
}
