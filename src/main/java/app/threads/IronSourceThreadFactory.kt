/*
 * Hands out plain threads to a ThreadFactory user. Each thread is named IronSourceThread-N, where
 * N counts up from 1 across all calls on this factory instance.
 */
package app.threads

import java.util.Locale
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * An implementation of [ThreadFactory] interface,
 * used to create threads named IronSourceThread-N.
 */
internal class IronSourceThreadFactory : ThreadFactory {

    private val threadCount = AtomicInteger()

    override fun newThread(r: Runnable): Thread {
        // Locale.ENGLISH keeps the number in ASCII digits whatever the device locale.
        val threadName = String.format(
            Locale.ENGLISH,
            "%s-%d",
            "IronSourceThread",
            threadCount.incrementAndGet()
        )

        return Thread(r, threadName)
    }
}
