/*
 * Buffers incoming packets in a deque. Its size limit is chosen from the app's memory class.
 * Producers calling enqueue wait while a consumer such as ProcessWorker polls items. The scope and
 * job give the queue a coroutine context, and the job's completion is logged.
 */
package app.tcp

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import app.logging.Logger2
import app.message.ByteData
import concurrency.AwaitHelper
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * PacketQueue: A thread-safe queue that manages packet flow
 * Implements flow control to prevent memory overflow
 */
class PacketQueue(val readThread: ReadThread) {
    val items = LinkedBlockingDeque<ByteData>()
    private val capacity: Int
    val scope = CoroutineScope(Dispatchers.IO + AwaitHelper.newContext())
    var job: Job? = null
        set(value) {
            field = value
            value?.invokeOnCompletion {
                Logger2.log("$it")
            }
        }

    init {
        val activityManager =
            readThread.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val isLargeMemoryDevice =
            (readThread.context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0

        // When the manifest asks for a large heap, the larger heap class is used to size the
        // queue.
        val memoryClass = when {
            isLargeMemoryDevice -> activityManager.largeMemoryClass
            else -> activityManager.memoryClass
        }

        // The first matching range wins, so boundaries fall low: for example, 100 gives 5, 256
        // gives 20, and a value outside 0..2000 gives 25.
        capacity = when (memoryClass) {
            in 0..100 -> 5
            in 100..200 -> 10
            in 200..300 -> 20
            in 300..400 -> 25
            in 400..500 -> 30
            in 500..2000 -> 40
            else -> 25 // default
        }
    }

    /**
     * Enqueues a packet with flow control
     * Suspends if queue is full until space is available
     */
    suspend fun enqueue(item: ByteData) {
        // Size is rechecked once a second instead of blocking, so a waiting producer resumes
        // within about a second after space frees.
        while (items.size >= capacity) {
            delay(1000)
        }
        items.add(item)
    }
}
