/*
 * Reacts to events from the sender repository's state flow; emit passes each value to
 * handleConnectionEvent. Device information starts the connection: it logs the event, sends two
 * status events to the discovery repository, queues a pending action and decides on an
 * interstitial ad. A ResumeState logs a rejection, marks the search state as an error and launches
 * a close event. Any other value is ignored.
 */
package app.searching

import ad.AdModule
import ad.AdType
import app.receiver.waiting.UiStateUpdater
import app.navigation.CloseEvent
import app.transfer6.DeviceInformationReceived
import app.transfer6.ResumeState
import app.transfer6.StatusUnknownR
import app.transfer6.StatusUnknownS
import app.transfer6.TransferEvent
import app.ui.shared.trackEvent
import app.helpers.CapitalizationMapper
import ads.LoadState
import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import kotlinx.coroutines.flow.FlowCollector

/** Handles [TransferEvent]s from the data sender repository. */
internal class ConnectionEventCollector(
    private val viewModel: SearchingForDevicesVM
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        handleConnectionEvent(value)
    }

    private suspend fun handleConnectionEvent(event: Any) {
        when (event) {
            is DeviceInformationReceived -> {
                trackEvent(viewModel.eventLogger, "share_local_connection_created")
                viewModel.discoveryRepo.onDiscoveryEvent(StatusUnknownS.INSTANCE)
                viewModel.discoveryRepo.onDiscoveryEvent(StatusUnknownR.INSTANCE)
                // Only stores the lambda; SearchingForDevicesAction with mode 0 runs later, when
                // something invokes pendingAction.
                viewModel.pendingAction = { SearchingForDevicesAction(viewModel, 0)() }

                val module = AdModule.SHARE
                val adManager = viewModel.adRepository
                // The SHARE module's interstitial event is counted before readiness is checked,
                // whether or not an ad is then loaded.
                adManager.countInterstitialEvent(module)

                val adReady = adManager.isAdReady(module, AdType.INTERSTITIAL)
                // Both a ready interstitial and a true experiments value are needed to set LOAD;
                // otherwise the ad state is cleared.
                if (adReady && viewModel.experiments.value) {
                    viewModel.setAdState(LoadState.LOAD)
                } else {
                    viewModel.clearAdState()
                }
            }
            is ResumeState -> {
                // On rejection the rejected state is shown first, then the screen closes (its
                // settings action, which stands nowhere).
                trackEvent(viewModel.eventLogger, "share_local_connection_rejected")
                viewModel.updateState { UiStateUpdater.markSearchError(this) as SearchingForDevicesUiState }
                viewModel.launchAction { CloseEvent }
            }
            else -> { }
        }
    }
}
