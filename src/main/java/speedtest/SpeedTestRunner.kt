/*
 * Emits Stopped and a zero speed, then runs SpeedMonitor inside a supervisorScope. Because of that
 * scope, one failed download cancels neither the others nor the polling loop. The supervisorScope
 * also waits for all four downloads before run returns.
 */
package speedtest

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.supervisorScope
import netstats.DownloadSpeed
import netstats.Stopped

class SpeedTestRunner(
    private val tester: SpeedTester,
    private val baseUrl: String
) {

    suspend fun run(collector: FlowCollector<Any?>) {
        collector.emit(Stopped.INSTANCE)
        collector.emit(DownloadSpeed(0.0))
        val silentHandler = SilentExceptionHandler(tester)
        // Any failure of the test is swallowed
        runCatching {
            val monitor = SpeedMonitor(tester, silentHandler, collector, baseUrl)
            supervisorScope {
                monitor.monitor(this)
            }
        }
    }
}
