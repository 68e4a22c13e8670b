/*
 * Runs a download test on a shared SpeedTester. It resets the counters, starts four
 * DownloadLaunchers in the given scope under the handler, then polls every 100 ms. Each poll
 * updates elapsedSeconds, which the download tasks read to know when to stop, and emits the
 * current speed. After the loop it emits Idle if finished is set; otherwise it emits a final speed
 * from total bytes over total time.
 */
package speedtest

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import netstats.DownloadSpeed
import netstats.Idle

/**
 * Starts four parallel downloads and emits the measured speed every 100 ms
 * until ten seconds have passed or the test was stopped.
 */
class SpeedMonitor(
    private val tester: SpeedTester,
    private val handler: CoroutineExceptionHandler,
    private val collector: FlowCollector<Any?>,
    private val baseUrl: String
) {

    suspend fun monitor(scope: CoroutineScope) {
        tester.bytesReceived = 0
        tester.elapsedSeconds = 0.0
        tester.startTime = System.currentTimeMillis()
        repeat(4) {
            scope.launch(handler) {
                DownloadLauncher(tester, baseUrl).launchDownload()
            }
        }
        // The do-while emits at least one speed even if stopped is already set.
        do {
            delay(100L)
            val now = System.currentTimeMillis()
            tester.elapsedSeconds = (now - tester.startTime) / 1000.0
            collector.emit(DownloadSpeed(tester.speedMbps))
        } while (tester.elapsedSeconds < 10.0 && !tester.stopped)

        if (tester.finished) {
            collector.emit(Idle.INSTANCE)
        }

        if (!tester.finished) {
            val now = System.currentTimeMillis()
            tester.elapsedSeconds = (now - tester.startTime) / 1000.0

            // For example, 25,000,000 bytes in 10.0 s is 200,000,000 bits, which gives 20.0 Mbps.
            val speed = SpeedTester.roundSpeed(
                tester.bytesReceived.toDouble() * 8 / 1_000_000.0 / tester.elapsedSeconds
            )

            collector.emit(DownloadSpeed(speed))
        }
    }
}
