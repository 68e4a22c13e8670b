/*
 * Turns any flow error into a single Idle emission and ignores the cause.
 */
package app.netmonitor

import kotlinx.coroutines.flow.FlowCollector
import netstats.Idle

class FlowErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Any>, cause: Throwable) =
        collector.emit(Idle.INSTANCE)
}
