package app.ads2

import app.netmonitor.AppComponents
import app.netmonitor.SpeedTestFlow
import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM
import kotlinx.coroutines.flow.flow
import netstats.SpeedEvent

/**
 * Runs the speed test as its screen opens: against the chosen server, the download and then the upload
 * measure (SpeedTestFlow over the network components' testers), each step going to the screen's state
 * (SpeedTestEventCollector2). Without a chosen server nothing runs.
 */
suspend fun startSpeedTest(vm: SpeedTestVM) {
    val url = vm.serverUrl ?: return
    flow { SpeedTestFlow(vm.networkInformation as AppComponents, url)(this) }
        .collect { SpeedTestEventCollector2(vm)(it as SpeedEvent) }
}
