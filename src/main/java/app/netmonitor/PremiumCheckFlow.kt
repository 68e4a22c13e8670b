/*
 * Asks the speed-test repository for a record of type "premium" and emits the ServerInformation it
 * yields, or NoSpeed when the result is null.
 */
package app.netmonitor

import app.speedtest.SpeedTestFetchRunner
import app.speedtest.SpeedTestRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import netstats.NoSpeed
import netstats.ServerInformation
import records.SqlRecord
import speedtest.ServerCallback
import transport.Transport

class PremiumCheckFlow(private val components: AppComponents) {

    suspend operator fun invoke(collector: FlowCollector<Any>) {
        val provider = components.serverInformationProvider as Transport
        // Suspends until ServerCallback resumes the continuation; the fetch runs in its own
        // CoroutineScope, which is not a child of the caller's coroutine.
        val result = suspendCancellableCoroutine<ServerInformation?> { continuation ->
            val record = SqlRecord()
            record.type = "premium"
            val repository = SpeedTestRepository(record)
            val callback = ServerCallback(continuation, provider)
            CoroutineScope(Dispatchers.IO).launch { SpeedTestFetchRunner(repository, callback).run() }
        }
        if (result != null) {
            collector.emit(result)
        } else {
            collector.emit(NoSpeed.INSTANCE)
        }
    }
}
