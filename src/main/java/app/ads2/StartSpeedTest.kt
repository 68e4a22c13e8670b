package app.ads2

import android.net.Uri
import app.netmonitor.AppComponents
import app.netmonitor.DownloadSpeedFlow
import app.netmonitor.PremiumCheckFlow
import app.netmonitor.SpeedTestFlow
import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM
import kotlinx.coroutines.flow.flow
import netstats.SpeedEvent
import netstats.SpeedTestResult

/**
 * Runs the speed test as its screen opens: the server lookup (PremiumCheckFlow: speedtest.net's lists,
 * the nearest server) names the chosen server, then its ping (DownloadSpeedFlow) and the download and
 * the upload measure (SpeedTestFlow over the network components' testers), each step going to the
 * screen's state (SpeedTestEventCollector2). Without a server nothing runs.
 */
suspend fun startSpeedTest(vm: SpeedTestVM) {
    val components = vm.networkInformation as AppComponents
    if (vm.serverUrl == null) {
        flow { PremiumCheckFlow(components)(this) }.collect { server ->
            if (server is SpeedTestResult) {
                vm.serverUrl = server.serverUrl
                vm.updateState {
                    copy(providerName = server.isp, location = server.serverName, network = server.ssid, isServerInformationAvailable = true)
                }
            }
        }
    }
    val url = vm.serverUrl ?: return
    flow { DownloadSpeedFlow(components, Uri.parse(url).host.orEmpty())(this) }
        .collect { SpeedTestEventCollector2(vm)(it as SpeedEvent) }
    flow { SpeedTestFlow(components, url)(this) }
        .collect { SpeedTestEventCollector2(vm)(it as SpeedEvent) }
}
