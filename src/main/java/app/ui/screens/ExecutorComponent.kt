/*
 * Builds coroutine dispatchers for a component container, choosing the executor by an integer
 * variant fixed at construction. Each build call for variants other than 4 passes the container a
 * QualifiedKey that pairs MainExecutor, BackgroundExecutor, BlockingExecutor or
 * LightweightExecutor with Executor, then gives the returned Executor to
 * CoroutineHelper.toDispatcher. Variant 4 delegates to AnalyticsConnectorRegistrar instead. The
 * companion holds shared instances for variants 0 to 3 and 5 to 8, so callers reuse them rather
 * than constructing new ones.
 */
package app.ui.screens

import androidx.appcompat.widget.j4_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import java.util.concurrent.Executor
import ts.BackgroundExecutor
import ts.BlockingExecutor
import ts.LightweightExecutor
import ts.MainExecutor
import us.ComponentFactory
import us.QualifiedKey
import y8.CoroutineHelper

class ExecutorComponent(private val variant: Int) : ComponentFactory<Any?> {

    public companion object {
        val mainFactory: ExecutorComponent = ExecutorComponent(0)

        val backgroundFactory: ExecutorComponent = ExecutorComponent(1)

        val blockingFactory: ExecutorComponent = ExecutorComponent(2)

        val lightweightFactory: ExecutorComponent = ExecutorComponent(3)

        val secondaryMainFactory: ExecutorComponent = ExecutorComponent(5)

        val secondaryBackgroundFactory: ExecutorComponent = ExecutorComponent(6)

        val secondaryBlockingFactory: ExecutorComponent = ExecutorComponent(7)

        val secondaryLightweightFactory: ExecutorComponent = ExecutorComponent(8)
    }

    /**
     * The return type is Any? because variant 4 returns the AnalyticsConnectorRegistrar result,
     * while the other variants return whatever toDispatcher gives.
     */
    override fun build(container: j4_2): Any? {
        when (variant) {
            0 -> {
                // The key names both the MainExecutor class and Executor, so the container is
                // asked for the Executor stored under the MainExecutor class, not for just any
                // Executor.
                val mainExecutor: Executor = container.e(QualifiedKey(MainExecutor::class.java, Executor::class.java))
                return CoroutineHelper.toDispatcher(mainExecutor)
            }
            1 -> {
                val backgroundExecutor: Executor = container.e(QualifiedKey(BackgroundExecutor::class.java, Executor::class.java))
                return CoroutineHelper.toDispatcher(backgroundExecutor)
            }
            2 -> {
                val blockingExecutor: Executor = container.e(QualifiedKey(BlockingExecutor::class.java, Executor::class.java))
                return CoroutineHelper.toDispatcher(blockingExecutor)
            }
            3 -> {
                val lightweightExecutor: Executor = container.e(QualifiedKey(LightweightExecutor::class.java, Executor::class.java))
                return CoroutineHelper.toDispatcher(lightweightExecutor)
            }
            4 -> {
                return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
            }
            5 -> {
                // Variants 5, 6 and 7 run the same lookups as 0, 1 and 2, so each secondary
                // factory builds the same kind of result as its primary counterpart.
                val mainExecutor: Executor = container.e(QualifiedKey(MainExecutor::class.java, Executor::class.java))
                return CoroutineHelper.toDispatcher(mainExecutor)
            }
            6 -> {
                val backgroundExecutor: Executor = container.e(QualifiedKey(BackgroundExecutor::class.java, Executor::class.java))
                return CoroutineHelper.toDispatcher(backgroundExecutor)
            }
            7 -> {
                val blockingExecutor: Executor = container.e(QualifiedKey(BlockingExecutor::class.java, Executor::class.java))
                return CoroutineHelper.toDispatcher(blockingExecutor)
            }
            else -> {
                // Variant 8, and any value outside 0 to 7, such as -1 or 9, reaches this branch
                // and gets the lightweight executor.
                val lightweightExecutor: Executor = container.e(QualifiedKey(LightweightExecutor::class.java, Executor::class.java))
                return CoroutineHelper.toDispatcher(lightweightExecutor)
            }
        }
    }
}
