/*
 * Pings url once on the IO dispatcher and emits the result, converted to a double, as a single
 * Ping.
 */
package app.netmonitor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import netstats.Ping
import speedtest.PingTask
class DownloadSpeedFlow(
    private val components: AppComponents,
    private val url: String,
) {

    suspend operator fun invoke(collector: FlowCollector<Any>) {
        // The ping result is cast to Number, so any numeric type works, while a non-number throws.
        val pingValue = (withContext(Dispatchers.IO) { PingTask(url).ping() } as Number).toLong()
        collector.emit(
            Ping(
                pingValue.toDouble()
            )
        )
    }
}
