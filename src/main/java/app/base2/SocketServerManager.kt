/*
 * Manages one TCP connection to a receiver and an optional UDP server coroutine on behalf of
 * ContactSyncRepository. startTcpServer builds a ConnectionManager with a ReadThread and a started
 * TcpWriterThread. connectToHost and sendData then pass work to that writer, and sendData waits
 * while its pendingCount is 5 or more. stopTcpSocket tears the connection down, and
 * toggleUdpServer replaces or closes the CapabilityInteractor and its job. Until startTcpServer
 * has run, connectToHost and sendData return false and sendPacket does nothing.
 */
package app.base2

import android.content.Context
import android.os.Message
import app.core2.WifiInfoProvider
import app.domain.AppLogger
import app.logging.Logger2
import app.logging3.SdkLogConfig
import app.message.PacketFrame
import app.network.ContactSyncRepository
import app.network.NetworkListener
import app.taskqueue.TopicOperationQueue
import app.tcp.ConnectionManager
import app.tcp.ReadThread
import app.tcp.TcpWriterThread
import app.tcp.UdpBroadcaster
import app.tcp.UdpServer
import app.udp.CapabilityInteractor
import java.io.IOException
import java.net.Socket
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SocketServerManager(applicationContext: Context, appLogger: AppLogger, networkHelper: WifiInfoProvider) :
    ContactSyncRepository {
    private val context: Context = applicationContext
    val appLogger: AppLogger = appLogger
    private val networkHelper: WifiInfoProvider = networkHelper
    /**
     * Must be assigned before startTcpServer or handleSocketClosed runs, or reading this lateinit
     * property throws.
     */
    lateinit var smartNetworkListener: NetworkListener

    private var udpServer: CapabilityInteractor? = null
    var tcpServer: TopicOperationQueue? = null

    private var socketHandler: ConnectionManager? = null

    /** The connection to the receiver while one exists. */
    fun getSocketHandler(): ConnectionManager? = socketHandler

    init {
        // Each new instance adds one more BaseAdapter to Logger2's shared adapter list.
        Logger2.logger.adapters.add(BaseAdapter(SdkLogConfig()))
    }

    override val isConnected: Boolean
        get() = socketHandler?.run { running && isSocketConnected() } ?: false

    override suspend fun handleSocketClosed(socket: Socket?) {
        // The listener is stopped for any socket, but with a null socket the TCP and UDP state is
        // left unchanged.
        smartNetworkListener.stopListening()
        socket?.let {
            socketHandler?.attachSocket(it)
            stopTcpServer()
            toggleUdpServer(false)
        }
    }

    override fun connectToHost(type: Int, host: String): Boolean {
        return socketHandler?.run {
            remoteHost = host
            // Connect request to the host on port 5566
            val msg = Message.obtain()
            // The writer's handler gets this as what 1, with host, port and type; pendingCount is
            // raised first so that sendData's wait counts it.
            msg.what = 1
            msg.obj = remoteHost
            msg.arg1 = 5566
            msg.arg2 = type
            writer?.let {
                it.pendingCount = it.pendingCount!! + 1
                it.handler?.sendMessage(msg)
            }
            // This returns true even when writer is null; false comes only from a missing
            // socketHandler.
            return true
        } ?: false
    }

    override fun sendPacket(pack: PacketFrame) {
        socketHandler?.run {
            sendBytes(pack.encode())
        }
    }

    override suspend fun toggleUdpServer(enable: Boolean): Boolean {
        if (!enable) {
            udpServer?.run {
                // udpServer is cleared even when the socket was already closed, but then no
                // broadcast is launched.
                if (socket?.isClosed == false) {
                    socket?.close()
                    job = scope.launch(CoroutineName("UDP Server Cancel Coroutine"), block = { UdpBroadcaster(this@run).broadcast() })
                }
                udpServer = null
            }
        } else {
            udpServer?.run {
                // The old socket is closed and its job cancelled before a fresh
                // CapabilityInteractor is stored and its serve coroutine launched.
                socket?.close()
                job?.cancel()
            }
            CapabilityInteractor(context, appLogger).apply {
                udpServer = this
                job = scope.launch(CoroutineName("UDP Server Coroutine"), block = { UdpServer(this@apply).serve(this) })
            }
        }
        return true
    }

    override fun startTcpServer() {
        // A second call keeps the existing connection; stopTcpSocket must clear socketHandler
        // before a new one can start.
        if (socketHandler != null) return

        val connectionManager = ConnectionManager(context, smartNetworkListener, networkHelper, appLogger)
        socketHandler = connectionManager
        connectionManager.apply {
            // running is set before the writer thread starts, so isConnected and sendData already
            // see it.
            running = true
            reader = ReadThread(context, this, appLogger)
            TcpWriterThread(this, listener, appLogger).also { writer = it }.start()
        }
    }

    override fun stopTcpServer() {
        tcpServer?.run {
            try {
                running = false
                // The separator is closed only if still open; tcpServer is cleared below even
                // after an IOException.
                separator?.takeIf { !it.isClosed }?.close()
                separator = null
            } catch (e: IOException) {
                e.printStackTrace()
                Logger2.logDebug("Exception occurred while canceling TCP Listener -> ${e.message}")
                // This blocks the calling thread until the suspending writeLog returns.
                runBlocking {
                    appLogger.writeLog("tcpListenerRunnable stopListeningConnectionSocket exception")
                }
            }
            tcpServer = null
        }
    }

    override fun stopTcpSocket() {
        socketHandler?.run {
            try {
                disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.logDebug("Exception occurred while canceling TCP Socket -> ${e.message}")
            }
            // The handler is dropped even if disconnect threw.
            socketHandler = null
        }
    }

    override fun sendData(data: ByteArray): Boolean {
        socketHandler?.run {
            // Wait while the writer still has 5 or more messages pending
            while (running) {
                // With no writer the loop ends at once. A count of 5 sleeps 5 ms and polls again,
                // while a count of 4 goes on to send.
                val count = (writer ?: break).pendingCount!!
                if (count < 5) break
                try {
                    // An interrupt is printed, the flag restored, and nothing is sent.
                    Thread.sleep(5)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    Thread.currentThread().interrupt()
                    return false
                }
            }
            // This is checked again because running may have turned false during the wait; in that
            // case nothing is sent.
            if (running && writer != null) {
                sendBytes(data)
                return true
            }
        }
        return false
    }
}
