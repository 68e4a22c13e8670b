package app.netmonitor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import netstats.Ping
import speedtest.PingTask
import app.share.ui.y0_2

class DownloadSpeedFlow(
    private val components: AppComponents,
    private val url: String,
) {

    suspend operator fun invoke(collector: FlowCollector<Any>) {
        // The task's numeric result is truncated to Long, whatever number type it returns.
        val pingValue = (withContext(y0_2.IO) { PingTask(url).ping() } as Number).toLong()
        collector.emit(
            Ping(
                pingValue.toDouble()
            )
        )
    }
}
