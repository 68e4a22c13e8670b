/*
 * Keeps one TCP connection and the writer and reader that use it. attachSocket takes a newly
 * connected socket, sets keepAlive and tcpNoDelay, points the writer's output stream and the
 * reader's input stream at it, and wakes the reader waiting on its lock. sendBytes adds buffers to
 * the writer's queue and holds back while the queue is full. disconnect tears down the writer, the
 * reader and the socket, and reconnect tells the listener before doing the same. The shared
 * running flag must be true for attachSocket to keep a socket and for sendBytes to queue; this
 * class only ever sets it to false.
 */
package app.tcp

import android.content.Context
import app.logging.Logger
import core.AppLogger
import core.NetworkHelper
import network.NetworkListener
import state.ConnectionState
import app.share.ui.ShareUiHelpers
import tasks.CoroutineLauncher
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.Socket
import java.net.SocketException

class ConnectionManager(
    private val context: Context,
    val smartNetworkListener: NetworkListener,
    private val networkHelper: NetworkHelper,
    val appLogger: AppLogger,
) {

    /**
     * Set only by attachSocket while running is true; disconnect and closeConnectedSocket set it
     * back to null.
     */
    var socket: Socket? = null

    /**
     * attachSocket never creates the writer or reader; it only rebinds the streams of ones already
     * set here. disconnect nulls both.
     */
    var writer: Writer? = null
    var reader: Reader? = null
    var running = false
    /**
     * Updated by every sendBytes call made while the socket is connected, even when running is
     * false and nothing is queued.
     */
    var lastSendTime: Long = 0
        private set

    /** The listener told of this connection's events (SocketServerManager's, the sender's or receiver's). */
    val listener: NetworkListener get() = smartNetworkListener

    /** Connecting failed after every retry: the listener is told that the connection closed. */
    fun socketClose() = SocketCloseAction(this).run()
    /**
     * The host address of the attached socket. attachSocket sets it to an empty string when it
     * gets a null socket and no host is known, because reconnect dereferences it with !!.
     */
    var remoteHost: String? = null

    /**
     * running goes false first, and the write queue is marked closed, so a sendBytes call waiting
     * in its backlog loop stops and queues nothing more. runCatching absorbs any failure in the
     * writer teardown, so the reader and socket are still released.
     */
    fun disconnect() {
        running = false
        writer?.run {
            runCatching {
                handler = null
                smartNetworkListener = null
                writeQueue?.let { queue ->
                    queue.isClosed = true
                    queue.job?.cancel()
                }
                writeQueue = null
                outputStream?.close()
                pendingCount = 0
            }
        }
        // The read and watchdog jobs are cancelled and the input is closed before the lock is
        // notified, so a woken read thread finds no stream and running false.
        reader?.let { reader ->
            reader.running = false
            reader.readJob?.cancel()
            reader.readJob = null
            reader.watchdogJob?.cancel()
            reader.watchdogJob = null
            reader.lastActivityTime = 0L
            if (reader.input != null) {
                try {
                    reader.input!!.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                reader.input = null
            }
            // 唤醒正在等待输入流的读取线程
            synchronized(reader.lock) {
                reader.lock.notify()
                reader.notified = true
            }
        }
        reader = null
        writer = null
        // Any exception from shutdown or close is only printed, and socket is still set to null
        // afterwards.
        try {
            socket?.apply {
                shutdownInput()
                shutdownOutput()
                close()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val connectionState = ConnectionState.CONNECTING
        socket = null

    }

    /**
     * Closes only the socket; running, writer and reader are left as they are.
     */
    fun closeConnectedSocket() {
        Logger.logVerbose("connectionIssue closeConnectedSock")
        if (socket != null) {
            try {
                socket!!.shutdownInput()
                socket?.shutdownOutput()
                socket?.close()
            } catch (e: IOException) {
                CoroutineLauncher.launchInBackground {
                    appLogger.error("Error de socket " + e.localizedMessage)
                }
            }

            socket = null
        }
    }

    /**
     * The listener is told first, while remoteHost still names the peer. Nothing here opens a new
     * connection; the connection is only torn down.
     */
    fun reconnect() {
        smartNetworkListener.onDisconnected(remoteHost!!, this)
        disconnect()
    }

    /**
     * Socket.isConnected stays true after a socket is closed, so this reports false only once
     * socket is null, for example after disconnect.
     */
    fun isSocketConnected(): Boolean {
        return socket?.let {
            try {
                it.isConnected
            } catch (e: Exception) {
                Logger.logVerbose("connectionIssue isSocketConnected Exception = " + e.message)
                e.printStackTrace()
                false
            }
        } ?: false
    }


    /**
     * If the queue holds more than 5 buffers, this thread sleeps in 10 ms steps until the writer
     * drains it or the queue is closed. For example, with 7 queued it waits until at most 5
     * remain, then adds the new buffer as the sixth.
     */
    fun sendBytes(buffer: ByteArray) {
        if (socket != null && (socket!!.isConnected)) {
            if (running) writer?.writeQueue?.let { queue ->
                // 队列积压超过 5 个时等待发送线程消化
                while (!queue.isClosed && queue.queue.size > 5) {
                    try {
                        Thread.sleep(10)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }

                if (!queue.isClosed) {
                    queue.writer.pendingCount++
                    queue.queue.add(buffer)
                }
            }

            lastSendTime = System.currentTimeMillis()
        }
    }

    /**
     * The Runnable is run directly on the calling thread, so onNetworkReady is called before this
     * returns.
     */
    fun initNetwork() {
        val willDo = Runnable {
            networkHelper.currentSsid()
            // 设备名
            val deviceName = ShareUiHelpers.E0(context, false)

            // 检测 QNX 系统
            val name: String = System.getProperty("os.name")
            val isThreadOs = name.contains("qnx")

// 通知监听器：网络是否就绪
            smartNetworkListener.onNetworkReady()
        }

        willDo.run()
    }

    /**
     * A null sock means the connection failed. The options are set through safe calls, so they are
     * applied before the null check without failing.
     */
    fun attachSocket(sock: Socket?) {


        try {
            // 添加SocketOption设置：必须设置tcpNoDelay true，否则需要等待包足够大才会发送
            sock?.keepAlive = true //心跳机制
            sock?.tcpNoDelay = true
        } catch (e: SocketException) {
            e.printStackTrace()
            Logger.logVerbose("socketOption SocketException: ${e.message}")
            CoroutineLauncher.launchInBackground {
                appLogger.error("attachSocket SocketException() " + e.localizedMessage)
            }
        }

        // An empty host is stored so that the !! in reconnect does not throw.
        if (sock == null) {
            if (remoteHost == null) remoteHost = ""
            reconnect()
            return
        }

        // ---- 有效连接到达：更新全局状态 ----
        if (!running) return
        socket = sock
        remoteHost = sock.inetAddress.hostAddress

        // 如果已有输出流，先关掉
        writer?.apply {
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                outputStream = BufferedOutputStream(sock.getOutputStream())
            } catch (e: IOException) {
                e.printStackTrace()
                CoroutineLauncher.launchInBackground {
                    appLogger.error("attachSocket e() " + e.localizedMessage)
                }
            }

            pendingCount = 0
        }

        // Closing the old input and opening the new one share one try, so a failure while closing
        // leaves the new input unset.
        reader?.apply {

            try {
                input?.close()
                input = BufferedInputStream(sock.getInputStream())
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // ✅ 只唤醒正在阻塞 read 的那个锁/线程
            synchronized(lock) {
                lock.notify()
                notified = true
            }
        }
    }

}
