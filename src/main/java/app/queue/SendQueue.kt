package app.queue

import app.tcp.TcpWriterThread
import app.tcp.WriteLoopCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingQueue

/**
 * The packets waiting to be written to [writer]'s socket. A coroutine (WriteLoopCoroutine) takes
 * them off in order and writes each one length-prefixed; closing the queue ends that loop.
 */
class SendQueue(val writer: TcpWriterThread) {
    val queue = LinkedBlockingQueue<ByteArray>()

    @Volatile
    var isClosed = false

    var job: Job? = CoroutineScope(Dispatchers.IO).launch { WriteLoopCoroutine(this@SendQueue, writer).run() }

    val items: LinkedBlockingQueue<ByteArray> get() = queue

    val isStopped: Boolean get() = isClosed
}
