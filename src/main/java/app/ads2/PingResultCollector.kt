/*
 * Collects Ping values from a flow and, for each one, hands the view model a UiUpdateAction built
 * with code 28 and that ping.
 */
package app.ads2

import actions.UiUpdateAction
import com.zalrozo.network.information.ui.ui.speedtest.SpeedTestVM
import kotlinx.coroutines.flow.FlowCollector
import netstats.Ping

class PingResultCollector(
    private val vm: SpeedTestVM
) : FlowCollector<Ping> {

    override suspend fun emit(value: Ping) {
        vm.updateState(UiUpdateAction(28, vm, value))
    }
}
