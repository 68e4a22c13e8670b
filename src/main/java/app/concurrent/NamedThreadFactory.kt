/*
 * Creates threads through the JDK default factory and renames each one from the given name plus a
 * per-factory counter.
 */
package app.concurrent

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(private val name: String) : ThreadFactory {
    private val threadFactory: ThreadFactory = Executors.defaultThreadFactory()
    private val atomicInteger = AtomicInteger(0)
    override fun newThread(runnable: Runnable): Thread {
        val thread = threadFactory.newThread(runnable)
        // The counter is incremented before use, so names run "name-th-1", "name-th-2" and so on,
        // staying unique under concurrent calls.
        thread.setName(name + "-th-" + atomicInteger.incrementAndGet())
        return thread
    }
}
