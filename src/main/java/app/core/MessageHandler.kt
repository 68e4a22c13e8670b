/*
 * Handles messages for three kinds of owner, chosen by which constructor was used: a dialog (kind
 * 0), a TCP writer thread on its own looper (kind 1), or a coroutine context on the main looper
 * (kind 2). Dialog messages either forward a button click to an OnClickListener or dismiss a
 * dialog. Writer-thread messages either open the socket, with optional retries, or send a
 * length-prefixed payload, and the thread's pendingCount is decremented after each one.
 * Main-looper messages launch a session update in the given context and pass other codes to
 * Handler.
 */
package app.core

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.logging.Logger2
import app.tcp.TcpWriterThread
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.coroutines.CoroutineContext
import scopes.scopeOf
import sessions.notifySessionUpdate
import tasks.launchTask
import tasks.runTaskBlocking
import threads.UiDispatcher

class MessageHandler:Handler {

    val kind:Int
    val target:Any?
    constructor(dialogInterface: DialogInterface):super(){
        kind=0
        // Held weakly so the handler does not keep the dialog alive; get() may then return null,
        // which is passed to onClick as is.
        target = WeakReference<DialogInterface>(dialogInterface)
    }
    /**
     * Messages run on the given looper, so a blocking connect or write delays every later message
     * queued to it.
     */
    constructor(writerThread: TcpWriterThread, looper: Looper):super(looper){
        kind=1
        target = writerThread
    }
    constructor(backgroundDispatcher: CoroutineContext):super(Looper.getMainLooper()){
        this.kind=2
        this.target=backgroundDispatcher
    }
    override fun handleMessage(msg: Message) {


        when(kind){

            0->{
                var which:Int
                when (msg.what) {
                    // The Android button constants are negative, so they never collide with the
                    // dismiss code 1.
                    DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE -> {
                        which = msg.what
                        (msg.obj as DialogInterface.OnClickListener).onClick(
                            (target as WeakReference<DialogInterface>).get(), which
                        )
                    }
                    // dismiss request
                    1->{ (msg.obj as DialogInterface).dismiss() }
                }
            }
            1->{
                when(msg.what){


                    // open the socket: obj is the host, arg1 the port, arg2 == 1 allows retries
                    1->{
                        // obj must be a String host; the casts here throw if a sender puts other
                        // types in the message.
                        val host=msg.obj as String
                        val port=msg.arg1
                        val retry=msg.arg2
                        val writerThread=target as TcpWriterThread
                        var cause = ""
                        var attempts = 0
                        var error = false
                        // Runs at least once and repeats only while failing with arg2 == 1; with
                        // retryLimit 2, attempts go 1, 2, 3 and stop, so there are at most
                        // retryLimit + 1 tries.
                        do {
                            var openSocket: Socket? = null
                            try {

                                // A fresh socket is made on each attempt, and a failed one is
                                // closed in the catch block before the next try.
                                val socket = Socket()
                                openSocket = socket
                                // Binding to null picks an ephemeral local address before
                                // connecting.
                                socket.bind(null)
                                socket.reuseAddress = true
                                runTaskBlocking { writerThread.onSocketCreated(socket) }
                                // The socket is attached and the network initialised only after
                                // connect succeeds.
                                socket.connect(InetSocketAddress(host, port), writerThread.connectTimeout)
                                writerThread.tcpSocket.attachSocket(socket)
                                writerThread.tcpSocket.initNetwork()
                                Logger2.log("Writer thread connected")
                                error=false
                            } catch (e: IOException) {
                                e.printStackTrace()
                                try {
                                    openSocket?.close()
                                } catch (ignored: IOException) {
                                }
                                Logger2.log(MessageHandler::class.java.name+" "+e.message+" ")
                                // Only the last failure's message is kept for the summary log
                                // below.
                                cause=e.message.toString()
                                runTaskBlocking { writerThread.logError(e) }
                                error=true
                            }
                            attempts++
                        }while (error && attempts <= writerThread.retryLimit && retry==1)
                        // After the final failure the connected socket is closed and socketClose
                        // is launched on the UI dispatcher.
                        if (error) {
                            Logger2.log("ConnectionIssue ==> Error in connection, Causes = "+cause)
                            writerThread.tcpSocket.closeConnectedSocket()
                            writerThread.tcpSocket.apply {
                                scopeOf(UiDispatcher.instance).launchTask {
                                    socketClose()
                                }
                            }
                        }
                    }
                    // write a payload prefixed with its big-endian length
                    2->{
                        val msgBytes=msg.obj as ByteArray
                        val writerThread=target as TcpWriterThread

                        // Without an output stream, a reconnect is requested and this payload is
                        // not written.
                        if (writerThread.outputStream!=null) {
                            try {

                                val textBytesLength = msgBytes.size
                                // Four-byte big-endian length header, e.g. a 300-byte payload gets
                                // 00 00 01 2C before its bytes.
                                val lengthByteArray = ByteBuffer.wrap(ByteArray(4))
                                    .order(ByteOrder.BIG_ENDIAN)
                                    .putInt(textBytesLength)
                                    .array()
                                writerThread.outputStream!!.write(lengthByteArray)

                                writerThread.outputStream!!.write(msgBytes)
                                writerThread.outputStream!!.flush()
                                Logger2.log("Date written to socket")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Logger2.log("Writer thread, connection disconnect, causes = "+e.message)
                                runTaskBlocking { writerThread.logError(e) }

                            }
                        }else{
                            writerThread.tcpSocket.reconnect()
                        }
                    }

                }

                (target as TcpWriterThread).pendingCount--

            }

            else->{
                // session update message
                if (msg.what == 3) {

                    // A missing extra or bundle is logged and forwarded as an empty string.
                    val sessionUpdateExtra: String? = msg.data?.getString("SessionUpdateExtra")

                    Log.d(TAG, "Session update received: ${sessionUpdateExtra ?: ""}")

                    // Launched in the target context, so handleMessage returns without waiting for
                    // the notification.
                    scopeOf(target as CoroutineContext).launchTask {
                        notifySessionUpdate(sessionUpdateExtra ?: "")
                    }
                } else {
                    Log.w(
                        TAG,
                        "Received unexpected event from the SessionLifecycleService: ${msg}"
                    )

                    // Codes other than 3 fall through to Handler's default handling after the
                    // warning.
                    super.handleMessage(msg)
                }
            }

        }
    }

    private companion object {
        private val TAG = "SessionLifecycleClient"
    }
}
