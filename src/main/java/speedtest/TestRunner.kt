/*
 * Runs an upload speed test and streams its progress to a flow collector. After emitting Stopped
 * and a zero speed, it resets the tester's counters and launches four SpeedTestStarter jobs that
 * share that tester. It then emits tester.speedMbps every 100 ms until the tester is stopped or 10
 * seconds pass, and ends with Idle or a recomputed final speed.
 */
package speedtest

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import netstats.Idle
import netstats.Stopped
import netstats.UploadSpeed

class TestRunner(
    private val tester: SpeedTester,
    private val url: String
) {
    suspend fun run(collector: FlowCollector<Any>) {

        collector.emit(Stopped.INSTANCE)
        collector.emit(UploadSpeed(0.0))

        val handler = LoggingExceptionHandler(tester)

        coroutineScope {

            // These are reset before the workers launch, because the workers add to bytesReceived
            // and measure elapsed time from startTime.
            tester.bytesReceived = 0
            tester.startTime = System.currentTimeMillis()

            // Four parallel upload workers
            repeat(4) { launch(handler) { SpeedTestStarter(tester, url).start(this) } }

            delay(100)

            while (true) {

                tester.elapsedSeconds =
                    (System.currentTimeMillis() - tester.startTime) / 1000.0

                collector.emit(
                    UploadSpeed(tester.speedMbps)
                )

                if (tester.stopped || tester.elapsedSeconds >= 10) break

                delay(100)
            }

            if (tester.finished) collector.emit(Idle.INSTANCE)

            if (!tester.finished) {

                tester.elapsedSeconds =
                    (System.currentTimeMillis() - tester.startTime) / 1000.0

                // bytesReceived is counted in KB, so 1500 KB over 10 s gives 1500 / 1000 * 8 / 10
                // = 1.2.
                val finalMbps =
                    SpeedTester.roundSpeedValue(
                        tester.bytesReceived / 1000.0 * 8 / tester.elapsedSeconds
                    )

                collector.emit(UploadSpeed(finalMbps))
            }
        }
    }
}
