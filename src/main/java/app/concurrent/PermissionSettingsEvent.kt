package app.concurrent

import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * A future that is already done and holds the given value.
 */
class PermissionSettingsEvent<T>(private val value: T) : Future<T> {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false

    override fun isCancelled(): Boolean = false

    override fun isDone(): Boolean = true

    override fun get(): T = value

    override fun get(timeout: Long, unit: TimeUnit): T = value

    companion object {
        const val TAG = "OomSafeThreadPoolExecutor"
    }
}
