package app.concurrent

import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Turns an OutOfMemoryError raised while scheduling into a dropped task, an optional fallback, or
 * a placeholder future. Errors thrown by a task while it runs on a worker are not caught here.
 */
class OomSafeThreadPoolExecutor(
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit?,
    workQueue: BlockingQueue<Runnable?>?,
    threadFactory: ThreadFactory?
) : ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory) {
    init {
        // Core threads also exit after keepAliveTime idle, so an idle pool can shrink to zero
        // threads.
        allowCoreThreadTimeOut(true)
    }

    /**
     * @param command the runnable task
     * @throws RejectedExecutionException if this task cannot be
     * accepted for execution
     * @throws NullPointerException       if command is null
     */
    override fun execute(command: Runnable) {
        // Only OutOfMemoryError is caught; RejectedExecutionException and NullPointerException
        // still reach the caller.
        try {
            super.execute(command)
        } catch (e: OutOfMemoryError) {
            // A task that cannot be started for lack of memory is dropped
        }
    }

    /**
     * @param task the task to submit
     * @return this Future representing pending completion of the task
     * @throws RejectedExecutionException if the task cannot be scheduled for execution
     * @throws NullPointerException       if the task is null
     */
    override fun submit(task: Runnable): Future<*> {
        return try {
             super.submit(task)
        } catch (e: OutOfMemoryError) {
            // A placeholder future stands in for a task that could not be started
            PermissionSettingsEvent<Any?>(null)
        }
    }

    /**
     * @param command the runnable task
     * @throws RejectedExecutionException if this task cannot be
     * accepted for execution
     * @throws NullPointerException       if command is null
     */
    fun execute(command: Runnable, runnable: Runnable?) {
        // On OutOfMemoryError the fallback runs on the calling thread; with a null fallback the
        // task is simply dropped.
        try {
            super.execute(command)
        } catch (e: OutOfMemoryError) {
            if (runnable != null) {
                runnable.run()
            }
        }
    }

    /**
     * @param task   the task to submit
     * @param result the result to return
     * @return this Future representing pending completion of the task
     * @throws RejectedExecutionException if the task cannot be scheduled for execution
     * @throws NullPointerException       if the task is null
     */
    override fun <T> submit(task: Runnable, result: T?): Future<T?> {
        // The placeholder is built with null, so the given result is not delivered.
        return try {
             super.submit(task, result)
        } catch (e: OutOfMemoryError) {
            // A placeholder future stands in for a task that could not be started
            PermissionSettingsEvent<T?>(null)
        }
    }

    /**
     * @param task the task to submit
     * @return this Future representing pending completion of the task
     * @throws RejectedExecutionException if the task cannot be scheduled for execution
     * @throws NullPointerException       if the task is null
     */
    fun submit(task: Runnable, runnable: Runnable?): Future<*> {
        // Only task is submitted; runnable serves solely as a fallback run on the calling thread.
        return try {
            super.submit(task)
        } catch (e: OutOfMemoryError) {
            // A placeholder future stands in for a task that could not be started
            if (runnable != null) {
                runnable.run()
            }
            // Returned after the fallback has run, even though task itself was not started.
            PermissionSettingsEvent<Any?>(null)
        }
    }

    /**
     * @param task the task to submit
     * @return this future represents the pending completion of the task
     * @throws RejectedExecutionException if the task cannot be scheduled for execution
     * @throws NullPointerException       if the task is null
     */
    override fun <T> submit(task: Callable<T?>): Future<T?> {
        // The placeholder holds null rather than any value the callable would have produced.
        return try {
            super.submit(task)
        } catch (e: OutOfMemoryError) {
            // A placeholder future stands in for a task that could not be started
            PermissionSettingsEvent<T?>(null)
        }
    }
}
