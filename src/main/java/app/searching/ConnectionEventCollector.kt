package app.searching

import ad.AdModule
import ad.AdType
import app.receiver.waiting.UiStateUpdater
import app.sender.ui.ScreenActionLambda
import app.transfer6.DeviceInformationReceived
import app.transfer6.ResumeState
import app.transfer6.StatusUnknownR
import app.transfer6.StatusUnknownS
import app.transfer6.TransferEvent
import app.ui.shared.trackEvent
import ads.LoadState
import com.zalrozo.beam.share.presentation.sender.searching_for_devices.SearchingForDevicesVM
import kotlinx.coroutines.flow.FlowCollector

/** Handles [TransferEvent]s from the data sender repository. */
internal class ConnectionEventCollector(
    private val viewModel: SearchingForDevicesVM
) : FlowCollector<TransferEvent> {

    override suspend fun emit(value: TransferEvent) {
        handleConnectionEvent(value)
    }

    private suspend fun handleConnectionEvent(event: TransferEvent) {
        when (event) {
            is DeviceInformationReceived -> {
                viewModel.eventLogger.trackEvent("share_local_connection_created")
                // Both discovery statuses are reset before the pending action is queued, so
                // discovery does not keep reporting a stale state once the connection exists.
                viewModel.discoveryRepo.onDiscoveryEvent(StatusUnknownS)
                viewModel.discoveryRepo.onDiscoveryEvent(StatusUnknownR)
                viewModel.pendingAction = PendingActionLambda(viewModel, 0)

                val module = AdModule.SHARE
                val adManager = viewModel.adRepository
                // The interstitial event is counted on every connection, even when no ad ends up
                // loading.
                adManager.countInterstitialEvent(module)

                val adReady = adManager.isAdReady(module, AdType.INTERSTITIAL)
                // An ad loads only when it is ready and the experiment flag is on. Otherwise the
                // ad state is cleared so an earlier state does not carry over.
                if (adReady && viewModel.lazyExperiments.value) {
                    viewModel.setAdState(LoadState.LOAD)
                } else {
                    viewModel.clearAdState()
                }
            }
            is ResumeState -> {
                // On rejection the rejected state is shown first, then the settings action is
                // launched.
                viewModel.eventLogger.trackEvent("share_local_connection_rejected")
                viewModel.updateState(UiStateUpdater.rejectedState)
                viewModel.launchAction(ScreenActionLambda.settingsAction)
            }
            else -> { }
        }
    }
}
